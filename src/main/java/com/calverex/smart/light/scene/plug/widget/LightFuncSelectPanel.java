/*
 * Side panel that lets the user pick a situation, music item or custom scene from tabbed pages,
 * and reports each choice outward. Each show*Library call builds a fresh pager adapter and binds
 * it to the tab strip. When given a previously chosen SceneDeviceItem, it then switches to the
 * page that holds that item and asks the page's fragment to mark it. Taps inside the page
 * fragments arrive through pageListener, which forwards them to the PanelListener and records the
 * item id in selectedId; each page change pushes that id to the live page fragments. attach must
 * run before any show call, because the adapters and the preselection both use the stored
 * FragmentManager.
 */
package com.calverex.smart.light.scene.plug.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calverex.light.android.scene.bean.ThingLightSceneCustomItem;
import com.calverex.light.android.scene.bean.ThingLightSceneMusicItem;
import com.calverex.light.android.scene.bean.ThingLightSceneSituationBean;
import com.calverex.light.android.scene.bean.ThingLightSceneSituationDataBean;
import com.calverex.smart.light.scene.api.bean.LightSceneLibBean;
import com.calverex.smart.light.scene.api.bean.LightSceneMusicBean;
import com.calverex.smart.light.scene.plug.R;
import com.calverex.smart.light.scene.plug.fragment.LightSituationFragment;
import com.calverex.smart.light.scene.plug.fragment.LightVasMusicFragment;
import com.calverex.smart.light.scene.plug.fragment.LightVasSceneFragment;
import com.calverex.smart.uispecs.component.tab.LightPagerTab;

import java.util.ArrayList;
import java.util.List;

import unnamed.MusicPagerAdapter;
import unnamed.SceneCardItem;
import unnamed.SceneCardPagerAdapter;
import unnamed.SceneDeviceItem;
import unnamed.SituationPagerAdapter;
import unnamed.ToastUtils2;

/**
 * 功能选择面板
 */
public class LightFuncSelectPanel extends LightCommonPanel {
    private ViewPager viewPager;
    private LightPagerTab pagerTab;
    /**
     * Set in attach and used to build adapters and to find live page fragments; while it is null,
     * preselection and page-change syncing are skipped.
     */
    private FragmentManager fragmentManager;
    private PanelListener panelListener;

    /**
     * One callback is handed to every adapter. Each handler notifies panelListener first, when one
     * is set, and then stores the picked item's id, so the next page change can mark the same item
     * on the other pages.
     */
    private final PanelPageListener pageListener = new PanelPageListener() {
        @Override
        public void onSituationSelected(ThingLightSceneSituationDataBean dataBean) {
            if (panelListener != null) {
                panelListener.onSituationSelected(dataBean);
            }
            selectedId = dataBean.getSituationId();
        }

        @Override
        public void onMusicSelected(ThingLightSceneMusicItem item) {
            if (panelListener != null) {
                panelListener.onMusicSelected(item);
            }
            selectedId = item.getId();
        }

        @Override
        public void onCustomSelected(ThingLightSceneCustomItem item) {
            if (panelListener != null) {
                panelListener.onCustomSelected(item);
            }
            selectedId = item.getSceneId();
        }
    };
    private TextView emptyText;
    private boolean opened = false;

    /**
     * 当前选择的项目
     */
    private long selectedId;

    /**
     * Inflates the layout at once; content can only be shown after attach supplies a
     * FragmentManager and listener.
     */
    public LightFuncSelectPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.light_scene_func_select_panel, this);
        pagerTab = findViewById(R.id.tlLibrary);
        viewPager = findViewById(R.id.vpListHost);
        ImageView btnClose = findViewById(R.id.ivClose);
        emptyText = findViewById(R.id.tvEmptyTip1);

        btnClose.setOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View v) {
        collapse();
    }

    /**
     * Stores the FragmentManager and the outward listener, then registers a page-change listener
     * on the pager. Each call adds another page-change listener, so repeated calls make every page
     * change sync the fragments several times.
     */
    public void attach(FragmentManager fragmentManager, LightFuncSelectPanel.PanelListener panelListener) {
        this.panelListener = panelListener;
        this.fragmentManager = fragmentManager;
        // 翻页时同步各页的选中项
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Nothing to sync until a FragmentManager has been attached.
                if (LightFuncSelectPanel.this.fragmentManager == null) {
                    return;
                }
                // Walks every fragment the manager holds, not only the current adapter's, and
                // hands selectedId to each of the three page types; other fragments are ignored.
                List<Fragment> fragmentList = LightFuncSelectPanel.this.fragmentManager.getFragments();
                for (Fragment fragment : fragmentList) {
                    if (fragment instanceof LightSituationFragment) {
                        ((LightSituationFragment) fragment).updateSelectedId(selectedId);
                    }
                    if (fragment instanceof LightVasSceneFragment) {
                        ((LightVasSceneFragment) fragment).updateSelectedId(selectedId);
                    }
                    if (fragment instanceof LightVasMusicFragment) {
                        ((LightVasMusicFragment) fragment).updateSelectedId(selectedId);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * 展开面板
     */
    @Override
    void onExpanded() {
        // Each expansion resets selectedId to 0 before the listener hears onPanelOpened, so an id
        // from an earlier opening is not pushed to the pages.
        selectedId = 0;
        opened = true;
        if (panelListener != null) {
            panelListener.onPanelOpened();
        }
    }

    /**
     * 是否展开
     */
    public boolean isOpened() {
        return opened;
    }

    /**
     * 关闭面板
     */
    @Override
    void onCollapsed() {
        opened = false;
        if (panelListener != null) {
            panelListener.onPanelClosed();
        }
    }

    /**
     * The show*Library methods only hide the empty tip; this is what makes the tab strip and pager
     * visible again after hideAll or showEmptyState.
     */
    public void showContent() {
        pagerTab.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
    }

    /**
     * 隐藏全部内容，包括空的tips
     */
    public void hideAll() {
        pagerTab.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
    }

    /**
     * 无数据的情况下
     */
    public void showEmptyState() {
        pagerTab.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new situation adapter per call, wires the tabs to it and sets tab gravity for the
     * page count, then tries to preselect selectedItem tab by tab. selectedItem must be non-null,
     * since selectSituationItem reads it without a check.
     */
    public void showSituationLibrary(boolean filterCurrent, String dpId, List<ThingLightSceneSituationBean> list, SceneDeviceItem selectedItem) {
        emptyText.setVisibility(View.GONE);
        SituationPagerAdapter pagerAdapter = new SituationPagerAdapter(fragmentManager);
        pagerAdapter.setPageListener(pageListener);
        pagerAdapter.setData(filterCurrent, dpId, list);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to 10 pages on each side of the current one alive, so getFragments() can hold a
        // fragment for each tab when preselection runs.
        viewPager.setOffscreenPageLimit(10);
        pagerTab.setViewPager(viewPager);
        pagerTab.refreshTabs();
        updateTabGravity();
        if (fragmentManager != null){
            // Only situation pages are kept, in the manager's order, and index i is paired with
            // tab i of list; the loop stops at the shorter of the two.
            List<Fragment> fragments = pagesOf(fragmentManager.getFragments(), LightSituationFragment.class);
            for (int i = 0; i < fragments.size() && i < list.size(); i++) {
                selectSituationItem(fragments, i, list, selectedItem);
            }

        }
    }

    /**
     * Keeps the fragments that are instances of type, in their original order; an empty input
     * gives an empty list.
     */
    private static List<Fragment> pagesOf(List<Fragment> fragments, Class<? extends Fragment> type) {
        List<Fragment> pages = new ArrayList<>();
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                pages.add(fragment);
            }
        }
        return pages;
    }

    /**
     * Searches tab idx for the chosen scene id; on a match it jumps to that page without animation
     * and lets the fragment at the same index mark the item. selectedId is set even when no tab
     * holds the id.
     */
    private void selectSituationItem(List<Fragment> fragments, int idx, List<ThingLightSceneSituationBean> list, SceneDeviceItem selectedItem) {
        if (selectedItem.getSceneItem() == null){
            return;
        }

        SceneCardItem cardItem = selectedItem.getSceneItem();
        selectedId = cardItem.getSceneId();
        ThingLightSceneSituationBean tab = list.get(idx);
        for (ThingLightSceneSituationDataBean dataBean : tab.getData()) {
            // Only the first match in a tab is used; if several tabs match, the last tab checked
            // leaves the pager on its page.
            if (dataBean.getSituationId() == cardItem.getSceneId()) {
                viewPager.setCurrentItem(idx, false);
                LightSituationFragment rsf = (LightSituationFragment) fragments.get( idx);
                rsf.selectItem(cardItem, tab);
                break;
            }
        }

    }

    /**
     * Same flow as showSituationLibrary but with a music adapter; selectMusicItem handles a null
     * fragmentManager itself.
     */
    public void showMusicLibrary(boolean filterCurrent, String dpId, List<LightSceneMusicBean> list, SceneDeviceItem selectedItem) {
        emptyText.setVisibility(View.GONE);
        MusicPagerAdapter pagerAdapter = new MusicPagerAdapter(fragmentManager);
        pagerAdapter.setPageListener(pageListener);
        pagerAdapter.setData(filterCurrent, dpId, list);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(10);
        pagerTab.setViewPager(viewPager);
        pagerTab.refreshTabs();
        updateTabGravity();
        selectMusicItem(list, selectedItem);

    }


    public void showSceneLibrary(boolean filterCurrent, String dpId, List<LightSceneLibBean> list, SceneDeviceItem selectedItem) {
        emptyText.setVisibility(View.GONE);
        SceneCardPagerAdapter pagerAdapter = new SceneCardPagerAdapter(fragmentManager);
        pagerAdapter.setPageListener(pageListener);
        pagerAdapter.setData(filterCurrent, dpId, list);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(10);
        pagerTab.setViewPager(viewPager);
        pagerTab.refreshTabs();
        updateTabGravity();
        selectSceneItem(list , selectedItem);

    }

    /**
     * Preselects only when a FragmentManager is attached and the chosen card has type 1; other
     * cases return without touching selectedId. Any exception during the search is caught and
     * printed, and a page switch already made stays in place.
     */
    private void selectSceneItem(List<LightSceneLibBean> list, SceneDeviceItem selectedItem) {
        try {
            if (fragmentManager == null){
                return;
            }
            if (selectedItem.getSceneItem() == null){
                return;
            }
            if (selectedItem.getSceneItem().getType() != 1){
                return;
            }

            SceneCardItem cardItem = selectedItem.getSceneItem();
            selectedId = cardItem.getSceneId();
            List<Fragment> fragments = pagesOf(fragmentManager.getFragments(), LightVasSceneFragment.class);
            boolean selected = false;
            // The inner break only leaves the current tab, so the scan goes on. Example: an id
            // found in tabs 0 and 2 gives setCurrentItem(0) and then setCurrentItem(2).
            for (int i = 0; i < fragments.size() && i < list.size(); i++) {
                LightSceneLibBean tab = list.get(i);
                for (ThingLightSceneCustomItem item : tab.getData()){
                    if (item.getSceneId() == cardItem.getSceneId() ){
                        viewPager.setCurrentItem(i, false);
                        LightVasSceneFragment rsf = (LightVasSceneFragment) fragments.get( i);
                        rsf.selectItem(cardItem);
                        selected = true;
                        break;
                    }
                }
            }
            if (!selected){
                ToastUtils2.showShort(getContext(), getContext().getString(R.string.light_scene_selected_not_found));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Music counterpart of selectSceneItem without the type filter: it matches music item ids,
     * marks the item in the music fragment at the same index and shows the same not-found toast.
     */
    private void selectMusicItem( List<LightSceneMusicBean> list, SceneDeviceItem selectedItem) {
        try {
            if (fragmentManager == null){
                return;
            }
            if (selectedItem.getMusicItem() == null){
                return;
            }
            List<Fragment> fragments = pagesOf(fragmentManager.getFragments(), LightVasMusicFragment.class);
            ThingLightSceneMusicItem musicItem = selectedItem.getMusicItem();
            selectedId = musicItem.getId();
            boolean selected = false;
            for (int i = 0; i < fragments.size() && i < list.size(); i++) {
                LightSceneMusicBean tab = list.get(i);
                for (ThingLightSceneMusicItem item : tab.getData()){
                    if (item.getId() == musicItem.getId() ){
                        viewPager.setCurrentItem(i, false);
                        LightVasMusicFragment rsf = (LightVasMusicFragment) fragments.get( i);
                        rsf.selectItem(musicItem);
                        selected = true;
                        break;
                    }
                }
            }
            if (!selected){
                ToastUtils2.showShort(getContext(), getContext().getString(R.string.light_scene_selected_not_found));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * With zero or one page the tab strip is centered and gets the pager_tab_single_margin right
     * margin. Otherwise it is start-aligned and vertically centered, with no right margin. Only
     * FrameLayout params are adjusted; with any other parent type nothing changes.
     */
    private void updateTabGravity() {
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter == null) {
            return;
        }
        final boolean lackEnoughToFill = pagerAdapter.getCount() <= 1;
        //重新定义
        ViewGroup.LayoutParams lp = pagerTab.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;
            flp.gravity = lackEnoughToFill ? Gravity.CENTER : (Gravity.CENTER_VERTICAL | Gravity.START);
            flp.rightMargin = lackEnoughToFill ? pagerTab.getContext().getResources().getDimensionPixelOffset(com.calverex.smart.base.R.dimen.pager_tab_single_margin) : 0;
            pagerTab.setLayoutParams(flp);
        }

    }

    /**
     * Receiver for the panel's outward events, supplied through attach.
     */
    public interface PanelListener {
        /**
         * 面板的展开
         */
        void onPanelOpened();

        /**
         * 面板的关闭
         */
        void onPanelClosed();

        /**
         * 点击音乐的回到
         *
         * @param item ThingLightSceneMusicItem
         */
        void onMusicSelected(ThingLightSceneMusicItem item);

        /**
         * 点击情景的回调
         *
         * @param scBean ThingLightSceneSituationDataBean
         */
        void onSituationSelected(ThingLightSceneSituationDataBean scBean);

        /**
         * 点击自定义的回调
         *
         * @param item ThingLightSceneCustomItem
         */
        void onCustomSelected(ThingLightSceneCustomItem item);
    }


    /**
     * 用于每个Fragment的选择
     */
    public interface PanelPageListener {
        /**
         * 点击音乐的回到
         *
         * @param item ThingLightSceneMusicItem
         */
        void onMusicSelected(ThingLightSceneMusicItem item);

        /**
         * 点击情景的回调
         *
         * @param scBean ThingLightSceneSituationDataBean
         */
        void onSituationSelected(ThingLightSceneSituationDataBean scBean);


        /**
         * 点击自定义的回调
         *
         * @param item ThingLightSceneCustomItem
         */
        void onCustomSelected(ThingLightSceneCustomItem item);
    }
}
