/*
 * Holds display settings for an animated content block: padding, background color, pixel size,
 * enter and exit durations, and enabled and visible flags. The constructor sets every default:
 * enabled and visible true, zero padding, a transparent color, width and height of -1, enter
 * duration 200 and exit duration 500. The duration getters restore those same defaults whenever a
 * negative value is found, so callers never receive a negative duration.
 */
package unnamed;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.Px;

public class AnimationStyle {

    private boolean enabled;

    /**
     * 动画内容距离外框的padding值
     */
    @Px
    private int padding;

    /**
     * 动画内容的背景色
     */
    @ColorInt
    private int color;

    /**
     * 动画内容的宽度尺寸
     */
    @Px
    private int width;

    /**
     * 动画内容的高度尺寸
     */
    @Px
    private int height;

    /**
     * 入场动画的持续时间
     */
    private long enterDuration;

    /**
     * 退场动画的持续时间
     */
    private long exitDuration;

    /**
     * 动画内容是否显示
     */
    private boolean visible;

    public AnimationStyle() {
        this.enabled = true;
        this.padding = 0;
        this.color = Color.TRANSPARENT;
        this.width = -1;
        this.height = -1;
        this.enterDuration = 200L;
        this.exitDuration = 500L;
        this.visible = true;
    }

    public boolean isEnabled() {
        return enabled;
    }
    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getEnterDuration() {
        // A negative enter duration is overwritten in the field with 200 and stays repaired for
        // later calls; for example, -5 becomes 200, while 0 is kept as is.
        if (enterDuration < 0) {
            enterDuration = 200L;
        }
        return enterDuration;
    }

    public long getExitDuration() {
        // The exit duration gets the same repair with its own default of 500; for example, -1
        // becomes 500.
        if (exitDuration < 0) {
            exitDuration = 500L;
        }
        return exitDuration;
    }

    public boolean isVisible() {
        return visible;
    }
}
