/*
 * Shows a bottom-anchored dialog that fills the screen below the status bar and lists options with
 * section headers, dividers and a side letter index for jumping. An optional search box filters
 * the options into a second list. Picking an entry in either list dismisses the dialog and reports
 * the entry to the callback. All setters must be called before the view is created, because
 * onViewCreated runs initData and then initViews, and both read those fields once. initData may
 * prepend a default entry to the caller's options list and tracks that so it can remove the entry
 * again.
 */
package com.calverex.smart.index.select;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.index.select.api.IThingIndexSelectModel;
import com.calverex.smart.index.select.api.IThingIndexSelectView;
import com.calverex.smart.index.select.api.IThingOptionCallback;
import com.calverex.smart.index.select.api.IThingOptionEntity;
import com.calverex.smart.index.select.view.SideIndexBar;
import com.calverex.smart.widget.common.clearedittext.ThingCommonClearEditText;
import com.calverex.smart.widget.common.searchview.ThingCommonSearchView;

import java.util.ArrayList;
import java.util.List;

import unnamed.EdgeToEdgeUtils;
import unnamed.OptionDividerDecoration;
import unnamed.SectionHeaderDecoration;
import unnamed.OptionSearchHelper;
import unnamed.ScreenUtils;
import unnamed.LogParams;
import unnamed.OptionAdapter;
import unnamed.SearchResultAdapter;

/**
 * <h1>索引选择弹窗</h1>
 */
public class IndexSelectDialogFragment extends DialogFragment implements
    TextWatcher,
    View.OnClickListener,
    SideIndexBar.OnIndexTouchedChangedListener,
    IThingIndexSelectView,
    IThingIndexSelectModel
{
    private final String TAG = IndexSelectDialogFragment.class.getSimpleName();
    /**
     * Number of onScrolled callbacks skipped between side index bar resets.
     */
    private static final int scrollThreshold = 5;

    private int screenHeight;
    private int screenWidth;
    private View rootView;
    private TextView titleView;
    private RecyclerView opRecyclerView;
    private RecyclerView searchRecyclerView;
    private SideIndexBar sideIndexBar;
    private ThingCommonSearchView thingCommonSearchView;
    private ThingCommonClearEditText searchClareEdt;

    private LogParams defaultOp;
    private String title;
    private int listType;
    /**
     * Shared by reference with the option adapter and both decorations, so inserting the default
     * entry here changes what all of them show.
     */
    private List<IThingOptionEntity> options = new ArrayList<>();
    /**
     * Search results handed to the search adapter; initData first points it at options, and
     * afterTextChanged replaces it on each query.
     */
    private List<IThingOptionEntity> data;
    /** The list initData put the default entry into, if any. */
    private List<IThingOptionEntity> listWithDefault;

    /**
     * Initial backing list of the search adapter; afterTextChanged passes later results through
     * updateData instead of filling this list.
     */
    private final List<IThingOptionEntity> searchData = new ArrayList<>();
    private IThingOptionCallback callback;

    private boolean showDefaultItem;
    /**
     * Decides whether the search view is visible, and is read only in initViews.
     */
    private boolean mEnabled = false;
    private boolean enableAnim = false;
    private int animStyle = R.style.defaultAnimStyle;
    /**
     * Counts down with each scroll callback; see onIndexScrolled.
     */
    private int scrollCount = scrollThreshold;

    private OptionAdapter optionAdapter;
    private SearchResultAdapter searchAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Expects initData to have run, so that options already holds any default entry and listType
     * is set when the adapter and divider decoration are built.
     */
    private void initViews() {
        ImageView ivCancel = rootView.findViewById(com.calverex.smart.uispecs.R.id.cancelIcon);
        ivCancel.setOnClickListener(this);
        ivCancel.setVisibility(View.VISIBLE);

        TextView tvTitle = rootView.findViewById(com.calverex.smart.uispecs.R.id.titleText);
        rootView.findViewById(com.calverex.smart.uispecs.R.id.headerActionView).setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        searchRecyclerView = rootView.findViewById(R.id.searchRecyclerId);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        searchAdapter = new SearchResultAdapter(getActivity(), searchData);
        searchRecyclerView.setAdapter(searchAdapter);
        searchAdapter.setSelectModel(this);
        searchRecyclerView.addItemDecoration(new OptionDividerDecoration(getActivity()), 0);

        opRecyclerView = rootView.findViewById(R.id.optionRecyclerId);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        opRecyclerView.setLayoutManager(layoutManager);
        opRecyclerView.setHasFixedSize(true);
        // Both decorations receive the same options list as the adapter, so their section and
        // divider positions stay in line with the adapter rows.
        opRecyclerView.addItemDecoration(new SectionHeaderDecoration(getActivity(), options), 0);
        opRecyclerView.addItemDecoration(new OptionDividerDecoration(getActivity(), options, showDefaultItem), 1);
        optionAdapter = new OptionAdapter(getActivity(), options, listType);
        optionAdapter.setIndexEnabled(true);
        optionAdapter.setSelectModel(this);
        optionAdapter.setLayoutManager(layoutManager);
        opRecyclerView.setAdapter(optionAdapter);
        // The idle state lets the adapter finish work after scrolling stops, and every scroll step
        // counts toward the next side index bar refresh.
        opRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    optionAdapter.onScrollIdle();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                IndexSelectDialogFragment.this.onIndexScrolled();
            }
        });

        titleView = rootView.findViewById(R.id.titleViewId);
        sideIndexBar = rootView.findViewById(R.id.sideIndexBarId);
        sideIndexBar.setNavigationBarHeight(ScreenUtils.getNavigationBarHeight(getActivity()));
        // The bar shows the touched letter in titleView, and the alternate letter set is used only
        // when the default entry is shown.
        sideIndexBar.setHintView(titleView).setOnIndexTouchedChangedListener(this).setUseAltLetters(showDefaultItem);

        thingCommonSearchView = rootView.findViewById(R.id.searchViewId);
        thingCommonSearchView.setSearchViewBackground(getActivity().getResources().getDrawable(R.drawable.is_search_bg));
        thingCommonSearchView.setCancelClickListener(this);
        thingCommonSearchView.setVisibility(mEnabled ? View.VISIBLE : View.GONE);
        thingCommonSearchView.setTextWatcher(this);
        thingCommonSearchView.setEditTextFocusChangeListener((v, hasFocus) -> IndexSelectDialogFragment.onSearchFocusChange(v, hasFocus));
        thingCommonSearchView.setCancelClickListener(v -> IndexSelectDialogFragment.this.onSearchCancel(v));

        searchClareEdt = thingCommonSearchView.getCommonClearEditText();
        searchClareEdt.setEditHint(getString(R.string.searchHintText));

        // Insets are handled only when the app targets Android 15: the top view loses its vertical
        // padding, and the option list is padded clear of the system bars.
        if (EdgeToEdgeUtils.isTargetingAndroid15(requireActivity().getApplication())) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView.findViewById(R.id.insetsTargetView), (v, insets) -> {
                return IndexSelectDialogFragment.this.applyTopInsets(v, insets);
            });
            ViewCompat.setOnApplyWindowInsetsListener(opRecyclerView, (v, insets) -> {
                return IndexSelectDialogFragment.this.applyBottomInsets(v, insets);
            });
        }
    }

    private static void onSearchFocusChange(View v, boolean hasFocus) {

    }

    private void onSearchCancel(View view) {
        searchRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Zeroes top and bottom padding and returns CONSUMED, so children of this view receive no
     * insets.
     */
    private WindowInsetsCompat applyTopInsets(View v, WindowInsetsCompat insets) {
        v.setPadding(v.getPaddingLeft(), 0, v.getPaddingRight(), 0);
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Keeps any positive horizontal padding, otherwise uses the side inset of the system bars or
     * cutout, and pads the bottom by the bottom inset so the last rows can scroll above the
     * navigation bar. For example, left padding 0 with a left inset of 24 gives 24, and a bottom
     * inset of 48 gives a bottom padding of 48.
     */
    private WindowInsetsCompat applyBottomInsets(View v, WindowInsetsCompat insets) {
        Insets getsureInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        v.setPadding(
                v.getPaddingLeft() > 0 ? v.getPaddingLeft() : getsureInsets.left,
                0,
                v.getPaddingRight() > 0 ? v.getPaddingRight() : getsureInsets.right,
                getsureInsets.bottom
        );
        new StringBuilder().append("is_default_recyclerview OnApplyWindowInsetsListener, b: ").append(getsureInsets.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Real metrics include the system bar areas, so onStart can size the window against the full
     * display.
     */
    private void updateScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
    }

    /**
     * The animation flag travels in the arguments bundle and is read back by initData.
     */
    public static IndexSelectDialogFragment newInstance(boolean isEnableAnim) {
        IndexSelectDialogFragment fragment = new IndexSelectDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_enable_anim", isEnableAnim);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void resetScrollCounter() {
        this.scrollCount = scrollThreshold;
    }

    // Refreshes the side index bar only once every few scroll callbacks.
    private void onIndexScrolled() {
        // The post-decrement tests the old value, so counting down from 5 the reset fires on the
        // sixth callback, after which the count restarts at 5.
        if (sideIndexBar != null && scrollCount-- == 0) {
            sideIndexBar.reset();
            resetScrollCounter();
        }
    }

    /**
     * Runs on every onViewCreated, so it has to cope with a list that already holds the default
     * entry from an earlier run.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            enableAnim = bundle.getBoolean("is_enable_anim");
        }
        // Without a caller-supplied default, one is built from string resources, and listType
        // tells the adapter which of the two cases applies.
        if (defaultOp == null) {
            defaultOp = new LogParams(getString(R.string.defaultOptionTitle), "", getString(R.string.defaultOptionSubtitle), "0");
            listType = 123;
        } else {
            listType = 132;
        }

        // The identity check removes only an entry that this code inserted into this same list
        // instance. A list replaced through setOptions is never trimmed, and recreating the view
        // never stacks two default entries.
        if (options != null && options == listWithDefault && options.size() > 0) {
            options.remove(0);
        }
        listWithDefault = null;

        // Mutates the caller's list in place and is skipped when options is null.
        if (showDefaultItem && options != null) {
            options.add(0, defaultOp);
            listWithDefault = options;
        }

        data = options;
    }

    /**
     * Stores the reference without copying it. After initViews has run, the adapter and
     * decorations keep the old list.
     */
    public void setOptions(List<IThingOptionEntity> options) {
        this.options = options;
    }

    public ThingCommonSearchView getSearchView() {
        return thingCommonSearchView;
    }

    /**
     * optionAdapter is null until initViews runs, so calling this earlier throws a
     * NullPointerException.
     */
    public void updateOption(LogParams option, int index) {
        optionAdapter.updateOption(option, index);
    }

    @SuppressLint("ResourceType")
    public void setAnimStyle(@StyleRes int animStyle) {
        // Non-positive resource ids are ignored, keeping the previous style.
        this.animStyle = animStyle > 0 ? animStyle : this.animStyle;
    }

    public void setSearchEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setDefaultOption(LogParams option) {
        defaultOp = option;
    }

    public void setOptionCallback(IThingOptionCallback callback) {
        this.callback = callback;
    }

    public void setShowDefaultItem(boolean showDefaultItem) {
        this.showDefaultItem = showDefaultItem;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Dismisses before notifying, so the callback runs while the dialog is already closing.
     */
    @Override
    public void selectOption(int index, IThingOptionEntity option) {
        dismiss();
        if (callback != null) {
            callback.onOptionSelected(index, option);
        }
    }

    /**
     * An empty query hides the results and hands the adapter an empty list. Otherwise the results
     * are shown and the filter runs over options, which includes the default entry when it is
     * shown. An empty result is swapped for a fresh empty list.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String query = editable.toString();
        List<IThingOptionEntity> newData = new ArrayList<>();
        if (TextUtils.isEmpty(query)) {
            data = newData;
            searchRecyclerView.setVisibility(View.GONE);
        } else {
            searchRecyclerView.setVisibility(View.VISIBLE);
            data = OptionSearchHelper.filter(options, query);
            if (data.isEmpty()) {
                data = newData;
            }
        }
        searchAdapter.updateData(data);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    /**
     * The cancel icon reports onCancel before dismissing, while a click on the search view only
     * hides the result list.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.calverex.smart.uispecs.R.id.cancelIcon) {
            if (callback != null) {
                callback.onCancel();
            }
            dismiss();

        } else if (id == R.id.searchViewId) {
            searchRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The input mode is applied to the host activity's window, keeping the keyboard hidden
        // there as well as in the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogStyle);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.indexSelectDialogLayout, container, false);
        return rootView;
    }

    /**
     * Window sizing happens here because the dialog window exists only after the dialog is
     * created. For example, a real height of 2400 px and a status bar of 80 px give a window 2320
     * px tall at the bottom of the screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        updateScreenSize();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(screenWidth, screenHeight - ScreenUtils.getStatusBarHeight(getActivity()));
            // The animation style is applied only when the dialog was created with the flag set
            // through newInstance.
            if (enableAnim) {
                window.setWindowAnimations(animStyle);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This order is required because initViews builds the adapters from the list that initData
        // prepares.
        initData();
        initViews();
    }

    /**
     * Jumps the list to the touched letter and restarts the countdown, so the next bar reset waits
     * for a full set of scroll callbacks.
     */
    @Override
    public void onIndexTouchedChanged(String s, int i) {
        optionAdapter.scrollToIndex(s);
        resetScrollCounter();
    }

    /**
     * Only notifies the callback and leaves the dialog open, unlike selectOption.
     */
    @Override
    public void clearSelection() {
        if (callback != null) {
            callback.onClearSelection();
        }
    }
}
