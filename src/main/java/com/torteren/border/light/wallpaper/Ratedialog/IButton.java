/*
 * Only the two-argument constructor exists, the one layout inflation calls for a view declared in
 * XML.
 */
package com.torteren.border.light.wallpaper.Ratedialog;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** The button of the rating dialog. */
public class IButton extends AppCompatButton {
    public IButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
