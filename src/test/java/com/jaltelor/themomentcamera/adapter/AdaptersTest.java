/*
 * Checks that the upload-row list adapter and the picture pager adapter follow the lists given to
 * replaceItems and replacePictures, including view reuse and page rebuilding.
 */
package com.jaltelor.themomentcamera.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltelor.themomentcamera.AppTest;
import com.jaltelor.themomentcamera.R;
import com.jaltelor.themomentcamera.bean.PictureDataBean;
import com.jaltelor.themomentcamera.fragment.PictureFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

public class AdaptersTest extends AppTest {

    @Test
    public void rowsAndPagesFollowTheirListsAndAreRebuiltWhenReplaced() {
        // A started host activity supplies the inflation context and the fragment manager.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UploadPicAdapter rows = new UploadPicAdapter(activity);
        rows.replaceItems(Arrays.asList("file:///a.png", "file:///b.png"));
        assertEquals(2, rows.getCount());
        // A parent is passed so the row is inflated with its layout parameters.
        View row = rows.getView(0, null, new FrameLayout(activity));
        assertNotNull(row.findViewById(R.id.image));
        // Giving back the first row as the recycled view for position 1 returns that same view, so
        // rows are reused rather than inflated again.
        assertSame(row, rows.getView(1, row, new FrameLayout(activity)));
        // Replacing swaps the whole list: the count drops from 2 to 1.
        rows.replaceItems(Arrays.asList("file:///c.png"));
        assertEquals("file:///c.png", rows.getItem(0));
        assertEquals(1, rows.getCount());

        PicturePagerAdapter pages = new PicturePagerAdapter(activity.getSupportFragmentManager());
        // Gson accepts the unquoted names and single quotes; the TypeToken subclass keeps the
        // list's element type.
        List<PictureDataBean> pictures = new Gson().fromJson("[{picID:'1'},{picID:'2'}]",
                new TypeToken<List<PictureDataBean>>() {}.getType());
        pages.replacePictures(pictures);
        assertEquals(2, pages.getCount());
        assertTrue(pages.getItem(1) instanceof PictureFragment);
        // POSITION_NONE for a current page makes the pager drop and recreate its pages when the
        // list changes.
        assertEquals(PagerAdapter.POSITION_NONE, pages.getItemPosition(pages.getItem(0)));
        pages.replacePictures(pictures.subList(0, 1));
        assertEquals(1, pages.getCount());
    }
}
