/*
 * Supplies one zoomable page per image path to a ViewPager. Each page inflates its own layout,
 * loads its image with Picasso and is added to the container; the page's root view doubles as the
 * key object, which isViewFromObject checks and destroyItem removes.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.torteren.border.light.wallpaper.R;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public final class WallpaperPagerAdapter extends PagerAdapter {

    public Context context;
    public ArrayList<String> paths;
    public LayoutInflater inflater;

    public WallpaperPagerAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final int getCount() {
        return this.paths.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view itself, so equality with it identifies
        // the page.
        return view.equals(object);
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, final int position) {
        View viewLayout = this.inflater.inflate(R.layout.boder_viewactivity, viewGroup, false);
        PhotoView myImage = (PhotoView) viewLayout.findViewById(R.id.borderwall_view);
        RequestCreator requestCreator = Picasso.with(this.context).load(this.paths.get(position));
        // fit() waits until the PhotoView is measured and scales the image to its size; NO_CACHE
        // skips the memory cache, so revisiting a page decodes the image again.
        requestCreator.fit();
        requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE);
        requestCreator.placeholder(R.drawable.blank);
        requestCreator.noFade();
        requestCreator.into(myImage, null);
        viewGroup.addView(viewLayout, 0);
        return viewLayout;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }
}
