/*
 * Behaves the same as ExitClickListener: it dismisses the dialog, then finishAffinity closes the
 * home activity and the same-affinity activities beneath it.
 */
package app.ui.ads;

import android.app.Dialog;
import android.view.View;

import com.torteren.border.light.wallpaper.Phone_Home_Activity;

public final class FinishClickListener implements View.OnClickListener {
    public final Phone_Home_Activity activity;
    public final Dialog dialog;

    public FinishClickListener(Phone_Home_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.finishAffinity();
    }
}
