/*
 * Provides toolbar, back-navigation, loading-dialog and toast helpers for fragments. initToolbar
 * must run first: it finds the toolbar in the fragment's layout, stores it in the toolbar field
 * and records titleColor, which setBackNavigation later reads to choose a back icon. The other
 * toolbar helpers look up child views inside that stored toolbar. setToolbarTitle and
 * setBackNavigation do nothing without it, while addToolbarIcon and setupPagerTab dereference it
 * directly. Subclasses can override isDefaultTheme, which switches both the title color and the
 * back-icon style.
 */
package com.calverex.stencil.base.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.tab.PagerTab;

import unnamed.DrawableTintUtil;
import unnamed.GlobalLoadingDialog;
import unnamed.ToastUtil;
import unnamed.ToolbarIconType;

public abstract class InternalFragment extends Fragment {

    /**
     * Starts at -1, which is the same int as Color.WHITE. It only matters once initToolbar has set
     * a toolbar, because setBackNavigation returns early while toolbar is null.
     */
    protected int titleColor = -1;
    protected Toolbar toolbar;

    /**
     * The default theme reads the theme color resource and any other theme uses white.
     * getContext() is passed straight to ContextCompat, so the fragment must be attached.
     */
    protected int getToolbarColor() {
        if (isDefaultTheme()) {
            return ContextCompat.getColor(getContext(), com.calverex.smart.theme.R.color.m);
        }
        return Color.WHITE;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    protected boolean isDefaultTheme() {
        return true;
    }

    /**
     * The listener calls getActivity() only when clicked, so it relies on the fragment still being
     * attached at that moment.
     */
    protected void initBackNavigation() {
        setBackNavigation(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    protected void setBackNavigation(View.OnClickListener listener) {
        if (toolbar != null) {
            // There are three icon choices. The default theme tints the white back icon with the
            // theme's N2 color. A non-default theme with a white title uses the white icon
            // untinted. Any other title color gets the plain BACK icon.
            if(isDefaultTheme()) {
                Drawable drawable = DrawableTintUtil.tint(ContextCompat.getDrawable(getActivity(), ToolbarIconType.BACK_WHITE.getResId()), ThingTheme.INSTANCE.B2().getN2());
                toolbar.setNavigationIcon(drawable);
            } else if(titleColor == Color.WHITE) {
                toolbar.setNavigationIcon(ToolbarIconType.BACK_WHITE.getResId());
            } else {
                toolbar.setNavigationIcon(ToolbarIconType.BACK.getResId());
            }
            toolbar.setNavigationContentDescription(getString(com.calverex.smart.base.R.string.e));
            toolbar.setNavigationOnClickListener(listener);
        }
    }

    /**
     * Requires a toolbar from initToolbar that contains com.calverex.smart.uispecs.R.id.F. A null listener keeps whatever
     * click listener the view already had.
     */
    protected ImageView addToolbarIcon(int resId, View.OnClickListener listener) {
        ImageView iconView = toolbar.findViewById(com.calverex.smart.uispecs.R.id.F);
        iconView.setImageResource(resId);
        iconView.setVisibility(View.VISIBLE);
        if (listener != null) {
            iconView.setOnClickListener(listener);
        }
        return iconView;
    }

    /**
     * Same precondition as addToolbarIcon: the toolbar must exist and contain com.calverex.smart.uispecs.R.id.g1.
     */
    protected PagerTab setupPagerTab(ViewPager pager) {
        PagerTab pagerTab = toolbar.findViewById(com.calverex.smart.uispecs.R.id.g1);
        pagerTab.setVisibility(View.VISIBLE);
        pagerTab.setViewPager(pager);
        return pagerTab;
    }

    /**
     * Prefers the custom title TextView inside the toolbar layout and falls back to the Toolbar's
     * own title only when that view is absent. initToolbar uses the same order when it sets the
     * color.
     */
    protected void setToolbarTitle(String title) {
        if (toolbar != null) {
            TextView titleView = toolbar.findViewById(com.calverex.smart.uispecs.R.id.h1);
            if (titleView != null) {
                titleView.setText(title);
            } else {
                toolbar.setTitle(title);
            }
        }
    }

    public void finishActivity() {
        Activity activity = getActivity();
        if (activity != null)
            activity.finish();
    }

    public void showLoading(int contentId) {
        GlobalLoadingDialog.showWithMessage(getActivity(), getString(contentId));
    }

    public void hideLoading() {
        GlobalLoadingDialog.dismiss();
    }
    protected void initToolbar(View view) {
        // The lookup runs only once per view: while toolbar is non-null the call does nothing, and
        // BaseFragment.onDestroyView resets it to null.
        if(toolbar == null) {
            toolbar = view.findViewById(com.calverex.smart.uispecs.R.id.i1);
            if (toolbar == null) {
                L.w("InternalFragment", "BaseActivity.getToolbarTopView().Must include ToolbarTopView layout in content view");
            } else {
                TextView titleView = toolbar.findViewById(com.calverex.smart.uispecs.R.id.h1);
                // The color is stored in titleColor so that setBackNavigation can match its icon
                // to the title.
                titleColor = getToolbarColor();
                if (titleView != null) {
                    titleView.setTextColor(titleColor);
                } else {
                    toolbar.setTitleTextColor(titleColor);
                }

            }
        }
    }
    /**
     * Each subclass supplies its own tag; no method in this class calls it.
     */
    protected abstract String getLogTag();

    public void showLoading() {
        GlobalLoadingDialog.show(getActivity());
    }

    public void showToast(String msg) {
        // Returns silently for a null or empty message, or when the fragment has no activity.
        if (TextUtils.isEmpty(msg) || getActivity() == null) return;

        ToastUtil.show(getActivity(), msg, 1);
    }

    public void showToast(int msg) {
        ToastUtil.show(getActivity(),
                getActivity().getString(msg), 1);
    }
}
