/*
 * Adapts LoadingRenderer to a Drawable. The constructor gives the renderer invalidateSelf as its
 * frame callback, so each animator update redraws the drawable, while start, stop, isRunning and
 * alpha pass straight to the renderer.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Drawable of a loading spinner: hands drawing to its renderer and redraws on each of the
 * renderer's frames while started.
 */
public class LoadingDrawable extends Drawable implements Animatable {

    private final LoadingRenderer renderer;

    public LoadingDrawable(LoadingRenderer renderer) {
        this.renderer = renderer;
        // Without this hook the animator would still advance the progress, but nothing would be
        // redrawn.
        renderer.setInvalidate(this::invalidateSelf);
    }

    @Override
    public void draw(Canvas canvas) {
        // Skips drawing until bounds are set, since the inset arc would otherwise be drawn in an
        // empty rectangle.
        if (!getBounds().isEmpty()) {
            renderer.draw(canvas, getBounds());
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // Width and height both report the renderer's square size, 24dp in pixels.
        return renderer.getSize();
    }

    @Override
    public int getIntrinsicHeight() {
        return renderer.getSize();
    }

    @Override
    public void setAlpha(int alpha) {
        renderer.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        renderer.start();
    }

    @Override
    public void stop() {
        renderer.stop();
        // Redraws once after stopping, so the arc shows at the reset progress 0.
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return renderer.isRunning();
    }
}
