/*
 * Shows the user's families in a swipeable list that can be reordered by dragging in edit mode,
 * and sends taps to invitation handling, opening a family, or its settings. onCreate sets up the
 * toolbar and views, then initData creates the presenter, asks it for the list and wires the
 * recycler view. The presenter hands the data back through showFamilyList, which replaces the
 * shared familyList. The drag listener, the click handler, the confirm dialog and the invitation
 * callbacks all read or change that list in place. Results from other screens arrive in
 * onActivityResult: code 2001 carries a new family to confirm, and 2002 triggers a reload.
 */
package com.calverex.smart.family.main.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.family.main.view.adapter.FamilyDragTouchAdapter;
import com.calverex.smart.family.main.view.api.view.IFamilyManageView;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.dialog.ConfirmCancelDialog;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeItemClickListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.OnItemMoveListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.OnItemStateChangedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.ActionGuard;
import unnamed.ActivityNavigator;
import unnamed.BaseActivity;
import unnamed.DialogManager;
import unnamed.EventUtils;
import unnamed.FamilyItemClickListener;
import unnamed.FamilyItemDecoration;
import unnamed.FamilyManagePresenter;
import unnamed.FamilyNavigator;
import unnamed.FamilyPermissionUtils;
import unnamed.InvitationCallback;
import unnamed.InvitationRequest;
import unnamed.MessageLoadingDialog;
import unnamed.RouteBuilder;
import unnamed.Router;
import unnamed.ServiceManager;
import unnamed.StatusBarUtils;
import unnamed.TrackerUtils;

/**
 * FamilyManage
 * 主页 - 管理家庭
 *
 */
@ThingPageRoute
public class FamilyManageActivity extends BaseActivity implements IFamilyManageView, SwipeItemClickListener, FamilyDragTouchAdapter.OnFooterItemClickListener {

    /**
     * Hint text that toggleEditMode hides while editing and shows otherwise.
     */
    private TextView hintView;


    /**
     * These three are built by the protected create methods in initData, so a subclass can swap
     * the layout, the decoration or the adapter.
     */
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.ItemDecoration itemDecoration;
    private FamilyDragTouchAdapter adapter;

    /**
     * Backing list for the adapter; adapter positions index into it, so its order must match what
     * the adapter shows. showFamilyList replaces it by reference, while drag, accept, reject and
     * confirm-add change it in place.
     */
    private List<FamilyBean> familyList = new ArrayList<>();
    private SwipeMenuRecyclerView recyclerView;

    /**
     * Set only in initData; onItemClick, onResume and onActivityResult call it without a null
     * check, so they rely on onCreate having run.
     */
    private FamilyManagePresenter presenter;

    private MenuItem editMenuItem;
    //是否处于编辑状态
    private boolean editMode = false;

    //触发需要在状态改变时回调的类。
    private OnItemStateChangedListener itemStateChangedListener = new OnItemStateChangedListener() {

        // Highlights a row when a drag starts and restores the normal selector when it returns to
        // idle; other states such as swipe leave the background alone.
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                viewHolder.itemView.setBackgroundResource(R.drawable.family_bg_drag);
            } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                ViewCompat.setBackground(viewHolder.itemView, ContextCompat.getDrawable(FamilyManageActivity.this, R.drawable.family_selector_normal));
            }
        }

    };

    //拖动换位时回调的类。
    private OnItemMoveListener itemMoveListener = new OnItemMoveListener() {

        //当移动Item时，交换它们的数据。
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            // 不同的ViewType不能拖拽换位置。
            if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
                // Returning false tells the drag helper that no move happened, so a row can't
                // trade places with an item of another view type, such as the footer.
                return false;
            }
            // The data is swapped before notifyItemMoved so the animation matches the list. For
            // example, dragging row 2 onto row 1 swaps familyList[2] and familyList[1], then
            // reports a move from 2 to 1.
            int fromPosition = srcHolder.getAdapterPosition();
            int toPosition = targetHolder.getAdapterPosition();
            Collections.swap(familyList, fromPosition, toPosition);
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        // Swipe-to-dismiss is ignored, so no data is removed on swipe.
        @Override
        public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {
        }

    };

    /**
     * 显示确认家庭对话框
     */
    private void showConfirmAddFamilyDialog(final FamilyBean familyBean) {

        // The loading dialog and the confirm dialog below are both handed to DialogManager, which
        // shows them.
        MessageLoadingDialog loadingDialog = new MessageLoadingDialog(this, getString(R.string.A), true);

        ConfirmCancelDialog confirmDialog = new ConfirmCancelDialog(this, getString(R.string.m), getString(R.string.n), new BooleanConfirmAndCancelListener() {

            // Cancel does not add the family; it opens that family's settings instead. With
            // FamilyPermissionUtils enabled it goes through FamilyNavigator with request code -1;
            // otherwise it starts FamilySettingActivity flagged isFromNewCreateFamily.
            @Override
            public boolean onCancel(Object o) {
                if (FamilyPermissionUtils.isEnabled()) {
                    FamilyNavigator.openSetting(FamilyManageActivity.this, familyBean, -1);
                } else {
                    Intent intent = new Intent(FamilyManageActivity.this, FamilySettingActivity.class);
                    intent.setAction("update_family_list");
                    intent.putExtra("familyBean", familyBean);
                    intent.putExtra("isFromNewCreateFamily", true);
                    ActivityNavigator.navigate(FamilyManageActivity.this, intent, 5, 0, false);
                }
                return true;
            }

            @Override
            public boolean onConfirm(Object o) {
                // Confirm appends the family and refreshes the adapter, updates the home name
                // through the family service, then opens the devList route.
                familyList.add(familyBean);
                adapter.setFamilies(familyList);
                AbsFamilyService homeService = (AbsFamilyService) ServiceManager.getInstance().getService(AbsFamilyService.class.getName());
                // If no AbsFamilyService is registered, the name update is skipped but the list
                // change and navigation still happen.
                if (null != homeService) {
                    homeService.updateHomeName(familyBean.getHomeId(), familyBean.getFamilyName());
                }
                RouteBuilder dataIntent = Router.buildIntent(FamilyManageActivity.this, "devList");
                Router.open(dataIntent);
                return true;
            }
        });

        confirmDialog.setCancelable(true);
        confirmDialog.setCanceledOnTouchOutside(true);

        //对话框管理器
        DialogManager.Builder manger = DialogManager.Builder.newBuilder();
        manger.setLoadingDialog(loadingDialog);
        manger.setConfirmDialog(confirmDialog);
        // Cancelable settings are set separately on the confirm dialog (true) and on the manager
        // (false).
        manger.setCancelable(false)
                .build()
                .show(this);
    }

    /**
     * 切换编辑状态。
     */
    private void toggleEditMode() {
        // Flips the mode, and the menu title, drag ability and hint visibility follow it;
        // onBackPressed also calls this to leave edit mode.
        editMode = !editMode;
        editMenuItem.setTitle(editMode ? R.string.L1 : R.string.w);
        adapter.setDragEnabled(editMode);
        hintView.setVisibility(editMode ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initView must run before
        // initData because createAdapter receives recyclerView.
        setContentView(R.layout.k);
        initToolbar();
        hideTitleBarLine();
        initView();
        initData();

        if (mToolBar != null) {
            for (int i = 0; i < mToolBar.getChildCount(); i++) {
                View childAt = mToolBar.getChildAt(i);
                if (childAt == null || !(childAt instanceof LinearLayoutCompat)) {
                    continue;
                }
                View firstView = ((LinearLayoutCompat) childAt).getChildAt(0);
            }
        }
    }

    private void initData() {
        // The activity is passed both as the context and as the IFamilyManageView that receives
        // results.
        presenter = new FamilyManagePresenter(this, this);

        layoutManager = createLayoutManager();
        itemDecoration = createItemDecoration();
        adapter = createAdapter();
        //请求家庭
        presenter.loadFamilyList();
        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        // 添加Item点击事件
        recyclerView.setSwipeItemClickListener(new FamilyItemClickListener(this));
        // 设置适配器
        recyclerView.setAdapter(adapter);
        //设置状态监听器、设置Item移动监听器
        recyclerView.setOnItemStateChangedListener(itemStateChangedListener);
        recyclerView.setOnItemMoveListener(itemMoveListener);
        //设置底部点击事件
        adapter.setOnFooterItemClickListener(this);
    }

    private void initView() {
        recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.r1);
        hintView = (TextView) findViewById(R.id.P1);
    }

    private void handleFamilyInvitation(final FamilyBean familyBean) {
        // Shows an invitation dialog for this home; the callbacks then update familyList and push
        // it back to the adapter.
        InvitationRequest.builder().setActivity(this).setHomeId(familyBean.getHomeId()) // 添加邀请的家庭id
                .setHomeName(familyBean.getFamilyName()) // 添加邀请家庭名称
                .setCallback(new InvitationCallback() {
                    @Override
                    public void onAccept(long homeId) {
                        new StringBuilder().append("onAcceptSuccess homeId=").append(homeId);
                        // Accept marks only the first family whose id matches with status 2, so
                        // onItemClick no longer treats it as status 1.
                        for (FamilyBean family : familyList) {
                            if (homeId == family.getHomeId()) {
                                family.setFamilyStatus(2);
                                break;
                            }
                        }
                        adapter.setFamilies(familyList);
                    }

                    @Override
                    public void onReject(long homeId) {
                        new StringBuilder().append("onRejectSuccess homeId=").append(homeId);
                        // An explicit iterator lets rows be removed while looping without a
                        // ConcurrentModificationException; every family with the rejected id is
                        // removed.
                        Iterator<FamilyBean> iterator = familyList.iterator();
                        while (iterator.hasNext()) {
                            FamilyBean familyBean = iterator.next();
                            if (familyBean.getHomeId() == homeId) {
                                iterator.remove();
                            }
                        }
                        adapter.setFamilies(familyList);
                    }
                }).show(); //展示邀请的弹框
    }

    protected RecyclerView.LayoutManager createLayoutManager(){
        return new LinearLayoutManager(this);
    }

    protected RecyclerView.ItemDecoration createItemDecoration(){
        return new FamilyItemDecoration(ContextCompat.getColor(this, R.color.f));
    }

    protected FamilyDragTouchAdapter createAdapter(){
        return new FamilyDragTouchAdapter(this, recyclerView);
    }

    /**
     * 添加新家庭
     */
    @Override
    public void onAddFamilyClick() {
        // Request code 20000. The outcome is handled in onActivityResult, which switches on the
        // result code.
        Router.open(Router.buildIntentForResult(this, "add_family", null, 20000));
        TrackerUtils.trackEvent("thing_21291jh99cg5opfe7jdo6se0r3l1mq69");
    }

    /**
     * 加入家庭
     * 点击加入其他家庭
     */
    @Override
    public void onJoinFamilyClick() {
        // 受限时由守卫给出提示并中止
        if (ActionGuard.isBlocked()) {
            ActionGuard.showBlockedTip(FamilyManageActivity.this);
            return;
        }
        //加入已存在的其他家庭
        presenter.joinFamily();
        // Tracking fires only when the guard did not block the join.
        TrackerUtils.trackEvent("thing_hbynwql4piraz4etyrr7h22ksr46p8rl");
    }

    /**
     * 完成家庭信息
     */
    @Override
    public void openCompleteFamily(FamilyBean familyBean) {
        Intent intent = new Intent(FamilyManageActivity.this, AddFamilyActivity.class);
        intent.setAction("complete_family");
        intent.putExtra("home_id", familyBean.getHomeId());
        intent.putExtra("_needlogin_", true);
        // Uses the same request code 20000 as adding a family, with the complete_family action and
        // the home id.
        ActivityNavigator.navigate(this, intent, 20000, 3, false);
    }

    /**
     * 点击查看家庭设置界面
     *
     * @param familyBean familyBean
     */
    @Override
    public void openFamilySetting(FamilyBean familyBean) {
        // Same branching as the confirm dialog's cancel path, but with request code 1110 and
        // without the new-family flag.
        if (FamilyPermissionUtils.isEnabled()) {
            FamilyNavigator.openSetting(this, familyBean, 1110);
        } else {
            Intent intent = new Intent(this, FamilySettingActivity.class);
            intent.setAction("update_family_list");
            intent.putExtra("familyBean", familyBean);
            ActivityNavigator.navigate(this, intent, 5, 0, false);
        }
    }

    @Override
    public void showFamilyList(List<FamilyBean> list) {
        // Stores the list reference itself, so later in-place edits act on the same list the
        // adapter was given.
        familyList = list;
        adapter.setFamilies(list);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps are ignored while editing, so dragging never opens a family.
        if (editMode) {
            return;
        }
        // Positions past the list are ignored. For example, with three families a tap at position
        // 3 does nothing.
        if (position < familyList.size()) {
            FamilyBean familyBean = familyList.get(position);
            // Status 1 opens the invitation dialog; any other status is opened by the presenter.
            if (familyBean.getFamilyStatus() == 1) {
                handleFamilyInvitation(familyBean);
            } else {
                presenter.openFamily(familyBean.getHomeId(), familyBean);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on resume only when FamilyPermissionUtils is enabled; otherwise a
        // refresh depends on result code 2002.
        if (FamilyPermissionUtils.isEnabled()) {
            presenter.loadFamilyList();
        }
    }

    @Override
    public void initSystemBarColor() {
        int color = ContextCompat.getColor(this, com.calverex.smart.theme.R.color.c);
        // Uses dark status bar icons when the theme color is not dark, so they stay readable.
        StatusBarUtils.setStatusBarColor(this, color, true, !ThingTheme.INSTANCE.isDarkColor(color));
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.H);
        hideTitleBarLine();
        // The toolbar uses the same theme color as the status bar in initSystemBarColor.
        getToolBar().setBackgroundColor(getResources().getColor(com.calverex.smart.theme.R.color.c));
    }

    @Override
    protected String getPageName() {
        return FamilyManageActivity.class.getSimpleName();
    }

    @Override
    protected void onDestroy() {
        // The presenter is null if onCreate never reached initData.
        if(presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode, not requestCode, so any screen started for a result that returns
        // 2001 or 2002 is handled here.
        switch (resultCode) {
            case 2001:
                // Reads the created family from the extra keyed familybean, then opens the confirm
                // dialog.
                FamilyBean familyBean = (FamilyBean) data.getSerializableExtra("familybean");
                showConfirmAddFamilyDialog(familyBean);
                EventUtils.post();
                break;

            case 2002:
                presenter.loadFamilyList();
                break;

            default:
                break;
        }
        // The base class still receives every result after local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode, and only a second press leaves the screen.
        if (editMode) {
            toggleEditMode();
        } else {
            super.onBackPressed();
        }
    }

}
