/*
 * Binds a list of BorderItem rows into a RecyclerView shown by a Live_Border_Activity. Each row
 * loads its thumbnail with Glide. A tap looks for the item's file in a cache folder on external
 * storage. If the file is absent, the code creates an empty file, fills DownloadHelper's static
 * fields and starts a DownloadTask. If it is present, the code calls
 * Live_Border_Activity.loadInterstitialAd. Both paths store the chosen file name in the static
 * AdRegistry.tagOne.
 */
package app.wallpaper.border;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.torteren.border.light.wallpaper.LiveBorder.Live_Border_Activity;
import com.torteren.border.light.wallpaper.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.ui.ads.AdRegistry;

public final class BorderAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  public Context context;
  public List<BorderItem> items = new ArrayList();
  
  @SuppressLint({"WrongConstant"})
  public BorderAdapter(Live_Border_Activity paramLive_Border_Activity, ArrayList<BorderItem> paramArrayList)
  {
    this.context = paramLive_Border_Activity;
    // The adapter keeps the caller's list itself, so later changes to that list must be followed
    // by RecyclerView notify calls.
    this.items = paramArrayList;
  }
  
  @Override
  public final int getItemCount()
  {
    return this.items.size();
  }
  
  @Override
  public final int getItemViewType(int paramInt)
  {
    // Every row has the same view type, so onCreateViewHolder ignores the type argument.
    return 1;
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    // This cast holds because onCreateViewHolder only ever returns a BorderViewHolder.
    BorderViewHolder localBorderViewHolder = (BorderViewHolder)paramViewHolder;
    final BorderItem localBorderItem = (BorderItem)this.items.get(paramInt);
    // Rows whose file name is null get no thumbnail and no click listener, and a recycled holder
    // drops what it showed before.
    if (localBorderItem.fileName != null)
    {
      Uri localUri = Uri.parse(localBorderItem.thumbnailUrl);
      // On a successful load the listener hides this holder's play overlay.
      ThumbnailListener localThumbnailListener = new ThumbnailListener(localBorderViewHolder);
      Glide.with(this.context).load(localUri).listener(localThumbnailListener).into(localBorderViewHolder.thumbnail);
      localBorderViewHolder.thumbnail.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public final void onClick(View paramAnonymousView)
        {
          Object localObject1;
          // On API 29 and later the base folder is the public Documents directory; earlier
          // versions use the storage root.
          if (Build.VERSION.SDK_INT >= 29) {
            localObject1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
          } else {
            localObject1 = Environment.getExternalStorageDirectory();
          }
          Object localObject2 = new StringBuilder();
          ((StringBuilder)localObject2).append("/Android/data/");
          ((StringBuilder)localObject2).append(BorderAdapter.this.context.getPackageName());
          ((StringBuilder)localObject2).append("/BorderWallpaper/cache/");
          // For a package named p on API 28 this gives <storage
          // root>/Android/data/p/BorderWallpaper/cache/.
          localObject2 = new File((File)localObject1, ((StringBuilder)localObject2).toString());
          File localFile = new File((File)localObject2, localBorderItem.fileName);
          if (!localFile.exists())
          {
            try
            {
              // A failure here is only logged, and the download still starts.
              localFile.createNewFile();
            }
            catch (IOException localIOException)
            {
              localIOException.printStackTrace();
            }
            Context localContext = BorderAdapter.this.context;
            // DownloadTask reads these static fields instead of taking them as arguments, so they
            // must all be set before execute.
            DownloadHelper.downloadUrl = localBorderItem.downloadUrl;
            DownloadHelper.context = localContext;
            DownloadHelper.directory = (File)localObject2;
            DownloadHelper.progressDialog = new ProgressDialog(localContext);
            DownloadHelper.progressDialog.setMessage("File Downloading ...");
            DownloadHelper.progressDialog.setProgressDrawable(localContext.getDrawable(R.drawable.progressbar_states));
            DownloadHelper.progressDialog.setIndeterminate(false);
            DownloadHelper.progressDialog.setProgress(0);
            DownloadHelper.progressDialog.setMax(100);
            // Style 1 is ProgressDialog.STYLE_HORIZONTAL, which shows a bar from 0 to the max of
            // 100 set above.
            DownloadHelper.progressDialog.setProgressStyle(1);
            // The user cannot dismiss the dialog; only onPostExecute closes it.
            DownloadHelper.progressDialog.setCancelable(false);
            DownloadHelper.progressDialog.setCanceledOnTouchOutside(false);
            // The task reads the file name on a worker thread, so it is set first.
            AdRegistry.tagOne = localBorderItem.fileName;
            DownloadHelper.DownloadTask localDownloadTask = new DownloadHelper.DownloadTask();
            localDownloadTask.execute(new String[] { DownloadHelper.downloadUrl });
          }
          else
          {
            AdRegistry.tagOne = localBorderItem.fileName;
            Live_Border_Activity.loadInterstitialAd();
          }
        }
      });
    }
    else
    {
      // Clearing cancels any load still running for this recycled holder, so an old thumbnail
      // cannot arrive late.
      Glide.with(this.context).clear(localBorderViewHolder.thumbnail);
      localBorderViewHolder.thumbnail.setOnClickListener(null);
    }
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup paramRecyclerView, int paramInt)
  {
    // attachToRoot is false because RecyclerView adds the row view itself.
    return new BorderViewHolder(LayoutInflater.from(this.context).inflate(R.layout.borderrow, paramRecyclerView, false));
  }
  
  public static final class BorderViewHolder
    extends RecyclerView.ViewHolder
  {
    public FrameLayout frame;
    public ImageView playThumb;
    public SelectableRoundedImageView thumbnail;
    
    /**
     * Each of the three child views is looked up once per inflated row, not on every bind.
     */
    public BorderViewHolder(View paramView)
    {
      super(paramView);
      this.thumbnail = ((SelectableRoundedImageView)paramView.findViewById(R.id.thumbnail));
      this.playThumb = ((ImageView)paramView.findViewById(R.id.play_thumb));
      this.frame = ((FrameLayout)paramView.findViewById(R.id.frm));
    }
  }
}
