/*
 * Closes the shared delete dialog; selectedIndex is left as it was until the next onItemDelete
 * overwrites it.
 */
package ui.theme;

import android.view.View;

/** Closes the delete dialog and keeps the theme. */
public final class DismissClickListener implements View.OnClickListener {
    public final ThemeFragment fragment;

    public DismissClickListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.deleteDialog.dismiss();
    }
}
