/*
 * Completion callback for a load started for the viewer activity; both outcomes dismiss the
 * viewer's progress dialog. Failure clears adHelper. Success stores the result as a PendingTask,
 * shows it on the viewer and then sets the viewer's adCallback on it.
 */
package app.wallpapers;

import adcore.TaskError;

import com.torteren.border.light.wallpaper.FourK_Wallpapers.Step_Image_Viewer_Crop;

import tasks.PendingTask;
import tasks.TaskCallback;

public final class ViewerLoadCallback extends TaskCallback {
	public final Step_Image_Viewer_Crop viewer;
	
	public ViewerLoadCallback(Step_Image_Viewer_Crop viewer) {
		this.viewer = viewer;
	}
	
	@Override
	public final void onLoadFailed(TaskError error) {
		viewer.adHelper = null;
		viewer.progressDialog.dismiss();
	}
	
	@Override
	public final void onLoadSuccess(Object result) {
		PendingTask pendingAd = (PendingTask) result;
		viewer.adHelper = pendingAd;
		viewer.progressDialog.dismiss();
		if (viewer.adHelper != null) {
			viewer.adHelper.show(viewer);
			viewer.adHelper.setCallback(viewer.adCallback);
		}
	}
}
