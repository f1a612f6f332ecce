package com.calverex.smart.camera.uiview.loading;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.calverex.smart.ipc.camera.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The camera's loading overlay: its texts and bar take the size the camera view asks for. */
@RunWith(RobolectricTestRunner.class)
public class LoadingImageViewTest {

    /** A view made with the plain constructor has the loading panel without a bar; sizing it sizes its texts. */
    @Test
    public void aViewWithoutTheBarTakesTheSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingImageView view = new LoadingImageView(activity);

        view.setViewSize(16);

        TextView retry = (TextView) view.getChildView(R.id.tv_retry);
        assertEquals(8 * activity.getResources().getDisplayMetrics().scaledDensity, retry.getTextSize(), 0.5f);
    }
}
