/*
 * Image view whose measured height is 16/9 of the width value it receives, giving a tall 9:16
 * frame.
 */
package com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class RadioImageView extends ImageView {

    public int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
    public int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;

    public RadioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides what super measured. A passed value of 900 gives 900 by 1600, and integer
        // division rounds down, so 100 gives 177.
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec * 16 / 9);
    }

}
