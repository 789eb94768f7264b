/*
 * Image view that fills itself with one of three backgrounds: the system wallpaper, an image file
 * loaded through Glide, or a solid color drawn into a new bitmap. The caller passes the background
 * type, a color string and a file path. Generated and loaded bitmaps are sized to the display.
 */
package com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Views;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import loading.ResourceTarget;

import java.io.File;

import app.border.BorderConfigurator;

@SuppressLint("AppCompatCustomView")
public class CustomImage extends ImageView {

    /**
     * Read from display metrics when the view is built; used as the target size for generated and
     * loaded bitmaps.
     */
    public int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
    public int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;


    /**
     * @param keyBackground type
     *                      1 = current system wallpaper
     *                      2 = image file at link
     *                      any other value = solid color
     */
    @SuppressLint("MissingPermission")
    public final void applyBackground(int keyBackground, String color, String link) {
        Bitmap bitmap;
        switch (keyBackground) {
            case 1:
                // The wallpaper bitmap is shown at its own size and isn't scaled to the screen
                // fields.
                bitmap = BorderConfigurator.drawableToBitmap(WallpaperManager.getInstance(this.getContext()).getDrawable());
                setImageBitmap(bitmap);
                break;
            case 2:
                // With no path, the current image stays as it is.
                if (link == null) {
                    return;
                }
                if (new File(link).exists()) {
                    // Loads at display size asynchronously. The image is replaced only when the
                    // load completes, and clearing leaves it in place.
                    // load the image file at the given path
                    Glide.with(getContext()).asBitmap().load(link)
                            .override(screenWidth, screenHeight).into(new ResourceTarget<Bitmap>() {
                        @Override
                        public final void onResourceReady(Bitmap loadedBitmap) {
                            CustomImage.this.setImageBitmap(loadedBitmap);
                        }

                        @Override
                        public final void onLoadCleared(Drawable placeholder) {
                        }
                    });

                } else {
                    // A missing file falls back to a full-screen fill, black when color is null.
                    bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    if (color == null) {
                        canvas.drawColor(Color.parseColor("#000000"));
                    } else {
                        canvas.drawColor(Color.parseColor(color));
                    }
                    setImageBitmap(bitmap);
                }
                break;
            default:
                // Any type other than 1 or 2 is treated as a solid color, for example 0 with
                // "#FF0000" gives a display-sized red bitmap.
                bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                if (color == null) {
                    canvas.drawColor(Color.parseColor("#000000"));
                } else {
                    canvas.drawColor(Color.parseColor(color));
                }
                setImageBitmap(bitmap);
                break;
        }
    }

    public CustomImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
