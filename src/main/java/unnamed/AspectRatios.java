/*
 * Decides whether an aspect ratio suits an output size, and orders candidate ratios by how well
 * they match a target ratio. isRatioAllowed accepts a ratio that exactly equals width/height. For
 * sizes whose area is at least the reference area, it also accepts a ratio that lands within 16
 * pixels of a 16-aligned side. RatioComparator scales every ratio to a rectangle anchored at the
 * origin inside the default ratio's frame. It sorts ratios whose rectangle covers the target's
 * rectangle first, and ranks the rest by overlap.
 */
package unnamed;

import android.graphics.RectF;
import android.util.Rational;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Comparator;

public final class AspectRatios {
    public static final Rational RATIO_16_9 = new Rational(16, 9);
    public static final Rational RATIO_3_4 = new Rational(3, 4);
    public static final Rational RATIO_4_3 = new Rational(4, 3);
    public static final Rational RATIO_9_16 = new Rational(9, 16);

    /**
     * Uses SizeMath.REFERENCE_SIZE as the minimum area that a size needs before a non-exact ratio
     * can pass.
     */
    public static boolean isSupportedRatio(@NonNull Size size, @Nullable Rational rational) {
        return isRatioAllowed(size, rational, SizeMath.REFERENCE_SIZE);
    }

    /**
     * Orders ratios so the best match for the target ratio comes first, which suits a sort or a
     * pick of the minimum.
     */
    public static final class RatioComparator implements Comparator<Rational> {
        private final Rational aspectRatio;
        private final Rational defaultRatio;
        private final RectF referenceRect;

        public RatioComparator(@NonNull Rational rational, @Nullable Rational rational2) {
            // The default falls back to 4:3. It must be assigned before toRect runs on the next
            // lines, because toRect reads it.
            defaultRatio = rational2 == null ? new Rational(4, 3) : rational2;
            aspectRatio = rational;
            referenceRect = toRect(rational);
        }

        private float area(RectF rectF) {
            return rectF.width() * rectF.height();
        }

        private float overlapArea(RectF rectF, RectF rectF2) {
            // All rectangles start at the origin, so their overlap is the smaller width times the
            // smaller height.
            return (rectF.width() < rectF2.width() ? rectF.width() : rectF2.width()) * (rectF.height() < rectF2.height() ? rectF.height() : rectF2.height());
        }

        /**
         * Fits the ratio to the default frame: a wider ratio keeps the default's width and a
         * narrower one keeps its height. With a 4:3 default, 16:9 becomes 4 by 9*4/16 = 2.25, and
         * 3:4 becomes 3*3/4 = 2.25 by 3.
         */
        private RectF toRect(Rational rational) {
            if (rational.floatValue() == defaultRatio.floatValue()) {
                return new RectF(0.0f, 0.0f, (float) defaultRatio.getNumerator(), (float) defaultRatio.getDenominator());
            } else if (rational.floatValue() > defaultRatio.floatValue()) {
                return new RectF(0.0f, 0.0f, (float) defaultRatio.getNumerator(), (((float) rational.getDenominator()) * ((float) defaultRatio.getNumerator())) / ((float) rational.getNumerator()));
            } else {
                return new RectF(0.0f, 0.0f, (((float) rational.getNumerator()) * ((float) defaultRatio.getDenominator())) / ((float) rational.getDenominator()), (float) defaultRatio.getDenominator());
            }
        }

        private boolean covers(RectF rectF, RectF rectF2) {
            return rectF.width() >= rectF2.width() && rectF.height() >= rectF2.height();
        }

        @Override
        public int compare(Rational rational, Rational rational2) {
            if (rational.equals(rational2)) {
                return 0;
            }
            RectF rect = toRect(rational);
            RectF rect2 = toRect(rational2);
            boolean covers = covers(rect, referenceRect);
            boolean covers2 = covers(rect2, referenceRect);
            // When both rectangles cover the target, the smaller area wins. For a 16:9 target (4
            // by 2.25), 16:9 itself (area 9) sorts before 4:3 (4 by 3, area 12).
            if (covers && covers2) {
                return (int) Math.signum(area(rect) - area(rect2));
            } else if (covers) {
                return -1;
            } else {
                if (covers2) {
                    return 1;
                }
                // Negated so that the larger overlap with the target sorts first when neither
                // rectangle covers it.
                return -((int) Math.signum(overlapArea(rect, referenceRect) - overlapArea(rect2, referenceRect)));
            }
        }
    }

    public static boolean isRatioAllowed(@NonNull Size size, @Nullable Rational rational, @NonNull Size size2) {
        if (rational == null) {
            return false;
        }
        if (rational.equals(new Rational(size.getWidth(), size.getHeight()))) {
            return true;
        }
        // Sizes smaller than the reference area only pass with an exact ratio match.
        if (SizeMath.getArea(size) >= SizeMath.getArea(size2)) {
            return isAligned16(size, rational);
        }
        return false;
    }

    private static boolean isAligned16(@NonNull Size size, @NonNull Rational rational) {
        int width = size.getWidth();
        int height = size.getHeight();
        Rational rational2 = new Rational(rational.getDenominator(), rational.getNumerator());
        // When a side is a multiple of 16, the other side scaled by the ratio must come within 16
        // of it. When both sides are aligned, the height is first reduced by 16, then the width is
        // tried with the inverted ratio. When neither side is aligned, the ratio is rejected.
        if (width % 16 == 0 && height % 16 == 0) {
            if (isWithinAlignmentTolerance(Math.max(0, height - 16), width, rational)) {
                return true;
            }
            return isWithinAlignmentTolerance(Math.max(0, width - 16), height, rational2);
        } else if (width % 16 == 0) {
            return isWithinAlignmentTolerance(height, width, rational);
        } else {
            if (height % 16 == 0) {
                return isWithinAlignmentTolerance(width, height, rational2);
            }
            return false;
        }
    }

    private static boolean isWithinAlignmentTolerance(int i, int i2, Rational rational) {
        // The second argument must be a multiple of 16; the argument check fails otherwise.
        ArgumentChecks.checkArgument(i2 % 16 == 0);
        double numerator = ((double) (i * rational.getNumerator())) / ((double) rational.getDenominator());
        // Strict bounds on both sides. For 1080 at 16:9 against 1920, 1080*16/9 = 1920 lies inside
        // (1904, 1936), so it passes.
        if (numerator <= ((double) Math.max(0, i2 - 16)) || numerator >= ((double) (i2 + 16))) {
            return false;
        }
        return true;
    }
}
