/*
 * Preview view that draws the border renderer and keeps itself animating by asking for another
 * draw 30 ms after each onDraw. The setters pass shape, hole, notch and infility parameters
 * straight to the renderer or its configurator. The constructor collects asset URIs from the emoji
 * folder and sizes the configurator to the display. onLayout later resizes the renderer to the
 * view's real size.
 */
package com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import render.BorderView;

import app.border.BorderConfigurator;

public class EdgeLightView extends View {

    public BorderConfigurator backgroundHelper;
    public ArrayList<String> emojiPaths;
    /**
     * Field initializers run before the constructor body, so the renderer already exists when the
     * configurator is built around it.
     */
    public BorderView renderer = new BorderView(getContext());

    public EdgeLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        emojiPaths = new ArrayList<>();
        try {
            String[] list = getContext().getAssets().list("emoji");
            for (String fileName : list) {
                emojiPaths.add("file:///android_asset/emoji" + File.separator + fileName);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        backgroundHelper = new BorderConfigurator(
                renderer,
                getContext(),
                screenWidth,
                screenHeight
        );
    }

    /**
     * Parameters fill fields whose names differ: alpha goes to infilityWidth,
     * selectedColorsPosition to infilityHeight, effectPosition to infilityRadius and shapeEffect
     * to infilityRadiusB. The path is then rebuilt from the current view size, borders and link
     * before redrawing.
     */
    public final void setParams(String link, int alpha, int selectedColorsPosition, int effectPosition, int shapeEffect) {
        renderer.infilitySharp = link;
        renderer.infilityWidth = alpha;
        renderer.infilityHeight = selectedColorsPosition;
        renderer.infilityRadius = effectPosition;
        renderer.infilityRadiusB = shapeEffect;
        renderer.buildPath(renderer.viewWidth, renderer.viewHeight, renderer.borderTop, renderer.borderBottom, link);
        renderer.redraw();
    }

    public final void configureRenderer(String style, int colorPosition, int effectPosition, int notchEffect, int shape, int speed) {
        renderer.setHole(style, colorPosition, effectPosition, notchEffect, shape, speed);
    }

    public final void updateRenderer(boolean enabled, int topWidth, int bottomWidth, int height, int topRadius, int bottomRadius) {
        renderer.setNotch(enabled, topWidth, bottomWidth, height, topRadius, bottomRadius);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        BorderView view = renderer;
        if (view != null) {
            view.render(canvas);
            // Scheduling the next invalidate from inside onDraw keeps the animation running
            // without a separate timer.
            postInvalidateDelayed(30);
        }
    }


    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        BorderView view = renderer;
        if (view != null) {
            // The layout size replaces the display size passed to the configurator, so drawing
            // matches the actual view bounds.
            view.resize(getWidth(), getHeight());
            invalidate();
        }
    }

    public void setShape(String nameShape) {
        backgroundHelper.applyShape(nameShape);
    }
}
