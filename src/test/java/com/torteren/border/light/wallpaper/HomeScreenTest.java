/*
 * Exercises the splash, the home screen and its rate dialog under Robolectric, with
 * HostWallpaperManager standing in for WallpaperManager in every test. home() builds the home
 * activity, runs its posted startup work and then clears the intents it started, so started() sees
 * only what a test's clicks launch; started() gives a component's class name, or the action of an
 * implicit intent. offline() removes the active network to reach the dialogs buttons show without
 * one. Each test checks the intents, toasts, dialogs and preference flags that a button or back
 * press produces.
 */
package com.torteren.border.light.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_ThemesActivity;
import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Livewallpaper.Alpha_MyWallpaperService;
import com.torteren.border.light.wallpaper.FourK_Wallpapers.Step_MainActivity;
import com.torteren.border.light.wallpaper.HdWallpapers.HDWallpaperActivity;
import com.torteren.border.light.wallpaper.LiveBorder.Live_Border_Activity;
import com.torteren.border.light.wallpaper.LiveWallpapers.LiveWallpaper_Activity;
import com.torteren.border.light.wallpaper.Ratedialog.IButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostWallpaperManager.class)
public class HomeScreenTest {
    final Application app = RuntimeEnvironment.getApplication();

    Phone_Home_Activity home() {
        // Setup runs create, start and resume, so the permission request and any startup intents
        // happen here.
        Phone_Home_Activity home = Robolectric.buildActivity(Phone_Home_Activity.class).setup().get();
        // Idling first lets posted startup work start its intents before the queue is cleared;
        // otherwise the first click would read a startup intent.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        return home;
    }

    String started() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Null when nothing was started; an explicit intent yields its class name, an implicit one
        // its action.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    void offline() {
        // A null active network is what the app reads as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void theLauncherOpensTheSplashWhichHandsOverToTheHomeScreen() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher entry must be the splash, not the home screen.
        assertEquals(Phone_Splash.class.getName(), launch.getComponent().getClassName());
        // The process lifecycle provider is set up by hand under <package>.lifecycle-process so
        // the process lifecycle exists before the splash starts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, app.getPackageName() + ".lifecycle-process");
        Phone_Splash splash = Robolectric.buildActivity(Phone_Splash.class, launch).setup().get();
        // Idling runs the splash's posted handover to the home screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Phone_Home_Activity.class.getName(), started());
        assertTrue(splash.isFinishing());
        // With no ad loaded, AppOpenManager logs "Can not show ad." and the handover still
        // happens.
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").stream().anyMatch(log -> log.msg.equals("Can not show ad.")));
    }

    @Test
    public void eachFeatureButtonOpensItsScreenAfterTheAd() {
        Phone_Home_Activity home = home();
        // No interstitial is loaded and the ad container stays empty, so buttons open their
        // screens directly.
        assertNull(AdHelper.interstitialAd);
        assertEquals(0, ((LinearLayout) home.findViewById(R.id.ad_layout_main)).getChildCount());
        // Each pair is a button id and the activity class it must start.
        Object[][] buttons = {{R.id.setEdgewallpaper, Alpha_ThemesActivity.class}, {R.id.live_border, Live_Border_Activity.class},
                {R.id.live_wallpaper, LiveWallpaper_Activity.class}, {R.id.fourk_wallpapers, Step_MainActivity.class},
                {R.id.hd_wallpapers, HDWallpaperActivity.class}};
        for (Object[] button : buttons) {
            home.findViewById((Integer) button[0]).performClick();
            // Each click consumes one started intent, so a button that starts nothing would fail
            // here with a null.
            assertEquals(((Class<?>) button[1]).getName(), started());
        }
    }

    @Test
    public void offlineTheNetworkButtonsShowTheDialogWhichRetriesOrExits() {
        Phone_Home_Activity home = home();
        offline();
        // These three buttons need the network; live_border, checked after the loop, opens
        // offline.
        for (int id : new int[]{R.id.setEdgewallpaper, R.id.live_wallpaper, R.id.hd_wallpapers}) {
            home.findViewById(id).performClick();
            assertNull(started());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // try_agin closes the dialog and, still offline, a fresh one appears in its place.
            dialog.findViewById(R.id.try_agin).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
            // Dismissed so the next round's latest dialog is the one its own click raises.
            ShadowDialog.getLatestDialog().dismiss();
        }
        home.findViewById(R.id.live_border).performClick();
        assertEquals(Live_Border_Activity.class.getName(), started());
        home.findViewById(R.id.hd_wallpapers).performClick();
        // exit in the offline dialog finishes the home screen itself.
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void shareSendsTheBundledPictureWithTheStoreLink() throws Exception {
        // Storage is reset so the external cache path and FileProvider's folders match this test.
        Host.resetStorage();
        Phone_Home_Activity home = home();
        home.findViewById(R.id.app_share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertTrue(uri.getPath().endsWith("image.png"));
        // The bundled picture is first copied to image.png in the external cache, and that copy
        // must be non-empty.
        assertTrue(new java.io.File(app.getExternalCacheDir(), "image.png").length() > 0);
    }

    @Test
    public void rateMoreAppsAndPrivacyOpenTheirPagesOrSayThereIsNone() {
        Phone_Home_Activity home = home();
        home.findViewById(R.id.app_rateus).performClick();
        Intent market = shadowOf(app).getNextStartedActivity();
        // Rate us and more apps both open this package's market page.
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        home.findViewById(R.id.moreapp).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        home.findViewById(R.id.app_pp).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());

        // From here startActivity throws when nothing resolves the intent, which reaches the error
        // toasts.
        shadowOf(app).checkActivities(true);
        home.findViewById(R.id.app_rateus).performClick();
        // The expected toast text starts with a space.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.app_pp).performClick();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Back on the home screen opens the rate dialog; the stars are set on its RatingBar before a
     * button is pressed.
     */
    Dialog rateDialog(Phone_Home_Activity home, float stars) {
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((RatingBar) dialog.findViewById(R.id.ratebtn)).setRating(stars);
        return dialog;
    }

    @Test
    public void backAsksForARatingThenLeaves() {
        Phone_Home_Activity home = home();
        // Two stars turn OK into FeedBack, which sends mail through a chooser and sets the rateapp
        // flag.
        Dialog low = rateDialog(home, 2);
        IButton ok = low.findViewById(R.id.btn_ok);
        assertEquals("FeedBack", ok.getText().toString());
        ok.performClick();
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(home.preferences.prefs.getBoolean("rateapp", false));
        // With rateapp set, back finishes the screen without asking again.
        home.onBackPressed();
        assertTrue(home.isFinishing());

        Phone_Home_Activity again = home();
        // The flag lives in shared preferences, so clearing it through the first screen's editor
        // makes the next back press ask again.
        home.preferences.editor.putBoolean("rateapp", false).commit();
        Dialog high = rateDialog(again, 5);
        // Five stars send OK to the market page instead of mail.
        high.findViewById(R.id.btn_ok).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());

        home.preferences.editor.putBoolean("rateapp", false).commit();
        Phone_Home_Activity third = home();
        // Cancelling with no stars still lets the screen finish.
        rateDialog(third, 0).findViewById(R.id.btn_cancel).performClick();
        assertTrue(third.isFinishing());
    }

    @Test
    public void deactivateClearsThisAppsWallpaperOrSaysNoneIsSet() {
        Phone_Home_Activity home = home();
        // No wallpaper of this app is set yet; the toast appears after a delay, hence 300 ms of
        // looper time.
        home.findViewById(R.id.deactivateborder).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("You don't have set edge border yet!", ShadowToast.getTextOfLatestToast());

        // Robolectric requires this permission before setWallpaperComponent is allowed.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, Alpha_MyWallpaperService.class));
        // app_deactive ends the live wallpaper through HostWallpaperManager.clear, which empties
        // wallpaperInfo.
        home.findViewById(R.id.app_deactive).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("Edge border deactivated successfully!", ShadowToast.getTextOfLatestToast());
        assertNull(WallpaperManager.getInstance(app).getWallpaperInfo());
    }

    @Test
    public void thePermissionsAreAskedAndADeniedMediaPermissionIsExplained() {
        Phone_Home_Activity home = home();
        // One request at a time: the media permission first, storage and camera once it is answered.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(java.util.List.of(Manifest.permission.READ_MEDIA_VIDEO), java.util.Arrays.asList(request.requestedPermissions));

        // With a rationale due, denying the media permission shows a dialog to ask again, and the
        // storage and camera request follows.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO, true);
        home.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_MEDIA_VIDEO}, new int[]{PackageManager.PERMISSION_DENIED});
        request = shadowOf(home).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));
        AlertDialog reask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button asks for the media permission again, after the looper runs.
        reask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.READ_MEDIA_VIDEO, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        // Without a rationale the denial is final, so the dialog sends the user to the app's
        // details in Settings with a package URI.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO, false);
        home.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_MEDIA_VIDEO}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertNotNull(details.getData());
    }
}
