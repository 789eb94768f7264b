package app.ui;

import android.view.View;

public final class UseThemeListener implements View.OnClickListener {

    public final ThemeAdapter adapter;
    public final int position;

    public UseThemeListener(ThemeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // "Use" only reports the position through onItemSelect. The highlight is changed
        // elsewhere.
        this.adapter.listener.onItemSelect(this.position);
    }
}
