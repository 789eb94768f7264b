package com.torteren.border.light.wallpaper.FourK_Wallpapers;

/**
 * Posting to the image view delays the scroll until after layout, when its width is known.
 */
public final class BackupScrollRunnable implements Runnable {
    public final Step_ImageViewer_CropBackup.ImageDownloadTask owner;

    public BackupScrollRunnable(Step_ImageViewer_CropBackup.ImageDownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Once the image is laid out, scroll to a third of its width
        owner.backup.imageView.post(new Runnable() {
            @Override
            public  void run() {
                // Example: 3000 px wide gives x = 1000. Integer division drops any remainder, and
                // y is reset to 0.
                owner.backup.scrollView.scrollTo(owner.backup.imageView.getWidth()/3 , 0);
            }
        });
    }
}
