/*
 * Shows a full-screen, translucent overlay holding an EdgeLightView above other apps, and keeps it
 * alive as a foreground service. onCreate inflates the layout and adds it to the window manager.
 * onStartCommand registers a control receiver once. It then either stops the service on the stop
 * action, or applies the "actionDemolivewallpaper" settings to the light view, resizes the window
 * from intent extras and posts an ongoing notification with open and stop controls.
 * ControlReceiver later reapplies chosen groups of settings on broadcast, and onDestroy removes
 * the overlay and unregisters the receiver.
 */
package com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Windowmanager;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import prefs.PreferenceStore;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_ThemesActivity;
import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Views.EdgeLightView;
import com.torteren.border.light.wallpaper.R;

public class Alpha_MyWallpaperWindowMService extends Service {
    /**
     * Looked up inside rootView after it is added in onCreate; both onStartCommand and
     * ControlReceiver drive it through this field.
     */
    public EdgeLightView lightView;
    public View rootView;
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;
    public int windowType;
    /**
     * Read from PreferenceStore under the keys "width" and "height"; in the code shown they are
     * only logged, while the window size comes from intent extras.
     */
    public int screenWidth;
    public int screenHeight;
    public NotificationManager notificationManager;
    /**
     * Stays null until the first onStartCommand, which uses the null check to register it only
     * once.
     */
    public ControlReceiver receiver;

    @Override
    public final void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        screenWidth = PreferenceStore.getInt(getBaseContext(), "width");
        screenHeight = PreferenceStore.getInt(getBaseContext(), "height");
        Log.d("WindowService", "initView: " + screenWidth + " :" + screenHeight);
        // Inflated with no parent because its layout params come from the window manager in
        // addView below.
        rootView = LayoutInflater.from(this).inflate(R.layout.layout_windowmananger, null);
        // TYPE_APPLICATION_OVERLAY is the overlay type from API 26 on; older releases use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowType = WindowManager.LayoutParams.TYPE_PHONE;
        }
        //Khoi tao Layoutwindowm
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, windowType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        // Asks for hidden navigation with sticky immersive layout, so the border can draw over the
        // full screen area.
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // The overlay becomes visible here; adding this window type without the
        // draw-over-other-apps permission makes addView throw.
        windowManager.addView(rootView, layoutParams);
        lightView = rootView.findViewById(R.id.edvLightColorWindow);
        Log.d("WindowService", "onCreate: service");
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the same params so the window manager lays the overlay out again after
        // rotation or other configuration changes.
        windowManager.updateViewLayout(rootView, layoutParams);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removing the view before the service ends keeps the overlay from outliving it.
        windowManager.removeView(rootView);
        unregisterReceiver(receiver);
        Log.d("WindowService", "onDestroy: service");
    }

    @SuppressLint("WrongConstant")
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Registered once, before the action checks, so even a sticky restart with a null intent
        // listens for control broadcasts.
        if (receiver == null) {
            receiver = new ControlReceiver();
            registerReceiver(receiver, new IntentFilter("actionChangeWindowManager"));
        }

        //Xử lí các hành động khi nhận hành động từ Intent(TH created bằng startService)
        if (intent == null) {
            return START_STICKY;
        } else if (intent.getAction() == null) {
            return START_STICKY;
        } else if ("test.action.stop".equals(intent.getAction())) {
            stopForeground(true);
            stopSelf();
        } else {
            // Any other non-null action does the full setup, with every apply call given the same
            // key string.
            lightView.setShape("actionDemolivewallpaper");
            lightView.backgroundHelper.applyColors("actionDemolivewallpaper");
            lightView.backgroundHelper.applyHole("actionDemolivewallpaper");
            lightView.backgroundHelper.applyInfility("actionDemolivewallpaper");
            lightView.backgroundHelper.applyNotch("actionDemolivewallpaper");
            lightView.backgroundHelper.applySpeed("actionDemolivewallpaper");
            lightView.backgroundHelper.applySpeed("actionDemolivewallpaper");
            lightView.backgroundHelper.applySpeed("actionDemolivewallpaper");
            // Missing extras fall back to MATCH_PARENT (-1), so a start with no "width" or
            // "height" keeps the overlay full screen.
            layoutParams.width = intent.getIntExtra("width", WindowManager.LayoutParams.MATCH_PARENT);
            layoutParams.height = intent.getIntExtra("height", WindowManager.LayoutParams.MATCH_PARENT);
            windowManager.updateViewLayout(rootView, layoutParams);
            String CHANEL_ID = "foreground_channel_id";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //  tạo kênh/
                if (notificationManager.getNotificationChannel(CHANEL_ID) == null) {
                    NotificationChannel notificationChannel = new NotificationChannel(
                            CHANEL_ID,
                            this.getString(R.string.text_name_notification),
                            NotificationManager.IMPORTANCE_DEFAULT);
                    notificationChannel.enableVibration(false);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
            //Tạo Intent cho notification
            Intent notificationIntent = new Intent(this, Alpha_ThemesActivity.class);
            notificationIntent.setAction("test.action.main");
            // NEW_TASK is needed to start an activity from a service, and CLEAR_TASK opens
            // ThemesActivity in a fresh task.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // With request code 0 and FLAG_UPDATE_CURRENT, repeated starts reuse one PendingIntent
            // and refresh its contents.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent stopIntent = new Intent(this, Alpha_MyWallpaperWindowMService.class);
            stopIntent.setAction("test.action.stop");
            PendingIntent stopPendingIntent = PendingIntent.getService(this, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // In the custom layout, lnOverlayWindow opens ThemesActivity and txtStopOverlay sends
            // the stop action back to this service.
            final RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification_service);
            remoteViews.setOnClickPendingIntent(R.id.lnOverlayWindow, pendingIntent);
            remoteViews.setOnClickPendingIntent(R.id.txtStopOverlay, stopPendingIntent);
            NotificationCompat.Builder notification;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notification = new NotificationCompat.Builder(this, CHANEL_ID);
            } else {
                // Before API 26 there are no channels, so the builder gets a null channel id.
                notification = new NotificationCompat.Builder(this, (String) null);
            }
            notification.setContent(remoteViews);
            notification.setSmallIcon(R.mipmap.ic_launcher);
            notification.setCategory("service");
            notification.setOnlyAlertOnce(true);
            // Ongoing keeps the user from swiping the notification away while the overlay runs.
            notification.setOngoing(true);
            notification.setAutoCancel(true);
            notification.setContentIntent(pendingIntent);
            notification.setPriority(1);
            Notification notifi = notification.build();
            // A fixed id means each later start replaces the same notification instead of adding
            // one.
            startForeground(8466503, notifi);
        }
        // Sticky makes the system recreate the service after it is killed, passing a null intent
        // that the first checks answer early.
        return Service.START_STICKY;
    }

    /**
     * Declared as an inner class so it can reach lightView in the enclosing service.
     */
    public final class ControlReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("actionChangeWindowManager")) {
                // The "ControlWindow" extra picks which settings to reapply, and a null value does
                // nothing. "Color" reapplies colors and "Border" reapplies speed. "Notch"
                // reapplies hole and infility, and any other value reapplies all of these.
                final String controlNotI = intent.getStringExtra("ControlWindow");
                if (controlNotI != null) {
                    if (controlNotI.equals("Color")) {
                        lightView.backgroundHelper.applyColors("actionDemolivewallpaper");
                    } else if (controlNotI.equals("Border")) {
                        lightView.backgroundHelper.applySpeed("actionDemolivewallpaper");
                        lightView.backgroundHelper.applySpeed("actionDemolivewallpaper");
                        lightView.backgroundHelper.applySpeed("actionDemolivewallpaper");
                    } else {
                        if (controlNotI.equals("Notch")) {
                            lightView.backgroundHelper.applyHole("actionDemolivewallpaper");
                            lightView.backgroundHelper.applyInfility("actionDemolivewallpaper");
                        } else {
                            lightView.backgroundHelper.applyColors("actionDemolivewallpaper");
                            lightView.backgroundHelper.applySpeed("actionDemolivewallpaper");
                            lightView.backgroundHelper.applySpeed("actionDemolivewallpaper");
                            lightView.backgroundHelper.applySpeed("actionDemolivewallpaper");
                            lightView.backgroundHelper.applyHole("actionDemolivewallpaper");
                            lightView.backgroundHelper.applyInfility("actionDemolivewallpaper");
                        }
                        // Reached for "Notch" and unknown values only, not for "Color" or
                        // "Border".
                        lightView.backgroundHelper.applyNotch("actionDemolivewallpaper");
                    }
                    // Every non-null control value ends with setShape, after the helper updates
                    // above.
                    lightView.setShape("actionDemolivewallpaper");
                }

            }
        }
    }
}
