package app.border.ui;

import app.border.SizeListener;
import resources.ResourceLookup;
import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;

/**
 * Implements the app.border interface, not the seek bar SizeListener in this package. Only offset
 * changes do anything.
 */
public final class EmojiSelectListener implements SizeListener {
    public final Alpha_MainSettingActivity activity;
    public EmojiSelectListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSizeChanged(int size) {

    }

    @Override
    public void onOffsetChanged(int offset) {
        // The offset indexes the emoji resources and also becomes the adapter's highlighted
        // position.
        activity.shape = ResourceLookup.lookup("emoji", offset);
        activity.refreshShapeSelection();
        activity.emojiAdapter.selectPosition(offset);
    }
}
