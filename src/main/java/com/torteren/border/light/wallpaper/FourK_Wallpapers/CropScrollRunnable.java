package com.torteren.border.light.wallpaper.FourK_Wallpapers;

/**
 * Posting to the image view delays the scroll until layout gives a real width.
 */
public final class CropScrollRunnable implements Runnable {
    public final Step_Image_Viewer_Crop.DownloadImageTask owner;


    public CropScrollRunnable(Step_Image_Viewer_Crop.DownloadImageTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Once the image is laid out, scroll to a third of its width
        owner.crop.imageView.post(new Runnable() {
            @Override
            public  void run() {
                // Example: 2000 px wide gives x = 666, since the remainder is dropped; y is always
                // 0.
                owner.crop.scrollView.scrollTo(owner.crop.imageView.getWidth()/3 , 0);
            }
        });
    }


}
