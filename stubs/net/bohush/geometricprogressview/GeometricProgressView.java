// Stand-in for GeometricProgressView (net.bohush, not served here): an indeterminate progress
// view that turns a ring of small squares while it is shown.
package net.bohush.geometricprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class GeometricProgressView extends View {
    private static final int FIGURES = 8;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step;

    public GeometricProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layout attributes are ignored here: colour, count and shape are fixed, unlike the
        // library, which reads them from XML.
        paint.setColor(Color.parseColor("#3F51B5"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float figure = radius / 5;
        for (int i = 0; i < FIGURES; i++) {
            double angle = 2 * Math.PI * i / FIGURES;
            float x = getWidth() / 2f + (float) Math.cos(angle) * (radius - figure);
            float y = getHeight() / 2f + (float) Math.sin(angle) * (radius - figure);
            paint.setAlpha(i == step ? 255 : 90);
            canvas.drawRect(x - figure / 2, y - figure / 2, x + figure / 2, y + figure / 2, paint);
        }
        if (getVisibility() == VISIBLE) {
            step = (step + 1) % FIGURES;
            postInvalidateDelayed(100);
        }
    }
}
