/*
 * Removes the row of the theme at the static selectedIndex from the "Themes" table by its id,
 * closes the dialog and starts a LoadThemesTask.
 */
package ui.theme;

import android.view.View;

import model.ThemeConfig;

/** Deletes the theme the delete dialog asked about, then reloads the list. */
public final class DeleteClickListener implements View.OnClickListener {
    public final ThemeFragment fragment;

    public DeleteClickListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // selectedIndex is set by ThemeSelectListener.onItemDelete when the dialog opens, and must
        // still index themeList when the user confirms.
        ThemeConfig theme = (ThemeConfig) fragment.themeList.get(ThemeFragment.selectedIndex);
        fragment.themeDatabase.getWritableDatabase().delete("Themes", "Id = ?", new String[]{String.valueOf(theme.id)});
        fragment.deleteDialog.dismiss();
        fragment.new LoadThemesTask().execute("");
    }
}
