/*
 * When an emoji is selected, looks up the emoji resource at that offset and stores it as the
 * activity's shape. It then refreshes the shape selection and highlights the same position in the
 * emoji adapter.
 */
package app.border.ui;

import app.border.ItemActionListener;
import resources.ResourceLookup;
import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_MainSettingActivity;

/**
 * Only selecting an emoji does anything; the emoji list has no delete action.
 */
public final class EmojiSelectListener implements ItemActionListener {
    public final Alpha_MainSettingActivity activity;
    public EmojiSelectListener(Alpha_MainSettingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemDelete(int position) {

    }

    @Override
    public void onItemSelect(int offset) {
        // The same offset indexes both ResourceLookup and the adapter, so adapter positions must
        // line up with lookup indices.
        activity.shape = ResourceLookup.lookup("emoji", offset);
        activity.refreshShapeSelection();
        activity.emojiAdapter.selectPosition(offset);
    }
}
