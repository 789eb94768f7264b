/*
 * Runs Alpha_MyWallpaperWindowMService through its whole life. Starting it adds one full-screen,
 * untouchable overlay view, sized and coloured from the stored preferences, and posts a foreground
 * notification that opens Alpha_ThemesActivity. A broadcast naming one part makes the service
 * reload only that part. A stop command followed by destroy removes the view and the control
 * receiver. The preferences are written before the service is created so that the first draw picks
 * them up.
 */
package com.torteren.border.light.wallpaper.EdgeBorderLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.WindowManager;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_ThemesActivity;
import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Windowmanager.Alpha_MyWallpaperWindowMService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import prefs.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theOverlayDrawsTheBorderOverAppsFollowsChangesAndStops() {
        // putInt takes the value first, then the context and the key.
        PreferenceStore.putInt(24, app, "size");
        PreferenceStore.putString(app, "color1", "#00FF00");
        PreferenceStore.putString(app, "shape", "line");
        ServiceController<Alpha_MyWallpaperWindowMService> controller = Robolectric.buildService(
                Alpha_MyWallpaperWindowMService.class, new Intent("test.action.start")).create().startCommand(0, 1);
        Alpha_MyWallpaperWindowMService service = controller.get();

        // The window manager shadow lists the views the service has added, so exactly one overlay
        // means one addView.
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf(service.windowManager);
        assertEquals(1, windows.getViews().size());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.rootView.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        assertEquals(24, service.lightView.renderer.size);
        assertEquals(Color.GREEN, service.lightView.renderer.colors[0]);

        Notification notification = shadowOf(service).getLastForegroundNotification();
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Alpha_ThemesActivity.class.getName(), opens.getComponent().getClassName());

        // The colour and the size both change, but only "Color" is announced. The size staying at
        // 24 shows that each part reloads only its own values.
        PreferenceStore.putString(app, "color1", "#0000FF");
        PreferenceStore.putInt(8, app, "size");
        app.sendBroadcast(new Intent("actionChangeWindowManager").putExtra("ControlWindow", "Color"));
        // Broadcasts are delivered through the main looper, so it must be drained before the
        // renderer is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.BLUE, service.lightView.renderer.colors[0]);
        assertEquals(24, service.lightView.renderer.size);
        app.sendBroadcast(new Intent("actionChangeWindowManager").putExtra("ControlWindow", "Border"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, service.lightView.renderer.size);

        // The same controller sends a second command with the stop action and start id 2, and the
        // service stops itself.
        controller.withIntent(new Intent("test.action.stop")).startCommand(0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        // Destroying the service removes its overlay view from the window manager.
        assertEquals(0, windows.getViews().size());
        // Each start command used the one receiver, so none is left listening.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .noneMatch(wrapper -> wrapper.getBroadcastReceiver() instanceof Alpha_MyWallpaperWindowMService.ControlReceiver));
    }
}
