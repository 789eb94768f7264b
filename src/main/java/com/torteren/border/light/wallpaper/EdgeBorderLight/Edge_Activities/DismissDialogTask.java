/*
 * Runnable that dismisses the loading dialog of the task's owning activity, reached through
 * task.owner, only if that dialog is still showing.
 */
package com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities;

public final class DismissDialogTask implements Runnable {
    public final Alpha_TransperentActivity.LoadWallpapersTask task;

    public DismissDialogTask(Alpha_TransperentActivity.LoadWallpapersTask loadWallpapersTask) {
        this.task = loadWallpapersTask;
    }

    @Override
    public final void run() {
        if (this.task.owner.loadingDialog.isShowing()) {
            this.task.owner.loadingDialog.dismiss();
        }
    }
}
