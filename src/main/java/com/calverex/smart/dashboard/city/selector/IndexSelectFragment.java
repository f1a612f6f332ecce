/*
 * Shows a selectable option list with section headers, dividers, a side letter bar for jumping and
 * an optional search box whose matches appear in a second list. Callers configure it through the
 * setters before the view is created, since onViewCreated reads that state once: initData settles
 * the option list and adapter style, then initViews builds the adapters and decorations over that
 * same list. Taps in either adapter reach selectOption or clearSelection, which forward to the
 * option callback, and the cancel icon reports onCancel. Typing filters the full list into the
 * search adapter, and scrolling periodically resets the side bar.
 */
package com.calverex.smart.dashboard.city.selector;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.dashboard.R;
import com.calverex.smart.index.select.api.IThingIndexSelectModel;
import com.calverex.smart.index.select.api.IThingIndexSelectView;
import com.calverex.smart.index.select.api.IThingOptionCallback;
import com.calverex.smart.index.select.api.IThingOptionEntity;
import com.calverex.smart.index.select.view.SideIndexBar;
import com.calverex.smart.widget.common.clearedittext.ThingCommonClearEditText;
import com.calverex.smart.widget.common.searchview.ThingCommonSearchView;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogParams;
import unnamed.OptionAdapter;
import unnamed.OptionDividerDecoration;
import unnamed.OptionSearchHelper;
import unnamed.ScreenUtils;
import unnamed.SearchResultAdapter;
import unnamed.SectionHeaderDecoration;

public class IndexSelectFragment extends Fragment implements TextWatcher,View.OnClickListener, SideIndexBar.OnIndexTouchedChangedListener, IThingIndexSelectView, IThingIndexSelectModel {

    private int adapterStyle;
    private RecyclerView indexRecyclerView;
    private TextView indexLabel;
    private SideIndexBar sideIndexBar;
    private OptionAdapter indexAdapter;
    private View rootView;
    private ThingCommonClearEditText clearEditText;
    private SearchResultAdapter searchAdapter;
    private RecyclerView searchRecyclerView;
    /**
     * One list object is shared by the index adapter and both decorations. initData edits it in
     * place, so a list passed to setOptionList is changed for the caller too, and replacing it
     * after the view exists leaves the adapter on the old list.
     */
    private List<IThingOptionEntity> optionList = new ArrayList<>();
    /**
     * Starts as an alias of optionList, then holds each result set handed to the search adapter.
     */
    private List<IThingOptionEntity> displayedOptions;
    /**
     * Only the initial, empty backing list of the search adapter; later results go through
     * updateData instead.
     */
    private final List<IThingOptionEntity> searchResults = new ArrayList<>();
    private LogParams defaultOption;
    private IThingOptionCallback callback;
    private LinearLayoutManager linearLayoutManager;
    private ThingCommonSearchView searchView;
    private boolean enableAnim = false;
    private String title;
    private int styleRes = com.calverex.smart.index.select.R.style.defaultAnimStyle;
    private boolean showHeader;
    private boolean searchVisible;

    // the side index bar is refreshed once every few scroll events
    private final int initialCount = 5;
    private int scrollCounter = initialCount;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(com.calverex.smart.index.select.R.layout.indexSelectDialogLayout,container,false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run first, because initViews passes optionList, adapterStyle and
        // showHeader into the adapter and decorations.
        initData();
        initViews();
    }

    private void initViews() {
        ImageView cancelImage = rootView.findViewById(com.calverex.smart.uispecs.R.id.cancelIcon);
        cancelImage.setOnClickListener(this);
        cancelImage.setVisibility(View.VISIBLE);
        TextView titleView = rootView.findViewById(com.calverex.smart.uispecs.R.id.titleText);
        rootView.findViewById(com.calverex.smart.uispecs.R.id.headerActionView).setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);


        // An empty or null title leaves whatever text the layout provides.
        if (!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }

        searchRecyclerView = rootView.findViewById(com.calverex.smart.index.select.R.id.searchRecyclerId);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));

        searchAdapter = new SearchResultAdapter(getActivity(),searchResults);
        searchRecyclerView.setAdapter(searchAdapter);
        searchAdapter.setSelectModel(this);
        searchRecyclerView.addItemDecoration(new OptionDividerDecoration(getActivity()),0);

        indexRecyclerView = rootView.findViewById(com.calverex.smart.index.select.R.id.optionRecyclerId);

        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,false);
        indexRecyclerView.setLayoutManager(linearLayoutManager);
        indexRecyclerView.setHasFixedSize(true);

        // Explicit indexes keep the section headers first and the dividers second in decoration
        // order. Both receive optionList, so they see the default entry that initData may insert
        // at position 0.
        indexRecyclerView.addItemDecoration(new SectionHeaderDecoration(getActivity(), optionList), 0);
        indexRecyclerView.addItemDecoration(new OptionDividerDecoration(getActivity(), optionList, showHeader), 1);

        indexAdapter = new OptionAdapter(getActivity(),optionList, adapterStyle);
        indexAdapter.setIndexEnabled(true);
        indexAdapter.setSelectModel(this);
        indexAdapter.setLayoutManager(linearLayoutManager);
        indexRecyclerView.setAdapter(indexAdapter);

        indexRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onScrollTick();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    indexAdapter.onScrollIdle();
                }
            }
        });

        indexLabel = rootView.findViewById(com.calverex.smart.index.select.R.id.titleViewId);
        sideIndexBar = rootView.findViewById(com.calverex.smart.index.select.R.id.sideIndexBarId);
        sideIndexBar.setNavigationBarHeight(ScreenUtils.getNavigationBarHeight(getActivity()));
        sideIndexBar.setHintView(indexLabel)
                .setOnIndexTouchedChangedListener(this)
                .setUseAltLetters(showHeader);

        searchView = rootView.findViewById(com.calverex.smart.index.select.R.id.searchViewId);
        searchView.setSearchViewBackground(getActivity().getResources().getDrawable(com.calverex.smart.index.select.R.drawable.is_search_bg));
        searchView.setCancelClickListener(this);
        // The search box appears only if setSearchVisible(true) was called before the view was
        // created.
        searchView.setVisibility(searchVisible ? View.VISIBLE:View.GONE);
        searchView.setTextWatcher(this);
        searchView.setCancelClickListener(this::hideSearchResults);
        searchView.getCommonClearEditText()
                .setEditHint(getString(R.string.searchCityHint));

        clearEditText = searchView.getCommonClearEditText();
        clearEditText.setEditHint(getString(com.calverex.smart.index.select.R.string.searchHintText));

    }

    private void hideSearchResults(View view) {
        searchRecyclerView.setVisibility(View.GONE);
    }

    /**
     * The flag travels in the arguments bundle, which survives fragment recreation, and initData
     * reads it back under the same key.
     */
    public static IndexSelectFragment newInstance(boolean enableAnim){
        IndexSelectFragment fragment = new IndexSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_enable_anim", enableAnim);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void resetScrollCounter() {
        scrollCounter = initialCount;
    }

    private void onScrollTick() {
        // Post-decrement means the reset fires when the counter is already 0. Starting from 5, the
        // checks see 5, 4, 3, 2, 1 and 0, so the sixth onScrolled call resets the bar. The null
        // check covers scroll callbacks that arrive before initViews assigns sideIndexBar, which
        // happens after the listener is registered.
        if (sideIndexBar != null && scrollCounter-- == 0){
            sideIndexBar.reset();
            resetScrollCounter();
        }
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            enableAnim = bundle.getBoolean("is_enable_anim");
        }

        // adapter style 123 with the built-in default option, 132 with one set from outside
        if (defaultOption == null) {
            defaultOption = new LogParams(getString(com.calverex.smart.index.select.R.string.defaultOptionTitle), "", getString(com.calverex.smart.index.select.R.string.defaultOptionSubtitle), "0");
            adapterStyle = 123;
        } else {
            adapterStyle = 132;
        }

        // A leading LogParams is treated as the default entry from an earlier run and removed.
        // Recreating the view with showHeader true therefore yields [default, A, B] again rather
        // than two defaults. A leading LogParams is dropped even when showHeader is false.
        if ((optionList != null) && (optionList.size() > 0) && optionList.get(0) instanceof LogParams) {
            optionList.remove(0);
        }
        if (showHeader && optionList != null) {
            optionList.add(0, defaultOption);
        }

        displayedOptions = optionList;
    }

    public void setOptionList(List<IThingOptionEntity> list) {
        this.optionList = list;
    }

    /**
     * This is only valid after the view is created, since indexAdapter is null until initViews.
     * The index counts the default entry at 0 when the header is shown.
     */
    public void updateOptionAt(LogParams option ,int index) {
        indexAdapter.updateOption(option, index);
    }

    public void setSearchVisible(boolean searchVisible) {
        this.searchVisible = searchVisible;
    }

    public void setDefaultOption(LogParams defaultOption) {
        this.defaultOption = defaultOption;
    }

    public void setOptionCallback(IThingOptionCallback callback) {
        this.callback = callback;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onIndexTouchedChanged(String index, int adapterPosition) {
        indexAdapter.scrollToIndex(index);
        // Restarting the countdown gives the scroll caused by this jump a full countdown before
        // the bar is reset.
        resetScrollCounter();
    }

    @Override
    public void selectOption(int position,IThingOptionEntity entity) {
        // Selections and clears are dropped silently when no callback has been set.
        if (null != callback){
            callback.onOptionSelected(position, entity);
        }
    }


    @Override
    public void clearSelection() {
        if (null != callback){
            callback.onClearSelection();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.calverex.smart.uispecs.R.id.cancelIcon) {
            if (null != callback){
                callback.onCancel();
            }
        } else if (id == com.calverex.smart.index.select.R.id.searchViewId) {
            // A click on the search view itself hides the results list without clearing the query.
            searchRecyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String query = editable.toString();
        // An empty query hides the results and hands the adapter a fresh empty list. Otherwise,
        // filtering runs over the full optionList, including the default entry when the header is
        // shown.
        if (TextUtils.isEmpty(query)) {
            displayedOptions = new ArrayList<>();
            searchRecyclerView.setVisibility(View.GONE);
        } else {
            searchRecyclerView.setVisibility(View.VISIBLE);
            displayedOptions = OptionSearchHelper.filter(optionList, query);
            if (displayedOptions.isEmpty()) {
                displayedOptions = new ArrayList<>();
            }
        }

        searchAdapter.updateData(displayedOptions);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs in onCreate, before any view exists. It changes the soft input mode of the
        // host activity's whole window, so the keyboard stays hidden when the window appears
        // instead of opening for the search field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
