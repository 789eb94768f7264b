/*
 * Click handler that dismisses the dialog and then calls finishAffinity. This finishes the home
 * activity along with the activities below it in its task that share its affinity.
 */
package app.ui.ads;

import android.app.Dialog;
import android.view.View;

import com.torteren.border.light.wallpaper.Phone_Home_Activity;

public final class ExitClickListener implements View.OnClickListener {
    public final Phone_Home_Activity activity;
    public final Dialog dialog;

    public ExitClickListener(Phone_Home_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.finishAffinity();
    }
}
