/*
 * Shows one wallpaper image full-height in a horizontal scroller, sets it as the system wallpaper,
 * and shares its file. onCreate reads the image from a per-category file on external storage when
 * that file exists, and otherwise sends a counter POST and starts ImageDownloadTask, which saves
 * the download and scales it to cover the screen. The set-wallpaper button re-reads that file, or
 * starts a download with setWhenLoaded so the wallpaper is set once loading finishes. The fields
 * wallpaperBitmap, pendingBitmap, imageLoaded and setWhenLoaded carry state between these
 * callbacks, and the storage path is rebuilt the same way in five places, which must stay in step.
 */
package com.torteren.border.light.wallpaper.FourK_Wallpapers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torteren.border.light.wallpaper.R;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import network.NetworkUtil;
import utils.WallpaperHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import net.bohush.geometricprogressview.GeometricProgressView;

public class Step_ImageViewer_CropBackup extends AppCompatActivity implements View.OnClickListener
{
	/**
	 * Screen size in pixels, read once in onCreate; it is the target for scaleBitmap and the basis
	 * for the desired wallpaper dimensions.
	 */
	public int screenHeight;
	public int screenWidth;
	public ImageView imageView;
	public String url;
	public String imageId;
	public String imageName;
	public String category;
	public HorizontalScrollView scrollView;
	/**
	 * The bitmap that setWallpaper applies; it is usually the screen-scaled copy, but onClick
	 * replaces it with the full-size file decode.
	 */
	public Bitmap wallpaperBitmap;
	public Bitmap cropResult;
	/**
	 * The unscaled download, held while write permission is requested so that
	 * onRequestPermissionsResult can save it.
	 */
	public Bitmap pendingBitmap;
	public ImageView closeButton;
	public WallpaperHelper helper;
	/**
	 * Connectivity status read once in onCreate and not refreshed; 0 leads to the no-internet
	 * dialog instead of a download.
	 */
	public int networkState;
	public GeometricProgressView progressView;
	/**
	 * Set after a file read or a successful download; in the file-read paths it becomes true even
	 * when decoding returned null.
	 */
	public boolean imageLoaded = false;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_view_layout_new_crop);
		int sdk = Build.VERSION.SDK_INT;
		Window window = getWindow();
		// Lets the layout extend under the system bars, with the bars' backgrounds drawn by this
		// window.
		window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

		helper = new WallpaperHelper();
		networkState = NetworkUtil.getConnectivityStatus(this.getBaseContext());
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		// Spaces are percent-encoded so that URL.openStream in the download task accepts names
		// that contain them.
		url = url.replaceAll(" ", "%20");
		category = intent.getStringExtra("category");
		imageName = intent.getStringExtra("image_name");
		// Concatenating with "" turns a missing extra into the text "null", so imageId is never a
		// null reference for the POST and like lookups.
		imageId = "" + intent.getStringExtra("id");
		scrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
		imageView = (ImageView) findViewById(R.id.image);
		imageView.setDrawingCacheEnabled(true);
		
		progressView = (GeometricProgressView) findViewById(R.id.progress_view);
		FloatingActionButton fabSetWallpaper = (FloatingActionButton) findViewById(R.id.set_wallpaper_button);
		fabSetWallpaper.setOnClickListener(this);
		this.closeButton = (ImageView) findViewById(R.id.btn_close);
		FloatingActionButton shareImage = (FloatingActionButton) findViewById(R.id.btn_share);
		shareImage.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v)
			{
				Step_ImageViewer_CropBackup.this.shareImage();
				
			}
		});
		closeButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v)
				{
					// Calls the superclass back handling directly, so the override below, which
					// recycles the bitmaps, is not run from this button.
					Step_ImageViewer_CropBackup.super.onBackPressed();
				}
			});
		File file = null;
		// On SDK 29 and above the base folder is the public Documents directory, below it the
		// external storage root; the same subpath follows in both cases.
		if(sdk >= 29) {
			file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
		}else {
			file = Environment.getExternalStorageDirectory();
		}
		File image = new File(file, "/Pictures/10000 Nature Wallpapers/" + category + "/" + imageName);

		// A file present at this path means the image was saved before, so no download or counter
		// request is made.
		if (image.exists()) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				// Request code 400 pairs with the branch in onRequestPermissionsResult that
				// finishes this same file read after the grant.
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 400);
			} else {
				if(sdk >= 29) {
					file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
				}else {
					file = Environment.getExternalStorageDirectory();
				}
				wallpaperBitmap = BitmapFactory.decodeFile(file.getAbsolutePath() + File.separator + "/Pictures/10000 Nature Wallpapers/" + category + "/" + imageName);
				// Decoding yields null for an unreadable file, so scaling and display are skipped,
				// yet imageLoaded is still set below.
				if (wallpaperBitmap != null) wallpaperBitmap = scaleBitmap(screenHeight, screenWidth, wallpaperBitmap);
				if (wallpaperBitmap != null) imageView.setImageBitmap(wallpaperBitmap);
				imageLoaded = true;
			}
		}
		else
		{
			if (networkState == 0 && !isFinishing())
			{
				showNoInternetDialog();
			}
			else
			{
				// The download counter POST is sent only on this path, when the image is not yet
				// on disk, and before the download starts.
				Volley.newRequestQueue(this).add(imageRequest);
				new ImageDownloadTask().execute(url);
			}
		}
	}

	/**
	 * Builds the same storage path as onCreate and shares it through a FileProvider content URI,
	 * with the app's store listing as text.
	 */
	public final void shareImage()
	{
		Uri uri = null;
		File file = null;
		int sdk = Build.VERSION.SDK_INT;
		if(sdk >= 29) {
			file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
		}else {
			file = Environment.getExternalStorageDirectory();
		}
		File image = new File(file.getAbsolutePath() + File.separator + "/Pictures/10000 Nature Wallpapers/" + category + "/" + imageName);
		
		

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		// getUriForFile throws IllegalArgumentException when the file lies outside the provider's
		// configured paths.
		uri = FileProvider.getUriForFile(getBaseContext(), "com.torteren.border.light.wallpaper.provider", image);
		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
		shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
		startActivity(Intent.createChooser(shareIntent, "Share Image Via"));
		
		
	}
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.set_wallpaper_menu, menu);
		// The first menu item gets the red icon when the helper reports this image id as liked in
		// the named status file.
		if (helper.isImageLiked("10k_nature_likes_status.txt", imageId)) menu.getItem(0).setIcon(R.drawable.like_button_red);
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Writes the bitmap as a quality-100 JPEG at the shared path, creating the category folder and
	 * replacing any existing file; write errors are only printed.
	 */
	public final void saveBitmap(Bitmap bitmap)
	{
		String name = imageName;
		File file = null;
		File dir = null;
		int sdk = Build.VERSION.SDK_INT;
		if(sdk >= 29) {
			file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
		}else {
			file = Environment.getExternalStorageDirectory();
		}
		dir = new File(file + "/Pictures/10000 Nature Wallpapers/" + category);
		dir.mkdirs();
		File image = new File(dir, name);
		if (image.exists()) image.delete();
		try (FileOutputStream out = new FileOutputStream(image))
		{
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Scales to cover the screen, keeping aspect ratio, so both result sides are at least the
	 * given maximums. For 1080x2400 and a 3840x2160 image, the ratio is about 1.778 and the width
	 * is 4267, over 1080, so the result is 4267x2400. For a 500x2000 image, the width is 600, not
	 * over 1080, so the result is 1080x4320.
	 */
	public final Bitmap scaleBitmap(int maxHeight, int maxWidth, Bitmap bitmap)
	{
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		float aspectRatio = (float) bitmapWidth / bitmapHeight;

		int resizedWidth = Math.round(maxHeight * aspectRatio);
		if (resizedWidth > maxWidth)
		{
			return Bitmap.createScaledBitmap(bitmap, resizedWidth, maxHeight, false);
		}

		return Bitmap.createScaledBitmap(bitmap, maxWidth, Math.round(maxWidth / aspectRatio), false);
	}
	
	/**
	 * Applies wallpaperBitmap through WallpaperManager and shows a toast; a null bitmap gives the
	 * error toast, and an IOException is only printed.
	 */
	public final void setWallpaper()
	{
		WallpaperManager manager = WallpaperManager.getInstance(this);
		try
		{
			if (wallpaperBitmap != null)
			{
				manager.setBitmap(wallpaperBitmap);
				// Asks for a wallpaper twice the screen width at screen height, leaving room for
				// the extra width of the cover-scaled image.
				manager.suggestDesiredDimensions((2 * screenWidth), screenHeight);
				Toast.makeText(Step_ImageViewer_CropBackup.this, "Wallpaper Set", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(Step_ImageViewer_CropBackup.this, "An Error Occurred! Please Try Again!", Toast.LENGTH_SHORT).show();
			}

		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	public final void showNoInternetDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("No Internet");
		builder.setMessage("Unable to download wallpaper. Please check your Internet Connection.");
		builder.setPositiveButton("Ok", new DismissListener());
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	// POST request that increments the download counter of this image on the server
	public StringRequest imageRequest = new StringRequest(Request.Method.POST, "http://server.example/10K_DB_Read/10k_nature_download_increment.php", new ImageResponseListener(), new ImageErrorListener())
		{
			@Override
			public final Map<String, String> getParams() 
			{
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", imageId);
				return params;
			}
		};
	
	public final class ImageDownloadTask extends AsyncTask
	{
		public final Step_ImageViewer_CropBackup backup = Step_ImageViewer_CropBackup.this;
		@Override
		public final Object doInBackground(Object[] args)
		{
			// Any failure opening or decoding the stream leaves bitmap null, which onPostExecute
			// treats as a failed load.
			String url = (String) args[0];
			Bitmap bitmap = null;
			try (InputStream stream = new URL(url).openStream())
			{
				bitmap = BitmapFactory.decodeStream(stream);
			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}

			return bitmap;
		}

		@Override
		public final void onPreExecute()
		{
			super.onPreExecute();
			progressView.setVisibility(View.VISIBLE);
		}

		@Override
		public final void onPostExecute(Object args)
		{
			Bitmap bitmap = (Bitmap) args;
			if (bitmap != null)
			{
				// Without write permission, the save is deferred: the original is kept in
				// pendingBitmap and request code 200 leads to saveBitmap after the grant.
				if (ContextCompat.checkSelfPermission(Step_ImageViewer_CropBackup.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
				{
					ActivityCompat.requestPermissions(Step_ImageViewer_CropBackup.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
					pendingBitmap = bitmap;
					imageView.setImageBitmap(bitmap);
				}
				else
				{
					imageView.setImageBitmap(bitmap);
					saveBitmap(bitmap);
				}

				// wallpaperBitmap is assigned before the setWhenLoaded check, so a wallpaper
				// queued by the button uses this scaled copy.
				wallpaperBitmap = scaleBitmap(screenHeight, screenWidth, bitmap);
				imageView.setImageBitmap(wallpaperBitmap);
				imageLoaded = true;
				
				// The flag is cleared before setting, so one button press sets the wallpaper at
				// most once.
				if (setWhenLoaded)
				{
					setWhenLoaded = false;
					setWallpaper();
				}

				progressView.setVisibility(View.INVISIBLE);
				Thread scrollThread = new Thread(new Runnable(){
						@Override
						public void run()
						{
							// Posting to the image view runs the scroll on the UI thread once the
							// view has a width, starting a third of the way into the wide image.
							imageView.post(new Runnable(){

									@Override
									public void run()
									{
										scrollView.scrollTo(imageView.getWidth() / 3, 0);

									}
								});
						}
					});
				scrollThread.start();
			}
			else
			{
				progressView.setVisibility(View.INVISIBLE);
				Toast.makeText(getApplicationContext(), "Operation Failed! Please Try Again!", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Records that the set-wallpaper button was pressed before any image had loaded;
	 * ImageDownloadTask consumes it.
	 */
	public boolean setWhenLoaded = false;
	
	@Override
	public void onClick(View v)
	{
		if (imageLoaded)
		{
			File file = null;
			if(Build.VERSION.SDK_INT >= 29) {
				file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
			}else {
				file = Environment.getExternalStorageDirectory();
			}
			// Re-reads the saved file at full size; if no file was saved, for example while write
			// permission is still pending, this gives null and setWallpaper shows the error toast.
			wallpaperBitmap = BitmapFactory.decodeFile(file.getAbsolutePath() + File.separator + "/Pictures/10000 Nature Wallpapers/" + category + "/" + imageName);
			setWallpaper();
		}
		else
		{
			// With no image yet and status not 0, a fresh download starts and the wallpaper is set
			// when it completes.
			if (networkState != 0)
			{
				setWhenLoaded = true;
				new ImageDownloadTask().execute(url);
			}
			else if (!isFinishing()) showNoInternetDialog();
		}
	}
	
	public final class ImageResponseListener implements Response.Listener<String>
	{
		@Override
		public final void onResponse(String response)
		{
			
		}
	}
	
	public final class ImageErrorListener implements Response.ErrorListener
	{
		@Override
		public final void onErrorResponse(VolleyError error)
		{

		}
	}
	
	public final class DismissListener implements DialogInterface.OnClickListener
	{
		@Override
		public final void onClick(DialogInterface dialog, int which)
		{
			dialog.dismiss();
		}
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// On request code 1 with result data, the "data" extra is kept as cropResult before
		// setWallpaper is called.
		if (requestCode == 1)
		{
			if (data != null)
			{
				Bundle extras = data.getExtras();
				cropResult = (Bitmap) extras.getParcelable("data");
				setWallpaper();
			}
		}
	}
	
	@Override
	public final void onBackPressed()
	{
		// Recycling frees the pixel memory, and nulling the fields keeps later code from using
		// recycled bitmaps before finish takes effect.
		if (wallpaperBitmap != null) wallpaperBitmap.recycle();
		if (cropResult != null) cropResult.recycle();
		if (pendingBitmap != null) pendingBitmap.recycle();
		wallpaperBitmap = null;
		cropResult = null;
		pendingBitmap = null;
		finish();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		if (id == R.id.action_share)
		{
			shareImage();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@SuppressLint("MissingSuperCall")
	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Code 200 is the write request from the download task; a grant saves pendingBitmap to the
		// shared path.
		if(requestCode == 200) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				saveBitmap(pendingBitmap);
			}
			else if (grantResults.length > 0 && grantResults[0] == -1)
			{
				// When a rationale should be shown, the dialog's OK button asks for the same
				// permission again with the same code.
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage("This permission is important to View and Set Wallpaper.").setTitle("Important permission required");
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								ActivityCompat.requestPermissions(Step_ImageViewer_CropBackup.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
							}	
						});
					builder.create().show();

				}
			}
		}else if(requestCode == 400){
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
				File file = null;
				if(Build.VERSION.SDK_INT >= 29) {
					file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
				}else {
					file = Environment.getExternalStorageDirectory();
				}
				wallpaperBitmap = BitmapFactory.decodeFile(file.getAbsolutePath() + File.separator + "/Pictures/10000 Nature Wallpapers/" + category + "/" + imageName);
				if (wallpaperBitmap != null) wallpaperBitmap = scaleBitmap(screenHeight, screenWidth, wallpaperBitmap);
				if (wallpaperBitmap != null) imageView.setImageBitmap(wallpaperBitmap);
				imageLoaded = true;
			}else if (grantResults.length > 0 && grantResults[0] == -1){
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE))
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage("This permission is important to View and Set Wallpaper.").setTitle("Important permission required");
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								ActivityCompat.requestPermissions(Step_ImageViewer_CropBackup.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 400);
							}	
						});
					builder.create().show();

				}
			}
		}
	}

	@Override
	public final void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// Each time the window gains focus, the scroller is reset to a third of the image width,
		// posted so that it runs after layout.
		if (hasFocus)
		{
			new Thread(new Runnable(){
					@Override
					public void run()
					{
						imageView.post(new Runnable(){
								@Override
								public void run()
								{
									scrollView.scrollTo(imageView.getWidth() / 3, 0);
								}
							});
					}
				}).start();
		}
	}
}
