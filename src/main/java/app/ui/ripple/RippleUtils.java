/*
 * Helpers for ripple backgrounds. RippleFactory builds an oval-masked ripple tinted from the
 * theme's highlight color. getStateColor looks up a state color and makes it more opaque,
 * sanitizeColorStateList replaces a null list with a transparent one, and isEnabledAndInteracting
 * tests a state set. The state arrays are fixed inputs for color-list lookups.
 */
package app.ui.ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;
import com.torteren.border.light.wallpaper.R;

public final class RippleUtils
{
  /**
   * Used by sanitizeColorStateList to read the pressed color of an enabled view.
   */
  public static final int[] STATE_ENABLED_PRESSED = { android.R.attr.state_enabled, android.R.attr.state_pressed };
  public static final int[] STATE_FOCUSED = { android.R.attr.state_focused };
  public static final int[] STATE_PRESSED = { android.R.attr.state_pressed };
  public static final int[] STATE_SELECTED;
  public static final int[] STATE_SELECTED_PRESSED;
  public static final String TAG = RippleUtils.class.getSimpleName();
  
  static
  {
    // These two arrays are set in the static block, while the others are set where they are
    // declared.
    STATE_SELECTED_PRESSED = new int[] { android.R.attr.state_selected, android.R.attr.state_pressed };
    STATE_SELECTED = new int[] { android.R.attr.state_selected };
  }
  
  public static final class RippleFactory
  {
    /**
     * The mask is a white oval inset by paramInt on every side. The ripple color comes
     * from colorControlHighlight: a resource id is resolved as a color list, otherwise the raw
     * data is used.
     */
    private static Drawable buildRipple(Context paramContext, int paramInt)
    {
      Object localObject1 = new GradientDrawable();
      ((GradientDrawable)localObject1).setColor(Color.WHITE);
      ((GradientDrawable)localObject1).setShape(GradientDrawable.OVAL);
      localObject1 = new InsetDrawable((Drawable)localObject1, paramInt, paramInt, paramInt, paramInt);
      // This transparent fallback stays in use when the theme attribute cannot be resolved.
      ColorStateList localObject2 = ColorStateList.valueOf(0);
      TypedValue localTypedValue = MaterialAttributes.resolve(paramContext, R.attr.colorControlHighlight);
      ColorStateList localColorStateList = null;
      if (localTypedValue != null)
      {
        int i = localTypedValue.resourceId;
        // Resource id 0 means the attribute holds a literal color, so its data is wrapped as a
        // single-color list.
        if (i != 0) {
          localColorStateList = ContextCompat.getColorStateList(paramContext, i);
        } else {
          localColorStateList = ColorStateList.valueOf(localTypedValue.data);
        }
      }
      if (localColorStateList != null) {
        localObject2 = localColorStateList;
      }
      // With null content the ripple draws only within the mask, so the inset oval limits where
      // the highlight appears.
      return new RippleDrawable(localObject2, null, (Drawable)localObject1);
    }
    
    public static Drawable createRipple(Context paramContext, int paramInt)
    {
      // This only forwards to buildRipple, with the same inset on all four sides.
      return buildRipple(paramContext, paramInt);
    }
  }
  
  public static int getStateColor(ColorStateList paramColorStateList, int[] paramArrayOfInt)
  {
    int i = 0;
    if (paramColorStateList != null) {
      // A state set with no match falls back to the list's default color; a null list leaves the
      // color at 0.
      i = paramColorStateList.getColorForState(paramArrayOfInt, paramColorStateList.getDefaultColor());
    }
    // Doubles the alpha of the state color, capped at fully opaque.
    return ColorUtils.setAlphaComponent(i, Math.min(Color.alpha(i) * 2, 255));
  }
  
  /**
   * Null input becomes a fully transparent list. Any non-null list is returned unchanged, because
   * this method only logs and never alters the colors.
   */
  public static ColorStateList sanitizeColorStateList(ColorStateList paramColorStateList)
  {
    if (paramColorStateList != null)
    {
      // The warning is logged only on API 22 to 27, and only when the default color is fully
      // transparent while the enabled-pressed color is not.
      if ((Build.VERSION.SDK_INT < 22) || (Build.VERSION.SDK_INT > 27) || (Color.alpha(paramColorStateList.getDefaultColor()) != 0) || (Color.alpha(paramColorStateList.getColorForState(STATE_ENABLED_PRESSED, 0)) == 0)) {
        return paramColorStateList;
      }
      Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
      return paramColorStateList;
    }
    return ColorStateList.valueOf(0);
  }
  
  // True when the state set is enabled and also focused, pressed or hovered.
  public static boolean isEnabledAndInteracting(int[] paramArrayOfInt)
  {
    boolean bool1 = false;
    boolean bool2 = false;
    // Attribute order in the array does not matter, and an empty array returns false.
    for (int i : paramArrayOfInt)
    {
      if (i == android.R.attr.state_enabled) {
        bool1 = true;
      } else if ((i == android.R.attr.state_focused) || (i == android.R.attr.state_pressed) || (i == android.R.attr.state_hovered)) {
        bool2 = true;
      }
    }
    return (bool1) && (bool2);
  }
}
