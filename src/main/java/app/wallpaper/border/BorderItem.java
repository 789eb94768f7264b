/*
 * Immutable record filled from the fileName, thumbnailUrl and downloadUrl keys of each entry in
 * the border list that Live_Border_Activity fetches.
 */
package app.wallpaper.border;

/** One border video of the list: its file name, its thumbnail and where to download it. */
public final class BorderItem {
    public final String fileName;
    public final String thumbnailUrl;
    public final String downloadUrl;

    public BorderItem(String fileName, String thumbnailUrl, String downloadUrl) {
        this.fileName = fileName;
        this.thumbnailUrl = thumbnailUrl;
        this.downloadUrl = downloadUrl;
    }
}
