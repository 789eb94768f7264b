package app.wallpaper.border;

import android.graphics.drawable.Drawable;

public final class ThumbnailListener
  implements f3.d_2<Drawable>
{
  /**
   * b() does nothing, so only a completed load changes this row.
   */
  public final BorderAdapter.BorderViewHolder viewHolder;
  
  public ThumbnailListener(BorderAdapter.BorderViewHolder paramBorderViewHolder)
  {
    this.viewHolder = paramBorderViewHolder;
  }
  
  // Hides the play overlay once the thumbnail has loaded.
  @Override
  public final void a(Object paramObject)
  {
    // 8 is View.GONE, so the overlay also stops taking layout space.
    this.viewHolder.playThumb.setVisibility(8);
  }
  
  @Override
  public final void b() {}
}
