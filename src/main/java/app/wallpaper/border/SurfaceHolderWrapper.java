/*
 * Wraps a SurfaceHolder and forwards each overridden call to it, except setKeepScreenOn, which
 * does nothing here. The only other behaviour added is setting the holder type once at
 * construction, so callers can use the wrapper wherever a SurfaceHolder is expected.
 */
package app.wallpaper.border;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

public final class SurfaceHolderWrapper
  implements SurfaceHolder
{
  /**
   * Public and non-final, so every forwarded call goes to whatever holder this field currently
   * holds.
   */
  public SurfaceHolder delegate;
  
  public SurfaceHolderWrapper(SurfaceHolder paramSurfaceHolder)
  {
    this.delegate = paramSurfaceHolder;
    // Type 3 is SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS, applied to the wrapped holder before any
    // caller uses the wrapper.
    paramSurfaceHolder.setType(3);
  }
  
  @Override
  public final void addCallback(SurfaceHolder.Callback paramCallback)
  {
    this.delegate.addCallback(paramCallback);
  }
  
  @Override
  public final Surface getSurface()
  {
    return this.delegate.getSurface();
  }
  
  @Override
  public final Rect getSurfaceFrame()
  {
    return this.delegate.getSurfaceFrame();
  }
  
  @Override
  public final boolean isCreating()
  {
    return this.delegate.isCreating();
  }
  
  @Override
  public final Canvas lockCanvas()
  {
    // A Canvas locked here must go back through unlockCanvasAndPost. Both calls forward to the
    // same delegate, so they stay paired.
    return this.delegate.lockCanvas();
  }
  
  @Override
  public final Canvas lockCanvas(Rect paramRect)
  {
    return this.delegate.lockCanvas(paramRect);
  }
  
  @Override
  public final void removeCallback(SurfaceHolder.Callback paramCallback)
  {
    this.delegate.removeCallback(paramCallback);
  }
  
  @Override
  public final void setFixedSize(int paramInt1, int paramInt2)
  {
    this.delegate.setFixedSize(paramInt1, paramInt2);
  }
  
  @Override
  public final void setFormat(int paramInt)
  {
    this.delegate.setFormat(paramInt);
  }
  
  // Not forwarded to the wrapped holder.
  @Override
  public final void setKeepScreenOn(boolean paramBoolean) {}
  
  @Override
  public final void setSizeFromLayout()
  {
    this.delegate.setSizeFromLayout();
  }
  
  @Override
  public final void setType(int paramInt)
  {
    // A later setType call through the wrapper replaces the type set in the constructor.
    this.delegate.setType(paramInt);
  }
  
  @Override
  public final void unlockCanvasAndPost(Canvas paramCanvas)
  {
    this.delegate.unlockCanvasAndPost(paramCanvas);
  }
}
