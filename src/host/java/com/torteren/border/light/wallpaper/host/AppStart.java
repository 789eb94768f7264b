package com.torteren.border.light.wallpaper.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import wallpaperserver.WallpaperServer;

/**
 * The host's part of the start, with Robolectric as the Android host: launches the manifest's
 * launcher activity (or the activity named by -Dstart.activity, as `am start -n` would), with
 * the wallpaper service stand-in answering the app's web requests, runs
 * the main looper for a moment, follows the activities that it starts, prints the one then in
 * front and writes a PNG of its screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * JUnitCore still applies the RunWith runner, so the test gets the Robolectric environment;
     * every failure's stack trace is printed, and the exit code is 0 only on success.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(failure -> failure.getException().printStackTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The app's web service is not here: its stand-in answers through the proxy settings.
        WallpaperServer.start(0, WallpaperServer.DATA).useAsProxy();
        Application app = RuntimeEnvironment.getApplication();
        // A device creates the manifest's providers before the launch; this one starts the
        // process lifecycle that the app-open ad follows.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, app.getPackageName() + ".lifecycle-process");
        // An unset or empty property means the launcher intent; any other value becomes an
        // explicit intent for that class in the app's package.
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        Activity front = null;
        // Each pass launches one activity, so when no further intent comes, front holds the last
        // activity launched.
        while (intent != null && intent.getComponent() != null) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume and makes it visible, so
            // its decor view is laid out before it is drawn.
            front = Robolectric.buildActivity(type, intent).setup().get();
            // Six seconds of the main looper, with time for the app's background work.
            for (int i = 0; i < 60; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // The clock moves 100 ms per pass, while the real 20 ms sleep lets background
                // threads run: about 1.2 s of wall time over the 60 passes.
                Thread.sleep(20);
            }
            // Takes the next intent the app started since it was last asked; null ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("In front: " + front.getClass().getName());
        View decor = front.getWindow().getDecorView();
        // Uses the decor view's laid-out size; the NATIVE graphics mode is what makes draw()
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream does not create
        // target/ if it is missing.
        File png = new File("target", "start-" + front.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getPath());
    }
}
