/*
 * Dialog button handler that finishes the given activity whichever button is pressed, since the
 * which argument is ignored.
 */
package app.wallpapers;

import android.content.DialogInterface;

import com.torteren.border.light.wallpaper.FourK_Wallpapers.Step_MainActivity;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
	public final Step_MainActivity activity;
	
	public ExitDialogListener(Step_MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
