/*
 * Checks the small helpers against Robolectric's display and system services. Covered are URLs
 * built from string resources, dip rounding, screen width and density, showing and hiding the soft
 * keyboard, and logging tagged with the class's canonical name. The device id test expects the
 * telephony id, except that an all-zero id is replaced by a UUID string.
 */
package com.selnemex.framework.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jaltelor.themomentcamera.AppTest;
import com.jaltelor.themomentcamera.R;
import com.selnemex.framework.application.UApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.UUID;

public class UtilitiesTest extends AppTest {

    @Test
    public void urlsSizesKeyboardAndLog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // getUrl prefixes the server base to the resource's path, giving the full user-info URL.
        assertEquals("http://localhost:8765/user/info/", ServerUrls.getUrl(activity, R.string.url_get_user_info));
        float density = activity.getResources().getDisplayMetrics().density;
        // dipToPx rounds to the nearest pixel: at density 1.5, 30 dp gives 45 + 0.5 = 45.5, which
        // the int cast truncates to 45.
        assertEquals((int) (30 * density + 0.5f), DensityUtils.dipToPx(activity, 30));
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, ScreenUtils.getScreenWidth(activity));
        assertEquals(density, ScreenUtils.getScreenDensity(activity), 0);

        EditText edit = new EditText(activity);
        activity.setContentView(edit);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        KeyboardUtils.showKeyboard(activity, edit);
        // Visibility is read from the input manager's shadow, which records the show and hide
        // requests.
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        KeyboardUtils.hideKeyboard(activity, edit);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        // The tag is the class's canonical name, and the message is logged unchanged.
        LogUtils.warn(UtilitiesTest.class, "logged");
        assertEquals("logged", ShadowLog.getLogsForTag(UtilitiesTest.class.getCanonicalName()).get(0).msg);
    }

    @Test
    public void deviceIdIsThePhonesUnlessEmptyOrAllZeros() {
        TelephonyManager phone = (TelephonyManager) UApp.instance.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("356938035643809");
        assertEquals("356938035643809", DeviceInfo.getDeviceUniqueId(UApp.instance));
        // An all-zero telephony id is rejected, and a UUID-form id takes its place, checked by
        // parsing it and printing it back unchanged.
        shadowOf(phone).setDeviceId("000000000000000");
        String uniqueId = DeviceInfo.getDeviceUniqueId(UApp.instance);
        assertEquals(uniqueId, UUID.fromString(uniqueId).toString());
    }
}
