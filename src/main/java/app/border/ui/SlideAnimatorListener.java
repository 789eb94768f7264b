/*
 * On each animation frame, sets the layout's translationY to the animator's current value.
 */
package app.border.ui;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

public final class SlideAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final LinearLayout layout;

    public SlideAnimatorListener(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float-valued animator such as ValueAnimator.ofFloat; an Integer value
        // would throw ClassCastException.
        layout.setTranslationY((Float) (animation.getAnimatedValue()));
    }
}
