package app.wallpaper.border;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ThumbnailListener
  implements RequestListener<Drawable>
{
  /**
   * A failed load does nothing, so only a completed load changes this row.
   */
  public final BorderAdapter.BorderViewHolder viewHolder;
  
  public ThumbnailListener(BorderAdapter.BorderViewHolder paramBorderViewHolder)
  {
    this.viewHolder = paramBorderViewHolder;
  }
  
  // Hides the play overlay once the thumbnail has loaded.
  @Override
  public final boolean onResourceReady(Drawable paramObject, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
  {
    // GONE, so the overlay also stops taking layout space.
    this.viewHolder.playThumb.setVisibility(View.GONE);
    return false;
  }
  
  @Override
  public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) { return false; }
}
