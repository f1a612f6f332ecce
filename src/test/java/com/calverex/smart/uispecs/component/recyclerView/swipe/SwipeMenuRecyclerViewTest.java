/*
 * Checks that SwipeMenuRecyclerView counts its header views when it turns a row position into an
 * adapter position before sliding that row's menu open. The list gets one right menu item 100 wide
 * per row, two text rows and one header. It is then measured and laid out at 1000 by 1000 so that
 * view holders exist before the open call. The main looper is idled for a second so the smooth
 * open animation finishes before the row's translation is read.
 */
package com.calverex.smart.uispecs.component.recyclerView.swipe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.SwipeMenuItemBuilder;

@RunWith(RobolectricTestRunner.class)
public class SwipeMenuRecyclerViewTest {

    /** With a header above the rows, opening row 0's menu (a position as the callbacks report it) slides row 0 open. */
    @Test
    public void openingARowMenuCountsTheHeaders() {
        Context context = RuntimeEnvironment.getApplication();
        SwipeMenuRecyclerView list = new SwipeMenuRecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Each row's right menu holds one item 100 wide, which is how far the row slides when
        // opened.
        list.setSwipeMenuCreator((left, right, viewType) -> right.addMenuItem(new SwipeMenuItemBuilder(context).setWidth(100)));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("Row " + position);
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        // With one header in front, the header takes adapter position 0 and the two rows take 1
        // and 2.
        list.addHeaderView(new TextView(context));
        // Without a measure and layout pass no view holders are bound, and
        // findViewHolderForAdapterPosition would return null below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);

        // 0 counts rows only, leaving out the header.
        list.smoothOpenRightMenu(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Row 0 is at adapter position 1 because of the header; opening its right menu moves it
        // left by the menu width, so 0 - 100 = -100.
        assertEquals(-100f, list.findViewHolderForAdapterPosition(1).itemView.getTranslationX(), 0f);
    }
}
