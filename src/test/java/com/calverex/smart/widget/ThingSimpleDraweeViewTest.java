/*
 * Stores a theme config under an id with JsonUtil.putThemeJson, builds a ThingSimpleDraweeView
 * with that id, and checks the Fresco hierarchy it ends up with. attach puts the view into an
 * activity's content and fires a pre-draw pass before anything is read. The config's sizes are
 * given in dp and are checked in pixels, scaled by the screen density.
 */
package com.calverex.smart.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.JsonUtil;

/** The kit's image view takes its look from the theme config a component stores under its theme id. */
@RunWith(RobolectricTestRunner.class)
public class ThingSimpleDraweeViewTest {

    private ThingSimpleDraweeView attach(Activity activity, String themeId) {
        ThingSimpleDraweeView view = new ThingSimpleDraweeView(activity, themeId);
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(view);
        activity.setContentView(parent);
        // Fires pre-draw listeners by hand, since the test draws no real frame.
        view.getViewTreeObserver().dispatchOnPreDraw();
        return view;
    }

    @Test
    public void storedThemeConfigStylesTheView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JSONObject config = new JSONObject();
        // resize 3 must come out as the CENTER_CROP scale type.
        config.put("resize", 3);
        config.put("cornerRadius", 8);
        config.put("borderColor", "#FF0000");
        config.put("borderWidth", 2);
        JsonUtil.putThemeJson("test.card.icon", config);

        ThingSimpleDraweeView view = attach(activity, "test.card.icon");

        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(ScalingUtils.ScaleType.CENTER_CROP, view.getHierarchy().getActualImageScaleType());
        RoundingParams rounding = view.getHierarchy().getRoundingParams();
        // 8 dp times the density, checked on the first corner radius with half a pixel of slack.
        assertEquals(8 * density, rounding.getCornersRadii()[0], 0.5f);
        assertEquals(Color.RED, rounding.getBorderColor());
        // 2 dp is rounded to whole pixels: at density 1.5, (int) (3.0 + 0.5) = 3.
        assertEquals((int) (2 * density + 0.5f), (int) rounding.getBorderWidth());
    }
}
