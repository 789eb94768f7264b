/*
 * Plain holder of one theme's settings, built in one call with every value in table column order
 * and then read through public fields; being Serializable lets a theme travel in an Intent extra
 * or a Bundle.
 */
package model;

import java.io.Serializable;

/** One border theme: a row of the Themes table, in the table's column order. */
public class ThemeConfig implements Serializable {
    public int id;
    public String title;
    /**
     * Several ints share a line; the constructor's parameters follow the field order, so a column
     * added later needs a field, a parameter and an assignment in the same position.
     */
    public int speed, size, cornerTop, cornerBottom;
    /** Seven colours; the last repeats the first. */
    public int[] colors;
    public String shape;
    public int checkBackground;
    public String colorBg, linkBg;
    public int notchTop, notchBottom, notchHeight, notchRadiusBottom, notchRadiusTop;
    public boolean notchCheck;
    public int holeX, holeY, holeRadiusX, holeRadiusY, holeCorner;
    public String holeShape;
    public int infilityWidth, infilityHeight, infilityRadiusTop, infilityRadiusBottom;
    public String infilityShape;

    public ThemeConfig(int id, String title, int speed, int size, int cornerTop, int cornerBottom, int[] colors,
                       String shape, int checkBackground, String colorBg, String linkBg, int notchTop,
                       int notchBottom, int notchHeight, int notchRadiusBottom, int notchRadiusTop,
                       boolean notchCheck, int holeX, int holeY, int holeRadiusX, int holeRadiusY, int holeCorner,
                       String holeShape, int infilityWidth, int infilityHeight, int infilityRadiusTop,
                       int infilityRadiusBottom, String infilityShape) {
        // Every field is assigned from its parameter with no checks; nulls and out-of-range
        // numbers are kept as given.
        this.id = id;
        this.title = title;
        this.speed = speed;
        this.size = size;
        this.cornerTop = cornerTop;
        this.cornerBottom = cornerBottom;
        // The array is stored, not copied, so later changes by the caller show up in this theme;
        // its length is not checked.
        this.colors = colors;
        this.shape = shape;
        this.checkBackground = checkBackground;
        this.colorBg = colorBg;
        this.linkBg = linkBg;
        this.notchTop = notchTop;
        this.notchBottom = notchBottom;
        this.notchHeight = notchHeight;
        this.notchRadiusBottom = notchRadiusBottom;
        this.notchRadiusTop = notchRadiusTop;
        this.notchCheck = notchCheck;
        this.holeX = holeX;
        this.holeY = holeY;
        this.holeRadiusX = holeRadiusX;
        this.holeRadiusY = holeRadiusY;
        this.holeCorner = holeCorner;
        this.holeShape = holeShape;
        this.infilityWidth = infilityWidth;
        this.infilityHeight = infilityHeight;
        this.infilityRadiusTop = infilityRadiusTop;
        this.infilityRadiusBottom = infilityRadiusBottom;
        this.infilityShape = infilityShape;
    }
}
