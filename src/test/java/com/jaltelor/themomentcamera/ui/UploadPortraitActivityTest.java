/*
 * Tests the portrait picker grid, which lists the media store's images after a leading camera
 * tile. Picking an image starts the crop activity with that image's file URI. The crop result then
 * comes back unchanged as this activity's result, and the activity finishes. The camera tile
 * starts a capture, the album button starts a pick, and the back button finishes with result code
 * 1.
 */
package com.jaltelor.themomentcamera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.GridView;

import com.jaltelor.themomentcamera.AppTest;
import com.jaltelor.themomentcamera.R;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class UploadPortraitActivityTest extends AppTest {

    /** The phone's media store holds that many images. */
    private static UploadPortraitActivity open(int images) {
        // Each row inserted into the media store becomes one grid item after the camera tile.
        for (int i = 0; i < images; i++) {
            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "p" + i + ".jpg");
            image.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        }
        return Robolectric.buildActivity(UploadPortraitActivity.class).setup().get();
    }

    @Test
    public void chosenImageIsCroppedAndReturned() {
        UploadPortraitActivity activity = open(2);
        GridView grid = (GridView) activity.findViewById(R.id.gridView);
        // Two images plus the leading asset tile give 3 items, and item 0 is the tile's asset URI.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("assets://btn_chooseph.png", grid.getAdapter().getItem(0));
        String image = (String) grid.getAdapter().getItem(1);
        assertTrue(image.matches("file:///.*/p\\d.*\\.jpg"));

        // Clicking position 1 picks the first image, so its URI must be the crop intent's data.
        grid.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(image, crop.intent.getData().toString());
        Intent cropped = new Intent();
        // The very same Intent object must come back as the result, which the == check confirms.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, cropped);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent() == cropped && activity.isFinishing());
    }

    @Test
    public void cameraTileAlbumAndBackAndAtMostHundredShown() {
        // 120 images are inserted, but the grid holds 100 items in total, camera tile included.
        UploadPortraitActivity activity = open(120);
        GridView grid = (GridView) activity.findViewById(R.id.gridView);
        assertEquals(100, grid.getAdapter().getCount());

        grid.performItemClick(null, 0, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.btn_album).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.btn_back).performClick();
        // Back sets result code 1, which is neither RESULT_OK (-1) nor RESULT_CANCELED (0).
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
