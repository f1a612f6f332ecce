/*
 * Drives a pan-tilt camera panel for one device. A bottom bar of four tabs switches among a
 * cloud-storage view, a direction-control view, a saved-point view and a cruise view. User actions
 * go to a CameraCloudPlatformPresenter, which redraws the screen through the
 * ICameraCloudPlatformView callbacks implemented here, such as notifyPointList,
 * updateCloudMotionLayout and setCruiseMode. Views are found in onCreateView, but the presenter
 * and point adapter are only built in onActivityCreated, so initData must run before initListener.
 * The cached cruise state, cruise mode and point list decide whether editing, adding points or
 * memory cruise is allowed.
 */
package com.calverex.smart.camera.blackpanel.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.callback.RecordDialogConfirmCallback;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.blackpanel.activity.CameraPanelActivity;
import com.calverex.smart.camera.blackpanel.adapter.CameraCloudMotionAdapter;
import com.calverex.smart.camera.blackpanel.adapter.CameraCloudPlatformPointAdapter;
import com.calverex.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import com.calverex.smart.camera.blackpanel.bean.CameraCruiseTimeBean;
import com.calverex.smart.camera.blackpanel.presenter.CameraCloudPlatformPresenter;
import com.calverex.smart.camera.blackpanel.view.ICameraCloudPlatformView;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.uiview.utils.GallerySnapHelper;
import com.calverex.smart.camera.uiview.view.NewUIPTZControlView;
import com.calverex.smart.camera.uiview.view.PullRefreshRecyclerView;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.base.utils.LargeScreenUtil;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.uispecs.component.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.CruiseStatus;
import unnamed.CruiseTimeType;
import unnamed.CruiseMode;
import unnamed.ProgressDialogHelper;
import unnamed.DialogManager;
import unnamed.DialogUtils2;
import unnamed.FocusMode;
import unnamed.TimeUtils;
import unnamed.ActivityNavigator;
import unnamed.IconToastUtils;
import unnamed.AppContext;
import unnamed.CameraLogger;
import unnamed.ViewStateAnimator;

public class CameraCloudPlatformFragment extends Fragment implements ICameraCloudPlatformView, RXClickUtils.IRxCallback {

    private ViewGroup cloudPlatformRootRl;

    private TextView cloudPlatformPoint;
    private TextView cloudPlatformStorage;
    private TextView cloudPlatformCollection;
    private TextView cloudPlatformCruise;
    private LinearLayout fragmentBottom;

    /**
     * Filled by initBottomTabView in the order storage, point, collection, cruise; changeSelectTab
     * pairs each entry with the fragmentViewsTab entry at the same index.
     */
    private List<TextView> fragmentBottomTab = new ArrayList<>();
    /**
     * Filled by the four init*View methods in the order initView calls them: storage, control,
     * collection, cruise. So index 1, the point tab, shows the control view, and reordering those
     * calls would pair tabs with the wrong views.
     */
    private List<RelativeLayout> fragmentViewsTab = new ArrayList<>();


    private RelativeLayout cameraCloudStorageContent;
    private LinearLayout cameraCloudStorageEmpty;
    private LinearLayout cameraCloudStorageNull;
    private RecyclerView preinstallRv;
    private ImageView controlEnlargeIv;
    private ImageView controlShrinkIv;
    private Button purchaseBtn;
    private Button viewStorageBtn;
    private ImageView cloudPlatformPointAddIv;
    private ImageView preinstallEdit;

    private PullRefreshRecyclerView cameraCloudMotion;


    private NewUIPTZControlView ptzControlView;

    private RelativeLayout preinstallRl;

    private LinearLayout controlLl;
    private SwitchButton movingTrackSB;
    private SwitchButton cruiseSB;
    private LinearLayout cruiseLl;
    private LinearLayout cruisePanoramaLl;
    private LinearLayout cruiseTimeLl;
    private TextView cruiseModelSetTxt;
    private TextView cruiseTimeSetTxt;

    private RelativeLayout movingTrackRl;
    private RelativeLayout cruiseRl;
    private TextView preinstallEmptyTxt;
    private TextView viewStorageNoData;
    private TextView cameraCloudOverWarning;

    private CameraCloudPlatformPresenter cameraCloudPlatformPresenter;

    private CameraCloudMotionAdapter mCameraMessageAdapter;
    private CameraCloudPlatformPointAdapter cameraCloudPlatformPointAdapter;

    /**
     * Cruise status as a dp value string pushed by updateCruiseState. rxOnClick compares it with
     * the memory-cruise and full-cruise status values to block point editing and adding while a
     * cruise runs.
     */
    private String cruiseState = "0";
    /**
     * Created once in initData and handed to the point adapter. notifyPointList clears and refills
     * this same list instead of replacing it, so the adapter keeps seeing the current points.
     */
    private List<CollectionPointBean> pointList;
    private CameraCloudPlatformCollectionEditFragment collectionEditFragment;
    private String deviceId;
    /**
     * Set by cloud state 10006, which turns viewStorageBtn into a retry button. Cleared by 0, 10002,
     * 10007 and unknown states; the other states leave it unchanged.
     */
    private boolean isNetworkError = false;
    /**
     * Null until the presenter first calls setCruiseMode; while null, the memory-cruise checks in
     * the panorama click and setCameraCruise never match.
     */
    private CruiseMode currentCruiseMode;
    private int flipType;

    /**
     * Uses one index for both lists: the tab at clickId is selected and its paired view shown, and
     * every other tab and view is cleared and hidden. For example, changeSelectTab(2) selects the
     * collection tab and shows only the collection view. An index outside 0 to 3 leaves no tab
     * selected and every view hidden.
     */
    private void changeSelectTab(int clickId) {
        for (int i = 0; i < fragmentBottomTab.size(); i++) {
            fragmentBottomTab.get(i).setSelected(clickId == i);
        }
        for (int i = 0; i < fragmentViewsTab.size(); i++) {
            fragmentViewsTab.get(i).setVisibility(clickId == i ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The device id travels in the arguments Bundle under "deviceId"; initData and
     * initRecycleMotion read it back from there.
     */
    public static CameraCloudPlatformFragment getInstance(String deviceId) {
        CameraCloudPlatformFragment cameraIOTFragment = new CameraCloudPlatformFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        cameraIOTFragment.setArguments(bundle);
        return cameraIOTFragment;
    }

    /**
     * Returns 0 when the fragment is detached. Every dialog opened here skips setWidth in that
     * case and keeps its default width.
     */
    private int getScreenWidth() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if(activity instanceof BaseCameraActivity){
                return ((BaseCameraActivity) activity).getScreenWidth();
            }else {
                return DialogUtils2.screenWidth(activity);
            }
        } else {
            return 0;
        }
    }

    /**
     * The point, collection and cruise tabs start disabled; only btnClickable(true) from the
     * presenter enables them, so only the storage tab works until the device reports online.
     */
    private void initBottomTabView(View view) {
        fragmentBottom = view.findViewById(R.id.I3);
        cloudPlatformStorage = view.findViewById(R.id.p2);
        cloudPlatformPoint = view.findViewById(R.id.n2);
        cloudPlatformCollection = view.findViewById(R.id.g2);
        cloudPlatformCruise = view.findViewById(R.id.k2);
        fragmentBottomTab.add(cloudPlatformStorage);
        fragmentBottomTab.add(cloudPlatformPoint);
        fragmentBottomTab.add(cloudPlatformCollection);
        fragmentBottomTab.add(cloudPlatformCruise);
        cloudPlatformPoint.setEnabled(false);
        cloudPlatformCollection.setEnabled(false);
        cloudPlatformCruise.setEnabled(false);
    }


    private void initCollectionView(View view) {
        RelativeLayout CameraCollectionLl = view.findViewById(R.id.J3);
        preinstallEmptyTxt = view.findViewById(R.id.y7);
        preinstallRl = view.findViewById(R.id.w7);
        preinstallEdit = view.findViewById(R.id.x7);
        preinstallRv = view.findViewById(R.id.z7);
        fragmentViewsTab.add(CameraCollectionLl);
    }

    private void initControlView(View view) {
        RelativeLayout CameraControlLl = view.findViewById(R.id.K3);
        controlLl = view.findViewById(R.id.h2);
        controlEnlargeIv = view.findViewById(R.id.i2);
        controlShrinkIv = view.findViewById(R.id.j2);
        ptzControlView = view.findViewById(R.id.F7);
        cloudPlatformPointAddIv = view.findViewById(R.id.f2);
        // Disabled from the start; initData enables it only for a non-shared device that shows
        // collections, and updatePrivateModeView can disable it again.
        cloudPlatformPointAddIv.setEnabled(false);
        fragmentViewsTab.add(CameraControlLl);
    }

    private void initCruiseView(View view) {
        RelativeLayout CameraCruiseLl = view.findViewById(R.id.L3);
        movingTrackRl = view.findViewById(R.id.a7);
        movingTrackSB = view.findViewById(R.id.b7);
        cruiseRl = view.findViewById(R.id.H2);
        cruiseSB = view.findViewById(R.id.I2);
        cruiseLl = view.findViewById(R.id.A2);
        cruisePanoramaLl = view.findViewById(R.id.G2);
        cruiseModelSetTxt = view.findViewById(R.id.F2);
        cruiseTimeLl = view.findViewById(R.id.J2);
        cruiseTimeSetTxt = view.findViewById(R.id.K2);
        fragmentViewsTab.add(CameraCruiseLl);
    }

    /**
     * Runs from onActivityCreated, after onCreateView has found every view, and assumes the
     * arguments set by getInstance are present. Building the presenter here means any listener or
     * callback firing before this point would find it null.
     */
    private void initData() {
        deviceId = getArguments().getString("deviceId");
        cameraCloudPlatformPresenter = new CameraCloudPlatformPresenter(getContext(), deviceId, this);
        // Non-pan-tilt devices get no bottom bar at all. The point adapter below is still created,
        // because initListener binds a listener to it in every case.
        if (cameraCloudPlatformPresenter.isPTZ()) {
            fragmentBottom.setVisibility(View.VISIBLE);
            cloudPlatformStorage.setSelected(true);
            boolean isDeviceShare = cameraCloudPlatformPresenter.isDeviceShare();
            // A shared device loses the add button and the collection and cruise tabs. It also
            // skips the online tab choice and the cruise and point requests.
            if (isDeviceShare) {
                cloudPlatformPointAddIv.setVisibility(View.GONE);
                cloudPlatformCollection.setVisibility(View.GONE);
                cloudPlatformCruise.setVisibility(View.GONE);
            } else {
                boolean isOnline = cameraCloudPlatformPresenter.isOnline();
                // An online device opens on the control view, index 1; an offline one stays on
                // storage, index 0.
                changeSelectTab(isOnline ? 1 : 0);
                cameraCloudPlatformPresenter.getCruiseState();
                boolean isShowCollection = cameraCloudPlatformPresenter.isShowCollection();
                if (isShowCollection) {
                    cloudPlatformPointAddIv.setVisibility(View.VISIBLE);
                    cloudPlatformPointAddIv.setEnabled(true);
                    cloudPlatformCollection.setVisibility(View.VISIBLE);
                    cameraCloudPlatformPresenter.getPoints();
                } else {
                    cloudPlatformPointAddIv.setVisibility(View.GONE);
                    cloudPlatformCollection.setVisibility(View.GONE);
                }
                // The cruise tab appears if either cruise settings or moving-track is supported,
                // and each of its two rows is then shown on its own support flag.
                boolean isShowCruise = cameraCloudPlatformPresenter.isShowCruiseSet() || cameraCloudPlatformPresenter.isSupportMovingTrack();
                cloudPlatformCruise.setVisibility(isShowCruise ? View.VISIBLE : View.GONE);
                movingTrackRl.setVisibility(cameraCloudPlatformPresenter.isSupportMovingTrack() ? View.VISIBLE : View.GONE);
                cruiseRl.setVisibility(cameraCloudPlatformPresenter.isSupportCruise() ? View.VISIBLE : View.GONE);
            }
            controlLl.setVisibility(cameraCloudPlatformPresenter.isSupportFocus() ? View.VISIBLE : View.GONE);
        } else {
            fragmentBottom.setVisibility(View.GONE);
        }
        pointList = new ArrayList<>();
        cameraCloudPlatformPointAdapter = new CameraCloudPlatformPointAdapter(getContext(), pointList);
        // Saved points are laid out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        preinstallRv.setLayoutManager(gridLayoutManager);
        preinstallRv.setAdapter(cameraCloudPlatformPointAdapter);
    }

    /**
     * Must run after initData, because it binds to cameraCloudPlatformPointAdapter and the
     * presenter, both built there. mCameraMessageAdapter already exists from initRecycleMotion
     * during onCreateView.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        RXClickUtils.bindClick(this.purchaseBtn, this);
        RXClickUtils.bindClick(this.viewStorageBtn, this);
        cameraCloudOverWarning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraCloudPlatformPresenter.gotoHybridCloudActivity();
            }
        });

        // A motion-record click is debounced and then handed to CameraPanelActivity.isRecording.
        // Cloud storage opens at that record's start time only when the activity confirms; in any
        // other host activity the click does nothing.
        mCameraMessageAdapter.setmOnItemClickListener(new CameraCloudMotionAdapter.OnItemClickListener() {
            @Override
            public void onClick(TimeRangeBean cameraMessageBean, int position) {
                if (cameraMessageBean == null) {
                    return;
                }

                RXClickUtils.debounceClick(new RXClickUtils.IViewClick() {
                    @Override
                    public void onClick() {
                        if (getActivity() instanceof CameraPanelActivity) {
                            CameraPanelActivity activity = (CameraPanelActivity) getActivity();
                            activity.isRecording(new RecordDialogConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    UrlRouterUtils.gotoCameraCloudStorageActivity(getActivity(), deviceId, cameraMessageBean.getStartTime(), false);
                                }
                            });
                        }
                    }
                });
            }
        });

        cloudPlatformStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSelectTab(0);
            }
        });
        cloudPlatformPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSelectTab(1);
            }
        });
        cloudPlatformCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSelectTab(2);
            }
        });
        cloudPlatformCruise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSelectTab(3);
            }
        });
        RXClickUtils.bindClick(this.preinstallEdit, this);
        // Each focus button gets its own listener instance carrying the direction, so one touch
        // class serves both enlarge and shrink.
        controlEnlargeIv.setOnTouchListener(new AbsOnTouchListener(FocusMode.ENLARGE));
        controlShrinkIv.setOnTouchListener(new AbsOnTouchListener(FocusMode.SHRINK));
        ptzControlView.setOnPTZTouchLisenter(onPTZTouchListener);
        RXClickUtils.bindClick(this.cloudPlatformPointAddIv, this);
        cameraCloudPlatformPointAdapter.setOnItemClickListener(new CameraCloudPlatformPointAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CollectionPointBean collectionPointBean) {
                pointClick(collectionPointBean);
            }
        });

        movingTrackSB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cameraCloudPlatformPresenter.switchMovingTrack(isChecked);
            }
        });

        cruiseSB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cameraCloudPlatformPresenter.switchCameraCruise(isChecked);
            }
        });
        // With memory cruise selected and fewer than two saved points, for example one, the mode
        // dialog is not shown: a toast appears and the presenter is told to switch to full cruise.
        // Otherwise the dialog receives the current point count.
        cruisePanoramaLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentCruiseMode == CruiseMode.MEMORY_CURISE
                        && pointList.size() < 2) {
                    IconToastUtils.show(getActivity(), R.string.L3);
                    cameraCloudPlatformPresenter.setCruiseMode(CruiseMode.FULL_CURISE);
                    return;
                }
                CameraCruiseModelFragment cruiseModelFragment = CameraCruiseModelFragment.getInstance(deviceId, pointList.size());
                if (LargeScreenUtil.showAsPad(getContext()) && getScreenWidth() != 0) {
                    cruiseModelFragment.setWidth(getScreenWidth());
                }
                cruiseModelFragment.show(getChildFragmentManager(), "cruiseModelFragment");
            }
        });
        cruiseTimeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraCruiseTimeFragment cruiseTimeFragment = CameraCruiseTimeFragment.getInstance(deviceId);
                if (LargeScreenUtil.showAsPad(getContext()) && getScreenWidth() != 0) {
                    cruiseTimeFragment.setWidth(getScreenWidth());
                }
                cruiseTimeFragment.show(getChildFragmentManager(), "cruiseTimeFragment");
            }
        });
    }

    /**
     * Kept in a field so updatePrivateModeView can detach it and later re-attach the same
     * instance. Each direction press sends one PTZDirection, and lifting the finger stops
     * movement.
     */
    private final NewUIPTZControlView.OnPTZTouchLisenter onPTZTouchListener = new NewUIPTZControlView.OnPTZTouchLisenter() {
        @Override
        public void onDown() {
            cameraCloudPlatformPresenter.setPointDirection(PTZDirection.DOWN);
        }

        @Override
        public void onLeft() {
            cameraCloudPlatformPresenter.setPointDirection(PTZDirection.LEFT);
        }

        @Override
        public void onRight() {
            cameraCloudPlatformPresenter.setPointDirection(PTZDirection.RIGHT);
        }

        @Override
        public void onTouchEventUp() {
            cameraCloudPlatformPresenter.stopPTZ();
        }

        @Override
        public void onUp() {
            cameraCloudPlatformPresenter.setPointDirection(PTZDirection.UP);
        }
    };


    /**
     * Starts focus with the given FocusMode on ACTION_DOWN and stops it on ACTION_UP.
     */
    private class AbsOnTouchListener implements View.OnTouchListener {
        private FocusMode focusState;

        public AbsOnTouchListener(FocusMode focusState) {
            this.focusState = focusState;
        }

        /**
         * @return `true` if the listener has consumed the event, false otherwise.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // ACTION_CANCEL also stops focus, so a gesture taken over by a parent does not leave
            // the lens zooming.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    cameraCloudPlatformPresenter.setFocus(focusState);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    cameraCloudPlatformPresenter.stopFocus();
                    break;
                default:
                    break;
            }
            // Returning true for ACTION_DOWN is what makes Android deliver the matching ACTION_UP
            // or ACTION_CANCEL to this listener.
            return true;
        }
    }

    /**
     * Called from onCreateView, before initData has set deviceId, which is why the id is read from
     * the arguments here when still empty.
     */
    private void initRecycleMotion() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cameraCloudMotion.setLayoutManager(layoutManager);
        if (TextUtils.isEmpty(deviceId) && getArguments() != null) {
            deviceId = getArguments().getString("deviceId");
        }
        mCameraMessageAdapter = new CameraCloudMotionAdapter(getActivity(), deviceId);
        cameraCloudMotion.setAdapter(mCameraMessageAdapter);
        // The snap helper makes the horizontal list settle on an item after a fling.
        new GallerySnapHelper().attachToRecyclerView(cameraCloudMotion);
        cameraCloudMotion.setOnRefreshListener(new PullRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh asks the presenter to reload cloud service data;
                // updateCloudMotionLayout ends the refresh animation when the state comes back.
                cameraCloudPlatformPresenter.getCloudServiced();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    private void initStorageView(View view) {
        RelativeLayout cameraCloudStorageLl = view.findViewById(R.id.M3);
        cameraCloudStorageEmpty = view.findViewById(R.id.h0);
        purchaseBtn = view.findViewById(R.id.G);
        cameraCloudStorageNull = view.findViewById(R.id.i0);
        viewStorageNoData = view.findViewById(R.id.r9);
        viewStorageBtn = view.findViewById(R.id.J);
        cameraCloudStorageContent = view.findViewById(R.id.g0);
        cameraCloudMotion = view.findViewById(R.id.d0);
        cameraCloudOverWarning = view.findViewById(R.id.f0);
        initRecycleMotion();
        fragmentViewsTab.add(cameraCloudStorageLl);
    }

    private void initView(View view) {
        cloudPlatformRootRl = view.findViewById(R.id.o2);
        initStorageView(view);
        initControlView(view);
        initCollectionView(view);
        initCruiseView(view);
        initBottomTabView(view);
        // The listener removes itself after its first call, so the sizing below is done once per
        // view creation, after the real heights are known.
        cloudPlatformRootRl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Shrink the PTZ control and empty hint to the height left above the bottom tabs
                int viewHeight = cloudPlatformRootRl.getHeight() - fragmentBottom.getHeight();
                // Example at density 2, where 180dp is 360px and 120dp is 240px: a root of 600px
                // with a 300px bar leaves 300px, so the PTZ control becomes 280 by 280 and the
                // empty hint 300 high. A leftover of 200px is first raised to 240px, giving 220 by
                // 220. At 360px or more nothing is resized.
                if (viewHeight < DensityUtil.dip2px(180)) {
                    if (viewHeight < DensityUtil.dip2px(120)) {
                        viewHeight = DensityUtil.dip2px(120);
                    }
                    ViewGroup.LayoutParams layoutParams = ptzControlView.getLayoutParams();
                    layoutParams.width = viewHeight - 20;
                    layoutParams.height = viewHeight - 20;

                    RelativeLayout.LayoutParams preinstallEmptyLayoutParams = (RelativeLayout.LayoutParams) preinstallEmptyTxt.getLayoutParams();
                    preinstallEmptyLayoutParams.height = viewHeight;
                    preinstallEmptyTxt.setLayoutParams(preinstallEmptyLayoutParams);
                    preinstallEmptyTxt.requestLayout();
                    ptzControlView.setLayoutParams(layoutParams);
                    ptzControlView.requestLayout();
                }
                cloudPlatformRootRl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Sends the tapped saved point to the presenter.
     */
    private void pointClick(CollectionPointBean bean) {
        cameraCloudPlatformPresenter.clickPoint(bean);
    }

    @Override
    public void btnClickable(boolean isOnline) {
        // Any device is moved back to the storage tab when it goes offline, while the other tabs
        // are disabled.
        if (!isOnline) {
            changeSelectTab(0);
        }
        cloudPlatformPoint.setEnabled(isOnline);
        cloudPlatformCollection.setEnabled(isOnline);
        cloudPlatformCruise.setEnabled(isOnline);
    }

    @Override
    public void btnPurchaseClickable(boolean isEnable) {
        purchaseBtn.setEnabled(isEnable);
    }

    @Override
    public void disMissCloudTip() {
        cameraCloudOverWarning.setVisibility(View.GONE);
    }

    @Override
    public void gotoActivity(Intent intent) {
        ActivityNavigator.start(getActivity(), intent, 0, 0, false);
    }

    /**
     * Also dismisses the loading dialog that showPointDialog opens before adding or renaming a
     * point. An empty list shows the empty hint in place of the grid.
     */
    @Override
    public void notifyPointList(List<CollectionPointBean> list) {
        pointList.clear();
        pointList.addAll(list);
        cameraCloudPlatformPointAdapter.notifyDataSetChanged();
        if (pointList.size() > 0) {
            preinstallEmptyTxt.setVisibility(View.GONE);
            preinstallRl.setVisibility(View.VISIBLE);
        } else {
            preinstallEmptyTxt.setVisibility(View.VISIBLE);
            preinstallRl.setVisibility(View.GONE);

        }
        if (ProgressDialogHelper.isLoading()) {
            ProgressDialogHelper.dismissLoading();
        }
    }

    /**
     * Runs after onCreateView, so every view field is set; initData has to come first because
     * initListener uses the presenter and point adapter it creates.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initListener();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.n0, container, false);

        // Consuming every touch on the root stops touches on empty areas from passing on to the
        // parent layout of the host activity.
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        initView(layout);
        return layout;
    }

    @Override
    public void onDestroy() {
        // The presenter is null if the fragment is destroyed before onActivityCreated ran.
        if (cameraCloudPlatformPresenter != null) {
            cameraCloudPlatformPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // An open collection-edit dialog is closed on pause.
        if (null != collectionEditFragment && collectionEditFragment.getShowsDialog()) {
            collectionEditFragment.dismiss();
        }
        if (cameraCloudPlatformPresenter != null) {
            cameraCloudPlatformPresenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraCloudPlatformPresenter != null) {
            cameraCloudPlatformPresenter.onResume();
        }
    }


    /**
     * Handles the four views bound through RXClickUtils: R.id.G is purchaseBtn, R.id.J
     * viewStorageBtn, R.id.x7 preinstallEdit and R.id.f2 cloudPlatformPointAddIv.
     */
    @Override
    public void rxOnClick(View v) {
        int id = v.getId();
        if (id == R.id.G) {
            cameraCloudPlatformPresenter.gotoHybridCloudActivity();
        } else if (id == R.id.J) {
            // After state 10006 the same button retries loading cloud service data. In other
            // states it opens cloud storage with -1 as the start time, unlike the motion list,
            // which passes a record's start time.
            if (isNetworkError) {
                cameraCloudPlatformPresenter.getCloudServiced();
            } else {
                UrlRouterUtils.gotoCameraCloudStorageActivity(getActivity(), deviceId, -1, false);
            }
        } else if (id == R.id.x7) {
            // Editing points is refused only when the device reports cruise state and that state
            // is memory cruise or full cruise.
            if (cameraCloudPlatformPresenter.isSupportCruiseState()
                    && (CruiseStatus.STATUS_MEMORY_CURISE.getDpValue().equals(cruiseState)
                    || CruiseStatus.STATUS_FULL_CURISE.getDpValue().equals(cruiseState))) {
                IconToastUtils.show(getActivity(), R.string.M3);
                return;
            }
            collectionEditFragment = CameraCloudPlatformCollectionEditFragment.getInstance(deviceId);
            if (LargeScreenUtil.showAsPad(getContext()) && getScreenWidth() != 0) {
                collectionEditFragment.setWidth(getScreenWidth());
            }
            collectionEditFragment.show(getChildFragmentManager(), "collectionEditDialogFragment");
            // After the dialog changes points, the list is fetched again from the presenter.
            collectionEditFragment.setCollectionModify(new ICollectionModify() {
                @Override
                public void notifyList() {
                    cameraCloudPlatformPresenter.getPoints();
                }
            });
        } else if (id == R.id.f2) {
            // Adding needs an attached activity and an online device, and it is refused during
            // memory or full cruise.
            if (getActivity() == null || !cameraCloudPlatformPresenter.isOnline()) {
                return;
            }
            if (cameraCloudPlatformPresenter.isSupportCruiseState()
                    && (CruiseStatus.STATUS_MEMORY_CURISE.getDpValue().equals(cruiseState)
                    || CruiseStatus.STATUS_FULL_CURISE.getDpValue().equals(cruiseState))) {
                IconToastUtils.show(getActivity(), R.string.D3);
                return;
            }
            // Six or more saved points block another add; with five, the dialog still opens.
            if (pointList.size() > 5) {
                IconToastUtils.show(getActivity(), R.string.E3);
                return;
            }
            showPointDialog(getString(R.string.p4));
        }
    }

    /**
     * After the switch is set, turning cruise on with memory mode and fewer than two points falls
     * back to full cruise, the same rule the panorama click applies. The cruise settings block is
     * shown or hidden over 100 ms.
     */
    @Override
    public void setCameraCruise(boolean isCruise) {
        cruiseSB.setCheckedNoEvent(isCruise);
        if (isCruise) {
            if (currentCruiseMode == CruiseMode.MEMORY_CURISE
                    && pointList.size() < 2) {
                if (getActivity() != null) {
                    IconToastUtils.show(getActivity(), R.string.L3);
                }
                cameraCloudPlatformPresenter.setCruiseMode(CruiseMode.FULL_CURISE);
            }
            ViewStateAnimator.animate(cruiseLl, ViewStateAnimator.ViewState.STATE_SHOW, 100L);
        } else {
            ViewStateAnimator.animate(cruiseLl, ViewStateAnimator.ViewState.STATE_HIDDEN, 100L);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setCruiseCustomTime(CruiseTimeType cruiseTimeType, String cruiseTime) {
        if (cruiseTimeType == CruiseTimeType.ALL_DAY) {
            cruiseTimeSetTxt.setText(R.string.E2);
        } else {
            try {
                CameraCruiseTimeBean cruiseTimeBean = JSON.parseObject(cruiseTime, CameraCruiseTimeBean.class);
                if (cruiseTimeBean == null) {
                    return;
                }
                String timeStart = cruiseTimeBean.getTimeStart();
                String timeEnd = cruiseTimeBean.getTimeEnd();
                try {
                    // Hours and minutes are split at the first colon only to compare start and end
                    // and to build the 12-hour text.
                    int startHour = Integer.parseInt(timeStart.substring(0, timeStart.indexOf(":")));
                    int startMinutes = Integer.parseInt(timeStart.substring(timeStart.indexOf(":") + 1));
                    int endHour = Integer.parseInt(timeEnd.substring(0, timeEnd.indexOf(":")));
                    int endMinutes = Integer.parseInt(timeEnd.substring(timeEnd.indexOf(":") + 1));
                    if (getActivity() != null && !TimeUtils.is24Hour()) {
                        String format12Hour1 = TimeUtils.formatTime(startHour, startMinutes, getActivity());
                        String format12Hour2 = TimeUtils.formatTime(endHour, endMinutes, getActivity());
                        // When the end is not after the start, R.string.db is appended. For
                        // example, 22:00 to 06:00 gives 22 > 6, and 08:00 to 08:00 matches on
                        // equal minutes; 08:00 to 09:30 gets no suffix.
                        if (startHour > endHour || startHour == endHour && startMinutes >= endMinutes) {
                            cruiseTimeSetTxt.setText(format12Hour1 + "-" + format12Hour2 + getString(R.string.db));
                        } else {
                            cruiseTimeSetTxt.setText(format12Hour1 + "-" + format12Hour2);
                        }
                    } else {
                        if (startHour > endHour || startHour == endHour && startMinutes >= endMinutes) {
                            cruiseTimeSetTxt.setText(timeStart + "-" + timeEnd + getString(R.string.db));
                        } else {
                            cruiseTimeSetTxt.setText(timeStart + "-" + timeEnd);
                        }
                    }
                } catch (NumberFormatException e) {
                }
            } catch (JSONException e) {
                CameraLogger.error("JSONException--", "Json parse error" + e);
            }
        }
    }

    @Override
    public void setCruiseMode(CruiseMode mode) {
        currentCruiseMode = mode;
        // Any mode other than FULL_CURISE is shown with the R.string.F2 label.
        if (mode == CruiseMode.FULL_CURISE) {
            cruiseModelSetTxt.setText(R.string.D2);
        } else {
            cruiseModelSetTxt.setText(R.string.F2);
        }
    }

    @Override
    public void setFailed() {
        // Uses the application context from AppContext, unlike the other toasts here, which need
        // an attached activity.
        IconToastUtils.show(AppContext.getContext(), R.string.T);
    }

    @Override
    public void setMovingTrack(boolean isMove) {
        movingTrackSB.setCheckedNoEvent(isMove);
    }

    /**
     * Type 1 means adding a point, so there is no hint, no point id and position 0.
     */
    public void showPointDialog(String title) {
        showPointDialog(1, title, "", "", 0);
    }

    /**
     * Types 1, 2 and 4 with a success code reload the point list, and type 2 error codes show
     * toasts when the presenter allows them. A null error shows the generic failure toast.
     * Whatever the result, a showing loading dialog is dismissed at the end.
     */
    @Override
    public void showResultToast(CameraCloudPlatformError error) {
        if (getActivity() == null) {
            return;
        }
        if (error != null) {
            CameraCloudPlatformError.DataBean data = error.getData();

            // A successful type 1 result plays the add-point animation only when the presenter
            // marks the request as local, and then clears that mark so the animation plays once
            // per request.
            if (error.getType() == 1 && data != null && data.getError() == 0) {
                if (getActivity() instanceof CameraPanelActivity && cameraCloudPlatformPresenter.isLocalRequest()) {
                    CameraPanelActivity panelActivity = (CameraPanelActivity) getActivity();
                    panelActivity.addPointAnimation();
                    cameraCloudPlatformPresenter.setLocalRequest(false);
                }
                cameraCloudPlatformPresenter.getPoints();
            }

            if (error.getType() == 2 && data != null) {
                int errorCode = data.getError();
                if (errorCode == 10003) {
                    if (cameraCloudPlatformPresenter.isShowToast()) {
                        IconToastUtils.show(getActivity(), R.string.N3);
                    }
                } else if (errorCode == 10002) {
                    if (cameraCloudPlatformPresenter.isShowToast()) {
                        IconToastUtils.show(getActivity(), R.string.D3);
                    }
                } else if (errorCode == 10001) {
                    if (cameraCloudPlatformPresenter.isShowToast()) {
                        IconToastUtils.show(getActivity(), R.string.E3);
                    }
                } else if (errorCode == 0 || errorCode == 1) {
                    cameraCloudPlatformPresenter.getPoints();
                }
            }

            if (error.getType() == 4) {
                cameraCloudPlatformPresenter.getPoints();
            }
        } else {
            if (cameraCloudPlatformPresenter.isShowToast()) {
                IconToastUtils.show(getActivity(), R.string.T);
            }
        }
        if (ProgressDialogHelper.isLoading()) {
            ProgressDialogHelper.dismissLoading();
        }
    }

    /**
     * Each state sets the storage views and, for 0, 10002, 10006 and 10007, the retry flag and
     * button label. Only 10004 shows the over warning and asks the presenter to hide it later.
     * Whatever the state, the pull-refresh is stopped at the end.
     */
    @Override
    public void updateCloudMotionLayout(int cloudState) {
        switch (cloudState) {
            // State 1 only reveals the content list and leaves the other views and isNetworkError
            // as they were.
            case 1:
                cameraCloudStorageContent.setVisibility(View.VISIBLE);
                break;
            case 0:
                cameraCloudStorageContent.setVisibility(View.GONE);
                cameraCloudStorageNull.setVisibility(View.VISIBLE);
                viewStorageBtn.setText(R.string.l4);
                viewStorageNoData.setText(R.string.o4);
                isNetworkError = false;
                break;
            case 10006:
                cameraCloudStorageEmpty.setVisibility(View.GONE);
                cameraCloudStorageNull.setVisibility(View.VISIBLE);
                cameraCloudStorageContent.setVisibility(View.GONE);
                cameraCloudOverWarning.setVisibility(View.GONE);
                viewStorageBtn.setText(R.string.m4);
                viewStorageNoData.setText(R.string.n4);
                isNetworkError = true;
                break;
            case 10001:
            case 10005:
                cameraCloudStorageEmpty.setVisibility(View.VISIBLE);
                cameraCloudStorageNull.setVisibility(View.GONE);
                cameraCloudStorageContent.setVisibility(View.GONE);
                cameraCloudOverWarning.setVisibility(View.GONE);
                break;
            case 10002:
            case 10007:
                cameraCloudStorageEmpty.setVisibility(View.GONE);
                cameraCloudStorageNull.setVisibility(View.VISIBLE);
                cameraCloudStorageContent.setVisibility(View.GONE);
                cameraCloudOverWarning.setVisibility(View.GONE);
                viewStorageBtn.setText(R.string.l4);
                viewStorageNoData.setText(R.string.o4);
                isNetworkError = false;
                break;
            case 10003:
                cameraCloudStorageEmpty.setVisibility(View.GONE);
                cameraCloudStorageNull.setVisibility(View.GONE);
                cameraCloudStorageContent.setVisibility(View.VISIBLE);
                cameraCloudOverWarning.setVisibility(View.GONE);
                break;
            case 10004:
                cameraCloudStorageEmpty.setVisibility(View.GONE);
                cameraCloudStorageNull.setVisibility(View.GONE);
                cameraCloudStorageContent.setVisibility(View.VISIBLE);
                cameraCloudOverWarning.setVisibility(View.VISIBLE);
                cameraCloudPlatformPresenter.dismissDelayedExpiredCloudTip();
                break;
            default:
                isNetworkError = false;
                cameraCloudStorageEmpty.setVisibility(View.GONE);
                cameraCloudStorageNull.setVisibility(View.GONE);
                cameraCloudStorageContent.setVisibility(View.GONE);
                cameraCloudOverWarning.setVisibility(View.GONE);
                cameraCloudStorageContent.setVisibility(View.GONE);
                break;
        }
        cameraCloudMotion.stopRefresh();
    }

    @Override
    public void updateCruiseState(String state) {
        cruiseState = state;
    }

    /**
     * The adapter is refreshed through the RecyclerView, whose adapter is mCameraMessageAdapter as
     * set in initRecycleMotion.
     */
    @Override
    public void updateMotionRecycleView(final String date, final List<TimeRangeBean> dataItem) {
        mCameraMessageAdapter.updateData(date, dataItem);
        if (cameraCloudMotion != null && cameraCloudMotion.getAdapter() != null) {
            cameraCloudMotion.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void updatePrivateModeView(boolean isOn) {
        // With private mode on, the PTZ listener is removed so direction presses reach no
        // presenter, and focus and add-point are disabled; turning it off restores the same
        // listener.
        ptzControlView.setOnPTZTouchLisenter(isOn ? null : onPTZTouchListener);
        controlEnlargeIv.setEnabled(!isOn);
        controlShrinkIv.setEnabled(!isOn);
        cloudPlatformPointAddIv.setEnabled(!isOn);
    }

    /**
     * Type 1 adds a point named by the entered text; any other type renames the point with
     * collectionPointId at position.
     */
    public void showPointDialog(final int type, final String title, String hint, final String collectionPointId, final int position) {
        if (getContext() == null) return;

        DialogManager.builder().getInputDialog((Activity) getContext(), title, hint, "", getString(R.string.sb), getString(R.string.rb), false, false, new DialogBuilder.InputDialogClick<String>() {
            @Override
            public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK type1, String text) {
                switch (type1) {
                    case TYPE_CONFIRM:
                        // Accepted names are 1 to 10 characters. An 11-character or empty entry
                        // shows a toast and sends no request to the presenter.
                        if (text.length() > 10) {
                            IconToastUtils.show(getContext(), R.string.r4);
                            return true;
                        }
                        if (text.length() == 0) {
                            IconToastUtils.show(getContext(), R.string.q4);
                            return true;
                        }
                        // The loading dialog opened here is dismissed by notifyPointList or
                        // showResultToast once the presenter answers.
                        ProgressDialogHelper.showLoading(getActivity(), "...");
                        if (type == 1) {
                            cameraCloudPlatformPresenter.addPoint(text);
                        } else {
                            cameraCloudPlatformPresenter.modifyPoint(text, collectionPointId, position);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        }).show();
    }


}
