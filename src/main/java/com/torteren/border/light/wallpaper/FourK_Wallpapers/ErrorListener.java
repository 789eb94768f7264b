package com.torteren.border.light.wallpaper.FourK_Wallpapers;

import i2.p;
import i2.t_2;

/**
 * Errors from the download-count request are dropped without any message.
 */
public final class ErrorListener implements p.a_2 {

    @Override
    public void a(t_2 error) {
    }
}
