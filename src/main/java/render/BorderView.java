/*
 * Keeps the border's geometry and look in public fields, turns them into one Path whenever resize
 * or a geometry setter calls redraw, and paints that path on each render call. The path is kept
 * between frames; per frame only the gradient's rotation changes. The SweepGradient is built
 * lazily and rebuilt after resize or setColors clears it. The colour, speed and shape setters
 * don't rebuild the path. The infility fields have no setter, so code that changes them directly
 * must call redraw afterwards.
 */
package render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.SweepGradient;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the animated light border: a path just inside the edges of the area, around the notch,
 * the punch hole and the "infinity" dip, stroked with the colours as a sweep gradient that turns
 * a little each frame. A stroke shape other than "line" stamps its bitmap along the path instead,
 * tinted by the same gradient.
 */
public class BorderView {

    /**
     * Set by resize; they give the gradient's centre and the layer's bounds, and buildPath leaves
     * the path empty while either is zero or negative.
     */
    public int viewWidth, viewHeight;
    /** Corner radii of the top and bottom corners. */
    public int borderTop, borderBottom;
    public Bitmap backgroundBitmap;

    /**
     * Only "infilityU" and "infilityV" add a dip; any other value, such as the default "No", adds
     * none. An enabled notch with a positive top width and height is used in its place.
     */
    public String infilitySharp = "No";
    /**
     * infilityRadius rounds the dip's top corners, and for U its bottom corners too;
     * infilityRadiusB rounds the single bottom point of V.
     */
    public int infilityWidth, infilityHeight, infilityRadius, infilityRadiusB;

    public boolean notchEnabled;
    public int notchTopWidth, notchBottomWidth, notchHeight, notchTopRadius, notchBottomRadius;

    /**
     * "circle" adds a circle of radius holeRadiusX; "round" adds a rounded rectangle; any other
     * value adds no hole.
     */
    public String holeShape = "No";
    public int holeX, holeY, holeRadiusX, holeRadiusY, holeCorner;

    /**
     * The stroke width in pixels. The path is inset by half of it, so the stroke stays inside the
     * area; stamped bitmaps use it as their side, with a minimum of 4.
     */
    public int size = 10;
    /**
     * Degrees added to angle per frame; a negative value turns the gradient the other way.
     */
    public int speed;
    /**
     * The first and last colours are the same, so the sweep has no seam where it wraps from 360
     * back to 0 degrees.
     */
    public int[] colors = {0xFFEB1111, 0xFF1A11EB, 0xFFEB11DA, 0xFF11D6EB, 0xFFEBDA11, 0xFF11EB37, 0xFFEB1111};
    public String shape = "line";
    public Bitmap shapeBitmap;
    /** The gradient's turn, in degrees; each frame adds the speed. */
    public float angle;

    /**
     * Reset and refilled in place by buildPath, never replaced, so any reference to it stays
     * current.
     */
    public final Path path = new Path();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    /**
     * Null until the first render and after resize or setColors, so the next frame picks up the
     * new centre or colours.
     */
    private SweepGradient gradient;

    public BorderView(Context context) {
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        // SRC_IN keeps the source only where the layer already has pixels, so the gradient drawn
        // over stamped bitmaps takes their shape.
        tintPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public void resize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        // The gradient's centre depends on the size, so it must be rebuilt.
        gradient = null;
        redraw();
    }

    public void setSize(int size) {
        this.size = size;
        redraw();
    }

    public void setCorners(int top, int bottom) {
        borderTop = top;
        borderBottom = bottom;
        redraw();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        // No redraw: colours don't change the path, and the cleared gradient is rebuilt at the
        // next render.
        gradient = null;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * Takes effect at the next render; a null bitmap or the shape "line" gives the plain stroke.
     */
    public void setShape(String shape, Bitmap bitmap) {
        this.shape = shape;
        shapeBitmap = bitmap;
    }

    public void setNotch(boolean enabled, int topWidth, int bottomWidth, int height, int topRadius, int bottomRadius) {
        notchEnabled = enabled;
        notchTopWidth = topWidth;
        notchBottomWidth = bottomWidth;
        notchHeight = height;
        notchTopRadius = topRadius;
        notchBottomRadius = bottomRadius;
        redraw();
    }

    public void setHole(String shape, int x, int y, int radiusX, int radiusY, int corner) {
        holeShape = shape;
        holeX = x;
        holeY = y;
        holeRadiusX = radiusX;
        holeRadiusY = radiusY;
        holeCorner = corner;
        redraw();
    }

    /** Rebuilds the path for the area and corners given, with the infinity dip of that shape. */
    public void buildPath(int width, int height, int top, int bottom, String infility) {
        path.reset();
        // With an empty path, render strokes nothing and stamping finds no length to walk.
        if (width <= 0 || height <= 0) {
            return;
        }
        // With size 10, the edges sit 5 px inside, so the 10 px stroke covers 0 to 10 and stays
        // within the area.
        float inset = size / 2f;
        float left = inset, right = width - inset, upper = inset, lower = height - inset;
        float centre = width / 2f;
        // The outline as corner points, each with the radius that rounds it, clockwise from the
        // top-left corner; the cut-outs on the top edge come between the two top corners.
        List<float[]> points = new ArrayList<>();
        points.add(new float[]{left, upper, top});
        if (notchEnabled && notchTopWidth > 0 && notchHeight > 0) {
            // The bottom width is capped at the top width, so the notch never widens downwards:
            // top 200 and bottom 300 give a bottom half-width of 100, making the sides vertical.
            float bottomHalf = Math.min(notchBottomWidth, notchTopWidth) / 2f;
            points.add(new float[]{centre - notchTopWidth / 2f, upper, notchTopRadius});
            points.add(new float[]{centre - bottomHalf, upper + notchHeight, notchBottomRadius});
            points.add(new float[]{centre + bottomHalf, upper + notchHeight, notchBottomRadius});
            points.add(new float[]{centre + notchTopWidth / 2f, upper, notchTopRadius});
        } else if ("infilityU".equals(infility) || "infilityV".equals(infility)) {
            float half = infilityWidth / 2f;
            points.add(new float[]{centre - half, upper, infilityRadius});
            // U has two bottom corners and so a flat bottom; V has a single bottom point.
            if ("infilityU".equals(infility)) {
                points.add(new float[]{centre - half, upper + infilityHeight, infilityRadius});
                points.add(new float[]{centre + half, upper + infilityHeight, infilityRadius});
            } else {
                points.add(new float[]{centre, upper + infilityHeight, infilityRadiusB});
            }
            points.add(new float[]{centre + half, upper, infilityRadius});
        }
        // The top corners round by top and the bottom corners by bottom; going clockwise, the list
        // ends at the bottom-left corner, which joins back to the first point.
        points.add(new float[]{right, upper, top});
        points.add(new float[]{right, lower, bottom});
        points.add(new float[]{left, lower, bottom});
        addRounded(path, points);

        // The hole is added as a separate contour at its own coordinates, without the inset, so it
        // is stroked or stamped as a closed outline of its own.
        if ("circle".equals(holeShape)) {
            path.addCircle(holeX, holeY, holeRadiusX, Path.Direction.CW);
        } else if ("round".equals(holeShape)) {
            // holeRadiusX and holeRadiusY act here as the full width and height, with half of each
            // on either side of the centre.
            path.addRoundRect(new RectF(holeX - holeRadiusX / 2f, holeY - holeRadiusY / 2f,
                    holeX + holeRadiusX / 2f, holeY + holeRadiusY / 2f), holeCorner, holeCorner, Path.Direction.CW);
        }
    }

    /** Adds a closed polygon whose corners are rounded, each by its own radius. */
    private static void addRounded(Path path, List<float[]> points) {
        int n = points.size();
        // Runs n + 1 times: i = 0 only moves to corner 0's exit point, and i = n visits corner 0
        // again to draw the edge into it and its curve, closing the outline where it began.
        for (int i = 0; i <= n; i++) {
            float[] previous = points.get((i + n - 1) % n);
            float[] point = points.get(i % n);
            float[] next = points.get((i + 1) % n);
            // from is where the edge arriving at the corner stops and to is where the leaving edge
            // starts; the quad between them, with the corner as control point, rounds the corner.
            float[] from = towards(point, previous);
            float[] to = towards(point, next);
            if (i == 0) {
                path.moveTo(to[0], to[1]);
            } else {
                path.lineTo(from[0], from[1]);
                path.quadTo(point[0], point[1], to[0], to[1]);
            }
        }
        path.close();
    }

    /** The point at the corner's radius from corner towards other, at most halfway there. */
    private static float[] towards(float[] corner, float[] other) {
        float dx = other[0] - corner[0], dy = other[1] - corner[1];
        float length = (float) Math.hypot(dx, dy);
        // Corners that coincide, such as those of an infility dip of width 0, would otherwise
        // divide by zero.
        if (length == 0) {
            return new float[]{corner[0], corner[1]};
        }
        // The radius is clamped to between 0 and half the edge, then taken as a fraction of the
        // edge: radius 30 on an edge 40 long gives min(30, 20) / 40 = 0.5, the midpoint, so the
        // cuts of two neighbouring corners never cross.
        float distance = Math.min(Math.max(corner[2], 0), length / 2) / length;
        return new float[]{corner[0] + dx * distance, corner[1] + dy * distance};
    }

    public void redraw() {
        buildPath(viewWidth, viewHeight, borderTop, borderBottom, infilitySharp);
    }

    /** Draws one frame: the background, then the border, and advances the animation. */
    public void render(Canvas canvas) {
        if (backgroundBitmap != null) {
            // Null source and a full-area destination stretch the whole bitmap to the area,
            // ignoring its aspect ratio.
            canvas.drawBitmap(backgroundBitmap, null, new RectF(0, 0, viewWidth, viewHeight), bitmapPaint);
        }
        if (gradient == null) {
            gradient = new SweepGradient(viewWidth / 2f, viewHeight / 2f, colors, null);
        }
        // setRotate replaces the matrix each frame, so the turn comes from angle alone and does
        // not add up across frames.
        matrix.setRotate(angle, viewWidth / 2f, viewHeight / 2f);
        gradient.setLocalMatrix(matrix);
        // Until a bitmap arrives, a non-line shape falls back to the plain stroke.
        if ("line".equals(shape) || shapeBitmap == null) {
            strokePaint.setStrokeWidth(size);
            strokePaint.setShader(gradient);
            canvas.drawPath(path, strokePaint);
        } else {
            // The bitmaps are stamped on a layer, then the gradient is kept only where they are.
            int layer = canvas.saveLayer(0, 0, viewWidth, viewHeight, null);
            stampAlongPath(canvas);
            tintPaint.setShader(gradient);
            canvas.drawRect(0, 0, viewWidth, viewHeight, tintPaint);
            canvas.restoreToCount(layer);
        }
        // Java's % keeps the sign, so the angle stays between -360 and 360: 355 with speed 10
        // becomes 5.
        angle = (angle + speed) % 360;
    }

    /** Draws the shape's bitmap along every contour of the path, size by size. */
    private void stampAlongPath(Canvas canvas) {
        // Spacing is one and a half sides, leaving half a side between stamps; sizes under 4 are
        // raised to 4, so a zero size can't make the loop step by nothing and never end.
        float step = Math.max(size, 4) * 1.5f;
        float half = Math.max(size, 4) / 2f;
        float[] position = new float[2];
        // forceClosed measures each contour with its closing edge; the do-while walks the outline
        // first and then the hole's contour, if there is one.
        PathMeasure measure = new PathMeasure(path, true);
        do {
            float length = measure.getLength();
            // Each contour is stamped from distance 0, which for the outline is the exit point of
            // the top-left corner.
            for (float distance = 0; distance < length; distance += step) {
                measure.getPosTan(distance, position, null);
                canvas.drawBitmap(shapeBitmap, null, new RectF(position[0] - half, position[1] - half,
                        position[0] + half, position[1] + half), bitmapPaint);
            }
        } while (measure.nextContour());
    }
}
