/*
 * Slides a toggle's view sideways by position times distance, with position between 0 and 1.
 * animateTo cancels any running animation and starts the next one from the current position, so a
 * tap mid-slide turns back from where the view is. checked is set at once, before the slide ends.
 */
package app.lib.ui.widget.panel.toggle;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Slides a toggle's view between off (0) and on (1) over the given distance.
 */
public class ToggleAnimator {

    public final View view;
    public final float distance;
    public boolean checked;
    public float position;
    public ValueAnimator animator;

    public ToggleAnimator(View view, float distance) {
        this.view = view;
        this.distance = distance;
    }

    public void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        // Only exactly 1.0 counts as checked; a target such as 0.5 leaves it unchecked.
        checked = target == 1.0F;
        animator = ValueAnimator.ofFloat(position, target);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (float) animation.getAnimatedValue();
                view.setTranslationX(position * distance);
            }
        });
        animator.start();
    }
}
