/*
 * Links the theme list's rows to ThemeFragment's shared state. Selecting shows a progress dialog
 * and loads an interstitial through PendingTask. If the load succeeds, the ad is shown with the
 * fragment's applyCallback attached. If it fails, the theme is applied at once. Deleting only
 * records the row and opens the dialog whose buttons DeleteClickListener and DismissClickListener
 * handle.
 */
package ui.theme;

import android.app.ProgressDialog;

import com.google.android.gms.ads.AdRequest;

import adcore.TaskError;
import app.border.ItemActionListener;
import model.ThemeConfig;
import shared.Globals;
import tasks.PendingTask;
import tasks.TaskCallback;

/**
 * The theme list's row actions: "use" (onItemSelect) applies the theme after the
 * interstitial, "delete" (onItemDelete) asks in the delete dialog.
 */
public final class ThemeSelectListener implements ItemActionListener {
    public final ThemeFragment fragment;

    public ThemeSelectListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelect(int position) {
        // Kept in a static field, so the chosen row is still known after this method has returned.
        ThemeFragment.pendingIndex = position;
        fragment.progressDialog = new ProgressDialog(fragment.requireContext());
        fragment.progressDialog.setMessage("Ads Loading..please wait..");
        fragment.progressDialog.show();
        PendingTask.load(fragment.requireContext(), Globals.interstitialId, new AdRequest.Builder().build(), new TaskCallback() {
            @Override
            public void onLoadSuccess(Object interstitialAd) {
                // The loaded object must be a PendingTask; the callback is set before show, so
                // closing the ad reaches applyCallback.
                fragment.themeHelper = (PendingTask) interstitialAd;
                fragment.themeHelper.setCallback(fragment.applyCallback);
                fragment.themeHelper.show(fragment.requireActivity());
            }

            @Override
            public void onLoadFailed(TaskError error) {
                // Without an ad the theme is applied at once.
                fragment.themeHelper = null;
                fragment.progressDialog.dismiss();
                // Uses the captured position, not pendingIndex, so a later tap can't change which
                // theme this call applies.
                fragment.applyTheme((ThemeConfig) fragment.themeList.get(position), position);
            }
        });
    }

    @Override
    public void onItemDelete(int position) {
        // The dialog's listeners read this static index, not the row argument.
        ThemeFragment.selectedIndex = position;
        fragment.deleteDialog.show();
    }
}
