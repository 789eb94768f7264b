/*
 * Checks that AdHelper.showAd runs its step at once when no interstitial is loaded, and holds the
 * step until dismissal when one is. The first test lets a real load through PendingTask.load
 * settle on the main looper. The second hands a fresh PendingTask to
 * AppOpenLoadCallback.onLoadSuccess, which makes it the ad that showAd then shows.
 */
package com.torteren.border.light.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import app.ui.ads.AppOpenLoadCallback;
import shared.Globals;
import tasks.PendingTask;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Counts how often the step ran. JUnit builds a new instance for each test, so each test
     * starts at zero.
     */
    private final AtomicInteger finished = new AtomicInteger();

    @Test
    public void withNoAdLoadedTheStepGoesOnAtOnce() {
        PendingTask.load(activity, Globals.interstitialId, new AdRequest.Builder().build(), new AppOpenLoadCallback());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AdHelper.interstitialAd);

        AdHelper.showAd(activity, finished::incrementAndGet);
        assertEquals(1, finished.get());
    }

    @Test
    public void withAnAdLoadedTheStepWaitsForItsDismissal() {
        PendingTask ad = new PendingTask();
        new AppOpenLoadCallback().onLoadSuccess(ad);

        AdHelper.showAd(activity, finished::incrementAndGet);
        assertTrue(ad.showing);
        assertEquals(0, finished.get());

        // Dismissing runs the held step exactly once and clears AdHelper.interstitialAd.
        ad.dismiss();
        assertEquals(1, finished.get());
        assertNull(AdHelper.interstitialAd);
    }
}
