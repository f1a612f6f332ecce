/*
 * Lists privacy policy and setting items in a RecyclerView driven by a PrivacyPolicyPresenter.
 * onCreate creates the presenter, toolbar and list adapter before initData, because initData asks
 * the presenter to load items, and items arrive through showItems into the adapter. The
 * "protocolOnly" extra equal to the string "1" selects protocol-only loading; any other value, or
 * no extra, loads the full list. createDelegates builds three row renderers: primary text,
 * secondary text and a background row. The text rows forward clicks to the presenter. The list is
 * reloaded when an activity result with request id 1010 comes back.
 */
package com.calverex.smart.privacy.setting.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.R;
import com.calverex.smart.privacy.setting.view.IPrivacyPolicySettingView;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispec.list.bean.IUIItemBean;
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate;
import com.calverex.smart.uispec.list.plug.text.OnTextItemClickListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.BaseInfoItem;
import unnamed.CellModel;
import unnamed.CellViewHolder;
import unnamed.DividerItemBean;
import unnamed.ItemBackgroundDelegate;
import unnamed.PrimaryTextDelegate;
import unnamed.PrivacyPolicyPresenter;
import unnamed.SecondaryTextDelegate;
import unnamed.StatusBarUtils;
import unnamed.TextCellModel;
import unnamed.TextCellViewHolder;
import unnamed.UIViewHolder;
import unnamed.UiListAdapter;

/**
 * @description View and set the privacy Settings page
 */
@SuppressLint("ThingCheckDestroy")
public class PrivacyPolicySettingActivity extends BaseActivity implements IPrivacyPolicySettingView {

    private static String pageName = PrivacyPolicySettingActivity.class.getSimpleName();
    private PrivacyPolicyPresenter presenter;
    private UiListAdapter listAdapter;

    private void initData() {
        String isProtocolOnly = getIntent().getStringExtra("protocolOnly");
        // The constant-first equals is null-safe: a missing extra gives false, and so does "true",
        // since only the exact string "1" matches.
        boolean isProtocolOnlyMode = "1".equals(isProtocolOnly);
        presenter.loadItems(isProtocolOnlyMode);
    }

    private void initPresenter() {
        presenter = new PrivacyPolicyPresenter(this, this);
    }

    private void initView() {
        RecyclerView recyclerView = findViewById(R.id.policy_list);
        listAdapter = new UiListAdapter();
        // The delegates decide how each item type is bound; the adapter must be attached here
        // before showItems can be called.
        listAdapter.attach(recyclerView, getDelegates(), new LinearLayoutManager(this));
    }

    @Override
    protected String getPageName() {
        return pageName;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy_setting);
        initPresenter();
        initToolbar();
        initView();
        // Must run last, after listAdapter exists, because loading ends in showItems writing to
        // the adapter.
        initData();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.privacy_policy_setting_title));
        setDisplayHomeAsUpEnabled();
        hideTitleBarLine();
        // Gives the toolbar the same bar background color that initSystemBarColor applies to the
        // status bar.
        getToolBar().setBackgroundColor(getResources().getColor(com.calverex.smart.theme.R.color.bar_background));
    }

    private List<BaseUIDelegate> getDelegates() {
        return createDelegates();
    }

    @Override
    public void initSystemBarColor() {
        int statusBarColor = ContextCompat.getColor(this, com.calverex.smart.theme.R.color.bar_background);
        boolean isDarkTheme = ThingTheme.INSTANCE.isDarkColor(statusBarColor);
        // Passes false as the last argument when the bar color counts as dark, and true when it is
        // light.
        StatusBarUtils.setStatusBarColor(this, statusBarColor, true, !isDarkTheme);
    }

    @Override
    public void showItems(List<IUIItemBean> newData) {
        // Replaces the adapter's whole data set with the presenter's latest list.
        listAdapter.setData(newData);
    }

    @Override
    protected void onActivityResult(int resultId, int resultCode, @Nullable Intent data) {
        super.onActivityResult(resultId, resultCode, data);
        // The resultCode is ignored; any return with this request id triggers a reload.
        if (resultId == 1010) {
            // Re-reads the same intent, so the protocol-only mode chosen at start is kept on
            // reload.
            initData();
        }
    }

    public List<BaseUIDelegate> createDelegates() {
        List<BaseUIDelegate> list = new ArrayList<>();

        PrimaryTextDelegate primaryTextDelegate = new PrimaryTextDelegate(this);
        primaryTextDelegate.setOnTextItemClickListener(new OnTextItemClickListener() {
            @Override
            public void onItemClick(BaseInfoItem baseInfoItem) {
                // Primary rows with a null or empty value are not clickable in effect;
                // TextUtils.isEmpty covers both cases.
                if (!TextUtils.isEmpty(baseInfoItem.getValue())) {
                    presenter.onPrimaryItemClick(baseInfoItem);
                }
            }
        });
        primaryTextDelegate
                .setHolderViewListener(new BaseUIDelegate.HolderViewListener<CellViewHolder, CellModel>() {
            @Override
            public void onBindView(CellViewHolder holder, CellModel item) {
                // Keeps the secondary hint to one line, cutting long text with an ellipsis at the
                // end.
                TextView secondHint = holder.itemView.findViewById(R.id.second_hint);
                secondHint.setSingleLine();
                secondHint.setEllipsize(TextUtils.TruncateAt.END);
            }
        });
        list.add(primaryTextDelegate);

        SecondaryTextDelegate secondaryTextDelegate = new SecondaryTextDelegate(this);
        secondaryTextDelegate.setOnTextItemClickListener(new OnTextItemClickListener() {
            @Override
            public void onItemClick(BaseInfoItem baseInfoItem) {
                // Unlike primary rows, secondary rows forward every click regardless of value.
                presenter.onSecondaryItemClick(baseInfoItem);
            }
        });
        secondaryTextDelegate
                .setHolderViewListener(new BaseUIDelegate.HolderViewListener<TextCellViewHolder, TextCellModel>() {
            @Override
            public void onBindView(TextCellViewHolder holder, TextCellModel item) {
                // Assumes the secondary row's root view is itself a TextView; any other row layout
                // would fail this cast.
                TextView desc = (TextView) holder.itemView;
                desc.setSingleLine();
                desc.setEllipsize(TextUtils.TruncateAt.END);
            }
        });

        list.add(secondaryTextDelegate);

        BaseUIDelegate<DividerItemBean, UIViewHolder> itemBackgroundDelegate = new ItemBackgroundDelegate(this);
        itemBackgroundDelegate
                .setHolderViewListener(new BaseUIDelegate.HolderViewListener<UIViewHolder, DividerItemBean>() {
            @Override
            public void onBindView(UIViewHolder holder, DividerItemBean item) {
                // Applies the list item background to every divider row when it is bound.
                holder.itemView.setBackgroundResource(com.calverex.smart.base.R.color.list_item_background);
            }
        });
        list.add(itemBackgroundDelegate);
        // The list holds one delegate per row type, in the order primary text, secondary text,
        // background.
        return list;
    }
}
