/*
 * Click listener that ignores every click; the home screen's menu icon uses it.
 */
package com.torteren.border.light.wallpaper;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Do nothing
    }
}
