package app.ui;

import android.view.View;

public final class DeleteThemeListener implements View.OnClickListener {

    public final ThemeAdapter adapter;
    public final int position;

    public DeleteThemeListener(ThemeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // "Delete" only reports the position through onItemDelete. Nothing is removed from items
        // here.
        this.adapter.listener.onItemDelete(this.position);
    }
}
