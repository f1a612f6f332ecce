/*
 * Builds ThingCommonParagraphEditText from two attributes, 2 and 3, and checks that set text is
 * cut to their product, six characters. It then measures, lays out and draws the field at 400 by
 * 80 on a bitmap canvas with the cut text in place.
 */
package com.calverex.smart.widget.common.paragraphedittext;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The paragraph edit text holds one full set of boxes: boxes times characters per box. */
@RunWith(RobolectricTestRunner.class)
public class ThingCommonParagraphEditTextTest {

    private final Context context = new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light);

    @Test
    public void textIsCutToTheBoxesAndDrawn() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(com.example.smarthome.R.attr.attrIdsTenKeyline, "2")
                .addAttribute(com.example.smarthome.R.attr.attrIdsThirteenScroll, "3")
                .build();
        ThingCommonParagraphEditText edit = new ThingCommonParagraphEditText(context, attrs);
        // Eight characters in, only the first six kept: ABCDEF, with GH dropped.
        edit.setText("ABCDEFGH");
        assertEquals("ABCDEF", edit.getText().toString());

        edit.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        edit.layout(0, 0, 400, 80);
        // No assert follows, so the draw passes as long as it throws nothing with the cut text and
        // these bounds.
        edit.draw(new Canvas(Bitmap.createBitmap(400, 80, Bitmap.Config.ARGB_8888)));
    }
}
