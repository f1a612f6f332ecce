/*
 * Immutable pair of a transform Matrix and a view Size. The constructor keeps the given Matrix
 * object itself, so changes made through the caller's reference also show in getMatrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.camera.view.TransformExperimental;

@TransformExperimental
public final class ViewTransform {

    @NonNull
    final Matrix matrix;

    @NonNull
    final Size size;

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public ViewTransform(@NonNull Matrix umpHandlerFactory, @NonNull Size viewSize) {
        matrix = umpHandlerFactory;
        size = viewSize;
    }

    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public Matrix getMatrix() {
        return matrix;
    }

    @NonNull
    Size getSize() {
        return size;
    }
}
