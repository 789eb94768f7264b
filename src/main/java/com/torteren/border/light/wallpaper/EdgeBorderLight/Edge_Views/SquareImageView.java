/*
 * Image view that reports the same value for measured width and height, so it lays out square.
 */
package com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class SquareImageView extends ImageView {
    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces what super measured, ignoring the height the parent offered.
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    }
}
