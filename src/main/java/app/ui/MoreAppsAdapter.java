/*
 * Lists remote wallpaper images in a RecyclerView and opens a full viewer for the one tapped. Each
 * row loads its URL with Picasso behind an animated placeholder; a tap starts
 * Alpha_WallapaperViewActivity with the row position and the file name taken from the URL, then
 * finishes the hosting activity so the list screen closes.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_TransperentActivity;
import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_WallapaperViewActivity;
import com.torteren.border.light.wallpaper.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public final class MoreAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<String> wallpapers;
    public Context context;

    @SuppressLint(value={"WrongConstant"})
    public MoreAppsAdapter(Alpha_TransperentActivity activity, ArrayList<String> moreappsWall) {
        // The context is set from an Activity, which the click handler relies on when it casts
        // back to Activity to call finish.
        this.context = activity;
        this.wallpapers = moreappsWall;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint(value={"RecyclerView"}) final int position) {
        MoreAppViewHolder viewHolder = (MoreAppViewHolder) holder;
        viewHolder.logo.setDrawingCacheEnabled(true);
        viewHolder.logo.setAdjustViewBounds(true);
        RequestCreator requestCreator = Picasso.with(this.context).load(this.wallpapers.get(position));
        requestCreator.placeholder(R.drawable.progress_animation);
        requestCreator.noFade();
        // noFade shows the image at once when ready, and the null callback means load success or
        // failure is not observed.
        requestCreator.into(viewHolder.logo, null);
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String path = MoreAppsAdapter.this.wallpapers.get(position);
                // The image name is the text after the last slash, e.g. "a/b/w12.jpg" gives
                // "w12.jpg"; a path with no slash passes through whole, and since split drops
                // trailing empty parts, "a/b/" gives "b".
                String[] paths = path.split("/");
                String name = paths[paths.length - 1];
                Intent intent = new Intent(MoreAppsAdapter.this.context, Alpha_WallapaperViewActivity.class);
                // The position, not the URL, goes in "wall"; only the file name travels as text.
                intent.putExtra("wall", position);
                intent.putExtra("image_name", name);
                MoreAppsAdapter.this.context.startActivity(intent);
                ((Activity) MoreAppsAdapter.this.context).finish();
            }
        });
    }

    @Override
    public final int getItemCount() {
        return this.wallpapers.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row uses the single layout built in onCreateViewHolder, so one constant type is
        // enough.
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.moreapp_ad_list_item, viewGroup, false);
        return new MoreAppViewHolder(itemView);
    }

    public static final class MoreAppViewHolder extends RecyclerView.ViewHolder {

        public ImageView logo;
        public RelativeLayout container;

        public MoreAppViewHolder(View view) {
            super(view);
            this.logo = view.findViewById(R.id.imgLogo);
            this.container = view.findViewById(R.id.relativelayout);
        }
    }
}
