/*
 * Builds a GradientDrawable filled with the card colour, rounded by the given radius and edged
 * with a stroke in the shadow colour. apply() sets one as a view's background, and Builder
 * collects the same four values for build().
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * A card background: a rounded shape in the card colour, edged with the shadow colour (a plain
 * stand-in for a drawn shadow).
 */
public class ShadowStyle extends GradientDrawable {

    ShadowStyle(int bgColor, int radius, int shadowColor, int shadowRadius) {
        setColor(bgColor);
        setCornerRadius(radius);
        // The stroke is at least 1 px wide. apply() with padding 10 gives 10/4 = 2 px, while a
        // padding of 3 gives 0, which becomes 1.
        setStroke(Math.max(1, shadowRadius), shadowColor);
    }

    public static void apply(View view, int bgColor, int radius, int shadowColor, int dx, int dy, int padding) {
        // A null view is skipped without error.
        if (view != null) {
            view.setBackground(new ShadowStyle(bgColor, radius, shadowColor, padding / 4));
        }
    }

    /**
     * Fields stay 0 until set. A colour of 0 is fully transparent, so an unset builder gives a
     * transparent fill with a 1 px transparent edge.
     */
    public static class Builder {
        private int bgColor;
        private int radius;
        private int shadowColor;
        private int shadowRadius;

        public Builder setBgColor(int color) {
            bgColor = color;
            return this;
        }

        public Builder setShapeRadius(int r) {
            radius = r;
            return this;
        }

        public Builder setShadowColor(int color) {
            shadowColor = color;
            return this;
        }

        public Builder setShadowRadius(int r) {
            shadowRadius = r;
            return this;
        }

        public Builder setTopInset(int v) {
            return this;
        }

        public Builder setBottomInset(int v) {
            return this;
        }

        public Builder setRightInset(int v) {
            return this;
        }

        public Builder setOffsetX(int v) {
            return this;
        }

        public Builder setOffsetY(int v) {
            return this;
        }

        public ShadowStyle build() {
            return new ShadowStyle(bgColor, radius, shadowColor, shadowRadius);
        }
    }
}
