/*
 * Lists saved edge-light themes, with ad entries mixed in, and draws each theme as a live preview.
 * For a theme row, binding copies the ThemeConfig's colours, stroke, speed, corners, shape and
 * hole, infinity and notch geometry onto the row's EdgeLightView, paints a background into the
 * RadioImageView, and wires the edit, use and delete buttons to listener objects holding this
 * adapter and the row's theme or position. Selection is only drawn here: the row at
 * selectedPosition shows the "using" label, and clicks are handed on to the ItemActionListener.
 */
package app.ui;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Views.EdgeLightView;
import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Views.RadioImageView;
import com.torteren.border.light.wallpaper.R;
import com.torteren.border.light.wallpaper.Utils.CustomTextview;

import java.io.File;
import java.util.List;

import ads.AdItem;
import app.border.BorderConfigurator;
import app.border.ItemActionListener;
import targets.ShapeBitmapTarget;
import targets.RadioImageTarget;
import model.ThemeConfig;
import ui.theme.ThemeSelectListener;

public final class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_AD = 1;
    private static final int TYPE_THEME = 0;

    /**
     * Entries are either AdItem, treated as an ad row, or ThemeConfig; anything else is cast to
     * ThemeConfig in binding and throws ClassCastException.
     */
    public List<Object> items;
    public Context context;
    /**
     * -1 means no row shows the "using" state.
     */
    public int selectedPosition = -1;
    public ItemActionListener listener;

    public ThemeAdapter(List<Object> themes, Context context, ThemeSelectListener listener) {
        this.items = themes;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // 1 is TYPE_AD, so ad rows return before any theme data is read or cast.
        if (getItemViewType(position) == 1) {
            return;
        }
        final ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
        ThemeConfig theme = (ThemeConfig) this.items.get(position);
        EdgeLightView edgeLightView = viewHolder.edgeLightView;
        int stroke = theme.size;
        // The corner radii and all hole, infinity and notch values are halved by integer
        // division, so 15 becomes 7. Stroke and speed are passed unchanged.
        int radius = theme.cornerTop / 2;
        int[] colors = theme.colors;
        String shape = theme.shape;
        // These values go onto the renderer on every bind, overwriting whatever the recycled view
        // showed before.
        edgeLightView.renderer.setColors(colors);
        edgeLightView.renderer.setSize(stroke);
        edgeLightView.renderer.setSpeed(theme.speed);
        edgeLightView.renderer.setCorners(radius, theme.cornerBottom / 2);

        // Named shapes use bundled bitmaps, and "line" uses none. A null shape throws here.
        if (shape.equals("line")) {
            edgeLightView.renderer.setShape(shape, null);
        } else if (shape.equals("heart")) {
            edgeLightView.renderer.setShape(shape, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.heart_100px));
        } else if (shape.equals("dot")) {
            edgeLightView.renderer.setShape(shape, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.dots));
        } else if (shape.equals("sun")) {
            edgeLightView.renderer.setShape(shape, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.sun_100px));
        } else if (shape.equals("moon")) {
            edgeLightView.renderer.setShape(shape, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.moon_100px));
        } else if (shape.equals("snow")) {
            edgeLightView.renderer.setShape(shape, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.snow_100px));
        } else if (shape.equals("pine")) {
            edgeLightView.renderer.setShape(shape, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.pine_100px));
        } else {
            // Other shapes name an emoji by index; it is loaded asynchronously and a bad name is ignored.
            try {
                // The first five characters of shape are skipped and the rest is parsed as an
                // index into emojiPaths, e.g. a seven-character shape ending in "12" loads entry
                // 12; the bitmap is handed to ShapeBitmapTarget when it arrives, and no setShape
                // call happens during this bind.
                com.bumptech.glide.Glide.with(edgeLightView.getContext()).asBitmap()
                        .load(edgeLightView.emojiPaths.get(Integer.parseInt(shape.substring(5))))
                        .into(new ShapeBitmapTarget(edgeLightView, shape));
            } catch (Exception exception) {
            }
        }

        // Hole, infinity and notch settings go through EdgeLightView methods rather than the
        // renderer; notchCheck and the two shape values are passed as stored, without halving.
        edgeLightView.configureRenderer(theme.holeShape, theme.holeX / 2, theme.holeY / 2, theme.holeRadiusX / 2, theme.holeRadiusY / 2, theme.holeCorner / 2);
        edgeLightView.setParams(theme.infilityShape, theme.infilityWidth / 2, theme.infilityHeight / 2, theme.infilityRadiusTop / 2, theme.infilityRadiusBottom / 2);
        edgeLightView.updateRenderer(theme.notchCheck, theme.notchTop / 2, theme.notchBottom / 2, theme.notchHeight / 2, theme.notchRadiusTop / 2, theme.notchRadiusBottom / 2);

        RadioImageView radioImageView = viewHolder.backgroundImage;
        int backgroundType = theme.checkBackground;
        String color = theme.colorBg;
        String path = theme.linkBg;

        // checkBackground picks the preview background: 1 uses the current system wallpaper, 2
        // uses the image file at linkBg, and any other value fills a screen-sized bitmap with
        // colorBg, or black when colorBg is null.
        if (backgroundType == 1) {
            radioImageView.setImageBitmap(BorderConfigurator.drawableToBitmap(WallpaperManager.getInstance(radioImageView.getContext()).getDrawable()));

        } else if (backgroundType != 2) {
            // Color.parseColor throws IllegalArgumentException on a malformed colorBg, which fails
            // this bind.
            Bitmap bitmap = Bitmap.createBitmap(radioImageView.screenWidth, radioImageView.screenHeight, Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawColor(Color.parseColor(color != null ? color : "#000000"));
            radioImageView.setImageBitmap(bitmap);
        } else if (path != null) {
            if (new File(path).exists()) {
                // Glide decodes the file at screen size off the main thread and RadioImageTarget
                // applies it later; a missing file falls back to the solid colour instead.
                com.bumptech.glide.Glide.with(radioImageView.getContext()).asBitmap().load(path)
                        .override(radioImageView.screenWidth, radioImageView.screenHeight).into(new RadioImageTarget(radioImageView));
            } else {
                Bitmap bitmap = Bitmap.createBitmap(radioImageView.screenWidth, radioImageView.screenHeight, Bitmap.Config.ARGB_8888);
                new Canvas(bitmap).drawColor(Color.parseColor(color != null ? color : "#000000"));
                radioImageView.setImageBitmap(bitmap);
            }
        }

        viewHolder.nameText.setText(theme.title);

        // Label and background are both reset in each branch, so a reused holder does not keep
        // another row's "using" look.
        if (this.selectedPosition == position) {
            viewHolder.useButton.setText(R.string.txt_using);
            viewHolder.useButton.setBackgroundResource(R.drawable.bg_green_radius_20);
        } else {
            viewHolder.useButton.setText(R.string.txt_use_now);
            viewHolder.useButton.setBackgroundResource(R.drawable.usebutton);
        }

        // Fresh listeners on each bind capture the position as bound now; edit takes the
        // ThemeConfig itself, while use and delete take only the index.
        viewHolder.editButton.setOnClickListener(new EditThemeListener(this, theme));
        viewHolder.useButton.setOnClickListener(new UseThemeListener(this, position));
        viewHolder.deleteButton.setOnClickListener(new DeleteThemeListener(this, position));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Only the AdItem check decides the type, so TYPE_THEME covers every other entry.
        return this.items.get(position) instanceof AdItem ? TYPE_AD : TYPE_THEME;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup viewGroup,
            int viewType
    ) {
        ProgressDialog pd = new ProgressDialog(this.context);

        // viewType is not consulted, so ad rows also get the item_theme layout.
        return new ThemeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_theme, viewGroup, false));

    }

    public final class ThemeViewHolder extends RecyclerView.ViewHolder {

        public EdgeLightView edgeLightView;
        public RadioImageView backgroundImage;
        public ImageView editButton;
        public ImageView deleteButton;
        public CustomTextview nameText;
        public CustomTextview useButton;

        /**
         * Views are looked up once per holder and reused across binds.
         */
        public ThemeViewHolder(View view) {
            super(view);
            this.edgeLightView = view.findViewById(R.id.itemThemeEdlighting);
            this.useButton = view.findViewById(R.id.txtItemUse);
            this.backgroundImage = view.findViewById(R.id.imgBackground);
            CardView cardView = view.findViewById(R.id.cardView);
            this.editButton = view.findViewById(R.id.imgEditTheme);
            this.deleteButton = view.findViewById(R.id.imgDeleteTheme);
            this.nameText = view.findViewById(R.id.txtName);
        }
    }
}
