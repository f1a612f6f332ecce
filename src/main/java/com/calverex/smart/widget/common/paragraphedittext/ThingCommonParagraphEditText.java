/*
 * An EditText that paints its own content as a row of maxNum boxes, each showing up to maxTextNum
 * characters over a tiled background, plus a drawn cursor while focused. The constructor reads
 * styled attributes with resource defaults, then initEditText registers the view as its own
 * TextWatcher, hides the native cursor and caps the length at maxNum * maxTextNum. onDraw hands
 * all drawing to drawParagraphs, and onSelectionChanged keeps the caret at the end, so text fills
 * the boxes in order. The length filter is built once at construction, so later setter calls do
 * not change it.
 */
package com.calverex.smart.widget.common.paragraphedittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.FontRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import unnamed.AttrReader;
import unnamed.BitmapTiler;

public class ThingCommonParagraphEditText extends AppCompatEditText implements TextWatcher {
    /**
     * maxNum is the number of boxes and maxTextNum the characters per box; with both at the
     * default 4 the text is capped at 16 characters.
     */
    private int maxNum = 4;
    private int maxTextNum = 4;
    /**
     * A value of 0 means the width is derived from the view width on the first draw, and the
     * derived value is then kept.
     */
    private float cellWidth;
    private float spacing;
    private int textColor;
    private float textSize;
    private Drawable cursorDrawable;
    /**
     * Set from onFocusChanged; drawParagraphs draws the cursor only while this is true.
     */
    private boolean focused = false;
    private TextWatcher userTextWatcher;
    private OnFocusChangeListener focusChangeListener;
    private Typeface typeface;

    public ThingCommonParagraphEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attrs) {
        // The TypedArray is recycled in the finally block even if a read throws; the cursor
        // fallback is applied after it is released.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, com.calverex.smart.uicommoncomponents.R.styleable.attrIdsSixGradient, 0, 0);
        try {
            spacing = AttrReader.readFloat(a, com.calverex.smart.uicommoncomponents.R.styleable.attrIdsElevenSelector, getResources().getDimension(com.calverex.smart.theme.R.dimen.paragraphTextboxSpacing));
            cellWidth = AttrReader.readFloat(a, com.calverex.smart.uicommoncomponents.R.styleable.attrIdsPairLabel, 0);
            maxNum = a.getInt(com.calverex.smart.uicommoncomponents.R.styleable.attrIdsTenKeyline, 4);
            maxTextNum = a.getInt(com.calverex.smart.uicommoncomponents.R.styleable.attrIdsThirteenScroll, 4);
            textSize = AttrReader.readFloat(a, com.calverex.smart.uicommoncomponents.R.styleable.attrIdsSixAnimator, getResources().getDimension(com.calverex.smart.theme.R.dimen.paragraphTextSize));
            textColor = AttrReader.readInt(a, com.calverex.smart.uicommoncomponents.R.styleable.attrIdsTwentyTwoTransition, getResources().getColor(com.calverex.smart.theme.R.color.paragraphTextColor));
            // A resource id of -1 means no font was given, and loadTypeface returns null so the
            // paint's typeface is left as is.
            typeface = loadTypeface(a.getResourceId(com.calverex.smart.uicommoncomponents.R.styleable.attrIdsTenMotion, -1));
            cursorDrawable = AttrReader.readDrawable(a, com.calverex.smart.uicommoncomponents.R.styleable.attrIdsFourCursor);
        } finally {
            a.recycle();
        }
        if (cursorDrawable == null) {
            cursorDrawable = getResources().getDrawable(com.calverex.smart.uicommoncomponents.R.drawable.thing_common_edittext_curso_style);
        }
        initEditText();
    }

    private Typeface loadTypeface(@FontRes int resId) {
        if (resId == -1) return null;
        // On API 26 and later the framework loads the font directly; older versions go through
        // ResourcesCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return getResources().getFont(resId);
        } else {
            return ResourcesCompat.getFont(getContext(), resId);
        }
    }

    private void initEditText() {
        addTextChangedListener(this);
        setCursorVisible(false);
        setTextIsSelectable(false);
        // With maxNum 4 and maxTextNum 4 the filter allows 16 characters, exactly filling every
        // box.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNum * maxTextNum)});
    }

    private void drawParagraphs(Canvas canvas) {
        int actualWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        // Example: 340 px of content width, spacing 20 and 4 boxes give (340 - 3 * 20) / 4 = 70 px
        // per box.
        if (cellWidth == 0) {
            cellWidth = (actualWidth - spacing * (maxNum - 1)) / maxNum;
        }
        int left = getPaddingLeft();
        String text = getText().toString();
        float[] widths = new float[text.length()];
        getPaint().getTextWidths(getText(), 0, getText().length(), widths);
        float textWidth;
        // The width of the first character is used for every character when centring a box's text,
        // so the layout treats glyphs as equally wide.
        if (text.length() > 0) {
            textWidth = widths[0];
        } else {
            textWidth = 0;
        }
        if (typeface != null) {
            getPaint().setTypeface(typeface);
        }
        getPaint().setColor(textColor);
        int height = getHeight();
        for (int i = 0; i < maxNum; i++) {
            Drawable drawable = getResources().getDrawable(com.calverex.smart.uicommoncomponents.R.drawable.thing_common_shape_paragraph_edit_bg);
            // Each box background is the drawable tiled to cellWidth by the full view height and
            // drawn at the top padding.
            Bitmap bitmap = BitmapTiler.tiler.tile(drawable, (int) cellWidth, height);
            canvas.drawBitmap(bitmap, left, getPaddingTop(), getPaint());
            if (getText().length() > i * maxTextNum) {
                float centerX = (cellWidth / 2) + left;
                int startIndex = i * maxTextNum;
                // Box i shows characters [i * maxTextNum, min((i + 1) * maxTextNum, length)); with
                // 6 characters and 4 per box, box 0 shows 0 to 4 and box 1 shows 4 to 6.
                int endIndex = getText().length() > (i + 1) * maxTextNum ? (i + 1) * maxTextNum : (getText().length());
                getPaint().setTextSize(textSize);

                Paint.FontMetrics fm = getPaint().getFontMetrics();

                float baseline = fm.bottom;
                float textHeight = fm.bottom - fm.top;
                // The text starts half its estimated width left of the box centre, the estimate
                // being textWidth times the character count.
                float startX = centerX - textWidth * (endIndex - startIndex) / 2;
                // Centres the line vertically: half the line height below the view's middle gives
                // the line's bottom edge, and subtracting fm.bottom moves up to the baseline.
                float baseY = textHeight / 2 + height / 2 - baseline;
                canvas.drawText(getText(), startIndex, endIndex, startX, baseY, getPaint());
            }
            // The next box starts one cell width plus one spacing to the right.
            left += cellWidth + spacing;
        }

        if (focused) {
            // the cursor sits right after the last character of the current box
            int linebreak = getText().length() % maxTextNum;
            int box = getText().length() / maxTextNum;
            // When every box is full, for example 16 characters in 4 boxes of 4, box would be 4,
            // past the last box, so the cursor goes after the fourth character of box 3.
            if (box == maxNum && linebreak == 0) {
                box = maxNum - 1;
                linebreak = maxTextNum;
            }
            // The box index is length / maxTextNum, and linebreak counts the characters already in
            // that box. With 6 characters and 4 per box, the cursor sits in box 1 after 2
            // characters. A length that is an exact multiple puts it at the centre of the next,
            // empty box, or after the last character when every box is full.
            float cursorLeft = getPaddingLeft() + (box * (cellWidth + spacing) + ((cellWidth / 2 - textWidth * linebreak / 2) + countWidths(linebreak)));
            Bitmap bitmap = BitmapTiler.tiler.tile(cursorDrawable, cursorDrawable.getIntrinsicWidth(), cursorDrawable.getIntrinsicHeight());
            // The cursor bitmap keeps the drawable's intrinsic size and is centred vertically in
            // the view.
            canvas.drawBitmap(bitmap, cursorLeft, (height - cursorDrawable.getIntrinsicHeight()) / 2, getPaint());
        }
    }

    /**
     * Sums the measured widths of the last linebreak characters of the text, which are the
     * characters in the cursor's box because the caret is kept at the end; it returns 0 when
     * linebreak is 0.
     */
    private float countWidths(int linebreak) {
        float sum = 0;
        float[] widthsCount = new float[linebreak];
        getPaint().getTextWidths(getText().toString().substring(getText().length() - linebreak),
                0, linebreak, widthsCount);
        for (int i = 0; i < linebreak; i++) {
            sum += widthsCount[i];
        }
        return sum;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each TextWatcher callback is forwarded to userTextWatcher only when it is non-null.
        if (userTextWatcher != null) {
            userTextWatcher.afterTextChanged(s);
        }
        if (getText() != null) {
            getText().length();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (userTextWatcher != null) {
            userTextWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the platform's own text and cursor are never painted;
        // everything visible comes from drawParagraphs.
        drawParagraphs(canvas);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        this.focused = focused;
        // The external listener is told after the superclass has handled the change and the
        // focused flag has been updated.
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(this, focused);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        Editable text = getText();
        if (text != null) {
            // Any selection that is not a collapsed caret at the end is moved there, and super is
            // skipped for the rejected position.
            if (selStart != text.length() || selEnd != text.length()) {
                setSelection(text.length(), text.length());
                return;
            }
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (userTextWatcher != null) {
            userTextWatcher.onTextChanged(s, start, before, count);
        }
    }

    public void setEditTextFocusChangeListener(OnFocusChangeListener listener) {
        focusChangeListener = listener;
    }

    public void setPetTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setPetTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * Changing the box count or per-box count only stores the value; the length filter keeps the
     * limit set at construction.
     */
    public void setPetTextboxMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setPetTextboxMaxTextNum(int maxTextNum) {
        this.maxTextNum = maxTextNum;
    }

    public void setPetTextboxSpacing(float spacing) {
        this.spacing = spacing;
    }

    public void setPetTextboxWidth(float width) {
        // Passing 0 makes drawParagraphs derive the width from the view width again.
        this.cellWidth = width;
    }
}
