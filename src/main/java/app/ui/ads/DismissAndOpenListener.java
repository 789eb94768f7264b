/*
 * Click handler that first dismisses the given dialog and then has the home activity show its
 * no-internet dialog in its place.
 */
package app.ui.ads;

import android.app.Dialog;
import android.view.View;

import com.torteren.border.light.wallpaper.Phone_Home_Activity;

public final class DismissAndOpenListener implements View.OnClickListener {
    public final Phone_Home_Activity activity;
    public final Dialog dialog;

    public DismissAndOpenListener(Phone_Home_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.showNoInternetDialog();
    }
}
