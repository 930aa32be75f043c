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
        for (String[] flagAndExtension : new String[][] {{"pic", ".png"}, {"voice", ".amr"}}) {
            final Message[] answer = new Message[1];
            UploadManager.getInstance().start2(flagAndExtension[0], png().getPath(), new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    answer[0] = Message.obtain(msg);
                }
            });
            idleUntil(() -> answer[0] != null);
            assertEquals(0, answer[0].what);
            String path = (String) answer[0].obj;
            assertTrue(path, path.matches("/themomentCamera/\\d+\\" + flagAndExtension[1]));
            URL stored = new URL(UApp.instance.getString(R.string.url_upload) + path);
            assertEquals(200, ((HttpURLConnection) stored.openConnection()).getResponseCode());
        }
    }
}
