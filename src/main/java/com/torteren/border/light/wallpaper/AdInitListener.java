package com.torteren.border.light.wallpaper;

/**
 * Receives the completion of the ads initialization.
 * */

public final class AdInitListener implements g4.c_2 {
    /**
     * The status is ignored; app open ads are requested without waiting for it.
     */
    @Override
    public void a(g4.b_2 initializationStatus) {

    }
}
