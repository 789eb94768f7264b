package app.border;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import loading.ResourceTarget;

/**
 * Stores each bitmap Glide delivers as the owner's view emojiBitmap.
 */
public final class BitmapTarget extends ResourceTarget<Bitmap> {

    public final BorderConfigurator owner;

    public BitmapTarget(final BorderConfigurator owner) {
        this.owner = owner;
    }

    @Override
    public final void onResourceReady(final Bitmap bitmap) {
        owner.view.emojiBitmap = bitmap;
    }

    /**
     * Clearing leaves emojiBitmap holding the last delivered bitmap.
     */
    @Override
    public final void onLoadCleared(final Drawable placeholder) {
    }
}
