/*
 * Relabels the rating dialog's button whenever the stars change, and this label decides what
 * RateClickListener does.
 */
package app.ui.ads;

import android.widget.RatingBar;

import com.torteren.border.light.wallpaper.Ratedialog.IButton;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final IButton button;

    public RatingChangeListener(IButton button) {
        this.button = button;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
        this.button.setText(String.valueOf(v));
        // The rating is truncated to an int. For example, 1.0 to 3.5 give FeedBack, while 0.5 or
        // 4.0 give Rate. The numeric text set just above is always overwritten.
        int ratingInt = (int) ratingBar.getRating();
        String ratingText = "Rate";
        switch (ratingInt) {
            case 1:
            case 2:
            case 3:
                ratingText = "FeedBack";
                break;
        }
        this.button.setText(ratingText);
    }
}
