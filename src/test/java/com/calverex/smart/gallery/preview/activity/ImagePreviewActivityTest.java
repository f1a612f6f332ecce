/*
 * Checks the image preview screen. The open helper builds an intent carrying two PhotoInfo paths,
 * a start position and the indicator flag, builds the activity from it and idles the main looper.
 * The test then checks the pager's page count, its current page and the indicator. Two
 * gallery-view clicks follow: the first hides the bars, the second shows them again, and the page
 * is never closed.
 */
package com.calverex.smart.gallery.preview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.calverex.smart.base.R;
import com.calverex.smart.gallerypick.bean.PhotoInfo;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The image preview: the pictures handed in, paged from the given one; a tap hides the bars. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {

    private static ImagePreviewActivity open(ArrayList<PhotoInfo> pictures) {
        // Position 1 selects the second picture, so the pager is expected on item 1 of 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class)
                .putParcelableArrayListExtra("picture_content", pictures)
                .putExtra("position", 1)
                .putExtra("isShowIndicator", true);
        ImagePreviewActivity page = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void showsThePicturesFromTheGivenOneAndATapHidesTheBars() {
        TestSession.signIn("viewer@example.com");
        ArrayList<PhotoInfo> pictures = new ArrayList<>();
        // The paths only name files under the cache directory; the shown code never creates them,
        // yet the pager still counts two pages.
        String dir = RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath();
        pictures.add(new PhotoInfo(dir + "/front.jpg"));
        pictures.add(new PhotoInfo(dir + "/garden.jpg"));
        ImagePreviewActivity page = open(pictures);

        ViewPager pager = page.findViewById(com.calverex.smart.gallery.preview.R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, page.findViewById(com.calverex.smart.gallery.preview.R.id.gallery_pageIndicator).getVisibility());

        // The first click hides both the toolbar container and the bottom bar; the second brings
        // the toolbar back, and the page stays open throughout.
        page.onGalleryViewClick();
        assertEquals(View.GONE, page.findViewById(R.id.toolbar_container).getVisibility());
        assertEquals(View.GONE, page.findViewById(com.calverex.smart.gallery.preview.R.id.gallery_bottom_bar).getVisibility());
        page.onGalleryViewClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.toolbar_container).getVisibility());
        assertFalse(page.isFinishing());
    }
}
