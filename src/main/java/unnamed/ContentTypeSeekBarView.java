/*
 * A dialog body with a seek bar, optional minus and plus buttons and a text value, used to edit
 * one integer data-point value and report it to a listener. The constructor resolves a translation
 * rule first (initDpRule) and wires the views second (initViews), so the rule already controls
 * button visibility and reversal when the first progress is set. Every progress change, whether
 * from a drag, a button, setProgress or onDpChanged, goes through onProgressUpdated. That method
 * stores getValue() into the bean and redraws the text via translateValue. Values live in three
 * spaces: the real value, the offset 0..range above min, and the seek bar progress
 * 0..computeMaxProgress() in units of step.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.calverex.smart.dp.extended.AbsExtendedDpService;
import com.calverex.smart.dp.extended.RuleChangeCallback;
import com.calverex.smart.dp.extended.bean.DpTranslateRule;
import com.calverex.smart.dp.parser.api.IDpParser;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.dialog.IDialogListener;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeSeekBarBean;
import com.calverex.smart.uispecs.component.progress.ColorSeekBar;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

public class ContentTypeSeekBarView extends BaseSeekBarDialog {

    private TextView valueView;
    private ColorSeekBar seekBar;
    private ImageView increaseButton, decreaseButton;
    /**
     * Index passed back to the listener with each value, taken from the bean.
     */
    private int position = -1;
    private IDialogListener listener;
    private final int themeColor;
    private final int disabledColor;

    /**
     * 0 shows the raw value; 1 shows a percentage and is chosen whenever the bean's type is not 0.
     */
    private int type = 0;
    private int max = 0;
    private int min = 0;
    private int step = 1;
    /**
     * Number of decimal places used by translateValue; forced to 0 for percentage display.
     */
    private int scale = 0;
    private String unit = "";
    private String targetUnit = "";
    private int current;

    /**
     * max - min, the size of the offset space; set once in initViews.
     */
    private int range = 0;

    /**
     * Which end progressToValue anchors the step grid to: true anchors it at 0, false at range.
     * onProgressUpdated flips it when the value reaches either end.
     */
    private boolean forward = true;
    /**
     * When true the bar runs backwards, so progress 0 stands for max.
     */
    private boolean reversal = false;

    /**
     * formatBuilder and formatter are reused across translateValue calls as long as the default
     * locale stays the same.
     */
    private StringBuilder formatBuilder;
    private Formatter formatter;
    private DpTranslateRule dpTranslateRule;
    private RuleChangeCallback ruleChangeCallback;
    private AbsExtendedDpService dpService;

    /**
     * Runs on every layout pass because updateLevel needs the seek bar's measured width, and the
     * text's maximum width follows the container width.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            updateLevel();

            // The value text may use the container width minus 126dp.
            int maxWidth = contentView.getWidth() - ContextDeviceUtils.dp2px(contentView.getContext(), 126.0F);
            if (valueView != null) {
                valueView.setMaxWidth(maxWidth);
            }
        }
    };

    private ContentTypeSeekBarBean bean;
    private LayerProgressDrawable layerDrawable;

    public ContentTypeSeekBarView(Context context, ContentTypeSeekBarBean bean, IDialogListener listener) {
        super(context, getLayoutRes(bean), null);
        this.bean = bean;
        this.listener = listener;
        this.position = bean.getPosition();
        // themeColor comes from the theme, and disabledColor is derived from it; both are used to
        // tint the buttons.
        themeColor = ThingTheme.INSTANCE.B4().getN3();
        disabledColor = ThingTheme.INSTANCE.disableColor(themeColor);
        // initDpRule must run before initViews, because updateVisibility inside initViews reads
        // dpTranslateRule.
        initDpRule();
        initViews();
    }

    /**
     * Update decrease & increase button color
     */
    private void applyColorFilter(int progressValue) {
        if (decreaseButton == null || increaseButton == null) return;

        // progressValue is the offset (0..range), not the seek bar progress. At 0 the minus button
        // is greyed, at range the plus button is greyed, and when range is 0 both are greyed.
        if (progressValue == 0) {
            decreaseButton.setColorFilter(disabledColor, PorterDuff.Mode.SRC_IN);
            increaseButton.setColorFilter(progressValue == max - min ? disabledColor : themeColor, PorterDuff.Mode.SRC_IN);
        } else if (progressValue == max - min) {
            increaseButton.setColorFilter(disabledColor, PorterDuff.Mode.SRC_IN);
            decreaseButton.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        } else {
            decreaseButton.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
            increaseButton.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        }
    }

    private void updateLevel() {
        // This is the seek bar's own progress maximum, which hides the field max.
        int max = seekBar.getMax();
        int progress = seekBar.getProgress();
        if (!(seekBar.getProgressDrawable() instanceof LayerDrawable))
            return;

        LayerDrawable layerDrawable = (LayerDrawable) seekBar.getProgressDrawable();
        if (layerDrawable.getNumberOfLayers() <= 1)
            return;

        // Only layer 1 of a layered progress drawable gets a level; any other drawable is left as
        // the seek bar draws it.
        Drawable progressDrawable = layerDrawable.getDrawable(1);
        float proportion = (float) progress * 1.0f / max;
        int trailingPadding = seekBar.getThumb().getIntrinsicWidth() - seekBar.getThumbOffset() * 2;
        int realSeekBarWidth = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        // Drawable levels run from 0 to 10000. The level blends from the thumb's trailing share of
        // the track at progress 0 up to 10000 at full progress. For example, a 40px thumb with
        // offset 10 on a 400px track gives 20/400*10000 = 500 at progress 0.
        int level = Math.round(trailingPadding * 1.0f / realSeekBarWidth * 10000 * (1 - proportion) + 10000 * proportion);
        progressDrawable.setLevel(level);
    }

    private void initViews() {
        increaseButton = contentView.findViewById(com.calverex.smart.uispecs.R.id.P);
        decreaseButton = contentView.findViewById(com.calverex.smart.uispecs.R.id.A);

        valueView = contentView.findViewById(com.calverex.smart.uispecs.R.id.t1);

        ImageView leftIcon = contentView.findViewById(com.calverex.smart.uispecs.R.id.z);
        seekBar = contentView.findViewById(com.calverex.smart.uispecs.R.id.Q0);

        // A progress drawable and an icon together are combined into a LayerProgressDrawable,
        // which can also show the value text when the layout has no value view.
        if (bean.getProgress() > 0 && bean.getIcon() > 0) {
            Drawable drawable = ContextCompat.getDrawable(contextRef.get(), bean.getProgress());
            Drawable icon = ContextCompat.getDrawable(contextRef.get(), bean.getIcon());
            layerDrawable = new LayerProgressDrawable(contextRef.get(), drawable, icon);
            seekBar.setProgressDrawable(layerDrawable);
        } else if (bean.getProgress() > 0) {
            Drawable drawable = ContextCompat.getDrawable(contextRef.get(), bean.getProgress());
            seekBar.setProgressDrawable(drawable);
        }

        if (leftIcon != null && bean.getIcon() > 0) {
            leftIcon.setImageResource(bean.getIcon());
        }

        // A step below 1 is raised to 1, which keeps the divisions in computeMaxProgress and
        // toSeekProgress away from zero.
        step = bean.getStep();
        if (step < 1) {
            step = 1;
        }
        scale = bean.getScale();
        targetUnit = bean.getTargetUnit();
        max = bean.getMax();
        min = bean.getMin();
        current = bean.getCurrent();
        this.unit = bean.getUnit();
        reversal = bean.isReversal();

        // Any type other than 0 switches to a percentage scale with step 1. Type 2 maps the bean
        // value into 0..100 and type 3 into 1..100 through SeekBarMath; from then on max, min and
        // current hold percentages, not real values.
        if (bean.getType() == 0) {
            type = bean.getType();
        } else {
            step = 1;
            type = 1;

            if (bean.getType() == 2) {
                max = 100;
                min = 0;
                current = SeekBarMath.toPercent(bean.getCurrent(), bean.getMin(), bean.getMax());
            } else if (bean.getType() == 3) {
                max = 100;
                min = 1;
                current = SeekBarMath.toPercentFromOne(bean.getCurrent(), bean.getMin(), bean.getMax());
            }
        }

        // range is fixed here from the possibly remapped bounds; later changes to the bean's
        // bounds are not picked up.
        range = max - min;

        seekBar.setMax(computeMaxProgress());
        showValue(translateValue(current));

        // The layout listener is removed again when the view detaches from its window.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onProgressUpdated(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only a ConfirmReturnListener is told about changes, and only when a drag ends,
                // not on every progress step.
                if (!(listener == null || !(listener instanceof FamilyDialogUtils.ConfirmReturnListener))) {
                    ((FamilyDialogUtils.ConfirmReturnListener) listener).onValueChanged(position, getValue());
                }
            }
        });

        if (increaseButton != null && decreaseButton != null) {
            increaseButton.setVisibility(View.VISIBLE);
            decreaseButton.setVisibility(View.VISIBLE);

            if (bean.getIconResourceId() != null && bean.getIconResourceId().length > 1) {
                // Index 0 holds the decrease icon and index 1 the increase icon; an array shorter
                // than two keeps the layout's icons.
                increaseButton.setImageResource(bean.getIconResourceId()[1]);
                decreaseButton.setImageResource(bean.getIconResourceId()[0]);
            }

            increaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One progress unit equals one step, and SeekBar clamps the progress at 0 and
                    // at its max; the listener is called even when the progress did not change.
                    seekBar.setProgress(seekBar.getProgress() + 1);
                    if (!(listener == null || !(listener instanceof FamilyDialogUtils.ConfirmReturnListener))) {
                        ((FamilyDialogUtils.ConfirmReturnListener) listener).onValueChanged(position, getValue());
                    }
                }
            });

            decreaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    seekBar.setProgress(seekBar.getProgress() - 1);
                    if (!(listener == null || !(listener instanceof FamilyDialogUtils.ConfirmReturnListener))) {
                        ((FamilyDialogUtils.ConfirmReturnListener) listener).onValueChanged(position, getValue());
                    }
                }
            });
        }

        // updateVisibility may turn on reversal for colour temperature, so it must run before
        // toSeekProgress turns current into a progress.
        updateVisibility();
        seekBar.setProgress(toSeekProgress(current - min));
        // Called explicitly because setProgress fires no change callback when the progress is
        // already at that value, for example 0 on a fresh seek bar.
        onProgressUpdated(seekBar.getProgress());
    }

    private void onProgressUpdated(int progress) {
        int value = progressToValue(progress);
        // Flipping at the ends changes the values visited. With range 10 and step 3, a value
        // dragged up to 10 then steps down 10, 7, 4, 1, 0 instead of 9, 6, 3, 0.
        if (value == range) {
            forward = false;
        } else if (value == 0) {
            forward = true;
        }

        updateLevel();

        // Greying uses the offset before reversal, so it follows the bar's ends and not the real
        // min and max.
        applyColorFilter(value);

        Integer temp = (Integer) getValue();
        int intValue = temp;
        // The bean always holds the latest real value. currentObject is set only when that value
        // differs from getFirst(), and null marks it as equal.
        bean.setCurrent(intValue);
        if (bean.getFirst() != intValue) {
            bean.setCurrentObject(temp);
        } else {
            bean.setCurrentObject(null);
        }

        // The display applies the same reversal as getValue before adding min; for percentage
        // types the text stays in percent, while getValue converts back to the real range.
        value = reversal ? SeekBarMath.reverse(value, range) : value;
        showValue(translateValue(min + value));
    }

    private void updateVisibility() {
        if (decreaseButton != null) {
            // A translation rule hides both buttons and overrides the VISIBLE set in initViews,
            // leaving only the seek bar to change the value.
            if (dpTranslateRule != null) {
                decreaseButton.setVisibility(View.GONE);
                increaseButton.setVisibility(View.GONE);
            } else {
                decreaseButton.setVisibility(View.VISIBLE);
                increaseButton.setVisibility(View.VISIBLE);
            }
        }

        // color temperature with a translate rule is shown reversed
        if (!TextUtils.isEmpty(bean.getCode()) && bean.getCode().equals("color_temp_control")
                && dpTranslateRule != null) {
            // Reversal is only ever switched on here and never back off, so a reloaded rule cannot
            // undo it.
            reversal = true;
        }
    }

    /**
     * Text goes to the value view if the layout has one, otherwise onto the layered progress
     * drawable, otherwise nowhere.
     */
    private void showValue(String text) {
        if (valueView != null) {
            valueView.setText(text);
        } else if (layerDrawable != null) {
            layerDrawable.setText(text);
        }
    }

    private int computeMaxProgress() {
        if (step < 1) {
            step = 1;
        }
        if (step == 1) {
            return range;
        }

        // Ceiling division: range 10 with step 3 gives 10/3 = 3 plus 1 for the remainder, so 4
        // progress units, and progressToValue clamps the last one to range.
        return range / step + (range % step == 0 ? 0 : 1);
    }

    private int toSeekProgress(int value) {
        // Also rounds up: value 7 with step 3 gives 2 + 1 = 3. In reversed mode the result is
        // mirrored against the seek bar's max.
        int seekBarProgress = value / step + (value % step == 0 ? 0 : 1);
        new StringBuilder().append("calculateSeekBarProgressByStep:").append(seekBarProgress);
        if (reversal) {
            return SeekBarMath.reverseProgress(seekBarProgress, seekBar.getMax());
        }

        return seekBarProgress;
    }

    private void initDpRule() {
        // A custom rule on the bean takes priority in translateValue, so no service rule is
        // loaded.
        if (bean.getiTypeCustomTranslateRule() != null) {
            return;
        }

        dpService = ServiceLocator.getService(AbsExtendedDpService.class.getName());
        if (dpService == null) {
            return;
        }

        // A rule lookup needs both bizId and code; without them dpTranslateRule stays null and
        // plain number formatting is used.
        if (TextUtils.isEmpty(bean.getBizId()) || TextUtils.isEmpty(bean.getCode())) {
            return;
        }

        // The rule comes from N1, or, when N1 returns null, from M1, which also receives the
        // bean's min and max.
        dpTranslateRule = dpService.N1(bean.getBizId(), bean.getCode());
        if (dpTranslateRule == null) {
            dpTranslateRule = dpService.M1(bean.getBizId(), bean.getCode(), bean.getMin(), bean.getMax());
        }

        new StringBuilder().append("local dpTranslateRule ").append(dpTranslateRule == null);
        // With asynchronous updates enabled, a callback is registered with the service and the
        // code is requested; on reload the rule is fetched again in the same two-step way.
        if (bean.isAsyncUpdateTranslateRule()) {
            ruleChangeCallback = new RuleChangeCallback() {
                @Override
                public void onRuleChanged(@NonNull String key, @Nullable DpTranslateRule oldRule, @Nullable DpTranslateRule newRule) {

                }

                @Override
                public void onRulesReloaded(@NonNull String key) {
                    dpTranslateRule = dpService.N1(bean.getBizId(), bean.getCode());
                    if (dpTranslateRule == null) {
                        dpTranslateRule = dpService.M1(bean.getBizId(), bean.getCode(), bean.getMin(), bean.getMax());
                    }

                    // The UI work is posted through contentView so it runs on the view's thread;
                    // it reapplies visibility and redraws the current progress with the new rule.
                    contentView.post(new Runnable() {
                        @Override
                        public void run() {
                            updateVisibility();

                            new StringBuilder().append("could dpTranslateRule ").append(dpTranslateRule == null);
                            onProgressUpdated(seekBar.getProgress());
                        }
                    });
                }
            };

            dpService.K1(ruleChangeCallback);

            ArrayList<String> dpList = new ArrayList<>();
            dpList.add(bean.getCode());
            dpService.O1(dpList, bean.getBizId(), bean.getBizType(), bean.getRelationId());
        }
    }

    private String translateValue(int value) {
        // Precedence is the bean's custom rule, then the service rule, then the option list, then
        // number formatting. Both rules translate bean.getCurrent() rather than the argument, so
        // the bean must be updated first, as onProgressUpdated does.
        if (bean != null && bean.getiTypeCustomTranslateRule() != null) {
            String translatedValue = bean.getiTypeCustomTranslateRule().translate(bean.getCurrent());
            // A null result from the custom rule falls through to the remaining options.
            if (translatedValue != null) {
                return translatedValue;
            }
        }

        if (dpTranslateRule != null && bean.getBizId() != null) {
            String temp =  dpTranslateRule.translate(bean.getBizId(), null, bean.getCurrent());
            new StringBuilder().append("dpTranslateRule:").append(value).append(" -> ").append(temp);
            return temp;
        }

        if (bean.getOptionList() != null && !bean.getOptionList().isEmpty()) {
            // The value indexes the option list directly; a negative value is clamped to 0, but a
            // value past the end throws.
            int index = value < 0 ? 0 : value;

            if (!TextUtils.isEmpty(unit)) {
                return bean.getOptionList().get(index).toString() + unit;
            }
            return bean.getOptionList().get(index).toString();
        }

        if (type == 1) {
            scale = 0;
        }

        // For example, scale 2 gives the pattern %.2f, which is applied to the value after
        // SeekBarMath.applyScale.
        String format = scale == 0 ? "%d" : "%." + scale + "f";

        // A Formatter appends to its builder, so the builder is cleared before each reuse. A new
        // Formatter is created only when none exists or the default locale has changed, with a
        // capacity of the pattern length plus the digit count of max.
        if (formatter != null && formatter.locale().equals(Locale.getDefault())) {
            formatBuilder.setLength(0);
        } else {
            String maxLength = max + "";
            int lengthCount = format.length() + maxLength.length();

            if (formatBuilder == null) {
                formatBuilder = new StringBuilder(lengthCount);
            } else {
                formatBuilder.setLength(0);
                formatBuilder.ensureCapacity(lengthCount);
            }
            formatter = new Formatter(formatBuilder, Locale.getDefault());
        }

        String strValue = scale == 0 ? formatter.format(format, value).toString() : formatter.format(format, SeekBarMath.applyScale(value, scale)).toString();

        // Percentage display always gets a percent sign and never the unit.
        if (type == 1) {
            strValue += "%";
        } else if (!(unit == null || TextUtils.isEmpty(unit))) {
            strValue += unit;
        }

        // A target unit replaces the whole string with the value converted from unit to
        // targetUnit, dropping any percent sign or unit added above.
        if (!TextUtils.isEmpty(targetUnit)) {
            strValue = TranslateFormatter.convert(unit, targetUnit, value + "", scale) + targetUnit;
        }

        return strValue;
    }

    /**
     * Static because its result goes to the super constructor, before the instance exists; uiStyle
     * 1 selects one layout and any other value selects the other.
     */
    private static int getLayoutRes(ContentTypeSeekBarBean bean) {
        if (bean.getUiStyle() == 1) {
            return com.calverex.smart.uispecs.R.layout.t;
        } else {
            return com.calverex.smart.uispecs.R.layout.s;
        }
    }

    @Override
    public void onDpChanged(Object dp, IDpParser parser) {
        // Data points that are not Integer are ignored.
        if (dp instanceof Integer) {
            int newValue = (int) dp;
            current = newValue;
            bean.setCurrent(current);

            // Repeats the type mapping from initViews, so the incoming real value lands in the
            // same percentage space as min and max.
            if (bean.getType() == 0) {
                type = bean.getType();
            } else {
                type = 1;

                if (bean.getType() == 2) {
                    current = SeekBarMath.toPercent(bean.getCurrent(), bean.getMin(), bean.getMax());
                } else if (bean.getType() == 3) {
                    current = SeekBarMath.toPercentFromOne(bean.getCurrent(), bean.getMin(), bean.getMax());
                }
            }

            int progress = toSeekProgress(current - min);
            // setProgress with an unchanged progress fires no callback, so onProgressUpdated is
            // called directly to refresh the bean and the text.
            if (seekBar.getProgress() != progress) {
                seekBar.setProgress(progress);
            } else {
                onProgressUpdated(progress);
            }
        }
    }

    @Override
    public Object getValue() {
        int progress = progressToValue(seekBar.getProgress());
        // Inverse of the display path: progress becomes an offset, reversal is undone, min is
        // added, and for types 2 and 3 the percentage is converted back to the bean's real range.
        int ret = min + (reversal ? SeekBarMath.reverse(progress, range) : progress);

        if (bean.getType() == 2) {
            ret = SeekBarMath.fromPercent(ret, bean.getMin(), bean.getMax());
        } else if (bean.getType() == 3) {
            ret = SeekBarMath.fromPercentFromOne(ret, bean.getMin(), bean.getMax());
        }

        return ret;
    }

    private int progressToValue(int progress) {
        int value;

        if (forward) {
            // Counts steps up from 0 and clamps the last partial step: progress 4 with step 3
            // gives 12, which is clamped to a range of 10.
            value = progress * step;
            if (value > range) {
                value = range;
            }
        } else {
            // Counts steps down from range: with range 10, step 3 and seek max 4, progress 3 gives
            // 10 - 1*3 = 7, and anything below 0 is clamped.
            value = range - (seekBar.getMax() - progress) * step;
            if (value < 0) {
                value = 0;
            }
        }

        return value;
    }

}
