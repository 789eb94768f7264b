/*
 * Binding the handler to the main looper makes change notifications arrive on the main thread,
 * whichever thread registers the observer.
 */
package com.torteren.border.light.wallpaper;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/** Watches the system settings (screen rotation among them) for the video wallpaper's engine. */
public final class RotationObserver extends ContentObserver {
    public final LiveBorder_Wallpaper.LiveBorderEngine engine;

    public RotationObserver(LiveBorder_Wallpaper.LiveBorderEngine engine) {
        super(new Handler(Looper.getMainLooper()));
        this.engine = engine;
    }
}
