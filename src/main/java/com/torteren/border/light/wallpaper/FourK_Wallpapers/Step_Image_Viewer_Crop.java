/*
 * Shows one wallpaper image full-screen and sets it as the device wallpaper. onCreate decodes a
 * saved copy from the category folder when one exists; otherwise it posts a download counter and
 * downloads the image, saving it to that folder. Every bitmap is first sampled down to near the
 * screen height and then passed through scaleBitmap before being shown. SetWallpaperTask applies
 * scaledBitmap and then loads an interstitial ad. The shared flags imageLoaded, pendingDownload
 * and settingWallpaper coordinate the button handler, the two AsyncTasks and the back handler.
 */
package com.torteren.border.light.wallpaper.FourK_Wallpapers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torteren.border.light.wallpaper.R;

import shared.Globals;
import app.wallpapers.ViewerLoadCallback;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import network.NetworkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import net.bohush.geometricprogressview.GeometricProgressView;

public class Step_Image_Viewer_Crop extends AppCompatActivity implements View.OnClickListener {

    /**
     * Filled from the launching intent's extras in onCreate. Spaces in imageUrl are replaced with
     * %20 there.
     */
    public String imageUrl, category, imageName, imageId;
    public ImageView imageView,closeButton;
    public GeometricProgressView progressView;
    /**
     * Holds the bitmap that is shown and applied as wallpaper, already sized by scaleBitmap.
     * onBackPressed recycles it and sets it to null.
     */
    public Bitmap scaledBitmap;
    /**
     * Read from the display metrics in onCreate. They stay 0 until then, and every decode and
     * scale step divides or compares against them.
     */
    public int screenHeight = 0;
    public int screenWidth = 0;
    public ProgressDialog progressDialog;
    /**
     * Set once a saved copy has been read or a download has finished. Until then, onClick
     * downloads instead of decoding, and the share menu item only shows a toast.
     */
    public boolean imageLoaded = false;
    public FloatingActionButton setWallpaperButton;
    public HorizontalScrollView scrollView;
    public tasks.PendingTask adHelper;


    /**
     * cropResult receives the "data" extra from activity result 1. pendingBitmap holds a
     * downloaded bitmap while write permission (request 200) is being asked for, and is saved once
     * that permission is granted.
     */
    public Bitmap cropResult, pendingBitmap;
    /**
     * Set when a wallpaper is requested before any bitmap exists. DownloadImageTask.onPostExecute
     * clears it and then starts SetWallpaperTask.
     */
    public boolean pendingDownload = false;
    /**
     * True while SetWallpaperTask is applying scaledBitmap on its background thread.
     */
    public volatile boolean settingWallpaper;
    /**
     * Read only once, in onCreate. A value of 0 means no connection, so the download is skipped
     * and the dialog is shown instead.
     */
    public int networkState;

    /**
     * A form POST sent once from onCreate, just before the first download. Its response and its
     * errors are both ignored by the listeners.
     */
    public StringRequest incrementRequest = new StringRequest(Request.Method.POST, "http://api.example/10K_DB_Read/10k_nature_download_increment.php", new ImageResponseListener(), new ErrorListener()) {
        @Override
        public Map<String, String> getParams() {
            // Volley calls getParams when it builds the request body, so imageId is read at send
            // time and is already set by onCreate.
            Map<String, String> map = new HashMap<>();

            map.put("id", imageId);

            return map;
        }
    };


    /**
     * Shares the saved copy of the image, so it only works once the file has been written by
     * saveBitmap. FileProvider turns the file path into a content URI, and it throws if the path
     * lies outside the paths configured for that provider authority.
     */
    public void shareImage() {
        String path = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                : Environment.getExternalStorageDirectory()
                ).getAbsolutePath() + File.separator + "/Pictures/10000 Nature Wallpapers/" + category + "/" + imageName;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        Uri uri = FileProvider.getUriForFile(Step_Image_Viewer_Crop.this.getBaseContext(), "com.torteren.border.light.wallpaper.provider", new File(path));
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(shareIntent, "Share image using"));
    }

    /**
     * Modal notice with one OK button, which DismissClickListener closes.
     */
    public void showNoInternetDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Step_Image_Viewer_Crop.this);
        alertDialogBuilder.setTitle("No Internet");
        alertDialogBuilder.setMessage("Unable to download wallpaper. Please check your Internet Connection.");
        alertDialogBuilder.setPositiveButton("Ok", new DismissClickListener());
        alertDialogBuilder.create().show();
    }

    /**
     * Handles the set-wallpaper button. Once the image has been loaded, it decodes the saved file
     * again at screen size and applies it. If that decode fails, or nothing has been loaded yet,
     * it downloads when a connection exists and shows the no-internet dialog otherwise.
     */
    @Override
    public void onClick(View v) {
        if (imageLoaded) {
            String path = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                    : Environment.getExternalStorageDirectory())
                    .getAbsolutePath()
                    + File.separator + "/Pictures/10000 Nature Wallpapers/" + category + "/" + imageName;

            // This first pass reads only the image dimensions into options. It allocates no
            // pixels, so the real sample size can be chosen before the full decode.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(path, options);

            int imageHeight = options.outHeight;

            // Power-of-two sample size that keeps the decoded height close to the screen height
            if (imageHeight > screenHeight) {
                int imageHalfHeight = imageHeight / 2;

                int sampleSize = 1;

                // Example: an image 8000 high on a 1920 screen gives a half height of 4000. The
                // loop takes sampleSize through 1→2→4 and stops because 4000/4=1000<1920, so the
                // decoded height is 2000, just above the screen height.
                while (imageHalfHeight / sampleSize >= screenHeight) {
                    sampleSize *= 2;
                }

                options.inSampleSize = sampleSize;
            }

            // The second pass decodes the pixels with the chosen inSampleSize. It returns null
            // when the file is missing or unreadable.
            options.inJustDecodeBounds = false;
            scaledBitmap = BitmapFactory.decodeFile(path, options);
            if (scaledBitmap != null) {
                scaledBitmap = scaleBitmap(screenHeight, screenWidth, scaledBitmap);
            } else {

                // With pendingDownload set, the download's onPostExecute starts SetWallpaperTask
                // itself, so this method does not start it.
                if (networkState != 0) {
                    pendingDownload = true;
                    new DownloadImageTask().execute(imageUrl);
                } else {
                    if (!isFinishing()) {
                        showNoInternetDialog();
                    }
                }
            }

            // Runs only when the decode worked. The download started above starts the task when
            // it completes.
            if (scaledBitmap != null) {
                new SetWallpaperTask(this.getBaseContext()).execute();
            }

        } else {
            // Nothing has been loaded yet, so the tap becomes a download that goes on to set the
            // wallpaper when it finishes.
            if (networkState != 0) {
                pendingDownload = true;
                new DownloadImageTask().execute(imageUrl);
            } else {
                if (!isFinishing()) {
                    showNoInternetDialog();
                }
            }
        }
    }

    /**
     * Reads the intent extras and the screen size first, because the decode and scale steps below
     * depend on them. It then either loads the saved copy or starts the download.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.image_view_layout_new_crop);


        int currentapiVersion = Build.VERSION.SDK_INT;
        Window w = getWindow();
        // Lets the layout extend under the system bars, with the app drawing the bar backgrounds.
        w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        networkState = NetworkUtil.getConnectivityStatus(Step_Image_Viewer_Crop.this.getBaseContext());


        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        Intent intent = getIntent();
        imageUrl = intent.getStringExtra("url");
        // A missing "url" extra would throw here, so the launcher must always supply it.
        imageUrl = imageUrl.replaceAll(" ", "%20");
        category = intent.getStringExtra("category");
        imageName = intent.getStringExtra("image_name");
        // Concatenating with an empty string turns a missing "id" extra into the text "null"
        // rather than a null reference.
        imageId = "" + intent.getStringExtra("id");


        this.scrollView = findViewById(R.id.scrollView);
        imageView = findViewById(R.id.image);
        imageView.setDrawingCacheEnabled(true);
        progressView = findViewById(R.id.progress_view);
        setWallpaperButton = findViewById(R.id.set_wallpaper_button);
        this.closeButton = findViewById(R.id.btn_close);
        FloatingActionButton shareButton = findViewById(R.id.btn_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSuperOnBackPressed();
            }
        });


        setWallpaperButton.setOnClickListener(this);


        // The last path segment of the URL is the file name used by the existence check below.
        String[] urlSplit = imageUrl.split("/");


        File file;
        if (currentapiVersion >= Build.VERSION_CODES.Q) {
            file = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        } else {
            file = Environment.getExternalStorageDirectory();
        }

        // The saved copy is looked for under the last URL segment, but the decode further down
        // reads the file named imageName.
        if (new File(file, "/Pictures/10000 Nature Wallpapers/" + category + "/" + urlSplit[urlSplit.length - 1]).exists()) {


            int PermissionReadExternal = ContextCompat.checkSelfPermission(Step_Image_Viewer_Crop.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);

            // Asks for read permission with request code 400 and returns early, so no download
            // starts. The 400 branch of onRequestPermissionsResult then decodes and shows the
            // file.
            if (PermissionReadExternal != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(Step_Image_Viewer_Crop.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        400);
                return;

            }

            String path = (currentapiVersion >= Build.VERSION_CODES.Q
                    ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                    : Environment.getExternalStorageDirectory())
                    .getAbsolutePath()
                    + File.separator + "/Pictures/10000 Nature Wallpapers/" + category + "/" + imageName;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(path, options);

            int imageHeight = options.outHeight;

            if (imageHeight > screenHeight) {
                int imageHalfHeight = imageHeight / 2;

                int sampleSize = 1;

                while (imageHalfHeight / sampleSize >= screenHeight) {
                    sampleSize *= 2;
                }

                options.inSampleSize = sampleSize;
            }

            options.inJustDecodeBounds = false;
            scaledBitmap = BitmapFactory.decodeFile(path, options);
            if (scaledBitmap != null) {
                scaledBitmap = scaleBitmap(screenHeight, screenWidth, scaledBitmap);
                imageView.setImageBitmap(scaledBitmap);
            }

            // Set even when the decode returned null. The button handler then retries the decode
            // and falls back to downloading.
            imageLoaded = true;
        } else {


            // With no connection the no-internet dialog is shown. With a connection, the counter
            // request is queued before the image download starts.
            if (networkState == 0 && !isFinishing()) {

                showNoInternetDialog();
            } else {

                // A new request queue is created on each call to hold the single counter request.
                RequestQueue incrementQueue = Volley.newRequestQueue(this);
                incrementQueue.add(incrementRequest);

                new DownloadImageTask().execute(imageUrl);
            }
        }

    }


    /**
     * Request 200 is write permission for saving pendingBitmap, and request 400 is read permission
     * for showing the saved copy. On denial, it asks again only when a rationale should be shown.
     * An empty grantResults, as happens after a cancelled prompt, changes nothing.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 200) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                saveBitmap(pendingBitmap);

            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(Step_Image_Viewer_Crop.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    new AlertDialog.Builder(Step_Image_Viewer_Crop.this);

                    ActivityCompat.requestPermissions(Step_Image_Viewer_Crop.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            200);
                }
            }
        } else if (requestCode == 400 && grantResults.length > 0) {

            // The 400 branch decodes the saved file at full size with no sampling, then fits it
            // with scaleBitmap.
            switch (grantResults[0]) {

                case PackageManager.PERMISSION_GRANTED: {
                    File file;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        file = Environment
                                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
                    } else {
                        file = Environment.getExternalStorageDirectory();
                    }
                    scaledBitmap = BitmapFactory
                            .decodeFile(file.getAbsolutePath()
                                    + File.separator + "/Pictures/10000 Nature Wallpapers/" + category + "/" + imageName);
                    if (scaledBitmap != null) {
                        scaledBitmap = scaleBitmap(screenHeight, screenWidth, scaledBitmap);
                        imageView.setImageBitmap(scaledBitmap);
                    }

                    imageLoaded = true;
                }
                break;
                case PackageManager.PERMISSION_DENIED:
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Step_Image_Viewer_Crop.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        new AlertDialog.Builder(Step_Image_Viewer_Crop.this);

                        ActivityCompat.requestPermissions(Step_Image_Viewer_Crop.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                400);
                    }
                    break;
            }
        }
    }

    /**
     * Both callbacks dismiss the progressDialog created in SetWallpaperTask.onPostExecute, so they
     * rely on that dialog already existing.
     */
    public adcore.FullScreenCallback adCallback = new adcore.FullScreenCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            progressDialog.dismiss();
            Log.d("TAG12", "The ad was dismissed.");

        }

        @Override
        public void onAdDismissedFullScreenContent() {

            progressDialog.dismiss();

        }

    };

    /**
     * Applies scaledBitmap as the system wallpaper off the UI thread. It then shows the result and
     * loads the next interstitial ad in turn.
     */
    public final class SetWallpaperTask extends AsyncTask<Void, Void, Void> {


        public Context context;
        public boolean failed;

        public SetWallpaperTask(Context context) {

            this.context = context;
        }

        @SuppressLint("WrongConstant")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Set on the UI thread before the background work starts, so that onBackPressed will
            // not recycle the bitmap while it is being applied.
            settingWallpaper = true;
            Toast.makeText(context, "Please Wait! Setting wallpaper is in progress", Toast.LENGTH_LONG).show();
        }


        @Override
        protected Void doInBackground(Void... params) {

            // When scaledBitmap is null, nothing is applied, and failed stays false, so the toast
            // still reports success.
            final WallpaperManager wallpaperManager = WallpaperManager.getInstance(Step_Image_Viewer_Crop.this);
            try {

                // Nothing is applied while scaledBitmap is null. An IOException is reported as a
                // failure.
                if (scaledBitmap != null) {

                    wallpaperManager.setBitmap(scaledBitmap);

                    // Example: a 1080×1920 screen asks for a desired wallpaper size of 2160×1920.
                    wallpaperManager.suggestDesiredDimensions(screenWidth * 2, screenHeight);
                }


            } catch (IOException e) {
                e.printStackTrace();
                failed = true;
            } finally {
                // The flag is cleared in finally, so an IOException cannot leave onBackPressed
                // permanently skipping the recycle.
                settingWallpaper = false;
            }

            return null;
        }

        @SuppressLint("WrongConstant")
        @Override
        protected void onPostExecute(Void result) {

            progressView.setVisibility(View.INVISIBLE);
            Toast.makeText(context, failed ? "Operation Failed! Please Try Again!" : "Wallpaper set successfully", Toast.LENGTH_SHORT).show();


            // Stays on screen while the ad loads. The callbacks in adCallback dismiss it.
            progressDialog = new ProgressDialog(Step_Image_Viewer_Crop.this);
            progressDialog.setMessage("Ads Loading..please wait..");
            progressDialog.show();

            // Rotate through the four interstitial ad units
            String adUnitId;
            // Globals.interstitialTurn is static, so the 1→2→3→4→1 cycle continues across
            // instances. Any other value gives a null id and does not advance the turn.
            switch (Globals.interstitialTurn) {

                case 1:

                    adUnitId = Globals.interstitialId;
                    Globals.interstitialTurn = 2;

                    break;

                case 2:


                    adUnitId = Globals.interstitialId1;
                    Globals.interstitialTurn = 3;
                    break;

                case 3:


                    adUnitId = Globals.interstitialId2;
                    Globals.interstitialTurn = 4;
                    break;

                case 4:


                    adUnitId = Globals.interstitialId3;
                    Globals.interstitialTurn = 1;
                    break;

                default:
                    adUnitId = null;

            }

            // The ad unit id chosen above is passed here, and it is null when the turn value is
            // outside 1–4.
            tasks.PendingTask.load(Step_Image_Viewer_Crop.this, adUnitId, new AdRequest.Builder().build(), new ViewerLoadCallback(Step_Image_Viewer_Crop.this));

        }
    }


    /**
     * Downloads the image and decodes it near screen height. It saves the copy, or waits for write
     * permission first, then shows the scaled result and starts any requested wallpaper set.
     */
    public final class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        public final Step_Image_Viewer_Crop crop = Step_Image_Viewer_Crop.this;

        @SuppressLint("WrongConstant")
        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            progressView.setVisibility(View.VISIBLE);
        }


        @Override
        protected Bitmap doInBackground(String... urls) {

            // The URL is opened twice. The bounds-only decode consumes the first stream, and a
            // generic network stream cannot be rewound for the pixel pass.
            String url = urls[0];
            Bitmap bitmap = null;

            try {

                InputStream inputStream = new URL(url).openStream();

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;

                BitmapFactory.decodeStream(inputStream, null, options);

                int imageHeight = options.outHeight;

                if (imageHeight > screenHeight) {
                    int imageHalfHeight = imageHeight / 2;
                    int sampleSize = 1;

                    while (imageHalfHeight / sampleSize >= screenHeight) {
                        sampleSize *= 2;
                    }

                    options.inSampleSize = sampleSize;
                }

                inputStream.close();

                options.inJustDecodeBounds = false;
                try (InputStream imageStream = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(imageStream, null, options);
                }


            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError ignored) {
            }

            // Any exception or OutOfMemoryError leaves bitmap null, which onPostExecute reports as
            // a failed operation.
            return bitmap;
        }

        @SuppressLint("WrongConstant")
        @Override
        protected void onPostExecute(Bitmap result) {

            if (result != null) {
                // Without write permission, the bitmap is parked in pendingBitmap until the
                // request 200 result arrives. With permission, it is saved at once at its sampled
                // size, before scaling.
                if (ContextCompat.checkSelfPermission(Step_Image_Viewer_Crop.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(Step_Image_Viewer_Crop.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            200);

                    pendingBitmap = result;

                    imageView.setImageBitmap(result);

                } else {
                    imageView.setImageBitmap(result);
                    saveBitmap(result);
                }

                // The saved file keeps the sampled bitmap, while the view and the wallpaper use
                // this screen-fitted copy.
                scaledBitmap = scaleBitmap(screenHeight, screenWidth, result);

                imageView.setImageBitmap(scaledBitmap);

                imageLoaded = true;

                // This runs only when the download began from the set-wallpaper button rather than
                // from onCreate.
                if (pendingDownload) {
                    pendingDownload = false;
                    new SetWallpaperTask(Step_Image_Viewer_Crop.this.getBaseContext()).execute();
                }
                progressView.setVisibility(View.INVISIBLE);

                new Thread(new CropScrollRunnable(this)).start();

            } else {

                // The progress indicator is hidden on failure as well, so a later attempt starts
                // from a clean state.
                progressView.setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(), "Operation Failed! Please Try Again!", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * The close button comes through here and calls the framework back handler directly. The
     * bitmap recycling in onBackPressed is therefore skipped on this path.
     */
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * Writes the bitmap as quality-100 JPEG to the category folder, creating the folder if needed
     * and replacing any existing file of that name. Failures are only printed.
     */
    public void saveBitmap(Bitmap result) {
        String name = imageName;
        File myDir = new File((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                : Environment.getExternalStorageDirectory()) + "/Pictures/10000 Nature Wallpapers/" + category);
        myDir.mkdirs();
        File file = new File(myDir, name);
        if (file.exists())
            file.delete();
        try (FileOutputStream out = new FileOutputStream(file)) {
            result.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fits the bitmap so one dimension matches the screen exactly and the other keeps the aspect
     * ratio, which lets the horizontal scroll view pan across wide images.
     */
    public Bitmap scaleBitmap(int screenHeight, int screenWidth, Bitmap bitmap) {
        // convertHeight holds the width that keeps the ratio at full screen height, and
        // convertWidth holds the height that keeps it at full screen width.
        float ratio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
        int convertHeight = Math.round(screenHeight * ratio);
        int convertWidth = Math.round(screenWidth / ratio);
        // Example on a 1080×1920 screen: a 2000×1000 image (ratio 2) gives convertHeight
        // 3840>1080, so the result is 3840×1920. A 1000×2000 image gives 960≤1080, so the result
        // is 1080×2160.
        if (convertHeight > screenWidth) {
            return Bitmap.createScaledBitmap(bitmap, convertHeight, screenHeight, false);
        } else {
            return Bitmap.createScaledBitmap(bitmap, screenWidth, convertWidth, false);
        }
    }


    /**
     * Result 1 stores the returned "data" bitmap in cropResult and starts SetWallpaperTask. A null
     * result intent does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (data != null) {
                Bundle extras = data.getExtras();

                cropResult = extras.getParcelable("data");

                new SetWallpaperTask(this.getBaseContext()).execute();
            }
        }
    }

    /**
     * Recycles the held bitmaps and nulls the references so that later null checks skip them. A
     * bitmap that SetWallpaperTask is still applying is left to the garbage collector.
     */
    @Override
    public void onBackPressed() {
        if (scaledBitmap != null && !settingWallpaper)
            scaledBitmap.recycle();

        if (cropResult != null) {
            cropResult.recycle();
        }

        if (pendingBitmap != null) {
            pendingBitmap.recycle();
        }


        scaledBitmap = null;
        cropResult = null;
        pendingBitmap = null;

        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.set_wallpaper_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Share only works once an image is loaded, and shows a toast otherwise. The home arrow takes
     * the recycling back path. Other items go to the superclass.
     */
    @SuppressLint("WrongConstant")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_share) {
            if (imageLoaded) {
                shareImage();
            } else {
                Toast.makeText(this, "Please Wait...", Toast.LENGTH_LONG).show();
            }
        } else if (id == android.R.id.home) {
            onBackPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            // Scroll once the image view has been laid out, so its width is known
            new Thread(new Runnable() {

                @Override
                public void run() {
                    imageView.post(new Runnable() {

                        @Override
                        public void run() {
                            // Starts a third of the way across the image. For example, an image
                            // view 3840 wide is scrolled to x=1280.
                            scrollView.scrollTo(imageView.getWidth()/3, 0);
                        }
                    });
                }
            }).start();
        }
    }

}
