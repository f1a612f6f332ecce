/*
 * Collects a family name, a location and a set of checked rooms, then submits them either as a new
 * family or as the completion of an existing one, chosen by whether the intent action is
 * "complete_family". A FamilyRoomListAdapter renders the form; its listeners push name edits, room
 * selection changes and location clicks back into this activity's fields, while LocationPresenter
 * delivers the picked address and coordinates through onAddressSelected. The toolbar save item
 * validates the input, copies the checked room names into selectedRoomNames and hands everything
 * to FamilyCreatePresenter, whose onFamilyCreated and onFamilySaved callbacks decide where to
 * navigate next. readIntentExtras must run before initToolbar, initView and initData, because each
 * of them reads completeFamily.
 */
package com.calverex.smart.family.main.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.bean.RoomCheckBean;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.family.main.view.adapter.FamilyRoomListAdapter;
import com.calverex.smart.family.main.view.api.view.IAddFamilyView;
import com.calverex.smart.family.main.view.api.view.IMapView;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.dialog.ConfirmAndCancelDialog;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.BaseActivity;
import unnamed.LoadingDialogSwitcher;
import unnamed.ErrorMessageUtils;
import unnamed.EventUtils;
import unnamed.FamilyNavigator;
import unnamed.FamilyPermissionUtils;
import unnamed.FamilyCreatePresenter;
import unnamed.MessageLoadingDialog;
import unnamed.LocationPresenter;
import unnamed.MenuItemClickListener;
import unnamed.Router;
import unnamed.ServiceManager;
import unnamed.StatusBarUtils;
import unnamed.ToastUtils2;

public class AddFamilyActivity extends BaseActivity implements IAddFamilyView, IMapView {

    private static final String PAGE_NAME = AddFamilyActivity.class.getSimpleName();

    private FamilyCreatePresenter presenter;
    private LocationPresenter locationPresenter;
    private String homeName;
    private String address;
    /**
     * True only when the launching intent's action is "complete_family"; it switches the toolbar
     * title, the adapter mode, the presenter mode and which presenter call the save item makes.
     */
    private boolean completeFamily = false;
    private FamilyRoomListAdapter roomListAdapter;
    /**
     * Replaced wholesale, either by the adapter's state callback or by the presenter through
     * onRoomsUpdated; it is read at save time and exposed to the presenter through getData.
     */
    private List<RoomCheckBean> roomList = new ArrayList<>();
    /**
     * Stays 0 when the intent has no "home_id" extra; only the complete path sends it.
     */
    private long homeId = 0;
    /**
     * Both coordinates stay 0 until a location is picked, and are sent as they are if none ever
     * is.
     */
    private double latitude = 0;
    private double longitude = 0;
    /**
     * Rebuilt from scratch on every save attempt, so it never keeps names from an earlier attempt.
     */
    private List<String> selectedRoomNames = new ArrayList<>();
    private boolean loginRequired = true;

    /**
     * Wires four adapter callbacks into this activity, so the adapter owns the input widgets while
     * the activity keeps the values that are submitted.
     */
    private FamilyRoomListAdapter createRoomListAdapter() {
        FamilyRoomListAdapter adapter = new FamilyRoomListAdapter(this, completeFamily);

        adapter.setOnAddRoomListener(new FamilyRoomListAdapter.OnAddOtherRoomClickListener() {
            @Override
            public void onAddOtherRoomClick() {
                AddFamilyActivity.this.openUpdateRoomName();
            }

        });

        adapter.setOnHomeNameChangeListener(new FamilyRoomListAdapter.OnHomeNameChangeListener() {

            @Override
            public void onHomeNameChanged(CharSequence charSequence) {
                // Every edit both stores the name and recolors the save item, so an emptied field
                // immediately shows the disabled color again.
                homeName = charSequence.toString();
                refreshMenuState(charSequence.toString());
            }

        });

        adapter.setOnLocationHeaderListener(new FamilyRoomListAdapter.OnLocationHeaderClickListener() {

            @Override
            public void onLocationHeaderClick() {
                AddFamilyActivity.this.openLocationPicker();
            }

        });

        adapter.setOnRoomStateChangeListener(new FamilyRoomListAdapter.OnRoomListStateChangeListener() {

            @Override
            public void onRoomsChanged(List<RoomCheckBean> rooms) {
                // Keeps the adapter's own list, so the sel flags read at save time are the ones
                // the adapter last reported.
                roomList = rooms;
            }

        });
        return adapter;
    }

    private RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        String action = intent.getAction();
        homeId = intent.getLongExtra("home_id", 0);
        // Comparing from the literal makes a null action give false, which selects the create
        // path.
        completeFamily = "complete_family".equals(action);
    }

    private void initMenu() {
        setMenu(R.menu.a, new MenuItemClickListener() {
            @Override
            protected boolean onMenuItemClick(MenuItem menuItem) {
                // Invalid input stops here, before any presenter call; the handler returns false
                // on both the failure and the success path.
                if (!checkInputAndCollectRooms()) return false;

                if (completeFamily) {
                    completeFamily();
                } else {
                    createFamily();
                }

                return false;
            }
        });
        // Starts in the non-save color because no name has been typed yet.
        updateMenuItemColor(false);
    }

    private void updateMenuItemColor(boolean canSave) {

        // With no toolbar or menu yet, the call does nothing and the title keeps its current
        // color.
        if (mToolBar == null || mToolBar.getMenu() == null) return;

        // Only the first menu item is recolored, which assumes the save action sits at index 0.
        MenuItem item = mToolBar.getMenu().getItem(0);
        if (item != null) {
            int colorRes = canSave ? R.color.d:R.color.a;
            CharSequence title = item.getTitle();
            SpannableString span = new SpannableString(title);
            // The span covers the whole title, for example 0 to 4 for a four-character title,
            // replacing the plain title with a colored one.
            span.setSpan(new ForegroundColorSpan(getResources().getColor(colorRes)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            item.setTitle(span);
        }
    }

    private boolean isCreateFamilyFromGuide() {
        return getIntent().getBooleanExtra("create_family_from_guide", false);
    }

    private boolean isOperateBeforeComplete() {
        return getIntent().getBooleanExtra("operateBeforeComplete", false);
    }


    /**
     * Returns false and shows a toast only when homeName is null or empty; an empty address is
     * normalized to "" rather than rejected. The checked rooms are then collected in list order,
     * e.g. rooms Living (checked), Kitchen (unchecked) and Bedroom (checked) give ["Living",
     * "Bedroom"].
     */
    private boolean checkInputAndCollectRooms() {
        if (TextUtils.isEmpty(homeName)) {
            ToastUtils2.showShort(this, com.calverex.smart.family.main.view.R.string.Q);
            return false;
        }

        if (TextUtils.isEmpty(address)) {
            address = "";
        }

        if (selectedRoomNames.size() > 0) {
            selectedRoomNames.clear();
        }

        for (int i = 0; i < roomList.size(); i++) {
            if (roomList.get(i).sel) {
                selectedRoomNames.add(roomList.get(i).name);
            }
        }

        return true;
    }

    /**
     * Both buttons first push the family name through AbsFamilyService when that service is
     * registered, then call EventUtils.notifyChanged. Cancel leaves this screen for the family
     * page or for FamilySettingActivity, while confirm opens the "devList" route without finishing
     * this activity.
     */
    private void showFamilyCreatedDialog(final FamilyBean familyBean){
        MessageLoadingDialog loadingDialog =  new MessageLoadingDialog(this, getString(R.string.A), true);

        ConfirmAndCancelDialog dialog = new ConfirmAndCancelDialog(this, getString(R.string.m),
                getString(R.string.n), new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onCancel(Object object) {
                // Without the permission, the family page is replaced by FamilySettingActivity,
                // started with the "update_family_list" action and the "isFromNewCreateFamily"
                // flag.
                if (FamilyPermissionUtils.hasPermission()) {
                    AbsFamilyService mFamilyService = (AbsFamilyService) ServiceManager.getInstance().getService(AbsFamilyService.class.getName());
                    if (null != mFamilyService) {
                        mFamilyService.updateHomeName(familyBean.getHomeId(), familyBean.getFamilyName());
                    }
                    FamilyNavigator.navigateToFamily(AddFamilyActivity.this, familyBean, -1);
                    AddFamilyActivity.this.finish();
                } else {
                    Intent familySetting = new Intent(AddFamilyActivity.this, FamilySettingActivity.class);
                    familySetting.setAction("update_family_list");
                    familySetting.putExtra("familyBean", familyBean);
                    familySetting.putExtra("isFromNewCreateFamily", true);
                    ActivityNavigator.startActivityForResult(AddFamilyActivity.this, familySetting, 0x05, 0, false);
                    // Finishing right after starting the settings screen means any result it sends
                    // for request 0x05 does not reach this activity.
                    AddFamilyActivity.this.finish();
                }
                EventUtils.notifyChanged();
                return true;
            }

            @Override
            public boolean onConfirm(Object object) {
                AbsFamilyService mFamilyService = (AbsFamilyService) ServiceManager.getInstance().getService(AbsFamilyService.class.getName());
                if (null != mFamilyService) {
                    mFamilyService.updateHomeName(familyBean.getHomeId(), familyBean.getFamilyName());
                }
                Router.open(Router.buildIntent(AddFamilyActivity.this, "devList"));
                EventUtils.notifyChanged();
                return true;
            }
        });

        dialog.setCancelVisible(true);
        dialog.setConfirmVisible(true);

        // The dialog is paired with the loading dialog and built so that neither the back key nor
        // a tap outside can dismiss it, which forces the user to pick one of the two buttons.
        LoadingDialogSwitcher.Builder.builder().setLoading(loadingDialog).setDialog(dialog).setCancelable(false).setCanceledOnTouchOutside(false).build().show(this);

    }


    private void initData() {
        // The presenter receives completeFamily at construction, which is why this must follow
        // readIntentExtras.
        presenter = new FamilyCreatePresenter(this, this, completeFamily);
        locationPresenter = new LocationPresenter(this, this);
    }

    private void initView() {
        SwipeMenuRecyclerView roomListView = (SwipeMenuRecyclerView) findViewById(R.id.m1);

        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        roomListAdapter = createRoomListAdapter();
        roomListView.setLayoutManager(layoutManager);
        roomListView.setAdapter(roomListAdapter);
    }


    public void completeFamily() {
        // Unlike createFamily, this sends homeId and a constant true as the last argument.
        presenter.completeFamily(getHomeId(), homeName, longitude, latitude, address, selectedRoomNames, true);
    }

    @Override
    public void showErrorDialog(String message, String logoutCode) {
        ErrorMessageUtils.showMessage(this, logoutCode, message);
    }

    public void createFamily() {
        presenter.createFamily(homeName, longitude, latitude, address, selectedRoomNames);
    }

    public long getHomeId(){
        return homeId;
    }

    @Override
    public void showErrorMessage(String code, String error) {
        ErrorMessageUtils.showMessage(this, code, error);
    }

    @Override
    public void onReset() {
    }

    @Override
    public void showAlert(String code, String error) {
        ErrorMessageUtils.showMessage(this, code, error);
    }

    @Override
    public void onNotice(String code, String description) {
    }

    /**
     * The created-family dialog is always shown; when the flow started from the guide, the device
     * list route and tab 4 are opened at once as well, without waiting for a button press.
     */
    @Override
    public void onFamilyCreated(FamilyBean familyBean) {
        Intent intent = new Intent();
        intent.putExtra("familybean", familyBean);

        showFamilyCreatedDialog(familyBean);

        if (isCreateFamilyFromGuide()) {
            EventUtils.notifyChanged();
            Router.open(Router.buildIntent(this, "devList"));
            ActivityNavigator.goToTab(this, 4);
        }
    }

    /**
     * When "operateBeforeComplete" is set, navigation happens directly; otherwise the user first
     * chooses in a dialog. Confirm returns result 0x07D2 to the caller and finishes through
     * ActivityNavigator, while cancel repeats the direct branch. In both non-permission paths the
     * settings screen is started without finishing this activity.
     */
    @Override
    public void onFamilySaved(FamilyBean familyBean) {

        if (isOperateBeforeComplete()) {
            if (FamilyPermissionUtils.hasPermission()) {
                FamilyNavigator.navigateToFamily(this, familyBean, -1);
                finish();
            } else {
                Intent familySetting = new Intent(this, FamilySettingActivity.class);
                familySetting.setAction("family_complete_action");
                familySetting.putExtra("familyBean", familyBean);
                ActivityNavigator.startActivityForResult(this, familySetting, 0x05, 0, true);
            }
        } else {
            FamilyDialogUtils.showConfirmAndCancelDialog(AddFamilyActivity.this, "", getString(R.string.r2), getString(R.string.n),
                    getString(R.string.m), new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onCancel(Object object) {
                            if (FamilyPermissionUtils.hasPermission()) {
                                FamilyNavigator.navigateToFamily(AddFamilyActivity.this, familyBean, -1);
                                AddFamilyActivity.this.finish();
                            } else {
                                Intent familySetting = new Intent(AddFamilyActivity.this, FamilySettingActivity.class);
                                familySetting.setAction("family_complete_action");
                                familySetting.putExtra("familyBean", familyBean);
                                ActivityNavigator.startActivityForResult(AddFamilyActivity.this, familySetting, 0x05, 0, true);
                            }
                            return true;
                        }

                        @Override
                        public boolean onConfirm(Object object) {
                            Intent intent = new Intent();
                            AddFamilyActivity.this.setResult(0x07D2, intent);
                            ActivityNavigator.finish(AddFamilyActivity.this);
                            return true;
                        }
                    });
        }
    }

    /**
     * The "add_other_room" type and empty starting value set up UpdateNameActivity; its result
     * comes back through onActivityResult with request code 0 and is handled by the presenter.
     */
    public void openUpdateRoomName() {
        Intent intent = new Intent(this, UpdateNameActivity.class);
        intent.putExtra("update_name", getString(R.string.y1));
        intent.putExtra("update_value", "");
        intent.putExtra("type", "add_other_room");
        intent.putExtra("_title_",getString(R.string.i));
        ActivityNavigator.startActivityForResult(this, intent, 0, 0, false);
    }

    public void refreshMenuState(String name) {
        // A null or empty name gives the non-save color.
        updateMenuItemColor(!TextUtils.isEmpty(name));
    }

    public void openLocationPicker() {
        locationPresenter.openPicker();
    }

    /**
     * The current homeName is passed back so the header refresh keeps the name the user has
     * already typed.
     */
    @Override
    public void onAddressSelected(String address, double latitude, double longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        roomListAdapter.updateLocationAndKeyword(address, homeName);
    }

    @Override
    public void onRoomsUpdated(List<RoomCheckBean> rooms) {
        // Stored before being handed to the adapter, so getData and a later save see the same list
        // the adapter shows.
        roomList = rooms;
        roomListAdapter.setRooms(roomList);
    }

    @Override
    public List<RoomCheckBean> getData() {
        return roomList;
    }

    @Override
    protected String getPageName() {
        return PAGE_NAME;
    }

    @Override
    public void initSystemBarColor() {
        int statusBarColor = ContextCompat.getColor(this, com.calverex.smart.theme.R.color.c);
        StatusBarUtils.setStatusBarColor(
                this,
                statusBarColor,
                true,
                !ThingTheme.INSTANCE.isDarkColor(statusBarColor)
        );
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();

        // Relies on completeFamily already being set by readIntentExtras.
        setTitle(completeFamily ? R.string.D:R.string.g);
        hideTitleBarLine();
        getToolBar().setBackgroundColor(getResources().getColor(com.calverex.smart.theme.R.color.c));
    }

    @Override
    public boolean needLogin() {
        return loginRequired;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees every result, including the one from UpdateNameActivity, before the
        // base class handles it.
        presenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Both presenters are released here, before the base class handles back and tab 4 is
        // selected, so leaving by back always frees them.
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (locationPresenter != null) {
            locationPresenter.onDestroy();
        }
        super.onBackPressed();
        ActivityNavigator.backToTab(this, 4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so any needLogin call made during the base class's
        // creation already sees the intent value, which defaults to true.
        loginRequired = getIntent().getBooleanExtra("_needlogin_", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.j);
        readIntentExtras();
        initToolbar();
        initMenu();
        initView();
        initData();

        setDisplayHomeAsCancel();

        if (mToolBar != null) {
            View cancelIcon = mToolBar.findViewById(R.id.Y1);
            // Routes the toolbar cancel icon through onBackPressed, so it gets the same presenter
            // cleanup and tab navigation as the back key.
            cancelIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        if (mToolBar != null) {
            for (int i = 0;i<mToolBar.getChildCount();i++) {
                View child = mToolBar.getChildAt(i);
                if (child instanceof LinearLayoutCompat) {
                    LinearLayoutCompat subMenu = (LinearLayoutCompat) child;
                    subMenu.getChildAt(0);
                }
            }
        }

    }
}
