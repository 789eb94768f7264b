/*
 * Closes the colour picker dialog when its Dismiss button is pressed, whichever button index
 * arrives.
 */
package com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
