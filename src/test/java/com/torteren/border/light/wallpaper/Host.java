/*
 * Static helpers shared by the Robolectric tests: resetStorage lays out external storage before
 * any file is touched, and waitFor drives the main looper until background work shows a result.
 */
package com.torteren.border.light.wallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the tests ask of the host: storage laid out as on a device, and time to work. */
public final class Host {

    /**
     * The public folders lie in the external storage, and FileProvider forgets the folders of
     * earlier tests (each test has its own, but FileProvider keeps them in a static cache).
     */
    public static void resetStorage() throws ReflectiveOperationException {
        // The parent of the public Documents folder becomes the external storage root, so public
        // folders and the storage root agree.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getParentFile().toPath());
        // sCache is FileProvider's private static field; emptying it makes the next URI lookup
        // read this test's folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper, with time for background threads, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 50 ms looper time plus 10 ms real sleep: about 5 s of real time
        // and 25 s of looper time.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }
}
