/*
 * A Volley string listener whose callback ignores the server's response.
 */
package com.torteren.border.light.wallpaper.FourK_Wallpapers;

import com.android.volley.Response;

public final class ImageResponseListener implements Response.Listener<String> {

    @Override
    public void onResponse(String response) {
    }
}
