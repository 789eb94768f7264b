package com.torteren.border.light.wallpaper.FourK_Wallpapers;

import i2.p;

/**
 * Response to the download-count request; the body is ignored.
 */
public final class ImageResponseListener implements p.b_2<String> {

    @Override
    public void a(String response) {
    }
}
