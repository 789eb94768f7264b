/*
 * Shows a grid of emoji images from a list of paths and highlights at most one selected row.
 * Binding loads each path with Glide and attaches a fresh EmojiClickListener that reports the row
 * to the listener; the highlight follows selectedPosition, which selectPosition changes before
 * redrawing every row.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Views.SquareImageView;
import com.torteren.border.light.wallpaper.R;

import java.util.ArrayList;

import app.border.ItemActionListener;
import app.border.ui.EmojiSelectListener;

public final class EmojiAdapter extends RecyclerView.Adapter {

    public ArrayList<String> emojis;
    public Context context;
    /**
     * -1 matches no row, so nothing is highlighted until a position is selected.
     */
    public int selectedPosition = -1;
    public ItemActionListener listener;

    public EmojiAdapter(ArrayList<String> emojis, Context context, EmojiSelectListener listener) {
        this.emojis = emojis;
        this.context = context;
        // The listener is kept as an ItemActionListener. A click reports the row position through
        // its onItemSelect.
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            android.view.ViewGroup viewGroup,
            int viewType
    ) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.item_emoji, viewGroup, false);
        return new EmojiViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.emojis.size();
    }

    @Override
    public final void onBindViewHolder(
            final RecyclerView.ViewHolder holder,
            final int position
    ) {
        EmojiViewHolder viewHolder = (EmojiViewHolder) holder;
        String path = this.emojis.get(position);
        com.bumptech.glide.Glide.with(this.context).load(path).into(viewHolder.image);
        // -1 is the colour int 0xFFFFFFFF, opaque white, so every emoji is tinted white.
        viewHolder.image.setColorFilter(-1);
        // A background is set in both branches because holders are reused; otherwise a recycled
        // row could keep the accent colour from an earlier selection.
        if (this.selectedPosition == position) {
            viewHolder.image.setBackgroundResource(R.color.colorAccent);
        } else {
            viewHolder.image.setBackgroundColor(Color.parseColor("#39696969"));
        }

        viewHolder.image.setOnClickListener(new EmojiClickListener(this, position));
    }

    public final void selectPosition(int position) {
        // notifyDataSetChanged rebinds every row, which clears the old highlight and draws the new
        // one; passing -1 clears the highlight.
        this.selectedPosition = position;
        this.notifyDataSetChanged();
    }

    public final class EmojiViewHolder extends RecyclerView.ViewHolder {

        public SquareImageView image;

        public EmojiViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.imgEmoji);
        }
    }
}
