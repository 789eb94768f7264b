/*
 * Passes a loaded bitmap, with the shape name fixed at construction, to the renderer's setShape;
 * render stamps it along the border from the next frame.
 */
package targets;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Views.EdgeLightView;

import loading.ResourceTarget;

/** Gives a loaded emoji bitmap to the preview's renderer as its stroke shape. */
public final class ShapeBitmapTarget extends ResourceTarget<Bitmap> {
    public final EdgeLightView view;
    /**
     * Must be something other than "line", or render ignores the bitmap and draws the plain
     * stroke.
     */
    public final String shape;

    public ShapeBitmapTarget(EdgeLightView view, String shape) {
        this.view = view;
        this.shape = shape;
    }

    @Override
    public void onResourceReady(Bitmap bitmap) {
        view.renderer.setShape(shape, bitmap);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
