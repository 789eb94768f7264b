/*
 * Adapter used by PopularWallpapersFragment for its grid. Each position pairs a thumbnail URL,
 * loaded by Picasso with ".jpg" appended, with the dimensions text at the same index. The
 * fragment's own lists are held by reference, so refilling them in place changes what getCount
 * reports. The dimensions list must be at least as long as imageUrls, or getView fails past its
 * end.
 */
package app.wallpapers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.border.light.wallpaper.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class ImageGridAdapterThree extends BaseAdapter {
    public ArrayList<String> dimensions;
    public ArrayList<String> imageUrls;
    public Context context;

    public ImageGridAdapterThree(Context context, int width, ArrayList<String> imageUrls, ArrayList<String> dimensions) {
        this.dimensions = dimensions;
        this.imageUrls = imageUrls;
        this.context = context;
        int halfWidth = width / 2;
    }

    @Override
    public final int getCount() {
        return this.imageUrls.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.imageUrls.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled cells are reused as they are. A new row_grid_ext is inflated only when the
        // GridView passes none, and it is not attached to the parent because the GridView attaches
        // it.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_grid_ext, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.image_dimensions)).setText(this.dimensions.get(i));
        ImageView imageView = (ImageView) view.findViewById(R.id.item_image);
        imageView.setAdjustViewBounds(true);
        imageView.setPadding(0, 0, 0, 0);
        // For "…/sea" the request goes to "…/sea.jpg". progress_animation fills the ImageView
        // meanwhile, and with a null callback nothing here hears of a failed load.
        Picasso.with(this.context).load(this.imageUrls.get(i) + ".jpg").placeholder(R.drawable.progress_animation).into(imageView, null);
        return view;
    }
}
