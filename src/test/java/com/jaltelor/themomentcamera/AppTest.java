package com.jaltelor.themomentcamera;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;

import com.google.gson.Gson;
import com.jaltelor.themomentcamera.bean.UserInfo;
import com.selnemex.framework.application.UApp;
import com.upload.form.api.FormUtils;
import com.upload.form.api.Uploader;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

import server.AppServer;

/** Runs each test against a fresh server stand-in, and lets the main looper and time run. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        // frames come only as time passes, so what an animation shows for a while can be seen
        ShadowChoreographer.setPaused(true);
        AppServer.start();
    }

    @After
    public void stopServer() {
        AppServer.stop();
    }

    /** Runs the main looper, with time passing, until the condition holds (at most 5 s). */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.call());
    }

    /** The phone's back (id 0) and front (id 1) cameras. */
    protected static void cameras() {
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
    }

    /** The camera that the camera fragment opened. */
    protected static Camera camera(com.b.a.a.a_2 fragment) throws Exception {
        Field camera = com.b.a.a.a_2.class.getDeclaredField("camera");
        camera.setAccessible(true);
        return (Camera) camera.get(fragment);
    }

    /** A request to the server stand-in, as another phone sends it. */
    protected static JSONObject server(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:8765/" + path).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes("UTF-8"));
        }
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0; ) {
            body.write(b);
        }
        return new JSONObject(body.toString("UTF-8"));
    }

    /** Registers a user with a stored portrait; returns its uid. */
    protected static String register(String token) throws Exception {
        String url = "http://localhost:8765/files" + store("/themomentCamera/" + token + ".png");
        return server("user/register/" + token, "figureURL=" + url).getJSONObject("data").getString("uid");
    }

    /** This phone registered, and known to the app as its user. */
    protected static UserInfo registerSelf() throws Exception {
        register(UApp.deviceId);
        return refreshSelf();
    }

    /** The app's user as the server now knows it. */
    protected static UserInfo refreshSelf() throws Exception {
        UserInfo self = new Gson().fromJson(server("user/info/" + UApp.deviceId, null).getString("data"), UserInfo.class);
        UApp.instance.userInfo = self;
        return self;
    }

    /** Stores a small PNG in the storage stand-in; returns its stored path. */
    protected static String store(String saveKey) throws Exception {
        File png = png();
        String policy = FormUtils.makePolicy(saveKey, System.currentTimeMillis() / 1000 + 600, "b");
        return Uploader.upload(policy, FormUtils.sign(policy), "b", png.getPath());
    }

    protected static File png() throws Exception {
        File file = File.createTempFile("image", ".png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }
}
