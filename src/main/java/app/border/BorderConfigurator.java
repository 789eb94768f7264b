/*
 * Reads the wallpaper's border settings from PreferenceStore and pushes them into a BorderView:
 * infility path, shape, speed and size, colors, hole and notch. Every apply method takes the same
 * selector string, where "actionDemolivewallpaper" picks the plain keys and any other value picks
 * the same keys prefixed with "finish_". The constructor first collects the emoji asset URIs that
 * applyShape later indexes into for shapes named "emoji" plus a number. Most apply methods hand
 * their values straight to the view, while an emoji shape is applied later from a Glide callback.
 */
package app.border;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.torteren.border.light.wallpaper.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import render.BorderView;
import loading.ResourceTarget;
import prefs.PreferenceStore;

public final class BorderConfigurator {

    public BorderView view;
    public Context context;
    public int cellWidth, cellHeight;

    /**
     * Asset URIs for the files in the "emoji" asset folder, in the order AssetManager.list
     * returned them. A shape value "emojiN" means the entry at index N of this list.
     */
    public ArrayList<String> emojiUris;

    public BorderConfigurator(BorderView view, Context context, int cellWidth, int cellHeight) {

        this.view = view;
        this.context = context;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;

        emojiUris = new ArrayList<>();

        // If listing the folder throws, the error is only printed and the list stays empty, so
        // every emoji shape later fails its index lookup and is ignored.
        try {
            String[] emojis = context.getAssets().list("emoji");
            for(String uri : emojis) {
                String path = "file:///android_asset/emoji" + File.separator + uri;
                emojiUris.add(path);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the bitmap backing a BitmapDrawable when it has one. Otherwise it draws the drawable
     * onto a new ARGB_8888 bitmap at its intrinsic size, or onto a 1x1 bitmap when either
     * intrinsic dimension is 0 or negative, as with drawables that have no natural size. The
     * drawable's bounds are overwritten to fill the new canvas, so it renders over the whole
     * bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;

        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The two branches differ only in key prefix. A missing sharp string becomes "No", while the
     * four ints are taken as PreferenceStore returns them. The view fields are written first, then
     * buildPath receives the view's current size, its border top and bottom values and the new
     * sharp string, and redraw follows.
     */
    public final void applyInfility(String preference){

        if(preference.equals("actionDemolivewallpaper")){
            String sharp = PreferenceStore.getString(context,"infilitysharp");
            if(sharp == null){
                sharp = "No";
            }
            int width = PreferenceStore.getInt(context,"infilitywidth");
            int height = PreferenceStore.getInt(context,"infilityheight");
            int radius = PreferenceStore.getInt(context,"infilityradius");
            int radiusb = PreferenceStore.getInt(context,"infilityradiusb");

            view.infilitySharp = sharp;
            view.infilityWidth = width;
            view.infilityHeight = height;
            view.infilityRadius = radius;
            view.infilityRadiusB = radiusb;
            view.buildPath(view.viewWidth, view.viewHeight, view.borderTop, view.borderBottom, sharp);
            view.redraw();
        }else {
            String sharp = PreferenceStore.getString(context,"finish_infilitysharp");
            if(sharp == null){
                sharp = "No";
            }
            int width = PreferenceStore.getInt(context,"finish_infilitywidth");
            int height = PreferenceStore.getInt(context,"finish_infilityheight");
            int radius = PreferenceStore.getInt(context,"finish_infilityradius");
            int radiusb = PreferenceStore.getInt(context,"finish_infilityradiusb");

            view.infilitySharp = sharp;
            view.infilityWidth = width;
            view.infilityHeight = height;
            view.infilityRadius = radius;
            view.infilityRadiusB = radiusb;
            view.buildPath(view.viewWidth, view.viewHeight, view.borderTop, view.borderBottom, sharp);
            view.redraw();
        }

    }

    /**
     * A missing shape string returns early and leaves the view's current shape in place. Bundled
     * shapes are decoded synchronously from resources and applied at once, and "line" is passed
     * with a null bitmap.
     */
    public final void applyShape(String preference){
        String shape;
        if(preference.equals("actionDemolivewallpaper")){
            shape = PreferenceStore.getString(context,"shape");

        }else{
            shape = PreferenceStore.getString(context,"finish_shape");
        }

        if(shape == null){
            return;
        }

        Bitmap bm = null;

        if(shape.equals("line")){
            view.setShape(shape,bm);
        }else if(shape.equals("heart")){
            bm = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.heart_100px);
            view.setShape(shape,bm);
        }else if(shape.equals("dot")){

            bm = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.dots);
            view.setShape(shape,bm);

        }else if(shape.equals("sun")){
            bm = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.sun_100px);
            view.setShape(shape,bm);

        }else if(shape.equals("moon")){
            bm = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.moon_100px);
            view.setShape(shape,bm);

        }else if(shape.equals("snow")){
             bm = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.snow_100px);
             view.setShape(shape,bm);

        }else if(shape.equals("pine")){
            bm = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.pine_100px);
            view.setShape(shape,bm);

        }else{
            try{

            // Any other value is treated as "emoji" followed by an index: "emoji3" gives the
            // substring "3" and entry 3 of emojiUris. The first five characters are skipped
            // without being checked. A non-numeric suffix, an index outside the list or a string
            // shorter than five characters throws, and the catch below swallows it.
            int index = Integer.parseInt(shape.substring("emoji".length()));
            String path = emojiUris.get(index);

            // The load is asynchronous: setShape runs in the target callback once the bitmap is
            // decoded, so the view keeps its old shape until then. A cleared load changes nothing.
            Glide.with(context)
                        .asBitmap()
                        .load(path)
                        .into(new ResourceTarget<Bitmap>() {
                            @Override
                            public final void onResourceReady(Bitmap bitmap) {
                                view.setShape(shape, bitmap);
                            }

                            @Override
                            public final void onLoadCleared(Drawable placeholder) {
                            }
                        });
            }catch(Exception e){
                // bad or missing emoji index: the current shape is kept
            }

        }
    }

    /**
     * Reads speed, size and the top and bottom corner values for the selected key set and passes
     * them to the view in that order. There is no fallback here, so absent keys give whatever
     * PreferenceStore.getInt returns for them.
     */
    public final void applySpeed(String preference){
        int speed = 0;
        int size = 0;
        int top = 0;
        int bottom = 0;
        if(preference.equals("actionDemolivewallpaper")){
             speed = PreferenceStore.getInt(context,"speed");
             size = PreferenceStore.getInt(context,"size");
             top = PreferenceStore.getInt(context,"top");
             bottom = PreferenceStore.getInt(context,"bottom");
        }else{
            speed = PreferenceStore.getInt(context,"finish_speed");
            size = PreferenceStore.getInt(context,"finish_size");
            top = PreferenceStore.getInt(context,"finish_top");
            bottom = PreferenceStore.getInt(context,"finish_bottom");
        }
        view.setSpeed(speed);
        view.setSize(size);
        view.setCorners(top,bottom);
    }

    /**
     * Each of the six colors missing from the selected key set falls back to its own fixed hex
     * default before parsing.
     */
    public final void applyColors(String preference){
        String color1 = null;
        String color2 = null;
        String color3 = null;
        String color4 = null;
        String color5 = null;
        String color6 = null;

        if(preference.equals("actionDemolivewallpaper")){
             color1 = PreferenceStore.getString(context,"color1");
             color2 = PreferenceStore.getString(context,"color2");
             color3 = PreferenceStore.getString(context,"color3");
             color4 = PreferenceStore.getString(context,"color4");
             color5 = PreferenceStore.getString(context,"color5");
             color6 = PreferenceStore.getString(context,"color6");
        }else{
            color1 = PreferenceStore.getString(context,"finish_color1");
            color2 = PreferenceStore.getString(context,"finish_color2");
            color3 = PreferenceStore.getString(context,"finish_color3");
            color4 = PreferenceStore.getString(context,"finish_color4");
            color5 = PreferenceStore.getString(context,"finish_color5");
            color6 = PreferenceStore.getString(context,"finish_color6");
        }
        if(color1 == null){
            color1 = "#EB1111";
        }
        if(color2 == null){
            color2 = "#1A11EB";
        }
        if(color3 == null){
            color3 = "#EB11DA";
        }
        if(color4 == null){
            color4 = "#11EB37";
        }
        if(color5 == null){
            color5 = "#11D6EB";
        }
        if(color6 == null){
            color6 = "#EBDA11";
        }
        // The array holds seven entries in the order 1, 2, 3, 5, 6, 4 and then 1 again, so the
        // sequence ends on the color it starts with. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse, and nothing in this method
        // catches it.
        final int[] colors = new int[]{Color.parseColor(color1),Color.parseColor(color2),Color.parseColor(color3),
                Color.parseColor(color5),Color.parseColor(color6),Color.parseColor(color4),Color.parseColor(color1)};

        view.setColors(colors);
    }

    /**
     * Reads the hole's sharp string, centre x and y, two radii and corner value for the selected
     * key set. Sharp defaults to "No", and the rest go to setHole unchanged.
     */
    public final void applyHole(String preference){

        if(preference.equals("actionDemolivewallpaper")){
            String sharp = PreferenceStore.getString(context,"holesharp");
            int cx = PreferenceStore.getInt(context,"holex");
            int cy = PreferenceStore.getInt(context,"holey");
            int radius = PreferenceStore.getInt(context,"holeradius");
            int radiusy = PreferenceStore.getInt(context,"holeradiusy");
            int corner = PreferenceStore.getInt(context,"holecorner");

            if(sharp == null){
                sharp = "No";
            }
            view.setHole(sharp,cx,cy,radius,radiusy,corner);
        }else{
            String sharp = PreferenceStore.getString(context,"finish_holesharp");
            int cx = PreferenceStore.getInt(context,"finish_holex");
            int cy = PreferenceStore.getInt(context,"finish_holey");
            int radius = PreferenceStore.getInt(context,"finish_holeradius");
            int radiusy = PreferenceStore.getInt(context,"finish_holeradiusy");
            int corner = PreferenceStore.getInt(context,"finish_holecorner");
            if(sharp == null){
                sharp = "No";
            }
            view.setHole(sharp,cx,cy,radius,radiusy,corner);
        }
    }

    /**
     * The values are read in one order but passed to setNotch as notch, top, bottom, height,
     * radiustop, radiusbottom. Keep that argument order when adding or moving fields.
     */
    public final void applyNotch(String preference){

        boolean notch = false;
        int top = 0;
        int height = 0;
        int radiustop = 0;
        int radiusbottom = 0;
        int bottom = 0;

        if(preference.equals("actionDemolivewallpaper")){
            notch = PreferenceStore.getBoolean(context,"checknotch");
            top = PreferenceStore.getInt(context,"notchtop");
            radiustop = PreferenceStore.getInt(context,"notchradiustop");
            radiusbottom = PreferenceStore.getInt(context,"notchradiusbottom");
            bottom = PreferenceStore.getInt(context,"notchbottom");
            height = PreferenceStore.getInt(context,"notchheight");
          }
        else {
            notch = PreferenceStore.getBoolean(context,"finish_checknotch");
            top = PreferenceStore.getInt(context,"finish_notchtop");
            radiustop = PreferenceStore.getInt(context,"finish_notchradiustop");
            radiusbottom = PreferenceStore.getInt(context,"finish_notchradiusbottom");
            bottom = PreferenceStore.getInt(context,"finish_notchbottom");
            height = PreferenceStore.getInt(context,"finish_notchheight");
        }
        view.setNotch(notch,top,bottom,height,radiustop,radiusbottom);
    }
}
