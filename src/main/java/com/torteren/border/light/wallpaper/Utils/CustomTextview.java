/*
 * Only the two-argument constructor exists, the one layout inflation uses, so the view is created
 * from XML layouts.
 */
package com.torteren.border.light.wallpaper.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The text view that the app's layouts use for labels and text buttons. */
public class CustomTextview extends AppCompatTextView {
    public CustomTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
