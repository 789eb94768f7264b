/*
 * Handles the rating dialog's submit button. It dismisses the dialog, commits a rateapp flag, then
 * branches on the button label that RatingChangeListener set. The label FeedBack opens a mail
 * chooser addressed to the feedback address and limited to the Gmail package. Any other label
 * opens the store listing through the home activity.
 */
package app.ui.ads;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.torteren.border.light.wallpaper.Phone_Home_Activity;
import com.torteren.border.light.wallpaper.Ratedialog.IButton;

public final class RateClickListener implements View.OnClickListener {
    public final Phone_Home_Activity activity;
    public final Dialog dialog;
    public final IButton ratingButton;

    public RateClickListener(Phone_Home_Activity activity, Dialog dialog, IButton ratingButton) {
        this.activity = activity;
        this.dialog = dialog;
        this.ratingButton = ratingButton;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.preferences.editor.putBoolean("rateapp", true);
        activity.preferences.editor.commit();
        if (ratingButton.getText().toString().equals("FeedBack")) {
            Context context = this.activity;
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@support.example"});
            intent.putExtra("android.intent.extra.SUBJECT", "Feedback");
            intent.setPackage("com.google.android.gm");
            // When no installed activity can handle the mail intent, startActivity throws
            // ActivityNotFoundException, which is shown as a toast instead.
            try {
                context.startActivity(Intent.createChooser(intent, "Send mail..."));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Phone_Home_Activity.openPlayStore(this.activity);
        }
    }
}
