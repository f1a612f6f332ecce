/*
 * Fresco postprocessor that blurs the source bitmap into the destination bitmap through BlurUtil,
 * using the radius fixed at construction.
 */
package unnamed;

import android.graphics.Bitmap;

import com.facebook.common.internal.Preconditions;
import com.facebook.imagepipeline.request.BasePostprocessor;

public class BlurPostprocessor extends BasePostprocessor {

    private float radius;

    public BlurPostprocessor(float radius) {
        this.radius = radius;
    }

    @Override
    public void process(Bitmap dest, Bitmap source) {
        // Null bitmaps fail here, before they reach BlurUtil.
        Preconditions.checkNotNull(dest);
        Preconditions.checkNotNull(source);
        BlurUtil.blur(dest, source, radius);
    }

}
