/*
 * Tests UploadManager.upload against the test server. The handler is answered with what 0 and the
 * stored path, whose extension follows the flag: pic gives .png and voice gives .amr. The two
 * uploads overlap, so settings from one call must not leak into the other. Each stored file must
 * then be fetchable over HTTP.
 */
package com.selnemex.framework.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jaltelor.themomentcamera.AppTest;
import com.jaltelor.themomentcamera.R;
import com.selnemex.framework.application.UApp;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;

public class UploadManagerTest extends AppTest {

    @Test
    public void picturesAreStoredAsPngOtherFilesAsAmrAndTheHandlerGetsTheStoredPath() throws Exception {
        // the second upload starts while the first still runs; each keeps its own settings
        String[][] flagsAndExtensions = {{"pic", ".png"}, {"voice", ".amr"}};
        String[] files = {png().getPath(), png().getPath()};
        final Message[] answers = new Message[2];
        for (int i = 0; i < 2; i++) {
            final int upload = i;
            UploadManager.getInstance().upload(flagsAndExtensions[i][0], files[i], new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // The message is copied because the looper recycles the original once
                    // handleMessage returns.
                    answers[upload] = Message.obtain(msg);
                }
            });
        }
        idleUntil(() -> answers[0] != null && answers[1] != null);
        for (int i = 0; i < 2; i++) {
            assertEquals(0, answers[i].what);
            String path = (String) answers[i].obj;
            assertTrue(path, path.matches("/themomentCamera/\\d+\\" + flagsAndExtensions[i][1]));
            // The stored path appended to the upload base URL must answer with HTTP 200.
            URL stored = new URL(UApp.instance.getString(R.string.url_upload) + path);
            assertEquals(200, ((HttpURLConnection) stored.openConnection()).getResponseCode());
        }
    }
}
