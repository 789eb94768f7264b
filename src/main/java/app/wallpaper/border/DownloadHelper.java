/*
 * Downloads one file over HTTP into a folder and shows progress in a dialog. The static fields
 * must be set before a DownloadTask runs, and the file name is read from AdRegistry.tagOne, so
 * only one download's settings are held at a time. onPreExecute shows the dialog. doInBackground
 * streams the body in 4096-byte chunks and publishes percent progress. onPostExecute dismisses the
 * dialog, shows a toast, calls loadInterstitialAd and asks the media scanner to index the file.
 */
package app.wallpaper.border;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.widget.Toast;

import com.torteren.border.light.wallpaper.LiveBorder.Live_Border_Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.ui.ads.AdRegistry;

public final class DownloadHelper
{
  public static Context context;
  public static File directory;
  public static String downloadUrl;
  public static ProgressDialog progressDialog;
  
  public static final class DownloadTask
    extends AsyncTask<String, Integer, String>
  {
    // Returns null on success or when cancelled, otherwise the error text.
    @Override
    public final String doInBackground(String... paramVarArgs)
    {
      HttpURLConnection localHttpURLConnection = null;
      InputStream localInputStream = null;
      FileOutputStream localFileOutputStream = null;
      try
      {
        localHttpURLConnection = (HttpURLConnection)new URL(paramVarArgs[0]).openConnection();
        localHttpURLConnection.setRequestMethod("GET");
        // Asking for identity encoding keeps the content length equal to the bytes read, so the
        // percentage stays accurate.
        localHttpURLConnection.setRequestProperty("Accept-Encoding", "identity");
        localHttpURLConnection.connect();
        // This is -1 when the server sends no length, and then no progress is published.
        int j = localHttpURLConnection.getContentLength();
        localInputStream = localHttpURLConnection.getInputStream();
        File localFile = new File(DownloadHelper.directory, AdRegistry.tagOne);
        localFileOutputStream = new FileOutputStream(localFile);
        byte[] arrayOfByte = new byte[4096];
        long l = 0L;
        for (;;)
        {
          int k = localInputStream.read(arrayOfByte);
          if (k == -1) {
            break;
          }
          // Cancellation is checked once per chunk read; data already written stays in the file.
          if (isCancelled())
          {
            localInputStream.close();
            break;
          }
          l += k;
          if (j > 0) {
            // The long arithmetic avoids int overflow. For example, a length of 1,000,000 with
            // 250,000 bytes read gives 25.
            publishProgress(new Integer[] { Integer.valueOf((int)(100L * l / j)) });
          }
          localFileOutputStream.write(arrayOfByte, 0, k);
        }
      }
      catch (Exception localException)
      {
        // The exception text becomes the result, which onPostExecute shows in an error toast.
        return localException.toString();
      }
      finally
      {
        // Errors on close are ignored, and the connection is still disconnected after them.
        try
        {
          if (localFileOutputStream != null) {
            localFileOutputStream.close();
          }
          if (localInputStream != null) {
            localInputStream.close();
          }
        }
        catch (IOException localIOException) {}
        if (localHttpURLConnection != null) {
          localHttpURLConnection.disconnect();
        }
      }
      return null;
    }
    
    @Override
    public final void onPostExecute(String paramString)
    {
      // The dialog is dismissed whether the download succeeded or failed.
      if (DownloadHelper.progressDialog.isShowing()) {
        DownloadHelper.progressDialog.dismiss();
      }
      Toast localToast;
      if (paramString != null) {
        localToast = Toast.makeText(DownloadHelper.context, new StringBuilder().append("Download error: ").append(paramString).toString(), Toast.LENGTH_LONG);
      } else {
        localToast = Toast.makeText(DownloadHelper.context, "File downloaded", Toast.LENGTH_SHORT);
      }
      localToast.show();
      Live_Border_Activity.loadInterstitialAd();
      // The scanned path is built from the same directory and tagOne that doInBackground wrote to.
      MediaScannerConnection.scanFile(DownloadHelper.context, new String[] { DownloadHelper.directory + File.separator + AdRegistry.tagOne }, null, new ScanCompletedListener());
    }
    
    @Override
    @SuppressLint({"ResourceType"})
    public final void onPreExecute()
    {
      super.onPreExecute();
      DownloadHelper.progressDialog.show();
    }
    
    @Override
    public final void onProgressUpdate(Integer... paramVarArgs)
    {
      super.onProgressUpdate(paramVarArgs);
      // Each update carries a single percentage, which goes straight to the 0 to 100 bar.
      DownloadHelper.progressDialog.setProgress(paramVarArgs[0].intValue());
    }
  }
}
