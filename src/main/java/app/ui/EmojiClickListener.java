/*
 * Reports the tapped emoji's bound position to the adapter's listener via onItemSelect; the
 * adapter's selectedPosition and highlight are left unchanged here.
 */
package app.ui;

import android.view.View;

public final class EmojiClickListener implements View.OnClickListener {

    public final EmojiAdapter adapter;
    public final int position;

    public EmojiClickListener(EmojiAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onItemSelect(position);
        int selected = adapter.selectedPosition;
    }
}
