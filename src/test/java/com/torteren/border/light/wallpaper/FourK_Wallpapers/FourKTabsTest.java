/*
 * Runs the five-tab wallpaper screen against the local WallpaperServer, acting as proxy, and
 * checks what each tab's grid shows. Helpers reach each tab's page through the pager adapter's
 * fragments list and return -1 or null until its view exists. Tests poll those helpers through
 * waitFor after switching tabs. The AppPrefs feed strings are static state, so each test empties
 * them before starting the screen.
 */
package com.torteren.border.light.wallpaper.FourK_Wallpapers;

import static com.torteren.border.light.wallpaper.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.android.volley.NetworkDispatcher;
import com.google.android.material.tabs.TabLayout;
import com.torteren.border.light.wallpaper.Phone_Home_Activity;
import com.torteren.border.light.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import prefs.AppPrefs;
import wallpaperserver.WallpaperServer;

@RunWith(RobolectricTestRunner.class)
public class FourKTabsTest {
    final Application app = RuntimeEnvironment.getApplication();


    static int gridCount(Step_MainActivity screen, int tab) {
        // The page is found by index in the pager adapter's fragments list, not by the tab shown.
        Fragment page = (Fragment) ((Step_MainActivity.PagerAdapter) screen.viewPager.getAdapter()).fragments.get(tab);
        if (page.getView() == null) {
            // -1 means not ready: the page has no view yet, or its grid has no adapter.
            return -1;
        }
        GridView grid = page.getView().findViewById(R.id.gridview);
        return grid.getAdapter() == null ? -1 : grid.getAdapter().getCount();
    }

    static View retry(Step_MainActivity screen, int tab) {
        Fragment page = (Fragment) ((Step_MainActivity.PagerAdapter) screen.viewPager.getAdapter()).fragments.get(tab);
        return page.getView() == null ? null : page.getView().findViewById(R.id.retry_button);
    }

    static long volleyThreads() {
        // Each started Volley request queue runs its own NetworkDispatcher threads, so a growing
        // count would mean each retry builds a new queue.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof NetworkDispatcher).count();
    }

    @Test
    public void aServerErrorOnEveryFeedOffersRetryOnTheOneQueue() throws Exception {
        // Empties these shared AppPrefs strings so no earlier test's values reach this screen.
        AppPrefs.newWallpapersJson = AppPrefs.editorsChoiceFeed = AppPrefs.popularWallpapersJson = AppPrefs.popularFeed = AppPrefs.randomFeed = "";
        WallpaperServer server = WallpaperServer.start(0, WallpaperServer.DATA);
        server.useAsProxy();
        server.http.removeContext("/10K_DB_Read/");
        // Every request under /10K_DB_Read/ now gets status 500 with no body (length -1).
        server.http.createContext("/10K_DB_Read/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        try {
            Step_MainActivity screen = Robolectric.buildActivity(Step_MainActivity.class).setup().get();
            for (int tab = 0; tab < 5; tab++) {
                screen.viewPager.setCurrentItem(tab);
                int index = tab;
                waitFor(() -> retry(screen, index) != null && retry(screen, index).getVisibility() == View.VISIBLE);
            }
            screen.viewPager.setCurrentItem(1);
            long threads = volleyThreads();
            for (int i = 0; i < 3; i++) {
                retry(screen, 1).performClick();
                waitFor(() -> retry(screen, 1).getVisibility() == View.VISIBLE);
            }
            // Three retries on tab 1 must add no dispatcher threads.
            assertTrue(volleyThreads() <= threads);
        } finally {
            server.stop();
        }
    }

    @Test
    public void theFiveTabsFillFromTheirFeedsOnceAndBackGoesHome() throws Exception {
        AppPrefs.newWallpapersJson = AppPrefs.editorsChoiceFeed = AppPrefs.popularWallpapersJson = AppPrefs.popularFeed = AppPrefs.randomFeed = "";
        WallpaperServer server = WallpaperServer.start(0, WallpaperServer.DATA);
        server.useAsProxy();
        Step_MainActivity screen = Robolectric.buildActivity(Step_MainActivity.class).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Editor's Choice", tabs.getTabAt(1).getText().toString());
        // Expected grid sizes per tab from WallpaperServer.DATA: six each, except Editor's Choice
        // at index 1 with three.
        int[] expected = {6, 3, 6, 6, 6};
        for (int tab = 0; tab < 5; tab++) {
            screen.viewPager.setCurrentItem(tab);
            int index = tab;
            waitFor(() -> gridCount(screen, index) == expected[index]);
        }
        server.stop();

        // The server is stopped, so this second screen can fill tab 0 with six items only from
        // data kept by the first screen.
        Step_MainActivity again = Robolectric.buildActivity(Step_MainActivity.class).setup().get();
        waitFor(() -> gridCount(again, 0) == 6);

        // Back must start Phone_Home_Activity and finish this screen.
        again.onBackPressed();
        assertEquals(Phone_Home_Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
