/*
 * Shows the devices found by the shared ThingDeviceDiscoverManager singleton and, when Next is
 * tapped, sends the user to the next step. Discovery results arrive through scanObserver, which is
 * registered in onViewCreated. The observer either refreshes the horizontal list or switches the
 * header to show a single third Matter device. The thirdMatterFound flag is shared between those
 * callbacks and handleDeviceListJump. Routing checks, in order, the user-info requirement, the
 * third Matter case, the Zigbee sub-device count with the available gateways, and the category
 * data. Many of these paths end by routing through Router and finishing the host activity.
 */
package com.calverex.smart.activator.device.discover.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit;
import com.calverex.smart.activator.core.kit.bean.CategoryLevelOneBean;
import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean;
import com.calverex.smart.activator.core.kit.inter.IThingActivatirCommonBiz;
import com.calverex.smart.activator.core.kit.listener.IResultResponse;
import com.calverex.smart.activator.device.discover.R;
import com.calverex.smart.activator.device.discover.adapter.DeviceListAdapter;
import com.calverex.smart.activator.device.discover.adapter.DiscoverDeviceListCatchLayoutManager;
import com.calverex.smart.activator.device.discover.presenter.ThingDeviceDiscoverManager;
import com.calverex.smart.activator.ui.kit.bean.DeviceGatewayBean;
import com.calverex.smart.activator.ui.kit.dialog.BottomChooseGatewayDialog;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.widget.common.dialog.ThingCommonDialog;
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog;
import com.calverex.stencil.base.fragment.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.DeviceUtil;
import unnamed.AppInfo;
import unnamed.ActivatorType;
import unnamed.Router;
import unnamed.DeviceListNavigator;
import unnamed.ActivatorManager;
import unnamed.ActivatorLogger;
import unnamed.GatewayTypeProvider;

public class ThingDiscoverDeviceFragment extends BaseFragment {

    private RecyclerView deviceListView;
    private View tipView;
    private DeviceListAdapter adapter;
    /**
     * Set by onFoundThirdMatter and cleared by onListUpdate and onDestroyView, so the most recent
     * kind of callback decides where Next leads.
     */
    private boolean thirdMatterFound = false;

    private TextView titleView;
    private ImageView iconView;

    @SuppressLint("StringFormatInvalid")
    private void updateDeviceList(List<ThingActivatorScanDeviceBean> items) {
        // A null list is ignored, so the adapter and the title keep their previous contents.
        if (items == null) return;
        // The adapter count is read before setData, so the tip hides once either the old or the
        // new list reaches three items (for example, an old count of 2 and 3 new items). Nothing
        // in this class shows it again.
        if (tipView.getVisibility() != View.GONE && (items.size() >=3 || adapter.getItemCount() >= 3)) {
            tipView.setVisibility(View.GONE);
        }
        ActivatorLogger.info("items = " + items.size(), "ThingDiscoverDeviceFragment");
        adapter.setData(items);
        // getString needs an attached fragment, so the count title is only updated while the
        // fragment is added.
        if (isAdded()) titleView.setText(String.format(getString(R.string.discover_device_found_count), items.size()));
    }

    @Override
    protected String getLogTag() {
        return "ThingDiscoverDeviceFragment";
    }

    private final ThingDeviceDiscoverManager.ScanDeviceObserver scanObserver = new ThingDeviceDiscoverManager.ScanDeviceObserver() {
        @Override
        public void onFoundThirdMatter(ThingActivatorScanDeviceBean bean) {
            // The flag is set before the view changes, so a Next tap from here on takes the third
            // Matter route, provided the manager still holds that device.
            thirdMatterFound = true;
            ActivatorLogger.info("foundThirdMatter --- : " + bean.getName(), "ThingDiscoverDeviceFragment");
            showThirdMatterDevice(bean);
        }

        @Override
        public void onListUpdate() {
            // A later list update clears the flag, so routing falls back to the normal device list
            // even if a third Matter device was seen earlier.
            thirdMatterFound = false;
            ActivatorLogger.info("listUpdate ---  ", "ThingDiscoverDeviceFragment");
            updateDeviceList(ThingDeviceDiscoverManager.getInstance().getDeviceList());
        }
    };

    /**
     * Tells the manager about the jump first, then reads its list once and passes that same list
     * along every branch, including the dialog callback.
     */
    public void jumpToConfigPage() {
        ThingDeviceDiscoverManager.getInstance().onJumpToConfig();
        List<ThingActivatorScanDeviceBean> deviceList = ThingDeviceDiscoverManager.getInstance().getDeviceList();
        ActivatorLogger.info("onJumpToConfigPage --- deviceList = " + deviceList, "ThingDiscoverDeviceFragment");
        // The user-info check only applies when the list has items. A null or empty list goes
        // straight to handleDeviceListJump, which then only logs.
        if (AppInfo.instance.isUserInfoRequired()) {
            if (deviceList != null && !deviceList.isEmpty()) {
                boolean hasSecurityDevice = false;
                for (ThingActivatorScanDeviceBean device : deviceList) {
                    // Any single device with bind level 3 is enough to send the user to the
                    // user-info page without offering the dialog.
                    if (device != null && device.getBindLevel() == 3) {
                        hasSecurityDevice = true;
                        break;
                    }
                }
                // If the fragment has lost its context here, the method returns without routing at
                // all, not even the fallback in handleDeviceListJump.
                if (getContext() == null) return;
                if (hasSecurityDevice) {
                    Router.send(Router.build(getContext(), "complete_user_information"));
                    finishActivity();
                    return;
                } else {
                    new ThingCommonDialog.Builder(getContext())
                            .setTitle(getContext().getString(R.string.complete_info_dialog_title))
                            .setContentGravity(Gravity.START)
                            .setContent(getContext().getString(R.string.complete_info_dialog_content))
                            .setConfirmButton(getContext().getString(R.string.complete_info_dialog_confirm))
                            .setCancelButton(getContext().getString(R.string.complete_info_dialog_cancel))
                            .setOnButtonClickListener((dialog, which) -> onDialogOptionClick(deviceList, dialog, which))
                            .setCancelable(true)
                            .show();
                    // The return makes routing wait for the dialog. The negative button later
                    // resumes it with the captured deviceList.
                    return;
                }
            }
        }
        handleDeviceListJump(deviceList);
    }

    private void handleDeviceListJump(List<ThingActivatorScanDeviceBean> deviceList) {
        ThingActivatorScanDeviceBean thirdMatterDevice = ThingDeviceDiscoverManager.getInstance().getThirdMatterDevice();
        ActivatorLogger.info("onJumpToConfigPage --- thirdMatterDevice = " + thirdMatterDevice, "ThingDiscoverDeviceFragment");
        // Both conditions are required: the manager must still hold a third Matter device and no
        // list update may have arrived since it was found.
        if (thirdMatterDevice != null && thirdMatterFound) {
            ActivatorLogger.info("onJumpToConfigPage --- is third matter page", "ThingDiscoverDeviceFragment");
            jumpToThirdMatter();
        } else if (deviceList != null && !deviceList.isEmpty()) {
            // Counts ZIGBEE_SUB devices to choose the gateway handling. If all 3 of 3 devices are
            // ZIGBEE_SUB, the result is checkGatewayList(true). If 1 of 3 is, it is
            // checkGatewayList(false). If none are, it goes to the search result with no gateway.
            int zigbeeSubDeviceCount = 0;
            for (ThingActivatorScanDeviceBean scanDeviceBean : deviceList) {
                if (scanDeviceBean.getSupprotActivatorTypeList().contains(ActivatorType.ZIGBEE_SUB)) {
                    zigbeeSubDeviceCount++;
                }
            }
            if (zigbeeSubDeviceCount == deviceList.size()) {
                checkGatewayList(true);
            } else if (zigbeeSubDeviceCount >= 1) {
                checkGatewayList(false);
            } else {
                jumpToSearchView(null);
            }
        } else {
            // With nothing discovered the page stays open and only a warning is logged.
            ActivatorLogger.warn("onJumpToConfigPage --- the discover data is empty", "ThingDiscoverDeviceFragment");
        }
    }

    private void onDialogOptionClick(List<ThingActivatorScanDeviceBean> deviceList, IThingCommonDialog dialog, int which) {
        // The positive button leaves for the user-info page and closes this screen. The negative
        // button continues the normal routing with the same list.
        if (which == ThingCommonDialog.BUTTON_POSITIVE) {
            Router.send(Router
                    .build(getContext(), "complete_user_information"));
            dialog.dismiss();
            finishActivity();
        } else if (which == ThingCommonDialog.BUTTON_NEGATIVE) {
            dialog.dismiss();
            handleDeviceListJump(deviceList);
        }
    }

    /**
     * isCategory is true only when every discovered device is a Zigbee sub-device.
     */
    private void checkGatewayList(boolean isCategory) {
        List<DeviceGatewayBean> mGatewayList;
        mGatewayList = GatewayTypeProvider.INSTANCE.zigbeeGatewayTypes();
        // With no Zigbee gateway, an all-Zigbee list goes to the category flow. A mixed list
        // offers a tip whose confirm continues without a gateway, and jumpToSearchResult then
        // drops the Zigbee devices from that search.
        if (mGatewayList.isEmpty()) {
            if (isCategory) {
                loadCategoryData();
            } else {
                // The tip dialog needs an attached activity. If there is none, nothing happens.
                if(!isAdded() || getActivity() == null) return;
                FamilyDialogUtils.showTipDialog(getActivity(), getString(R.string.no_gateway_tip), null, new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onCancelClick() {
                        finishActivity();
                    }

                    @Override
                    public void onConfirmClick() {
                        jumpToSearchView(null);
                    }
                });
            }
        } else {
            // Only a single gateway that is online is picked automatically. A single offline
            // gateway, or several gateways, goes to the chooser.
            if (mGatewayList.size() == 1 && mGatewayList.get(0).isOnline()) {
                jumpToSearchView(mGatewayList.get(0).getDevId());
            } else {
                showGatewayChooseDialog(mGatewayList, isCategory);
            }
        }

    }

    /**
     * Skip searches without a gateway, so Zigbee sub-devices are filtered out. Choosing a gateway
     * passes its id on and keeps the full list. Cancel just closes the screen.
     */
    private void showGatewayChooseDialog(List<DeviceGatewayBean> mGatewayList, boolean isCategory) {
        BottomChooseGatewayDialog chooseGatewayDialog = new BottomChooseGatewayDialog(getActivity(), mGatewayList, isCategory);
        chooseGatewayDialog.setGatewayChooseListener(new BottomChooseGatewayDialog.GatewayChooseListener() {
            @Override
            public void onSkip() {
                jumpToSearchView(null);
            }

            @Override
            public void onGatewayChosen(String gwId, String nid) {
                jumpToSearchView(gwId);
                chooseGatewayDialog.dismiss();
            }

            @Override
            public void onCancel() {
                finishActivity();
            }
        });
        chooseGatewayDialog.show();
    }

    /**
     * Uses the categories already cached by the common biz object. Only when both are missing does
     * it request the list, and on success it reads the same getters again rather than the returned
     * data.
     */
    private void loadCategoryData() {
        IThingActivatirCommonBiz activatirCommonBiz = ThingActivatorCoreKit.INSTANCE.getCommonBizOpt();
        CategoryLevelThirdBean activatorCategory = activatirCommonBiz.getActivatorCategory();
        CategoryLevelThirdBean bleCategory = activatirCommonBiz.getBleCategory();
        if (activatorCategory == null && bleCategory == null) {
            activatirCommonBiz.requestCategoryList(new IResultResponse<List<CategoryLevelOneBean>>() {
                @Override
                public void onSuccess(List<CategoryLevelOneBean> data) {
                    CategoryLevelThirdBean activatorCategory = activatirCommonBiz.getActivatorCategory();
                    CategoryLevelThirdBean bleCategory = activatirCommonBiz.getBleCategory();
                    chooseCategoryAndJump(activatorCategory, bleCategory);
                }

                // On error no routing happens, and the user stays on this page.
                @Override
                public void onError(@NotNull String code, @NotNull String error) {

                }
            });
        } else {
            chooseCategoryAndJump(activatorCategory, bleCategory);
        }

    }

    /**
     * If both categories exist, the user picks one. If exactly one exists, a confirm dialog is
     * shown for it. If neither exists, nothing happens.
     */
    private void chooseCategoryAndJump(CategoryLevelThirdBean activatorCategory, CategoryLevelThirdBean bleCategory) {
        if (activatorCategory != null && bleCategory != null) {
            showCategoryChooseDialog(activatorCategory, bleCategory);
        } else if (activatorCategory == null && bleCategory == null) {
            return;
        } else {
            showConfirmDialog(requireActivity(),activatorCategory != null ? activatorCategory : bleCategory);
        }
    }

    private void showCategoryChooseDialog(CategoryLevelThirdBean activatorCategory, CategoryLevelThirdBean bleCategory) {
        if(!isAdded() || getActivity() == null) return;
        FamilyDialogUtils.showSingleChooseDialog(getActivity(), getActivity().getString(R.string.choose_category_title),
                getActivity().getString(R.string.choose_category_message),
                new String[]{
                        getActivity().getString(R.string.choose_category_first_option),
                        getActivity().getString(R.string.choose_category_second_option),
                }, false, new FamilyDialogUtils.SingleChooseListener() {
                    @Override
                    public void onChoose(int position) {
                        // Positions follow the option array: 0 opens the activator category and 1
                        // opens the BLE category. Either choice then closes the screen.
                        if (!isAdded()) return;
                        if (position == 0) {
                            DeviceListNavigator.openCategory(requireContext(), activatorCategory);
                        } else if (position == 1) {
                            DeviceListNavigator.openCategory(requireContext(), bleCategory);
                        }
                        finishActivity();
                    }

                    @Override
                    public void onCancelClick() {
                        finishActivity();
                    }
                });
    }

    /**
     * Static so it can be driven with any activity. Confirm opens the category without finishing
     * the activity, and cancel finishes it.
     */
    public static void showConfirmDialog(Activity activity, CategoryLevelThirdBean category) {
        FamilyDialogUtils.showConfirmAndCancelDialog(activity, activity.getString(R.string.choose_category_title),
                activity.getString(R.string.choose_category_message),
                activity.getString(R.string.choose_category_confirm),
                activity.getString(R.string.choose_category_cancel),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        // A null category makes confirm do nothing, and the dialog's own dismissal
                        // is left to FamilyDialogUtils.
                        if(category == null) return;
                        DeviceListNavigator.openCategory(activity, category);
                    }

                    @Override
                    public void onCancelClick() {
                        activity.finish();
                    }
                });
    }

    private void jumpToThirdMatter() {
        // The third Matter device is handled by the "scan" route rather than the search result
        // page.
        Router.send(Router.build(getContext(), "scan"));
        finishActivity();
    }

    //弹出子设备或者其他设备搜索框
    private void jumpToSearchView(String mGwId) {
        jumpToSearchResult(mGwId);
    }


    /**
     * An empty or null gateway id means no gateway was chosen. The list sent then excludes
     * ZIGBEE_SUB devices, so [A Zigbee, B Wi-Fi] becomes [B]. With a gateway id, the manager's
     * whole list is sent.
     */
    private void jumpToSearchResult(String mGwdId) {
        ActivatorLogger.info("realJumpToSearchView ", "ThingDiscoverDeviceFragment");
        Bundle bundle = new Bundle();
        bundle.putString("config_gwid", mGwdId);
        if (TextUtils.isEmpty(mGwdId)) {
            List<ThingActivatorScanDeviceBean> list = new ArrayList<>();
            for (ThingActivatorScanDeviceBean discoverBean : ThingDeviceDiscoverManager.getInstance().getDeviceList()) {
                if (discoverBean.getSupprotActivatorTypeList().contains(ActivatorType.ZIGBEE_SUB)) {
                    continue;
                }
                list.add(discoverBean);
            }
            // The copy is an ArrayList, which satisfies the Serializable cast that Bundle
            // requires.
            bundle.putSerializable("scan_device_list", (Serializable) list);
        } else {
            bundle.putSerializable("scan_device_list", (Serializable) ThingDeviceDiscoverManager.getInstance().getDeviceList());
        }
        bundle.putBoolean("is_open_result_page_search_ble", ThingDeviceDiscoverManager.getInstance().isOpenResultPageSearchBle());
        // The manager is prepared before routing. onJumpedToSearchResult and release run
        // afterwards, and they run even when no activity was available to route.
        ThingDeviceDiscoverManager.getInstance().prepareSearchResult();
        if (getActivity() != null) {
            ActivatorLogger.info("realJumpToSearchView route --- ", "ThingDiscoverDeviceFragment");
            Router.send(Router.buildWithBundle(getContext(), "activator-search-result", bundle));
            // The source is only recorded when the route was actually sent.
            ActivatorManager.getInstance().setSource("popwindow");
        }
        ThingDeviceDiscoverManager.getInstance().onJumpedToSearchResult();
        ThingDeviceDiscoverManager.getInstance().release();
        finishActivity();
    }

    public static ThingDiscoverDeviceFragment newInstance() {
        return new ThingDiscoverDeviceFragment();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_discover_device, container, false);
        initView(root);
        return root;
    }

    private void showThirdMatterDevice(ThingActivatorScanDeviceBean bean) {
        deviceListView.setVisibility(View.GONE);
        // getString needs an attached fragment, so an unattached view falls back to an empty
        // default. A non-empty device name always replaces the default.
        String showName = isAdded() ? getString(R.string.third_matter_device_default_name) : "";
        if (!TextUtils.isEmpty(bean.getName())) {
            showName = bean.getName();
        }
        // In this mode the title holds the device name instead of the found count, until the next
        // list update rewrites it.
        titleView.setText(showName);
        iconView.setVisibility(View.VISIBLE);
        Glide.with(this).load(bean.getIcon()).into(iconView);
    }

    private void initView(View root) {
        deviceListView = root.findViewById(R.id.rv_device_list);
        tipView = root.findViewById(R.id.tip_view);
        ConstraintLayout topArea = root.findViewById(R.id.cl_top_area);
        titleView = root.findViewById(R.id.tv_title);
        iconView = root.findViewById(R.id.iv_icon);
        // The top area background follows the device orientation when the view is built.
        if (DeviceUtil.isLandscape()) {
            topArea.setBackgroundResource(R.drawable.popup_land_switch_activator_way_bg);
        } else {
            topArea.setBackgroundResource(R.drawable.popup_switch_activator_way_bg);
        }

        // The adapter and the click handlers are only set up when the fragment is attached.
        // Otherwise discovery is cancelled and the screen closes immediately.
        if (isAdded()) {
            adapter = new DeviceListAdapter(requireContext());
            // Items scroll horizontally, using the module's own layout manager.
            deviceListView.setLayoutManager(new DiscoverDeviceListCatchLayoutManager(requireContext(), RecyclerView.HORIZONTAL));
            deviceListView.setAnimation(null);
            deviceListView.setAdapter(adapter);
            //下一步
            root.findViewById(R.id.btn_next).setOnClickListener(this::onNextClick);
            //关闭
            root.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        } else {
            ThingDeviceDiscoverManager.getInstance().cancelDiscover();
            finishActivity();
        }
    }

    private void onNextClick(View view) {
        jumpToConfigPage();
    }

    private void onCloseClick(View view) {
        // Close stops discovery before finishing. Next instead leaves discovery to the routing
        // paths.
        ThingDeviceDiscoverManager.getInstance().cancelDiscover();
        finishActivity();
    }

    @Override
    public void onDestroyView() {
        ActivatorLogger.info("onDestroyView ----", "ThingDiscoverDeviceFragment");
        // The flag is cleared so a recreated view starts on the normal list route. The shared
        // manager is released after the view is gone.
        thirdMatterFound = false;
        super.onDestroyView();
        ThingDeviceDiscoverManager.getInstance().release();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered after onCreateView has built the views and the adapter, so callbacks can
        // update them right away.
        ThingDeviceDiscoverManager.getInstance().addScanDeviceObserver(scanObserver);
    }
}
