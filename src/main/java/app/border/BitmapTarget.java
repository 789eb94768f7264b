package app.border;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import loading.ResourceTarget;

/**
 * Stores each bitmap Glide delivers as the background of the owner's view.
 */
public final class BitmapTarget extends ResourceTarget<Bitmap> {

    public final BorderConfigurator owner;

    public BitmapTarget(final BorderConfigurator owner) {
        this.owner = owner;
    }

    @Override
    public final void onResourceReady(final Bitmap bitmap) {
        owner.view.backgroundBitmap = bitmap;
    }

    /**
     * Clearing leaves the background holding the last delivered bitmap.
     */
    @Override
    public final void onLoadCleared(final Drawable placeholder) {
    }
}
