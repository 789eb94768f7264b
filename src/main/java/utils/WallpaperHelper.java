/*
 * Looks for a liked image id by reading a text file in the shared Documents directory line by
 * line, stopping at the first match.
 */
package utils;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public final class WallpaperHelper {

    /** Whether the likes file (one liked id a line, in the Documents folder) holds this id. */
    public boolean isImageLiked(String fileName, String id) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), fileName);
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // Each line is trimmed, so trailing spaces or a carriage return still match; the
                // id itself is not trimmed, so an id with spaces around it never matches.
                if (line.trim().equals(id)) {
                    return true;
                }
            }
        } catch (IOException e) {
            // no likes file yet
        }
        // Any read failure, such as a missing file or no storage access, counts as not liked.
        return false;
    }
}
