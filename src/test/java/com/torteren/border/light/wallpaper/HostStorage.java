package com.torteren.border.light.wallpaper;

import android.os.Environment;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/** Lays out this test's storage as on a device. */
public final class HostStorage {

    /**
     * The public folders lie in the external storage, and FileProvider forgets the folders of
     * earlier tests (each test has its own, but FileProvider keeps them in a static cache).
     */
    public static void reset() throws ReflectiveOperationException {
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getParentFile().toPath());
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
