/*
 * Base activity that, on creation, caches the application object, itself as context, the project
 * name, and a SharedPreferences file named after that project name. It also locks portrait
 * orientation and builds a loading dialog that subclasses show and hide. onPause and onResume pass
 * the activity to f. On a SplashActivity, a back press must be repeated within 2000 ms to finish
 * it. Other activities get the normal back handling followed by the slide-out transition.
 */
package com.selnemex.framework.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.jaltelor.themomentcamera.R;
import com.jaltelor.themomentcamera.ui.SplashActivity;
import com.umeng.a.f;
import com.selnemex.framework.application.UApp;

public class BaseAppCompatActivity extends AppCompatActivity {
    protected UApp app;
    protected BaseAppCompatActivity thisActivity;
    protected Context context;
    protected ProgressDialog loadingDialog;
    protected String proName;
    protected SharedPreferences prefs;
    protected SharedPreferences.Editor prefsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the application class to be UApp; otherwise onCreate throws
        // ClassCastException.
        app = (UApp) this.getApplication();
        thisActivity = this;
        context = this;
        proName = getString(R.string.pro_name);
        // This file is named after the pro_name string, so it is separate from PrefsManager's
        // savedInfo file.
        prefs = this.getSharedPreferences(proName, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // 竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must follow the context assignment, because the dialog is built with context.
        initLoadingDialog();
    }

    private void initLoadingDialog() {
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage(getResources().getString(R.string._lib_tap_loading));
    }

    protected ProgressDialog getLoadingDialog() {
        return loadingDialog;
    }

    protected void showLoadingDialog() {
        // The isShowing checks make repeated show or hide calls do nothing, so callers need not
        // track the dialog's state.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    protected void hideLoadingDialog() {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * Entering slides the new screen in from the right; leaving slides it in from the left. Call
     * these right after startActivity or finish so they apply to that switch.
     */
    protected void enterTransition() {
        overridePendingTransition(R.anim._in_from_right, R.anim._out_to_left);
    }

    protected void exitTransition() {
        overridePendingTransition(R.anim._in_from_left, R.anim._out_to_right);
    }

    @Override
    protected void onPause() {
        super.onPause();
        f.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        f.b(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // context is this activity, so the check is true only for SplashActivity and its
        // subclasses. A first press at time t shows the toast and records t. A second press at
        // t+1500 ms finishes the activity, while one at t+2500 ms shows the toast again and
        // restarts the window.
        if (context instanceof SplashActivity) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次,退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } else {
            super.onBackPressed();
            // The transition is set after super.onBackPressed, so it applies to the exit that call
            // starts.
            this.exitTransition();
        }
    }

}
