/*
 * Screen for sharing a device or a device group with another person, either by picking a saved
 * contact or by typing an account into the search box. onCreate runs in a fixed order: toolbar
 * before views, because initView repaints the toolbar menu; views and presenter before initData,
 * because initData hides tipView and asks the presenter for the device; and loadShareInfo last.
 * The presenter fills the contact list through showContactList. A contact tap leads to a confirm
 * dialog, with a Matter warning first for offline devices, and then presenter.shareDevice or
 * shareGroup. Swipe-delete removes a contact, and onContactListChanged reloads the list.
 */
package com.calverex.smart.sharedevice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calverex.smart.device.share.bean.ShareDevicesContactListResultBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.adapter.ShareByPersonAdapter;
import com.calverex.smart.sharedevice.api.AbsMatterDeviceShareService;
import com.calverex.smart.sharedevice.api.matter.ITripartiteMatterWarnCallback;
import com.calverex.smart.sharedevice.utils.KeyboardStateObserver;
import com.calverex.smart.sharedevice.view.IAddNewPersonShareView;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddNewPersonSharePresenter;
import unnamed.HomeContextUtils;
import unnamed.InputUtils;
import unnamed.ServiceLocator;
import unnamed.SwipeMenuItemBuilder;
import unnamed.BaseActivity;

public class AddNewPersonShareActivity extends BaseActivity implements IAddNewPersonShareView, ShareByPersonAdapter.ShareByPersonItemClickCallback {

    /**
     * Account the user types; every edit toggles the toolbar share item, and the presenter reads
     * it normalized through getInputAccount.
     */
    EditText searchInput;

    /**
     * Shows the device name set by showDeviceName; taps go to presenter.onDeviceNameClick through
     * clickListener.
     */
    TextView confirmView;

    private TextView tipView, emptyView, subtitleView;

    private String gwId;
    private String devId;
    private ArrayList<String> devIds;
    /**
     * Stays -1 when the intent carries no group, and every group path checks for that value before
     * sharing.
     */
    private long groupId;

    private AddNewPersonSharePresenter presenter;

    private ShareByPersonAdapter adapter;
    /**
     * Filled from presenter.getDevice in initData; when non-null, contact taps share this device,
     * otherwise they fall back to the group.
     */
    private DeviceBean device;
    /**
     * May be null if the locator has no Matter service, in which case offline Matter devices open
     * no dialog on contact tap.
     */
    private AbsMatterDeviceShareService matterService;

    private Menu menu;
    /**
     * Chooses what the toolbar action shares: 65537 calls shareDevice, 65538 calls shareGroup, and
     * any other value, including the -1 default, does nothing.
     */
    private int userType;

    /**
     * One listener serves both the clear icon (R.id.d0) and the device-name view (R.id.j), telling
     * them apart by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.d0) {
                presenter.onInputIconClick();
            } else if (v.getId() == R.id.j) {
                presenter.onDeviceNameClick();
            }
        }
    };

    private final SwipeMenuItemClickListener itemClickListener = this::onSwipeItemClick;

    private final SwipeMenuCreator menuCreator = this::onCreateSwipeMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.e);

        // Looks the Matter share service up by its class name and casts it; only onContactClick
        // uses it.
        matterService = (AbsMatterDeviceShareService) ServiceLocator.getInstance().getService(AbsMatterDeviceShareService.class.getName());

        //设置myToolbar
        initToolbar();

        setupToolbar();

        initView();

        initPresenter();

        initData();

        // Runs after initData so the intent fields such as devIds, read back through
        // getFirstDevId, are already set.
        this.presenter.loadShareInfo();
    }

    private void initPresenter() {
        presenter = new AddNewPersonSharePresenter(this, this);
    }

    private void initData() {
        Intent intent = getIntent();

        this.devId = intent.getStringExtra("device id to share");
        this.devIds = intent.getStringArrayListExtra("devices list to share");
        this.gwId = intent.getStringExtra("add share device gw id");
        // Missing extras fall back to -1 for both groupId and userType, which turn off the group
        // and toolbar share paths.
        this.groupId = intent.getLongExtra("groups list to share", -1L);
        this.userType = intent.getIntExtra("add share user type", -1);

        this.tipView.setVisibility(View.GONE);
        device = this.presenter.getDevice();

        // Same call that onContactListChanged repeats, so the list is fetched once here and again
        // after each change.
        this.presenter.loadContacts(1);
    }

    private void initView() {
        confirmView = findViewById(R.id.j);
        confirmView.setOnClickListener(clickListener);

        this.searchInput = findViewById(R.id.c0);
        final ImageView searchClear = findViewById(R.id.d0);
        searchClear.setOnClickListener(clickListener);

        this.subtitleView = findViewById(R.id.G0);
        this.tipView = findViewById(R.id.S0);
        this.emptyView = findViewById(R.id.i);

        //设置SwipeMenuItemView
        SwipeMenuRecyclerView mRecyclerView = findViewById(R.id.n0);
        adapter = new ShareByPersonAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The swipe listener and the creator must be set before setAdapter so every row gets the
        // delete menu from onCreateSwipeMenu.
        mRecyclerView.setSwipeMenuItemClickListener(itemClickListener);
        mRecyclerView.setSwipeMenuCreator(menuCreator);
        mRecyclerView.setAdapter(adapter);

        adapter.setItemClickCallback(this);

        this.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onSearchChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Starts disabled because the search box is empty; onSearchChanged turns it on once text
        // is typed.
        updateMenuItemState(false);
    }

    private void showInviteDialog(final ShareDevicesContactListResultBean.ContactBean contact) {

        // Message has two lines, the contact's name and then the username, each after a label.
        FamilyDialogUtils.showConfirmAndCancelDialog(this, "",
                getString(R.string.K) + "："
                        + contact.getName() + "\n" +
                        getString(com.calverex.smart.base.R.string.c) + "：" + contact.getUsername(),
                getString(R.string.I),
                getString(R.string.c),
                true, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object id) {
                        // Device sharing wins over group sharing; with no device and groupId -1,
                        // confirming just closes the dialog.
                        if (device != null) {
                            presenter.shareDevice(device.devId, HomeContextUtils.getCurrentHomeId(), contact.getUsername(), "");
                        } else {
                            if (groupId != -1) {
                                presenter.shareGroup(groupId, contact.getUsername(), "");

                            }
                        }
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object id) {
                        return true;
                    }
                });
    }

    private void setupToolbar() {
        setTitle(getString(com.calverex.smart.base.R.string.d1));

        getToolBar().setBackgroundColor(getResources().getColor(com.calverex.smart.theme.R.color.c));
        getWindow().setStatusBarColor(getResources().getColor(com.calverex.smart.theme.R.color.c));

        hideTitleBarLine();

        setMenu(R.menu.a, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (userType == 65537) {
                    // Unlike the contact dialog, this path passes the intent's devId, a home id of
                    // -1 and a null account.
                    presenter.shareDevice(devId, -1L, null, "");
                } else if (userType == 65538) {
                    presenter.shareGroup(groupId, null, "");
                }

                // Returning false leaves the click unconsumed after the share request starts.
                return false;
            }
        });

        menu = this.mToolBar.getMenu();
        MenuItem menuItem = menu.findItem(R.id.a);
        SpannableString spannableString = new SpannableString(menuItem.getTitle());
        // Paints the title in colour U here, but initView runs later and repaints it with colour V
        // through updateMenuItemState(false).
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(com.calverex.smart.theme.R.color.U)), 0, spannableString.length(), 0);
        menuItem.setTitle(spannableString);

        setDisplayHomeAsUpEnabled();
    }

    public void onSearchChanged(String keyword) {
        // For example, "" gives false, so the item is disabled and grey (V); "a" gives true and
        // colour U.
        boolean positiveAllowed = !TextUtils.isEmpty(keyword);
        updateMenuItemState(positiveAllowed);
    }

    private void updateMenuItemState(boolean enabled) {
        // Guards against an unset toolbar or menu; the item is taken by index 0, not by id as in
        // setupToolbar.
        if (mToolBar != null && mToolBar.getMenu() != null) {
            MenuItem menuItem = mToolBar.getMenu().getItem(0);
            if (menuItem != null) {
                int colorRes = enabled ? com.calverex.smart.theme.R.color.U : com.calverex.smart.theme.R.color.V;
                CharSequence title = menuItem.getTitle();
                SpannableString spannableString = new SpannableString(title);
                spannableString.setSpan(
                        new ForegroundColorSpan(getResources().getColor(colorRes)),
                        0,
                        title.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                menuItem.setEnabled(enabled);
                menuItem.setTitle(spannableString);
            }
        }
    }

    @Override
    public String getInputAccount() {
        // Returns the typed text after InputUtils.normalize, not the raw text.
        return InputUtils.normalize(searchInput.getText().toString());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected String getPageName() {
        return "AddNewPersonShareActivity";
    }

    private void onSwipeItemClick(com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge swipeLeftRightMenu) {
        // The menu closes first, so it folds back even when the tap is ignored below.
        swipeLeftRightMenu.closeMenu();

        final int position = swipeLeftRightMenu.getAdapterPosition();

        // The contact and its position are captured now, so the confirm callback removes this row
        // even if the list changes while the dialog is open.
        final ShareDevicesContactListResultBean.ContactBean bean = this.adapter.getData().get(position);

        int direction = swipeLeftRightMenu.getDirection();

        // only the menu direction -1 holds the delete item
        if (direction != -1) {
            return;
        }

        FamilyDialogUtils.showConfirmAndCancelDialog(this, "", getString(R.string.g), getString(R.string.F), getString(R.string.c), true, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object id) {
                presenter.removeContact(bean.uid, position);
                return true;
            }

            @Override
            public boolean onCancel(Object id) {
                return true;
            }
        });
    }

    private void onCreateSwipeMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        // Only the right menu gets an item, a red delete button as wide as dimen n0; text colour
        // -1 is opaque white as an ARGB int.
        int width = getResources().getDimensionPixelSize(com.calverex.smart.base.R.dimen.n0);

        SwipeMenuItemBuilder swipeMenuItemBuilder = new SwipeMenuItemBuilder(this)
                .setBackground(R.drawable.sharedevice_shape_delete_red)
                .setText(R.string.F)
                .setTextColor(-1)
                .setWidth(width)
                .setHeight(-1);
        rightMenu.addMenuItem(swipeMenuItemBuilder);
    }

    @Override
    public String getFirstDevId() {
        // Returns "" when no device list was passed or it is empty; otherwise the first id.
        if (this.devIds == null || devIds.size() == 0) {
            return "";
        }

        return this.devIds.get(0);
    }

    @Override
    public void onContactListChanged(int size) {
        // The size is ignored; the whole list is fetched again with the same argument initData
        // used.
        this.presenter.loadContacts(1);
    }

    @Override
    public void showDeviceName(String deviceName, String gwName) {
        // Only the device name is shown; gwName is not used.
        confirmView.setText(String.format("%s", deviceName));
    }

    @Override
    public void setInputAccount(String text) {
        searchInput.setText(text);
    }

    @Override
    public void showContactList(ShareDevicesContactListResultBean bean) {
        List<ShareDevicesContactListResultBean.ContactBean> contactList = bean.getList();

        // A null list returns early, so the adapter keeps showing whatever it had before.
        if (contactList == null) {
            emptyView.setVisibility(View.GONE);
            return;
        }

        if (contactList.isEmpty()) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        adapter.setData(contactList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every result to the presenter after the base class has seen it.
        this.presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onContactClick(final ShareDevicesContactListResultBean.ContactBean bean, final int position) {
        //判断是否是matter设备离线状态
        if (device != null) {
            // Only an offline Matter device gets the warning; online devices and other device
            // types go straight to the invite dialog.
            if (device.isTripartiteMatter() && !device.getIsOnline()) {
                if (matterService != null) {
                    matterService.showMatterWarning(AddNewPersonShareActivity.this, new ITripartiteMatterWarnCallback() {
                        @Override
                        public void onContinue() {
                            showInviteDialog(bean);
                        }

                        // Cancelling the warning does nothing, so no invite dialog opens.
                        @Override
                        public void onCancel() {

                        }
                    });
                }
            } else {
                showInviteDialog(bean);
            }
        } else if (groupId != -1) {
            showInviteDialog(bean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the keyboard observer for this activity and ends the presenter after the base
        // teardown.
        KeyboardStateObserver.release(this);
        this.presenter.onDestroy();
    }
}
