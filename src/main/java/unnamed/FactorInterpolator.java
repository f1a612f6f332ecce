package unnamed;

import android.view.animation.Interpolator;

/**
 * Spring interpolator: overshoots the end value and settles on it in damped swings. The factor is
 * the length of one swing as a share of the animation, so a smaller factor swings more often.
 */
public class FactorInterpolator implements Interpolator {

    private final float factor;

    public FactorInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input)
                * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
