/*
 * Closes the dialog whose button was clicked, whichever button it was, by calling dismiss on it.
 */
package com.torteren.border.light.wallpaper.FourK_Wallpapers;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
