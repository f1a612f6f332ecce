/*
 * A row of code boxes fed by an edit text whose own cursor is turned off. A text watcher moves
 * each typed character into the first empty box and clears the edit text. A DEL key-down empties
 * the last filled box. Both paths move the focus background to the box that will take the next
 * character and notify the listener. A repeating animator blinks a cursor in the first empty box
 * while the edit text has focus. onMeasure fits the boxes to an exact width, and setEtNumber
 * rebuilds the boxes and their listeners for a new count.
 */
package com.calverex.smart.login.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.login.R;

import unnamed.AttrReader;

public class InputView extends RelativeLayout {

    /**
     * Number of boxes, which also becomes the edit text's maximum length; the attribute defaults
     * to 1.
     */
    private int boxCount;
    private CustomEditText editText;
    private LinearLayout boxLayout;
    private PwdTextView[] pwdTextViews;
    private View[] cursorViews;
    private View[] boxContainers;
    private InputCompleteListener completeListener;
    /**
     * Side of each box when first built, and the forced height whenever the width is not exact.
     */
    private int defaultBoxSize;
    private float textSize;
    private int textColor;
    private boolean pwdMode;
    /**
     * Dot size handed to showDots when a character goes into a box in password mode.
     */
    private float pwdMaskSize;
    /**
     * Side of the blank divider set at build time; with divider mode 1 it may be replaced during
     * measure.
     */
    private int dividerSize;
    /**
     * Value 1 spreads the boxes across an exact width, and any other value keeps the fixed
     * divider.
     */
    private int dividerMode = 0;
    /**
     * When true, onMeasure resizes box heights instead of box widths.
     */
    private boolean useHeightForBox = false;
    private Drawable focusDrawable;
    private Drawable normalDrawable;

    /**
     * One watcher instance, kept so setEtNumber can remove it before the rebuild adds it again.
     */
    private final InputTextWatcher textWatcher = new InputTextWatcher();
    /**
     * Runs from 0 to 1, and its current value is used directly as the cursor alpha.
     */
    private final ValueAnimator cursorAnimator = ValueAnimator.ofFloat(0, 1);

    public InputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Fits boxes to the width using a 48dp base rather than the attribute size, and boxCount must
     * be at least 1. For example, at 2x density the base is 96px; with width 300, 6 boxes and
     * spacing 16, 576+80 exceeds 300, so the size is (316/6)-16 = 36. The result is 6*36+5*16 =
     * 296, which fits.
     */
    private int calculateBoxSize(int parentWidth, int boxCount) {
        int defaultSizePx = (int) dpToPx(48.0f, getContext());
        // An unknown or zero width keeps the base size.
        if (parentWidth <= 0) {
            return defaultSizePx;
        }
        int spacing = getResources().getDimensionPixelSize(com.calverex.smart.theme.R.dimen.box_spacing);
        int totalSpacing = (boxCount - 1) * spacing;
        int totalContentSize = boxCount * defaultSizePx;
        if (totalContentSize + totalSpacing > parentWidth) {
            // Largest whole size with n*size+(n-1)*spacing not exceeding the width, rounded down
            // by integer division.
            return (parentWidth + spacing) / boxCount - spacing;
        } else {
            return defaultSizePx;
        }
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        View root = LayoutInflater.from(context).inflate(R.layout.view_input, this);
        boxLayout = root.findViewById(R.id.ll_boxes);
        editText = root.findViewById(R.id.et_input);
        editText.setContentDescription(context.getString(com.calverex.smart.base.R.string.verify_code_input_description));
        // Focus starts the blink only if it is not already running, and losing focus cancels it so
        // the cancel listener can hide every cursor.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!cursorAnimator.isStarted()) {
                        cursorAnimator.start();
                    }
                } else {
                    cursorAnimator.cancel();
                }
            }
        });
        // All attributes are read in one pass, and the array must not be touched after recycle.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.attrIdsLeadingView, defStyleAttr, 0);
        boxCount = ta.getInteger(R.styleable.attrIdsPairLayout, 1);
        defaultBoxSize = AttrReader.getDimensionPixelSize(ta, R.styleable.attrIdsNestedGroup, (int) dpToPx(48, context));
        textSize = AttrReader.getDimensionPixelSize(ta, R.styleable.attrIdsQuadBorder, (int) dpToPx(16, context));
        textColor = AttrReader.getColor(ta, R.styleable.attrIdsPairText, Color.BLACK);
        focusDrawable = AttrReader.getDrawable(ta, R.styleable.attrIdsSingleFrame);
        normalDrawable = AttrReader.getDrawable(ta, R.styleable.attrIdsSingleFlag);
        pwdMode = ta.getBoolean(R.styleable.attrIdsListRow, false);
        pwdMaskSize = ta.getDimensionPixelSize(R.styleable.attrIdsBorderDrawable, 0);
        dividerSize = ta.getDimensionPixelSize(R.styleable.emptyAttrIds, 0);
        dividerMode = ta.getInteger(R.styleable.attrIdsCompactView, 0);
        useHeightForBox = ta.getBoolean(R.styleable.attrIdsQuadPadding, false);
        ta.recycle();
        // Fallback backgrounds are used when the layout supplies none.
        if (focusDrawable == null) {
            focusDrawable = context.getResources().getDrawable(R.drawable.login_shape_verify_focus_1);
        }
        if (normalDrawable == null) {
            normalDrawable = context.getResources().getDrawable(R.drawable.login_shape_verify_normal_1);
        }
        // Boxes are built once here at defaultBoxSize; onMeasure may resize them later.
        setupBoxesAndCursor();
    }

    private void addDividers(View[] boxContainers) {
        // The divider is an empty drawable of dividerSize, so it only adds space between boxes.
        GradientDrawable divider = new GradientDrawable();
        divider.setSize(dividerSize, dividerSize);
        boxLayout.setDividerDrawable(divider);
        for (View box : boxContainers) {
            boxLayout.addView(box);
        }
    }

    private void createBoxes(Context context, int count, int size, float textSize, int textColor) {
        editText.setCursorVisible(false);
        // The length filter caps the edit text at one character per box.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        pwdTextViews = new PwdTextView[count];
        cursorViews = new View[count];
        boxContainers = new View[count];
        for (int i = 0; i < pwdTextViews.length; i++) {
            PwdTextView pwdTextView = new PwdTextView(context);
            pwdTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            pwdTextView.setTextColor(textColor);
            pwdTextView.setWidth(size);
            pwdTextView.setHeight(size);
            // The first box starts with the focus background because it takes the first character.
            if (i == 0) {
                pwdTextView.setBackgroundDrawable(focusDrawable);
            } else {
                pwdTextView.setBackgroundDrawable(normalDrawable);
            }
            pwdTextView.setGravity(Gravity.CENTER);
            // Boxes never take focus, so keystrokes keep going to the edit text.
            pwdTextView.setFocusable(false);
            pwdTextViews[i] = pwdTextView;
            View cursorView = new View(context);
            cursorView.setBackgroundColor(0xFF1989FA);
            cursorView.setAlpha(0);
            cursorViews[i] = cursorView;
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.addView(pwdTextView);
            // The cursor is a 2dp bar centred in its box, inset 10dp top and bottom, and
            // transparent until the animator lights it.
            FrameLayout.LayoutParams cursorParams = new FrameLayout.LayoutParams((int) dpToPx(2, context), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            cursorParams.topMargin = (int) dpToPx(10, context);
            cursorParams.bottomMargin = (int) dpToPx(10, context);
            frameLayout.addView(cursorView, cursorParams);
            boxContainers[i] = frameLayout;
        }
    }

    private void setupBoxesAndCursor() {
        createBoxes(getContext(), boxCount, defaultBoxSize, textSize, textColor);
        addDividers(boxContainers);
        bindKeyListener();
        // Reverse repeat makes the alpha rise for 600ms and fall for 600ms, endlessly.
        cursorAnimator.setDuration(600);
        cursorAnimator.setRepeatCount(ValueAnimator.INFINITE);
        cursorAnimator.setRepeatMode(ValueAnimator.REVERSE);
        cursorAnimator.setInterpolator(new AccelerateInterpolator());
        cursorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                // Only the first empty box shows the blinking cursor
                boolean set = false;
                for (int i = 0; i < boxContainers.length; i++) {
                    TextView textView = pwdTextViews[i];
                    View cursorView = cursorViews[i];
                    // A box counts as empty when its trimmed text is empty, and only the first
                    // such box gets the animated alpha.
                    if (!set && "".equals(textView.getText().toString().trim())) {
                        set = true;
                        cursorView.setAlpha(val);
                    } else {
                        cursorView.setAlpha(0.0f);
                    }
                }
            }
        });
        // On cancel, every cursor is zeroed so none stays lit after focus loss or detach.
        cursorAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                for (int i = 0; i < boxContainers.length; i++) {
                    View cursorView = cursorViews[i];
                    cursorView.setAlpha(0.0f);
                }
            }
        });
    }

    /**
     * Scans from the last box back to the first and clears only the last filled one. For example,
     * with boxes "1","2","" the middle box is cleared, it gets the focus background, and the third
     * box goes back to normal. If every box is empty, nothing changes and the listener is not
     * called.
     */
    private void deleteLastCharacter() {
        for (int i = pwdTextViews.length - 1; i >= 0; i--) {
            PwdTextView pwdTextView = pwdTextViews[i];
            if (!pwdTextView.getText().toString().trim().equals("")) {
                if (pwdMode) {
                    pwdTextView.hideDots();
                }
                pwdTextView.setText("");
                if (completeListener != null) {
                    completeListener.onTextDeleted();
                }
                pwdTextView.setBackgroundDrawable(focusDrawable);
                // The guard keeps the last box from indexing past the array.
                if (i < boxCount - 1) {
                    pwdTextViews[i + 1].setBackgroundDrawable(normalDrawable);
                }
                break;
            }
        }
    }

    private class InputTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Clearing the edit text calls this method again with an empty string, which the isEmpty
         * check ignores. A multi-character input such as a paste of "1234" is split one character
         * per box. Characters left over after the boxes are full find no empty box in setText and
         * are dropped.
         */
        @Override
        public void afterTextChanged(Editable s) {
            // Moves each typed character into the next box and clears the hidden edit text
            String str = s.toString();
            if (!TextUtils.isEmpty(str)) {
                if (str.length() > 1) {
                    char[] chars = str.toCharArray();
                    for (int i = 0; i < chars.length; i++) {
                        setText(String.valueOf(chars[i]));
                        editText.setText("");
                    }
                } else {
                    setText(str);
                    editText.setText("");
                }
            }
        }
    }

    /**
     * DEL key-downs arrive here, including those CustomEditText builds from a soft-keyboard
     * backspace. Because the edit text is kept empty, deletion acts on the boxes instead.
     * Returning true consumes the key-down, while other keys and up events pass on.
     */
    private void bindKeyListener() {
        editText.addTextChangedListener(textWatcher);
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    deleteLastCharacter();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Fills the first empty box, gives it the normal background and moves the focus background to
     * the next box. For example, with "1","","" the text goes into the second box and the third
     * box becomes focused. Filling the last box leaves no box with the focus background.
     */
    private void setText(String text) {
        for (int i = 0; i < pwdTextViews.length; i++) {
            PwdTextView pwdTextView = pwdTextViews[i];
            if (pwdTextView.getText().toString().trim().equals("")) {
                if (pwdMode) {
                    pwdTextView.showDots(pwdMaskSize);
                }
                pwdTextView.setText(text);
                if (completeListener != null) {
                    completeListener.onTextEntered();
                }
                pwdTextView.setBackgroundDrawable(normalDrawable);
                if (i < boxCount - 1) {
                    pwdTextViews[i + 1].setBackgroundDrawable(focusDrawable);
                }
                break;
            }
        }
    }

    public interface InputCompleteListener {
        void onTextEntered();

        void onTextDeleted();
    }

    public EditText getEditText() {
        return editText;
    }

    public int getEtNumber() {
        return boxCount;
    }

    /**
     * Trimmed box texts are joined, so empty boxes add nothing and the length equals the number of
     * filled boxes.
     */
    public String getInputContent() {
        StringBuilder sb = new StringBuilder();
        for (PwdTextView pwdTextView : pwdTextViews) {
            sb.append(pwdTextView.getText().toString().trim());
        }
        return sb.toString();
    }

    /**
     * Resets every box to the initial state, with the first box focused, and does not notify the
     * listener.
     */
    public void clearText() {
        for (int i = 0; i < pwdTextViews.length; i++) {
            if (i == 0) {
                pwdTextViews[i].setBackgroundDrawable(focusDrawable);
            } else {
                pwdTextViews[i].setBackgroundDrawable(normalDrawable);
            }
            if (pwdMode) {
                pwdTextViews[i].hideDots();
            }
            pwdTextViews[i].setText("");
        }
    }

    public float dpToPx(float dp, Context context) {
        Resources resources = context.getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animator repeats forever, so it is stopped here once the view leaves the window.
        cursorAnimator.cancel();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Boxes are only resized for an exact width. setWidth and setHeight set both minimum and
        // maximum, so comparing with the maximum skips unchanged sizes.
        if (widthMode == MeasureSpec.EXACTLY) {
            int boxSize = calculateBoxSize(widthSize, boxCount);
            for (TextView pwdTextView : pwdTextViews) {
                if (useHeightForBox) {
                    if (boxSize != pwdTextView.getMaxHeight()) {
                        pwdTextView.setHeight(boxSize);
                    }
                } else {
                    if (boxSize != pwdTextView.getMaxWidth()) {
                        pwdTextView.setWidth(boxSize);
                    }
                }
            }
            // Spread the boxes evenly; a single box has no gap to fill
            if (dividerMode == 1 && boxCount > 1) {
                // Spreads the leftover width evenly. For example, width 300 with 6 boxes of 40
                // gives (300-240)/5 = 12 pixels per gap.
                int dividerWidth = (widthSize - boxSize * boxCount) / (boxCount - 1);
                Drawable divider = boxLayout.getDividerDrawable();
                // A new divider is made only when its width changes, which avoids replacing the
                // drawable on every measure pass.
                if (divider == null || divider.getIntrinsicWidth() != dividerWidth) {
                    GradientDrawable dividerDrawable = new GradientDrawable();
                    dividerDrawable.setSize(dividerWidth, dividerWidth);
                    boxLayout.setDividerDrawable(dividerDrawable);
                }
            }
            // Height is forced to the box size so the row is exactly one box tall.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(boxSize, MeasureSpec.EXACTLY);
        } else {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(defaultBoxSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Old listeners are removed before the rebuild so update and cancel listeners do not pile up.
     * The old boxes and any entered characters are discarded.
     */
    public void setEtNumber(int etNum) {
        this.boxCount = etNum;
        editText.removeTextChangedListener(textWatcher);
        cursorAnimator.removeAllUpdateListeners();
        cursorAnimator.removeAllListeners();
        boxLayout.removeAllViews();
        setupBoxesAndCursor();
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.completeListener = listener;
    }

    /**
     * Only later entries and deletions use the new mode; boxes already filled keep their current
     * look.
     */
    public void setPwdMode(boolean pwdMode) {
        this.pwdMode = pwdMode;
    }
}
