/*
 * Shows a row of tabs for the 4, 9 and 16 channel views, with a sliding cursor under the chosen
 * tab, and reports each change of choice to a listener. showChannelList must run before selection
 * works: it decides which tabs are shown, sizes the tabs and cursor to equal widths, and places
 * the cursor. setSelectMode then maps a channel count to its position among the shown tabs and
 * moves the cursor there, animated or at once. Visibility is gated by canVisible, so the layout
 * stays gone unless at least two tabs are on offer.
 */
package com.calverex.smart.camera.uiview.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtils2;

public class MultiTabSelectLayout extends LinearLayout {

    /**
     * Length of the cursor slide in milliseconds.
     */
    public static final int ANIM_TIME = 300;

    public interface OnSelectedListener {

        void onSelected(int channel);

    }


    private View mView;


    private TextView select4Txt;

    private TextView select9Txt;

    private TextView select16Txt;

    private View viewCursor;

    private ValueAnimator mValueAnimator;


    /**
     * -1 means no width was given through setViewWidthHeight, so showChannelList falls back to the
     * smaller screen dimension.
     */
    private int screenWidth = -1;

    private int screenHeight = -1;

    private int padding ;
    /**
     * Width of one tab and of the cursor; stays 0 until showChannelList finds at least two tabs.
     */
    private int itemWidth ;
    private int fullIconWidth ;


    /**
     * Tabs currently shown, always in 4, 9, 16 order; a tab's index here times itemWidth is the
     * cursor's translation for it.
     */
    private List<TextView> showViewList;

    /**
     * Set by showChannelList; setVisibility only allows VISIBLE while this is true.
     */
    private boolean canVisible;

    /**
     * Starts at 0, which matches no tab, so the first selection has no previous tab to recolor.
     */
    private int mChannel;


    private OnSelectedListener onSelectedListener;

    public MultiTabSelectLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MultiTabSelectLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultiTabSelectLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Slides the cursor from wherever it is now to end, so a change made mid-slide continues from
     * the cursor's current spot rather than jumping.
     */
    private void doAnim(int end, final TextView start, final TextView end2) {

        if (mValueAnimator != null) {
            if (mValueAnimator.isRunning()) {
                mValueAnimator.cancel();
            }
        }
        int startX = (int) viewCursor.getTranslationX();
        mValueAnimator = ValueAnimator.ofInt(startX, end);
        mValueAnimator.setDuration(ANIM_TIME);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (int) animation.getAnimatedValue();
                viewCursor.setTranslationX(currentValue);
            }
        });

        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // start is null when the previous channel matched no tab, as on the first
                // selection.
                if (start != null) {
                    start.setTextColor(Color.WHITE);
                }
                // Text colors flip when the slide begins, not when it ends: the old tab turns
                // white and the new one blue.
                end2.setTextColor(Color.parseColor("#007BEC"));
            }
        });
        mValueAnimator.start();
    }

    /**
     * Maps a channel count to its tab; any other value gives null.
     */
    private TextView getSelectedView(int channel) {
        switch (channel) {
            case 4:
                return select4Txt;
            case 9:
                return select9Txt;
            case 16:
                return select16Txt;
            default:
                return null;
        }
    }

    private void init(Context context) {

        // Inflating with this as the root attaches the layout and returns this view, so mView
        // lookups search the inflated children.
        mView = LayoutInflater.from(context).inflate(R.layout.layout_multi_tab_select, this);
        padding = (int) context.getResources().getDimension(com.calverex.dimencompat.R.dimen.tab_padding);
        fullIconWidth = (int) context.getResources().getDimension(com.calverex.dimencompat.R.dimen.full_icon_width);
        viewCursor = mView.findViewById(R.id.view_cursor);

        select4Txt = mView.findViewById(R.id.tv_select_4);
        select9Txt = mView.findViewById(R.id.tv_select_9);
        select16Txt = mView.findViewById(R.id.tv_select_16);

        select4Txt.setText("4" + context.getString(R.string.multi_tab_screen_unit));
        select9Txt.setText("9" + context.getString(R.string.multi_tab_screen_unit));
        select16Txt.setText("16" + context.getString(R.string.multi_tab_screen_unit));

        // Each tab click requests its own count with animation; a click on the tab already chosen
        // does nothing in setSelectMode.
        RXClickUtils.bindClick(select4Txt, view -> setSelectMode(4, true));
        RXClickUtils.bindClick(select9Txt, view -> setSelectMode(9, true));
        RXClickUtils.bindClick(select16Txt, view -> setSelectMode(16, true));

        // Empty until showChannelList fills it, so setSelectMode returns early before then.
        showViewList = new ArrayList<>();


    }

    /**
     * Same end state as doAnim, applied at once.
     */
    private void selectedEnd(int end, final TextView start, final TextView end2) {

        viewCursor.setTranslationX(end);
        if (start != null) {
            start.setTextColor(Color.WHITE);
        }
        end2.setTextColor(Color.parseColor("#007BEC"));
    }


    public View getChildView(@IdRes int resId) {
        if (mView != null) {
            return mView.findViewById(resId);
        }
        return null;
    }

    /**
     * Only tabs in showViewList are dimmed or restored; tabs hidden by showChannelList are left as
     * they are.
     */
    public void setEnable(boolean enabled) {
        if (showViewList != null) {
            for (int i = 0; i < showViewList.size(); i++) {
                showViewList.get(i).setEnabled(enabled);
                showViewList.get(i).setAlpha(enabled ? 1f : 0.5f);
            }
        }
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }


    /**
     * Returns without effect when channel is already chosen or its tab is not shown; only a real
     * move updates mChannel and calls the listener, whether or not it is animated.
     */
    public void setSelectMode(int channel, boolean isAnim) {

        if (mChannel == channel) {
            return;
        }
        TextView start = getSelectedView(mChannel);
        TextView end2 = getSelectedView(channel);
        int index = showViewList.indexOf(end2);
        if (index == -1) {
            return;
        }
        // With itemWidth 300, choosing 16 among three shown tabs gives index 2 and a translation
        // of 600.
        int endTran = index * itemWidth;
        if (isAnim) {
            doAnim(endTran, start, end2);
        } else {
            selectedEnd(endTran, start, end2);
        }
        mChannel = channel;

        if (onSelectedListener != null) {
            onSelectedListener.onSelected(channel);
        }
    }



    /**
     * Takes effect only if called before showChannelList, which reads screenWidth.
     */
    public void setViewWidthHeight(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    private void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = width;
            view.setLayoutParams(lp);
        }
    }


    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE && canVisible) {
            super.setVisibility(View.VISIBLE);
        } else {
            super.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the shown tabs from the channel counts in resultList, matched as the exact strings
     * "4", "9" and "16"; a null or empty list leaves no tabs and hides the layout.
     */
    public void showChannelList(List<String> resultList, Activity currentActivity) {
        canVisible = true;
        if (screenWidth < 0) {
            screenWidth = Math.min(DialogUtils2.getScreenWidth(currentActivity), DialogUtils2.getScreenHeight(currentActivity));
        }
        showViewList.clear();
        if (resultList != null) {

            if (resultList.contains("4")) {
                select4Txt.setVisibility(VISIBLE);
                showViewList.add(select4Txt);
            } else {
                select4Txt.setVisibility(GONE);
            }
            if (resultList.contains("9")) {
                select9Txt.setVisibility(VISIBLE);
                showViewList.add(select9Txt);
            } else {
                select9Txt.setVisibility(GONE);
            }
            if (resultList.contains("16")) {
                select16Txt.setVisibility(VISIBLE);
                showViewList.add(select16Txt);
            } else {
                select16Txt.setVisibility(GONE);
            }
        }

        int size = showViewList.size();


        if (size > 1) {
            canVisible = true;
            // Tabs share the width left after the full-screen icon and both paddings, e.g. (1080 -
            // 120 - 2 * 30) / 3 = 300.
            itemWidth = (screenWidth - fullIconWidth - 2 * padding) / size;
            for (View view : showViewList) {
                setViewWidth(view, itemWidth);
            }
            setViewWidth(viewCursor, itemWidth);
            // Puts the cursor back under the current channel without animation; if that tab is no
            // longer shown, the cursor keeps its old offset.
            TextView mTextView = getSelectedView(mChannel);
            int index = showViewList.indexOf(mTextView);
            if (index != -1) {
                int endTran = index * itemWidth;
                viewCursor.setTranslationX(endTran);
            }
        } else {
            canVisible = false;
            // Routed through the override above, which sees canVisible false and applies GONE.
            setVisibility(GONE);
        }
    }
}
