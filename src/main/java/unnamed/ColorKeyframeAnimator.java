/*
 * Holds color keyframes, passed to the superclass, and each createAnimation call returns a new
 * Lottie animation of type j built from them.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.j;

import java.util.List;

public class ColorKeyframeAnimator extends KeyframeValueAnimation<ColorValue, ColorValue> {

    public ColorKeyframeAnimator(List<Keyframe<ColorValue>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<ColorValue, ColorValue> createAnimation() {
        return new j(keyframes);
    }
}
