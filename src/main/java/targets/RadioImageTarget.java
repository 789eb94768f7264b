/*
 * Image-loading target for a RadioImageView: the bitmap is set on the view when ready, and a
 * cleared load leaves the last image in place.
 */
package targets;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Views.RadioImageView;

import loading.ResourceTarget;

/** Shows a loaded bitmap in its image view. */
public final class RadioImageTarget extends ResourceTarget<Bitmap> {
    public final RadioImageView view;

    public RadioImageTarget(RadioImageView view) {
        this.view = view;
    }

    @Override
    public void onResourceReady(Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    /**
     * Does nothing, so the view keeps showing the last bitmap it was given.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
