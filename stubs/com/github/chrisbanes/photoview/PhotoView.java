// Stand-in for PhotoView 2.x's class name (com.github.chrisbanes.photoview, not served here):
// the served PhotoView 1.2.4 view under the newer package.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
