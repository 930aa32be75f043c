/*
 * Runs the app as a device would, but inside a JVM. main passes the run length and picture path to
 * the nested JUnit class through system properties, runs it with JUnitCore, prints each failure's
 * trace and exits with 0 or 1. Phone starts AppServer, registers two cameras and launches the
 * package's launcher activity. It then advances time in 100 ms steps, moving to each activity the
 * app starts explicitly, and finally draws the last activity's window to a PNG and stops the
 * server.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

import java.io.FileOutputStream;
import java.time.Duration;

import server.AppServer;

/**
 * Host stand-in: starts the app the way a phone does, under Robolectric. It starts the server
 * stand-in, lets Robolectric create the application and launch the manifest's launcher activity,
 * then for the given number of seconds follows the activities that the app starts, printing each
 * one, and saves a picture of the last screen. Usage: AppLauncher [seconds] [png file].
 */
public class AppLauncher {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // JUnitCore creates Phone itself and passes it nothing, so the arguments travel as system
        // properties, each with a default.
        System.setProperty("launcher.seconds", args.length > 0 ? args[0] : "5");
        System.setProperty("launcher.png", args.length > 1 ? args[1] : "target/last-screen.png");
        Result result = JUnitCore.runClasses(Phone.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code lets a calling script tell a failed run from a good one.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics mode makes drawing produce real pixels, which the saved picture needs.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Phone {

        @Test
        public void run() throws Exception {
            // Started before any activity, so the app's first requests reach it.
            AppServer.start();
            // the phone has a back and a front camera
            for (int facing = 0; facing < 2; facing++) {
                // Each camera's id equals its facing value: 0 is back, 1 is front.
                Camera.CameraInfo info = new Camera.CameraInfo();
                info.facing = facing;
                ShadowCamera.addCameraInfo(facing, info);
            }
            Context app = RuntimeEnvironment.getApplication();
            // The package manager's launch intent names the manifest's launcher activity as its
            // component.
            ActivityController<? extends Activity> screen =
                    start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            // Seconds may be fractional: 2.5 gives 2500 ms, so 25 steps of 100 ms.
            long millis = (long) (Double.parseDouble(System.getProperty("launcher.seconds")) * 1000);
            // Each step sleeps 100 ms of real time and then advances the main looper's clock by
            // the same amount, so both background threads and the app's delayed messages make
            // progress.
            for (long t = 0; t < millis; t += 100) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Taking the intent removes it from the queue, so each start is handled once. Only
                // one is taken per step, so a second start in the same step waits for the next
                // one.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // An intent with a component is one of the app's activities; one without, such as
                // a chooser, is only reported.
                if (next != null && next.getComponent() != null) {
                    // The covered screen is paused and stopped as on a device, and destroyed only
                    // when it has finished itself.
                    screen.pause().stop();
                    if (screen.get().isFinishing()) {
                        screen.destroy();
                    }
                    screen = start(next);
                } else if (next != null) {
                    System.out.println("system screen: " + next);
                }
            }
            View view = screen.get().getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(picture));
            FileOutputStream out = new FileOutputStream(System.getProperty("launcher.png"));
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("last screen saved to " + System.getProperty("launcher.png"));
            AppServer.stop();
        }

        /**
         * The intent must name a component. The class is loaded by name and built with the intent,
         * so getIntent returns it. setup takes it through create, start, resume and visible, and
         * it is then given window focus.
         */
        private static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
            System.out.println("screen: " + intent.getComponent().getShortClassName());
            Class<? extends Activity> activity =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(activity, intent).setup().windowFocusChanged(true);
        }
    }
}
