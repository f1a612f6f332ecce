/*
 * TextView that shows a title in which one segment, found by a keyword, is clickable and
 * theme-colored. setHighlightedText works out the span range and installs LinkMovementMethod.
 * setOnClickListener only stores the listener, which only the span invokes.
 */
package com.calverex.smart.activator.ui.kit.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.theme.ThingTheme;

@SuppressLint("AppCompatCustomView")
public class EPromotionTitleTextView extends TextView {

    private Context context;
    View.OnClickListener clickListener;
    private int flags = 0;
    private String separator = "";
    private String fullText = "";

    private Paint paint;

    public EPromotionTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    /**
     * getPaint returns the view's own paint, so these settings change how the text itself is
     * drawn.
     */
    private void initPaint(Context context) {
        this.context = context;

        paint = getPaint();
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Routes taps to the stored listener and draws the segment in theme color M4 without an
     * underline.
     */
    class TitleClickSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            if (clickListener != null) clickListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint p) {
            super.updateDrawState(p);
            p.setColor(ThingTheme.INSTANCE.getM4());
            p.setUnderlineText(false);
        }
    }

    /**
     * Example: for "Buy now" with keyword "now", split gives ["Buy "] (length 1), so the span runs
     * from 4 to 7. With keyword "Buy", texts[0] is empty and the span runs from 0 to 3. If the
     * keyword is not found, the span is empty and sits at the end. split treats keyWord as a
     * regular expression, but the span end uses its literal length. Any exception, for example
     * from null input, falls back to plain text.
     */
    public void setHighlightedText(String fullText, String keyWord) {
        this.separator = keyWord;
        this.fullText = fullText;

        try {
            int start = 0;
            int end = 0;
            fullText = fullText.trim();
            String[] texts = fullText.split(keyWord);
            if (texts.length == 1) {
                start = texts[0].length();
                end = fullText.length();
            } else if (texts.length > 1) {
                if (TextUtils.isEmpty(texts[0])) {
                    start = 0;
                    end = keyWord.length();
                } else {
                    start = texts[0].length();
                    end = start + keyWord.length();
                }
            }
            SpannableString spannableString = new SpannableString(fullText.trim());
            spannableString.setSpan(new TitleClickSpan(), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // ClickableSpan only receives taps with LinkMovementMethod; the transparent highlight
            // hides the pressed-state color.
            setMovementMethod(new LinkMovementMethod());
            setHighlightColor(Color.TRANSPARENT);
            setText(spannableString);
        } catch (Exception e) {
            L.e("EPromotionTitleTextView", "set text exception" + e.toString());
            setText(fullText);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Does not call super, so the listener fires only from the span and not from taps elsewhere on
     * the view.
     */
    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
