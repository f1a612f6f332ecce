/*
 * Hosts a React Native panel inside a container fragment and drives its launch: it shows a loading
 * overlay, refreshes i18n resources when needed, downloads the JS bundle through PanelLoadManager,
 * then attaches a ThingReactFragment into the react container. Launch flows one way, from
 * startLoad through the i18n check to loadJsBundle, then the load callbacks, openReactFragment and
 * attachReactFragment; any failure on that path ends in showLaunchError and the error overlay,
 * whose retry button restarts startLoad. The overlay in statusLayout is shared by the loading and
 * error states and is told apart by its tag. Two main-thread handlers hold a ten-second loading
 * timeout and a delayed loading display, and renderSuccess stops both overlays once the panel has
 * rendered. Back presses, permission results and activity results are forwarded to the react
 * fragment while it exists.
 */
package com.calverex.smart.panel.react_native.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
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

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.PermissionListener;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.tab.BackPressObserver;
import com.calverex.smart.panel.download.I18nUpdateModel;
import com.calverex.smart.panel.download.PanelLoadManager;
import com.calverex.smart.panel.download.I18nUpdateHelper;
import com.calverex.smart.panel.react_native.R;
import com.calverex.smart.panelapi.AbsPanelFragmentContainerService;
import com.calverex.smart.reactnative.event.NativeException;
import com.calverex.smart.sdk.bean.UiInfo;
import com.calverex.stencil.base.fragment.BaseFragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.ServiceLocator;
import unnamed.AppConfigHelper;
import unnamed.DeviceLevelHelper;
import unnamed.EdgeToEdgeUtils;
import unnamed.LaunchTracker;
import unnamed.DeviceCapabilities;
import unnamed.Router;
import unnamed.PanelMonitor;
import unnamed.PanelLog;
import unnamed.ThemeUtils;
import com.airbnb.lottie.RenderMode;

public class ThingPanelContainerFragment extends BaseFragment implements BackPressObserver {

    /**
     * Overlay that holds either the loading layout or the error layout; its tag is set to
     * "loading" or "error" so later calls can tell which one it holds.
     */
    private FrameLayout statusLayout;
    private ThingReactFragment reactFragment;
    private View loadingView;

    private OnFragmentBackListener backListener;
    private OnReactContextCreated reactContextCreatedListener;

    /**
     * Becomes true in onRenderSuccess; once set, showLoadingView and showLaunchError no longer
     * bring up the overlay.
     */
    private boolean renderSuccess = false;

    /**
     * Carries only the ten-second load timeout posted in openReactFragment, so clearing all its
     * callbacks cancels that timeout.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Long groupId;

    private String devId;

    private String pid;

    private AbsPanelFragmentContainerService.OnLoadCallback loadCallback;

    /**
     * Each of these first holds a start timestamp and is later turned into an elapsed time:
     * downloadCost in openReactFragment, renderTime in onRenderSuccess.
     */
    private long downloadCost;
    private long renderTime;

    private I18nUpdateHelper i18nManager;

    private PanelLoadManager panelLoadManager;

    /**
     * Each instance gets a fresh random id under "panel_required_id". When the caller passes a
     * bundle, that same bundle receives the id and becomes the arguments, so the caller's object
     * is changed too.
     */
    public static ThingPanelContainerFragment newInstance(Bundle bundle,
                                                          OnFragmentBackListener backListener) {
        ThingPanelContainerFragment fragment = new ThingPanelContainerFragment();
        String panelRequiredId = UUID.randomUUID().toString();
        Bundle newBundle = null == bundle ? new Bundle() : bundle;
        newBundle.putString("panel_required_id", panelRequiredId);
        fragment.setArguments(newBundle);
        fragment.setBackListener(backListener);
        return fragment;
    }

    /**
     * The activity handed to the listener can be null if the fragment is no longer attached.
     */
    private void notifyBack() {
        if (backListener != null) {
            backListener.onBack(getActivity());
        } else {
            PanelLog.warn("ThingPanelContainerFragment", "please implement OnFragmentBackListener");
        }
    }

    @Override
    protected String getLogTag() {
        return ThingPanelContainerFragment.class.getSimpleName();
    }

    /**
     * The back button is hidden only when extraInfo holds panel_show_back_button set to false;
     * missing arguments, missing extraInfo or a missing key all leave it visible.
     */
    private void updateBackButton(@NonNull final ImageView btBack) {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            boolean showBack = true;
            final Bundle extraInfo = arguments.getBundle("extraInfo");
            if (extraInfo != null) {
                showBack = extraInfo.getBoolean("panel_show_back_button", true);
            }
            btBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
        } else {
            btBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * load failed
     */
    private void showLaunchError(String pid, String version, NativeException error) {
        // Clearing mainHandler first cancels the ten-second timeout, and this happens even when
        // error is null and nothing else is done.
        mainHandler.removeCallbacksAndMessages(null);
        if (error == null) {
            return;
        }
        PanelLog.error("launch error", error.toString());
        // A late error that arrives after the panel has rendered is only logged and never covers
        // the working panel; the error view is built on the UI thread because load callbacks may
        // come from other threads.
        if (!renderSuccess && null != getActivity()) {
            getActivity().runOnUiThread(() -> showErrorView(pid, version, error));
        }
    }

    /**
     * render delay by device level
     */
    private long getRenderDelay() {
        // Gives the pause before the loading overlay appears once the bundle is ready: 350 ms on a
        // MIDDLE device, 500 ms on HIGH, and 0 for every other level, which shows the overlay at
        // once.
        DeviceLevelHelper.Level deviceLevel = DeviceLevelHelper.getDeviceLevel(getContext());
        switch (deviceLevel) {
            case MIDDLE:
                return 350;
            case HIGH:
                return 500;
            default:
                return 0;
        }
    }


    /**
     * Message 1 is the delayed request to show the overlay. It is posted by showLoadingView and
     * removed by hideLoadingView, so a hide that comes before the delay runs out stops the overlay
     * from appearing later.
     */
    private final Handler loadingHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    statusLayout.setVisibility(View.VISIBLE);
                    PanelLog.info(PanelLog.TAG, "show Loading by delay " + describeLoadingView());
                    return false;

                default:
                    return true;
            }
        }
    });

    /**
     * A non-zero delay posts message 1 instead of showing the overlay. A zero delay shows it only
     * if setupLoadingView has already placed content in it, so an empty overlay is never made
     * visible.
     */
    private void showLoadingView(long delayTime) {
        PanelLog.info(PanelLog.TAG, "showLoadingView delay: " + delayTime + "ms");
        if (renderSuccess) {
            PanelLog.warn(PanelLog.TAG, "warn: showLoadingView renderSuccess=true ,return ");
            return;
        }

        // Returning early when the overlay is already visible keeps the i18n and download steps,
        // which each call this, from stacking duplicate messages.
        if (statusLayout.getVisibility() == View.VISIBLE) {
            PanelLog.warn(PanelLog.TAG, "warn: showLoadingView is VISIBLE , return ");
            return;
        }

        if (0 == delayTime) {
            if (statusLayout.getChildCount() > 0) {
                statusLayout.setVisibility(View.VISIBLE);
                PanelLog.info(PanelLog.TAG, "delayTime==0 childCount>0 " + describeLoadingView());
            } else {
                PanelLog.warn(PanelLog.TAG, "warn: delayTime==0 childCount=0 " + describeLoadingView());
            }
        } else {
            loadingHandler.sendEmptyMessageDelayed(1, delayTime);
        }
    }

    /**
     * Reports launch timings to LaunchTracker. The start time comes from extraInfo's
     * launchStartTimeStamp, and when it is absent the launch cost is written as "/". For example,
     * a ui id of "abc_12" splits into two parts and sends WEB_ENV_ID "abc", while "abc" has no
     * underscore and sends none.
     */
    private void reportLaunchMetrics(String mUiId) {
        if (getArguments() == null) {
            return;
        }
        long startTimeStamp = 0;
        Bundle bundle = getArguments().getBundle("extraInfo");
        if (bundle != null && bundle.containsKey("launchStartTimeStamp")) {
            startTimeStamp = bundle.getLong("launchStartTimeStamp");
        }

        Map<String, Object> params = new HashMap<>();
        params.put("WEB_START_PAGE_TIME", startTimeStamp);
        if (!TextUtils.isEmpty(mUiId)) {
            String[] array = mUiId.split("_");
            if (array.length > 1) {
                params.put("WEB_ENV_ID", array[0]);
            }
        }
        // Both costs are final durations here because onRenderSuccess converts renderTime just
        // before this call, and openReactFragment has already converted downloadCost.
        LaunchTracker.getInstance().report(getActivity(), params,
                String.format("launch cost: %s ms", startTimeStamp == 0 ? "/" : (System.currentTimeMillis() - startTimeStamp)),
                String.format("resource download cost: %s ms", downloadCost >= 0 ? downloadCost : 0),
                String.format("render cost: %s ms", renderTime)
        );
    }

    /**
     * Builds a log string for the overlay state. The do/while(false) block only lets the null case
     * leave early through break. Any visibility other than GONE, INVISIBLE included, is reported
     * as VISIBLE.
     */
    private String describeLoadingView() {
        String res;
        do {
            if (null == statusLayout) {
                res = "mStatusLayout == null";
                break;
            }

            int viewStatus = statusLayout.getVisibility();
            String viewStatusStr;

            if (viewStatus == View.GONE) {
                viewStatusStr = "GONE ";
            } else {
                viewStatusStr = "VISIBLE ";
            }

            viewStatusStr += statusLayout.getTag();

            res = viewStatusStr + " childCount=" + statusLayout.getChildCount();
        } while (false);

        return res;
    }

    /**
     * Called from the load manager's success callback with the bundle the manager supplies, which
     * may differ from the fragment's arguments.
     */
    private void openReactFragment(@NonNull final Bundle bundle, String pid, String mUiId) {
        // 10s not render success will remove loading view
        PanelLog.info(PanelLog.TAG, "openReactFragment start 10s loadHandler");
        // If rendering has not finished within ten seconds, the loading overlay is removed.
        // onRenderSuccess and showLaunchError cancel this by clearing mainHandler.
        mainHandler.postDelayed(this::onLoadTimeout, 10 * 1000);
        // downloadCost still holds the timestamp taken in startLoad, so it becomes the time spent
        // on i18n and download. For example, a start at 1000 and a call at 4200 give 3200 ms.
        downloadCost = System.currentTimeMillis() - downloadCost;
        renderTime = System.currentTimeMillis();

        // On small screens, for apps targeting Android 15, the container's size is read after
        // layout by posting to it, so the real width and height go into the bundle before the
        // react fragment is created from it. Otherwise the fragment is attached at once.
        if (!DeviceCapabilities.isLargeScreen(getContext()) && EdgeToEdgeUtils.isTargetingAndroid15(ServiceLocator.getApplication())) {
            final View container = getView().findViewById(R.id.reactContainer);
            container.post(new Runnable() {
                @Override
                public void run() {
                    int height = container.getHeight();
                    int width = container.getWidth();
                    bundle.putInt("window_width", width);
                    bundle.putInt("window_height", height);
                    attachReactFragment(bundle, pid, mUiId);
                }
            });
        } else {
            attachReactFragment(bundle, pid, mUiId);
        }
    }

    /**
     * Creates the react fragment, wires the context listener and the event listener, then swaps
     * the fragment into the react container. The listeners are set before the commit so that no
     * early event is lost.
     */
    private void attachReactFragment(@NonNull final Bundle bundle, String pid, String mUiId) {
        reactFragment = ThingReactFragment.newInstance(getContext(), bundle);
        // If the React context already exists, the listener is called now. If not, a non-recursive
        // callback on the child fragment manager waits for this react fragment's view and then
        // registers for the context through the React instance manager. Failures there are only
        // logged.
        if (reactContextCreatedListener != null) {
            ReactContext reactContext = getReactContext();
            if (reactContext != null) {
                reactContextCreatedListener.onReactContextCreated(reactContext);
            } else {
                getChildFragmentManager().registerFragmentLifecycleCallbacks(
                        new FragmentManager.FragmentLifecycleCallbacks() {

                            private void onReactContextReady(ReactContext reactContext) {
                                reactContextCreatedListener.onReactContextCreated(reactContext);
                            }

                            @Override
                            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f,
                                                              @NonNull View v, @Nullable Bundle savedInstanceState) {
                                if (f == reactFragment) {
                                    try {
                                        reactFragment.getReactInstanceManagerHolder()
                                                .getReactInstanceManager().addReactInstanceEventListener(this::onReactContextReady);
                                    } catch (Exception e) {
                                        L.e("SplitPanel2", e.getLocalizedMessage());
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, false
                );
            }
        }

        reactFragment.setFragmentEventListener(new ThingReactFragment.OnFragmentEventListener() {
            @Override
            public void onBack() {
                notifyBack();
            }

            @Override
            public void onError(NativeException error) {
                // The load callback is told with code "99999", and the error's own code is
                // overwritten with the same value, so the error view shows "(99999)" for every
                // runtime failure reported by the react fragment.
                if (loadCallback != null) {
                    loadCallback.onError("99999", error.toString());
                }
                error.setCode("99999");
                showLaunchError(pid, mUiId, error);
            }

            @Override
            public void onRenderSuccess() {
                if (null != loadCallback) {
                    loadCallback.onSuccess();
                }
                // renderTime held the timestamp set in openReactFragment, so this turns it into
                // the render duration that reportLaunchMetrics sends.
                renderTime = System.currentTimeMillis() - renderTime;
                PanelLog.info(PanelLog.TAG, "success: render cost:" + renderTime + "ms");
                PanelMonitor.from(bundle).onRenderSuccess(pid, mUiId);
                // render success
                renderSuccess = true;
                mainHandler.removeCallbacksAndMessages(null);
                removeLoadingView();
                reportLaunchMetrics(mUiId);
            }
        });

        // 替换 fragment
        if (getHost() == null) {
            // A null host means the fragment is no longer attached, and getChildFragmentManager
            // would throw, so the transaction is skipped.
            return;
        }
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.reactContainer, reactFragment, "ThingReactFragment")
                .commit();
    }

    private void onLoadTimeout() {
        PanelLog.warn(PanelLog.TAG, "removeLoadingView after 10s in loadHandler");
        removeLoadingView();
    }

    /**
     * Must run on the main thread; removeLoadingView posts it there. Removing message 1 first
     * stops a pending delayed show from making the overlay visible again right after it is hidden.
     */
    private void hideLoadingView() {
        loadingHandler.removeMessages(1);
        if (null != statusLayout) {
            statusLayout.setVisibility(View.GONE);
        }
    }

    private void showErrorView(String pid, String uiId, NativeException error) {
        // The "error" tag stops a second error from rebuilding the view or reporting again;
        // setupLoadingView resets the tag to "loading" on retry.
        if ("error".equals(statusLayout.getTag())) {
            return;
        }

        if (getHost() == null) {
            return;
        }

        PanelMonitor.from(getArguments()).onRenderError(getArguments(), pid, uiId, 0, error.toString());

        // The half-loaded react fragment is removed so it cannot keep drawing beneath the error
        // overlay; a retry creates a new one.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("ThingReactFragment");
        if (fragment instanceof ThingReactFragment) {
            getChildFragmentManager().beginTransaction().remove(fragment).commit();
        }

        statusLayout.removeAllViews();

        // The error layout replaces all overlay content, and the retry button runs the whole
        // launch again from startLoad.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.panelErrorView, null);
        statusLayout.setBackgroundColor(Color.parseColor(ThemeUtils.isDarkMode() ? "#333333" : "#fafafa"));

        ImageView btnBack = view.findViewById(R.id.errorBackButton);
        ImageView btnMore = view.findViewById(R.id.errorMoreButton);
        btnBack.setOnClickListener(this::onBackClick);
        btnMore.setOnClickListener(this::onMoreClick);
        updateBackButton(btnBack);

        TextView tvMessage = view.findViewById(R.id.errorText);
        tvMessage.setText(getString(R.string.loadFailedText) + "(" + error.getCode() + ")");

        TextView btnRetry = view.findViewById(R.id.errorRetryButton);
        btnRetry.setText(R.string.retryText);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });

        statusLayout.setTag("error");
        statusLayout.addView(view);

        statusLayout.setVisibility(View.VISIBLE);
        PanelLog.info(PanelLog.TAG, "showErrorView " + describeLoadingView());
    }

    /**
     * Lets onViewCreated skip a fresh launch when the child fragment already exists, for example
     * when the view is rebuilt while the child fragment is kept.
     */
    private boolean isReactFragmentAttached() {
        return getHost() != null && null != getChildFragmentManager().findFragmentByTag("ThingReactFragment");
    }

    /**
     * Final step before download. PanelLoadManager reports back through the callback built in
     * startLoad, and those callbacks lead to the react fragment or to the error view.
     */
    private void loadJsBundle(@NonNull Bundle bundle, @NonNull UiInfo uiInfo) {
        PanelLog.info(PanelLog.TAG, "loadJsBundle");
        PanelLog.info(PanelLog.TAG_DOWNLOAD, "RNDownload-start-load");
        PanelMonitor.from(bundle).onLoadBundle(pid, uiInfo.getUi());
        panelLoadManager.load(bundle, uiInfo);
    }

    /**
     * show loading
     * load js bundle
     * show error if failed
     */
    private void startLoad() {
        // The loading content must be in place before any showLoadingView(0) call, which shows the
        // overlay only when it has children. This also resets the tag from "error" when called
        // through retry.
        setupLoadingView();

        final Bundle bundle = getArguments();
        // Error codes raised in this method: "10008" for missing arguments, "10006" when the
        // arguments hold no UiInfo, and "10001" for an i18n update failure.
        if (null == bundle) {
            PanelLog.error(PanelLog.TAG, "error:arguments is null");
            showLaunchError(null, null, new NativeException("arguments is null", "10008"));
            return;
        }
        devId = bundle.getString("devId");
        // Bundle.getLong returns 0 for a missing key, so after this line groupId is never null,
        // even when no group was given.
        groupId = bundle.getLong("extra_group_id");
        pid = bundle.getString("extra_panel_pid");
        String version = bundle.getString("extra_panel_pidVer");
        // Debug mode writes a time of 0 into the arguments before the read below, so the i18n
        // check always receives 0 in that mode.
        if (AppConfigHelper.isDebugMode()) {
            bundle.putLong("extra_panel_i18time", 0);
        }
        long i18Time = bundle.getLong("extra_panel_i18time");

        Serializable serializable = bundle.getSerializable("extra_panel_uiinfo");
        if (!(serializable instanceof UiInfo)) {
            PanelLog.error(PanelLog.TAG, "error:uiInfo is null");
            showLaunchError(pid, null, new NativeException("uiInfo is null", "10006"));
            return;
        }
        UiInfo uiInfo = (UiInfo) serializable;
        PanelLog.info(PanelLog.TAG_DOWNLOAD, "launch_params = {devId=" + devId + ", pid=" + pid + ", ui=" + uiInfo.getUi() + "}");
        // Start timestamp for the download cost, converted to a duration in openReactFragment.
        downloadCost = System.currentTimeMillis();
        PanelMonitor.from(bundle).onLaunchStart(pid, uiInfo.getUi());

        i18nManager = new I18nUpdateHelper();
        // A new load manager is created on every start or retry. Its success callback shows the
        // overlay after the device-based delay and then opens the react fragment; its error
        // callback shows the error view.
        panelLoadManager = new PanelLoadManager(getActivity(), new PanelLoadManager.OnLoadCallback() {
            @Override
            public void onError(NativeException error) {
                String message = "RNDownload-error:" + error.getMessage() + "(" + error.getCode() + ")";
                PanelLog.error(PanelLog.TAG_DOWNLOAD, message);
                showLaunchError(pid, uiInfo.getUi(), error);
                PanelMonitor.from(bundle).onDownloadError(pid, uiInfo.getUi(), message);
            }

            @Override
            public void onLoadStart() {
                PanelLog.info(PanelLog.TAG_DOWNLOAD, "RNDownload-start");
                showLoadingView(0);
            }

            @Override
            public void onProgress(int percentage) {
                PanelLog.info(PanelLog.TAG_DOWNLOAD, "onProgress = " + percentage);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                PanelLog.info(PanelLog.TAG_DOWNLOAD, "RNDownload-success");
                showLoadingView(getRenderDelay());
                openReactFragment(bundle, pid, uiInfo.getUi());
            }
        });

        // start loading ...
        PanelMonitor.from(bundle).onDownloadStart(pid, uiInfo.getUi());
        // When i18n needs updating, the overlay is shown at once and the JS bundle loads only
        // after the update succeeds. Otherwise the cached resources are marked loaded and the
        // bundle loads immediately.
        if (i18nManager.needUpdate(pid, version, i18Time)) {
            PanelLog.info(PanelLog.TAG_DOWNLOAD, "i18n-start");
            showLoadingView(0);
            i18nManager.update(pid, version, i18Time, new I18nUpdateModel.I18nUpdateListener() {
                @Override
                public void onSuccess() {
                    PanelLog.info(PanelLog.TAG_DOWNLOAD, "i18n-success");
                    i18nManager.markLoaded(true);
                    loadJsBundle(bundle, uiInfo);
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    String msg = "i18n-error:" + errorMsg + "(" + errorCode + ")";
                    PanelLog.error(PanelLog.TAG_DOWNLOAD, msg);
                    showLaunchError(pid, uiInfo.getUi(), new NativeException(errorMsg, "10001"));
                    Map<String, String> props = new HashMap<>();
                    props.put("pid", pid);
                    props.put("pid_ver", version);
                    props.put("timestamp", String.valueOf(i18Time));
                    PanelMonitor.from(bundle).onI18nError(pid, uiInfo.getUi(), msg);
                }
            });
        } else {
            PanelLog.info(PanelLog.TAG_DOWNLOAD, "i18n-start (cache)");
            i18nManager.markLoaded(true);
            PanelLog.info(PanelLog.TAG_DOWNLOAD, "i18n-success (cache)");
            loadJsBundle(bundle, uiInfo);
        }
    }

    /**
     * May be called from any thread, since the hide is posted to the UI thread. Nothing is done
     * when the fragment has no activity.
     */
    public void removeLoadingView() {
        PanelLog.info(PanelLog.TAG, "removeLoadingView");
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::hideLoadingView);
        }
    }

    /**
     * Requests are forwarded only when a react fragment exists; before that they are dropped
     * without calling the listener.
     */
    public void requestPermissions(String[] permissions, int requestCode,
                                   PermissionListener listener) {
        if (reactFragment != null) {
            reactFragment.requestPermissions(permissions, requestCode, listener);
        }
    }

    public void retry() {
        PanelLog.info(PanelLog.TAG, "start(retry)");
        startLoad();
    }

    public void setBackListener(OnFragmentBackListener backListener) {
        this.backListener = backListener;
    }

    /**
     * Returns the current React context only when the fragment, its holder and the instance
     * manager all exist, and null otherwise, including before the context has been created.
     */
    @Nullable
    public ReactContext getReactContext() {
        if (reactFragment != null && reactFragment.getReactInstanceManagerHolder() != null
                && reactFragment.getReactInstanceManagerHolder()
                .getReactInstanceManager() != null) {
            return reactFragment.getReactInstanceManagerHolder()
                    .getReactInstanceManager().getCurrentReactContext();
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (reactFragment != null) {
            reactFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (reactFragment != null) {
            boolean consumed = reactFragment.onBackPressed();
            if (!consumed) {
                notifyBack();
            }
            return consumed;
        }

        if (backListener != null) {
            notifyBack();
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance always sets arguments, so this only fires for an instance created some other
        // way, and it closes the panel through the back listener.
        handleMissingArguments();
    }

    private boolean handleMissingArguments() {
        if (getArguments() == null) {
            if (backListener != null) {
                backListener.onBack(getActivity());
            }
            return true;
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmentPanelContainer, container, false);
        statusLayout = view.findViewById(R.id.statusLayout);
        // Setting even a null click listener makes the overlay clickable, so taps on the loading
        // or error screen do not pass to the views beneath it.
        statusLayout.setOnClickListener(null);
        return view;
    }

    @Override
    public void onDestroy() {
        // Both managers are released and both handlers cleared so that no pending callback or
        // timeout runs against this fragment after it is destroyed.
        super.onDestroy();
        PanelLog.info(PanelLog.TAG, "onDestroy");
        if (i18nManager != null) {
            i18nManager.release();
        }
        if (panelLoadManager != null) {
            panelLoadManager.release();
        }
        loadingHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        LaunchTracker.getInstance().destroy(getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (reactFragment != null) {
            reactFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isReactFragmentAttached()) {
            return;
        }
        PanelLog.info(PanelLog.TAG, "start");
        startLoad();
    }

    /**
     * A non-zero extra_panel_loading_view_id in extraInfo replaces the default layout. That path
     * returns early and skips the Lottie setup, the background color and the back button, which
     * exist only in the default layout.
     */
    private void setupLoadingView() {
        int layoutId = R.layout.panelLoadingView;
        statusLayout.setTag("loading");
        statusLayout.removeAllViews();
        if (getArguments() != null && getArguments().getBundle("extraInfo") != null) {
            Bundle extraInfo = getArguments().getBundle("extraInfo");
            int loadingId = extraInfo.getInt("extra_panel_loading_view_id");
            if (loadingId != 0) {
                layoutId = loadingId;
                loadingView = LayoutInflater.from(getActivity()).inflate(layoutId, null);
                statusLayout.addView(loadingView);
                return;
            }
        }
        loadingView = LayoutInflater.from(getActivity()).inflate(layoutId, null);
        LottieAnimationView lottie = loadingView.findViewById(R.id.loadingLottie);
        LottieAnimationView lottieAnimation = loadingView.findViewById(R.id.loadingAnimation);
        // Lottie is switched to software rendering on API level 24 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            lottie.setRenderMode(RenderMode.SOFTWARE);
            lottieAnimation.setRenderMode(RenderMode.SOFTWARE);
        }
        if (AppConfigHelper.isDarkTheme()) {
            lottieAnimation.setAnimation("loading_launchpage_dark.json");
        } else {
            lottieAnimation.setAnimation("loading_launchpage_light.json");
        }
        statusLayout.addView(loadingView);
        statusLayout.setBackgroundColor(Color.parseColor(ThemeUtils.isDarkMode() ? "#000000" : "#F5F6F9"));
        ImageView btnBack = statusLayout.findViewById(R.id.loadingBackButton);
        btnBack.setOnClickListener(this::onBackClick);
        updateBackButton(btnBack);
    }

    public void onBackClick(View v) {
        notifyBack();
    }

    private void onMoreClick(View v) {
        openMoreMenu();
    }

    /**
     * Nothing is opened unless a group id or a device id is known. Because startLoad stores 0 for
     * a missing group id, groupId is null only before startLoad has read the arguments.
     */
    private void openMoreMenu() {
        if (null == groupId && TextUtils.isEmpty(devId)) {
            return;
        }
        Bundle bundle = new Bundle();
        if (groupId != null) {
            bundle.putLong("extra_panel_group_id", groupId);
        }
        bundle.putString("extra_panel_dev_id", devId);
        bundle.putString("extra_panel_name", "");
        // open the panel more page
        Router.start(Router.newRequest(getActivity(), "panelMore").withBundle(bundle));
    }

    /**
     * Told when the panel should close, either from back handling or from the overlay back
     * buttons.
     */
    public interface OnFragmentBackListener {
        void onBack(Activity activity);
    }

    /**
     * Receives the React context as soon as it exists, either right away in attachReactFragment or
     * later through the instance event listener.
     */
    public interface OnReactContextCreated {
        void onReactContextCreated(ReactContext reactContext);
    }
}
