/*
 * Shows a swipeable full-screen pager over the shared list of full-size wallpaper URLs and applies
 * the selected one when the set button is tapped. The tap either decodes a copy already stored
 * under the external cache folder or starts DownloadWallpaperTask to fetch it. Both paths then
 * shrink the image by a power-of-two sample toward the screen height, scale it to cover the
 * screen, save it as a Base64 PNG under the "walldb" preference key, write a cache JPEG whose path
 * goes to AdRegistry.tagTwo, and close the activity through FinishActivityTask. The pager listener
 * keeps currentPath in step with the visible page, and onCreate must fill screenHeight and
 * screenWidth before any of this runs.
 */
package com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.torteren.border.light.wallpaper.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

import app.ui.ads.AdRegistry;

import app.ui.WallpaperPagerAdapter;

public class Alpha_WallapaperViewActivity extends AppCompatActivity {

    /**
     * URL of the page now visible; the page listener updates it and the set button reads it.
     */
    public String currentPath;
    public ArrayList<String> imagePaths;
    public int position;
    public WallpaperPagerAdapter pagerAdapter;
    public Bitmap wallpaperBitmap;
    public ImageView backWallView;
    public SharedPreferences prefs;
    /**
     * Stay zero until onCreate reads the display metrics; the sample-size loops and
     * scaleBitmapToScreen depend on them.
     */
    public int screenHeight = 0, screenWidth = 0;
    /**
     * File name used both to write the downloaded image into the external cache folder and to read
     * it back on a later tap.
     */
    public String imageName;
    public Button setWallButton;


    /**
     * Writes the bitmap as a quality-100 JPEG into the app's internal cache directory and returns
     * its absolute path, or null if creating or writing the file throws.
     */
    public static String saveBitmapToCache(Bitmap bitmapImage, Alpha_WallapaperViewActivity context) {
        String imagePath;
        try {
            File cacheDir = context.getCacheDir();
            // The name comes from the current time in milliseconds, so each call normally gets a
            // new file.
            File mypath = new File(cacheDir, Calendar.getInstance().getTimeInMillis() + ".jpg");

            if (!mypath.exists()) {
                mypath.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(mypath);
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            imagePath = mypath.getAbsolutePath();
            return imagePath;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns true only when the file's canonical path lies inside dir; any IOException while
     * resolving paths counts as outside.
     */
    private static boolean isWithinDirectory(File dir, File file) {
        try {
            // The trailing separator stops a sibling such as ".../cacheX" from matching
            // ".../cache" as a prefix.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Scales so the result covers both target sides and keeps the aspect ratio. A 1000x500 bitmap
     * with target 2000 high and 1080 wide gives round 4000, which exceeds 1080, so it becomes
     * 4000x2000; a 500x1000 bitmap gives round 1000, so it becomes 1080x2160.
     */
    public final Bitmap scaleBitmapToScreen(int targetHeight, int targetWidth, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float floatWidth = (float) width;
        float floatHeight = (float) height;
        float aspectRatio = floatWidth / floatHeight;
        int round = Math.round(((float) targetHeight) * aspectRatio);
        return round > targetWidth ? Bitmap.createScaledBitmap(bitmap, round, targetHeight, false) : Bitmap.createScaledBitmap(bitmap, targetWidth, Math.round(((float) targetWidth) / aspectRatio), false);
    }

    /**
     * Downloads the image from the URL passed to execute on a background thread, then saves and
     * applies it on the UI thread.
     */
    public final class DownloadWallpaperTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        @SuppressLint("WrongConstant")
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        @SuppressLint("WrongConstant")
        @SuppressWarnings("deprecation")
        public final void onPostExecute(Bitmap result) {
            if (result != null) {
                // A result other than 0 means write permission is not granted; the request uses
                // code 200 and this run skips the file save but still applies the wallpaper below.
                if (ContextCompat.checkSelfPermission(Alpha_WallapaperViewActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    ActivityCompat.requestPermissions(Alpha_WallapaperViewActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 200);
                } else {
                    String str = imageName;
                    File file = null;
                    // From API 29 the cache folder sits under the public Documents directory;
                    // below that it sits under the external storage root.
                    if (Build.VERSION.SDK_INT >= 29) {
                        file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
                    }else {
                        file = Environment.getExternalStorageDirectory();
                    }
                    StringBuilder pathBuilder = new StringBuilder("/Android/data/");
                    pathBuilder.append(getPackageName());
                    pathBuilder.append("/BorderWallpaper/cache/");
                    File file2 = new File(file, pathBuilder.toString());
                    // mkdirs follows when mkdir fails, because the nested path may need its parent
                    // folders created first.
                    if (!file2.mkdir()) {
                        file2.mkdirs();
                    }
                    File file3 = new File(file2, str);
                    // Writing happens only when imageName resolves inside the cache folder, so a
                    // name containing path segments such as ".." is not written.
                    if (isWithinDirectory(file2, file3)) {
                        if (file3.exists()) {
                            file3.delete();
                        }
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(file3);
                            result.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Everything from here runs whether or not the file was saved above.
                wallpaperBitmap = scaleBitmapToScreen(screenHeight, screenWidth, result);
                Toast.makeText(Alpha_WallapaperViewActivity.this, "Please Wait! Setting wallpaper is in progress", Toast.LENGTH_LONG).show();
                Bitmap bitmap = wallpaperBitmap;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                // Flag 0 is Base64.DEFAULT, so the stored text contains line breaks.
                String encodeToString = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
                // The unscaled downloaded bitmap goes to the internal cache here, not the
                // screen-scaled one.
                AdRegistry.tagTwo = saveBitmapToCache(result, Alpha_WallapaperViewActivity.this);
                prefs.edit().putString("walldb", encodeToString).apply();
                Alpha_WallapaperViewActivity.this.getBaseContext();
                // The activity closes only after an empty background step, once the
                // FinishActivityTask posts back to the UI thread.
                new FinishActivityTask().execute(new Void[0]);
            } else {
                // A null result covers any failure in doInBackground, including a caught
                // OutOfMemoryError.
                Toast.makeText(getApplicationContext(), "Operation Failed! Please Try Again!", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public final Bitmap doInBackground(String... params) {
            // Reads the URL twice: first for the image bounds only, then for the sampled decode.
            String url = params[0];
            Bitmap bitmap = null;
            try {
                InputStream inputStream = new URL(url).openStream();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, no pixels are kept; only outHeight and outWidth are
                // filled.
                BitmapFactory.decodeStream(inputStream, null, options);

                int imageHeight = options.outHeight;

                // Double the sample size while the halved height still covers the screen
                int scale = 1;
                // Example with screen height 1000 and image height 4000: 2000 ≥ 1000 gives scale
                // 2, 1000 ≥ 1000 gives scale 4, and 500 stops the loop, so the decoded height is
                // 1000.
                if (imageHeight > screenHeight) {
                    while (imageHeight / 2 / scale >= screenHeight) {
                        scale *= 2;
                    }
                }

                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inSampleSize = scale;
                // The first stream has already been read by the bounds decode, so the real decode
                // opens a fresh one.
                inputStream.close();
                o.inJustDecodeBounds = false;
                try (InputStream imageStream = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(imageStream, null, o);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError ignored) {
            }
            return bitmap;
        }
    }

    /**
     * Exists only to finish the activity from onPostExecute, after its empty background step, on
     * the UI thread.
     */
    public final class FinishActivityTask extends AsyncTask<Void, Void, Void> {

        @Override
        @SuppressLint("WrongConstant")
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Void... params) {
            return null;
        }

        @Override
        @SuppressLint("WrongConstant")
        public final void onPostExecute(Void result) {
            Alpha_WallapaperViewActivity.this.finish();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallapaper_view);
        // Lets the window extend beyond the normal screen decor so the pager can fill the whole
        // display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // The list comes from a static field of Alpha_TransperentActivity and must already be
        // filled, because get(position) below throws on an out-of-range index.
        imagePaths = Alpha_TransperentActivity.fullSizeUrls;
        setWallButton = findViewById(R.id.border_setwall_ok);
        // The "wall" extra picks the starting page; 0 is used when it is absent.
        position = getIntent().getIntExtra("wall", 0);
        imageName = getIntent().getStringExtra("image_name");
        prefs = getSharedPreferences("com.torteren.border.light.wallpaper.settings", 0);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        pagerAdapter = new WallpaperPagerAdapter(this, imagePaths);
        ViewPager viewPager = findViewById(R.id.border_view_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setClipChildren(false);
        viewPager.setCurrentItem(position);
        currentPath = imagePaths.get(position);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged(int i) {
            }

            @Override
            public final void onPageSelected(int i) {
                // Keeps currentPath pointing at the page the user has swiped to, so the set button
                // acts on it.
                currentPath = imagePaths.get(i);
            }

            @Override
            public final void onPageScrolled(int i, float offset, int offsetPixels) {
            }
        });
        currentPath = imagePaths.get(position);
        backWallView = findViewById(R.id.backwall);
        backWallView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Animation myanimat = AnimationUtils.loadAnimation(Alpha_WallapaperViewActivity.this, R.anim.bouncebtn);
                backWallView.startAnimation(myanimat);
                onBackPressed();
            }
        });
        setWallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressWarnings("deprecation")
            public final void onClick(View v) {
                Animation myanim = AnimationUtils.loadAnimation(Alpha_WallapaperViewActivity.this, R.anim.bouncebtn);
                setWallButton.startAnimation(myanim);
                // The last segment of the URL is the file name checked for in the cache folder.
                String[] split = currentPath.split("/");
                File file = null;
                if (Build.VERSION.SDK_INT >= 29) {
                    file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
                }else {
                    file = Environment.getExternalStorageDirectory();
                }
                StringBuilder pathBuilder = new StringBuilder("/Android/data/");
                pathBuilder.append(getPackageName());
                pathBuilder.append("/BorderWallpaper/cache/");
                // When this cached file exists, the image is decoded locally and no download
                // happens; the local decode reads the file named imageName.
                if (new File(new File(file, pathBuilder.toString()) + split[split.length - 1]).exists()) {
                    File file2 = null;
                    if (Build.VERSION.SDK_INT >= 29) {
                        file2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
                    }else {
                        file2 = Environment.getExternalStorageDirectory();
                    }
                    StringBuilder cachePathBuilder = new StringBuilder("/Android/data/");
                    cachePathBuilder.append(getPackageName());
                    cachePathBuilder.append("/BorderWallpaper/cache/");
                    String sb = new File(file2, cachePathBuilder.toString()) + imageName;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // Bounds-only decode again, so the sample loop below can use the stored
                    // image's height.
                    BitmapFactory.decodeFile(sb, options);

                    int imageHeight = options.outHeight;

                    // Double the sample size while the halved height still covers the screen
                    int scale = 1;
                    if (imageHeight > screenHeight) {
                        while (imageHeight / 2 / scale >= screenHeight) {
                            scale *= 2;
                        }
                    }

                    BitmapFactory.Options o = new BitmapFactory.Options();
                    o.inSampleSize = scale;
                    o.inJustDecodeBounds = false;
                    wallpaperBitmap = BitmapFactory.decodeFile(sb, o);
                    // The screen-scaled bitmap is saved both to preferences and, below, to the
                    // internal cache.
                    wallpaperBitmap = scaleBitmapToScreen(screenHeight, screenWidth, wallpaperBitmap);
                    Bitmap bitmap = wallpaperBitmap;
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    String encodeToString = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
                    prefs.edit().putString("walldb", encodeToString).apply();
                    AdRegistry.tagTwo = saveBitmapToCache(wallpaperBitmap, Alpha_WallapaperViewActivity.this);
                    getBaseContext();
                    new FinishActivityTask().execute(new Void[0]);
                } else {
                    // No local copy, so the image is fetched and applied asynchronously by
                    // DownloadWallpaperTask.
                    new DownloadWallpaperTask().execute(currentPath);
                }

                // These three flags are written straight after the tap, before an asynchronous
                // download has finished or failed.
                getSharedPreferences("com.torteren.border.light.wallpaper.settings", 0).edit().putBoolean("com.torteren.border.light.wallpaper.settings.enableimage", true).apply();
                getSharedPreferences("com.torteren.border.light.wallpaper.settings", 0).edit().putBoolean("wallpaperact", true).apply();
                getSharedPreferences("com.torteren.border.light.wallpaper", 0).edit().putBoolean("ActWall", true).apply();
            }
        });
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home button is handled here; it behaves like the back button.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }
}
