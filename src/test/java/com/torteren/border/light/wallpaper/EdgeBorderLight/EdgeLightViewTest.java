/*
 * Draws EdgeLightView into ARGB bitmaps under native graphics and checks chosen pixels to prove
 * that each renderer setting visibly changes the border. The settings covered are colours, band
 * size, top and bottom corner radii, the hole and notch cut-outs, the "infility" U and V dips, the
 * dot shape and the gradient's turning speed. The constructor measures and lays the view out at
 * 200×300 with a 10px band. frame() draws a new bitmap on each call, and each draw moves the
 * gradient angle by the speed, so every frame() call shifts the frames after it.
 */
package com.torteren.border.light.wallpaper.EdgeBorderLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Views.EdgeLightView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import prefs.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EdgeLightViewTest {
    /**
     * CX is the horizontal centre, 100, where the top cut-outs are placed.
     */
    static final int W = 200, H = 300, CX = W / 2;
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final EdgeLightView view = new EdgeLightView(activity, null);

    public EdgeLightViewTest() {
        view.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, W, H);
        view.renderer.setSize(10);
    }

    Bitmap frame() {
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static boolean lit(Bitmap frame, int x, int y) {
        // A pixel counts as lit when its alpha is over half, so anti-aliased edge pixels near 128
        // can go either way.
        return Color.alpha(frame.getPixel(x, y)) > 128;
    }

    @Test
    public void thePreviewFollowsEachChange() throws Exception {
        Bitmap before = frame();
        // With a 10px band, x=5 at mid-height lies inside the left edge.
        assertTrue(lit(before, 5, H / 2));

        // The renderer takes seven colour slots. All white means the pixel is white whatever angle
        // the gradient has reached.
        view.renderer.setColors(new int[]{Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE});
        assertEquals(Color.WHITE, frame().getPixel(5, H / 2));

        view.renderer.setSize(30);
        // After widening the band to 30, x=25 now falls inside it.
        assertTrue(lit(frame(), 25, H / 2));

        view.renderer.setCorners(80, 80);
        // An 80px top corner radius curves the band away from (15,15).
        assertFalse(lit(frame(), 15, 15));

        // A circle hole centred at (100,100) with radius 20; its outline passes through (120,100).
        view.configureRenderer("circle", CX, 100, 20, 20, 0);
        assertTrue(lit(frame(), CX + 20, 100));

        // Enabling the notch removes the band at the top centre, where y=15 sits inside the 30px
        // band.
        view.updateRenderer(true, 100, 60, 40, 0, 0);
        assertFalse(lit(frame(), CX, 15));

        view.updateRenderer(false, 0, 0, 0, 0, 0);
        view.setParams("infilityV", 80, 50, 0, 0);
        // A V dip 80 wide and 50 deep lowers the top band, so the centre is lit 50px further down,
        // at y=65.
        assertTrue(lit(frame(), CX, 15 + 50));

        // setShape is given an action name, and the dot shape is stored under "shape" first, so
        // the shape is taken from that preference.
        PreferenceStore.putString(activity, "shape", "dot");
        view.setShape("actionDemolivewallpaper");
        Bitmap dots = frame();
        int gaps = 0;
        // Scans 100 rows at x=15 inside the 30px band. A dotted border leaves unlit gaps that a
        // solid line would not.
        for (int y = 100; y < 200; y++) {
            gaps += lit(dots, 15, y) ? 0 : 1;
        }
        assertTrue(gaps > 0);

        view.renderer.setColors(new int[]{Color.RED, Color.GREEN, Color.BLUE, Color.RED, Color.GREEN, Color.BLUE, Color.RED});
        view.renderer.setSpeed(0);
        Bitmap still = frame();
        // Writes the frame to target/preview-changed.png. This throws if the target directory does
        // not exist.
        try (FileOutputStream out = new FileOutputStream(new File("target", "preview-changed.png"))) {
            still.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // At speed 0 the angle does not move, so two frames in a row match exactly.
        assertTrue(still.sameAs(frame()));
        view.renderer.setSpeed(20);
        // This frame is discarded so the angle has moved by the new speed before the two frames
        // are compared.
        frame();
        assertFalse(still.sameAs(frame()));
    }

    @Test
    public void eachCutOutTakesItsShapeAndNoRemovesIt() {
        // The radii act as full width and height: 60×30 puts the hole's edges 30px left and right
        // and 15px above and below (100,100). That lights (100,85) and (130,100) and leaves the
        // centre dark.
        view.configureRenderer("round", CX, 100, 60, 30, 5);
        Bitmap round = frame();
        assertTrue(lit(round, CX, 100 - 15));
        assertTrue(lit(round, CX + 30, 100));
        assertFalse(lit(round, CX, 100));

        // The shape "No" drops the hole even though its size is unchanged.
        view.configureRenderer("No", CX, 100, 60, 30, 5);
        assertFalse(lit(frame(), CX, 100 - 15));

        // A U dip 80 wide and 40 deep removes the top band at the centre and draws its floor at
        // y=45. Its side wall runs at x=CX-40.
        view.setParams("infilityU", 80, 40, 0, 0);
        Bitmap u = frame();
        assertFalse(lit(u, CX, 5));
        assertTrue(lit(u, CX, 5 + 40));
        assertTrue(lit(u, CX - 40, 25));
        view.setParams("infilityU", 80, 40, 40, 0);
        // A 40px radius turns the floor's corner into an arc. (CX-38, 43) lies inside the sharp
        // corner but outside the arc.
        assertFalse(lit(frame(), CX - 38, 5 + 38));   // the floor's corner is rounded by the radius

        view.setParams("infilityV", 80, 40, 0, 0);
        Bitmap v = frame();
        assertTrue(lit(v, CX, 5 + 40));
        // The V's slanted side passes well away from (CX-38, 40), which the U's wall would nearly
        // reach.
        assertFalse(lit(v, CX - 38, 40));

        // The shape "No" restores the straight top band.
        view.setParams("No", 80, 40, 0, 0);
        assertTrue(lit(frame(), CX, 5));
    }

    @Test
    public void topAndBottomCornersFollowTheirOwnRadii() {
        // With the default corners, the band fills the frame's corner square.
        assertTrue(lit(frame(), 5, 5));
        // The top corners round with radius 60 while the bottom corners stay square. (5+60, 5)
        // lies past the arc, back on the straight top edge.
        view.renderer.setCorners(60, 0);
        Bitmap frame = frame();
        assertFalse(lit(frame, 6, 6));
        assertFalse(lit(frame, W - 6, 6));
        assertTrue(lit(frame, 5, H - 5));
        assertTrue(lit(frame, W - 5, H - 5));
        assertTrue(lit(frame, 5 + 60, 5));
    }

    @Test
    public void theGradientTurnsWithTheSpeed() {
        view.renderer.setSpeed(5);
        Bitmap slow1 = frame();
        Bitmap slow2 = frame();
        // Resetting the angle gives the fast run the same starting angle as the slow run. The
        // first frames therefore match, and only the second frames show the larger step at speed
        // 40.
        view.renderer.angle = 0;
        view.renderer.setSpeed(40);
        Bitmap fast1 = frame();
        Bitmap fast2 = frame();
        assertTrue(slow1.sameAs(fast1));
        assertNotEquals(slow2.getPixel(5, H / 2), fast2.getPixel(5, H / 2));
    }
}
