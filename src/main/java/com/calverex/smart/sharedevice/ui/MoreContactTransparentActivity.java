/*
 * Lists contacts loaded as page 1 from the presenter and offers two actions on each one. Tapping a
 * contact shows a confirm dialog and then submits it through the presenter; on success the
 * presenter's callback shows a toast and closes the page. For an offline tripartite Matter device,
 * a Matter warning is shown before that dialog. Swiping a contact reveals a delete button that,
 * after its own confirm dialog, asks the presenter to remove the contact. Each removal reloads the
 * list and marks the result as changed, and finish then reports result code 103 to the caller.
 */
package com.calverex.smart.sharedevice.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.device.share.bean.ShareDevicesContactListResultBean;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.adapter.ShareByPersonAdapter;
import com.calverex.smart.sharedevice.api.AbsMatterDeviceShareService;
import com.calverex.smart.sharedevice.api.matter.ITripartiteMatterWarnCallback;
import com.calverex.smart.sharedevice.view.IMoreContractInfoView;
import com.calverex.smart.uispecs.component.SwipeToLoadLayout;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.MoreContactPresenter;
import unnamed.RecyclerViewUtils;
import unnamed.ServiceLocator;
import unnamed.SwipeMenuItemBuilder;

public class MoreContactTransparentActivity extends BaseActivity implements IMoreContractInfoView{

    /**
     * Created last in onCreate, once the adapter and device exist, and released in onDestroy.
     */
    private MoreContactPresenter presenter;

    /**
     * Read from the SHARE_DEVICE_ID extra and used only to look up the device in the device
     * plugin's cache.
     */
    private String deviceId;
    /**
     * Looked up through the service locator in initData; it is needed only to show the Matter
     * warning.
     */
    private AbsMatterDeviceShareService shareService;
    /**
     * Stays null when the device plugin is missing or the id is not in its cache.
     */
    private DeviceBean device;
    private ShareByPersonAdapter adapter;

    /**
     * Set by the first removal; finish reads it to decide whether the caller gets result code 103.
     */
    private boolean resultChanged = false;

    /**
     * The method references keep the menu setup and the click handling in ordinary methods.
     */
    private final SwipeMenuCreator menuCreator = this::createSwipeMenu;

    private final SwipeMenuItemClickListener menuItemClickListener = this::onSwipeMenuItemClick;

    /**
     * The message shows the contact's name and username on two lines; confirming submits the
     * contact, and the presenter's success callback closes the page.
     */
    private void showRemoveContactDialog(ShareDevicesContactListResultBean.ContactBean contactBean) {
        FamilyDialogUtils.showConfirmDialog(this, "",
                getString(R.string.K) + "："
                        + contactBean.getName() + "\n"
                        + getString(com.calverex.smart.base.R.string.c) + "："
                        + contactBean.getUsername(),
                getString(R.string.I), getString(R.string.c), true, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object data) {
                        return true;
                    }

                    @Override
                    public boolean onConfirm(Object data) {
                        presenter.submitContact(contactBean);
                        return true;
                    }
                }
        );
    }

    private void initTitleBar() {
        setDisplayHomeAsUpEnabled();
        hideTitleBarLine();
        setTitle(getString(R.string.X));
    }

    /**
     * Requires the device found in initData; when it is null, nothing happens. An offline
     * tripartite Matter device reaches the confirm dialog only after the user continues past the
     * Matter warning, while any other device gets the dialog right away.
     */
    private void checkAndRemoveContact(ShareDevicesContactListResultBean.ContactBean contactBean, int position) {
        if (device != null) {
            if (device.isTripartiteMatter() && !device.getIsOnline()) {
                if (shareService != null) {
                    shareService.showMatterWarning(this, new ITripartiteMatterWarnCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onContinue() {
                            showRemoveContactDialog(contactBean);
                        }
                    });
                }
            } else {
                showRemoveContactDialog(contactBean);
            }
        }
    }

    private void createSwipeMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
        // Adds one red delete button on the right, with a width from a shared dimension and the
        // full item height.
        int width = getResources().getDimensionPixelSize(com.calverex.smart.base.R.dimen.n0);

        SwipeMenuItemBuilder deleteItem = new SwipeMenuItemBuilder(this)
                .setBackground(R.drawable.sharedevice_shape_delete_red)
                .setText(R.string.F)
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        swipeRightMenu.addMenuItem(deleteItem);
    }

    private void onSwipeMenuItemClick(com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge menuBridge) {
        // The menu is closed first, so it shuts whether or not a dialog follows.
        menuBridge.closeMenu();

        int direction = menuBridge.getDirection();
        int adapterPosition = menuBridge.getAdapterPosition();
        // The contact is read by adapter position from the current data before the direction is
        // checked.
        ShareDevicesContactListResultBean.ContactBean contact = adapter.getData().get(adapterPosition);
        // -1 为右侧菜单
        if (direction == -1) {
            // Removal needs a second confirmation; the position is passed along and comes back in
            // onContactRemoved.
            FamilyDialogUtils.showConfirmDialog(this, "",
                    getString(R.string.g), getString(R.string.F), getString(R.string.c), true, new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onCancel(Object data) {
                            return true;
                        }

                        @Override
                        public boolean onConfirm(Object data) {
                            presenter.removeContact(contact.uid, adapterPosition);
                            return true;
                        }
                    }
            );
        }
    }

    private void initPresenter() {
        presenter = new MoreContactPresenter(this, this);
        // Loads page 1; this runs after initView, so the adapter exists to receive the result.
        presenter.loadContacts(1);
    }

    @Override
    public void onSubmitSuccess() {
        // Called by the presenter after submitContact succeeds.
        showToast(getString(R.string.Z));
        finish();
    }

    @Override
    public void updateContacts(List<ShareDevicesContactListResultBean.ContactBean> contractList) {
        adapter.setData(contractList);
    }

    @Override
    public void finish() {
        // Sets 103 only when a contact was removed; otherwise no result is set here.
        if (resultChanged){
            setResult(103);
        }
        super.finish();
    }

    @Override
    protected String getPageName() {
        return "MoreContactTransparentActivity";
    }

    public void initData() {
        // Resolved before the presenter exists, so the first tap already sees the service and the
        // device.
        shareService = (AbsMatterDeviceShareService) ServiceLocator.getInstance().findService(AbsMatterDeviceShareService.class.getName());
        deviceId = getIntent().getStringExtra("SHARE_DEVICE_ID");
        IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (devicePlugin != null) {
            // Looks the device up in the plugin's cached device list.
            device = devicePlugin.getDevListCacheManager().getDev(deviceId);
        }
    }

    public void initView() {
        SwipeMenuRecyclerView recyclerView = findViewById(R.id.t0);
        RecyclerViewUtils.configure(recyclerView);
        SwipeToLoadLayout swipeToLoadLayout = findViewById(R.id.v0);

        adapter = new ShareByPersonAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        recyclerView.setSwipeMenuCreator(menuCreator);
        recyclerView.setAdapter(adapter);

        // Recolors the layout's first child and turns off refresh and load-more, so only the
        // presenter calls here load the list.
        swipeToLoadLayout.getChildAt(0).setBackgroundColor(getResources().getColor(com.calverex.smart.base.R.color.i));
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);

        // Item taps go to checkAndRemoveContact with the contact and its position.
        adapter.setItemClickCallback(this::checkAndRemoveContact);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views come first, then the device data, then the presenter, whose loadContacts call
        // fills the adapter.
        setContentView(R.layout.w);

        initToolbar();
        initTitleBar();
        initView();
        initData();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        // The check covers the case where onCreate never reached initPresenter.
        if (null != presenter) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onContactRemoved(int position) {
        // Any removal marks the result as changed and reloads page 1 instead of dropping the row
        // locally.
        resultChanged = true;
        presenter.loadContacts(1);
    }


}
