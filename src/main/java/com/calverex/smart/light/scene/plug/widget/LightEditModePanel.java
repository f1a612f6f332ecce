/*
 * Builds a row of seven text buttons, one per function, each with equal weight so that the visible
 * ones share the width evenly. Every click goes to one listener, and only when a listener has been
 * set. `setModes` decides which buttons appear, and `show` and `hide` change the bar's visibility
 * and then tell the listener.
 */
package com.calverex.smart.light.scene.plug.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.light.scene.plug.R;

import java.util.List;

import unnamed.AdjustMode;

/**
 * The light scene step's function bar under the light list: a button for each mode the chosen lights can take
 * (brightness, temperature, colour), the libraries (scene, situation, music: one light at a time) and "no action".
 */
public class LightEditModePanel extends LinearLayout {

    /**
     * `onPanelShow` and `onPanelHide` come from `show` and `hide`; each other method belongs to
     * one button.
     */
    public interface OnLightFunctionPanelListener {
        void onPanelHide();

        void onPanelShow();

        void onTempClick();

        void onSceneClick();

        void onSituationClick();

        void onDeleteClick();

        void onColourClick();

        void onBrightClick();

        void onMusicClick();
    }

    private OnLightFunctionPanelListener listener;
    private final TextView bright;
    private final TextView temp;
    private final TextView colour;
    private final TextView scene;
    private final TextView situation;
    private final TextView music;
    private final TextView delete;

    public LightEditModePanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Each lambda reads the `listener` field at click time, so a listener set after
        // construction is the one called.
        bright = addButton(context, R.string.light_scene_brightness, () -> listener.onBrightClick());
        temp = addButton(context, R.string.light_scene_temperature, () -> listener.onTempClick());
        colour = addButton(context, R.string.light_scene_colour, () -> listener.onColourClick());
        scene = addButton(context, R.string.light_edit_scene, () -> listener.onSceneClick());
        situation = addButton(context, R.string.light_edit_situation, () -> listener.onSituationClick());
        music = addButton(context, R.string.light_edit_music, () -> listener.onMusicClick());
        delete = addButton(context, R.string.light_edit_no_action, () -> listener.onDeleteClick());
    }

    private TextView addButton(Context context, int text, Runnable action) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        // 12 dp turned into pixels; at density 2.0 that is 24 px above and below the text and 12
        // px on each side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding / 2, padding, padding / 2, padding);
        // A click with no listener set does nothing.
        button.setOnClickListener(v -> {
            if (listener != null) {
                action.run();
            }
        });
        // Zero width with weight 1 splits the row among the buttons; a GONE button takes no share.
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    /**
     * Replaces any earlier listener; passing null turns every button and the show and hide calls
     * silent.
     */
    public void setOnLightFunctionPanelListener(OnLightFunctionPanelListener listener) {
        this.listener = listener;
    }

    /** The modes the chosen lights can take; the libraries only for one light. */
    public void setModes(List<AdjustMode> modes, int selectedCount) {
        // With modes [BRIGHT, TEMP] and two lights chosen, brightness, temperature and no action
        // show, and colour, scene, situation and music hide; with one light, the three libraries
        // show as well.
        bright.setVisibility(modes.contains(AdjustMode.BRIGHT) ? VISIBLE : GONE);
        temp.setVisibility(modes.contains(AdjustMode.TEMP) ? VISIBLE : GONE);
        colour.setVisibility(modes.contains(AdjustMode.COLOUR) ? VISIBLE : GONE);
        int library = selectedCount == 1 ? VISIBLE : GONE;
        scene.setVisibility(library);
        situation.setVisibility(library);
        music.setVisibility(library);
        // No action is shown whatever the modes or count.
        delete.setVisibility(VISIBLE);
    }

    public void show() {
        setVisibility(VISIBLE);
        // The listener is told even when the bar was already visible.
        if (listener != null) {
            listener.onPanelShow();
        }
    }

    public void hide() {
        setVisibility(GONE);
        if (listener != null) {
            listener.onPanelHide();
        }
    }
}
