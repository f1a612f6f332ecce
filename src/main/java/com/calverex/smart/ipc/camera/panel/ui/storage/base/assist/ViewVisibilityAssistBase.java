/*
 * Finds the player, controller, bottom panel, timeline and toolbar views under one root view,
 * turns their clicks into ViewAction values for a single ViewClickListener, and resizes, shows or
 * hides them as orientation and full screen state change. initViews must run before most other
 * methods, because they read the fields it fills; initQuickPlay fills quickPlayView separately.
 * Flags such as isPortrait, isVerticalFullScreen, isVideoVisible and showMuteIcon are stored here,
 * and each setter stores its flag and then reruns the matching update. Subclasses say whether the
 * two full screen modes are supported and react when the controller is shown or hidden.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage.base.assist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.uiview.timerrulerview.ThingTimelineUnitMode;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.storage.base.IStorageListener;
import com.calverex.smart.ipc.camera.panel.ui.storage.base.widget.CameraStorageTopToolBar;
import com.calverex.smart.ipc.camera.panel.ui.storage.base.widget.CameraStorageVideoController;
import com.calverex.smart.ipc.camera.panel.ui.storage.base.widget.QuickPlayView2;

import java.util.HashMap;

import unnamed.ServiceLocator;
import unnamed.EdgeToEdgeUtils;
import unnamed.DelayedTaskScheduler;
import unnamed.ScreenInsetUtils;
import unnamed.ViewResizeAnimator;
import unnamed.LogUtil;

public abstract class ViewVisibilityAssistBase implements RXClickUtils.IRxCallback {

    /**
     * Not final because the constructor prefixes it; a tag of "Cloud" gives
     * "[STORAGE]CloudViewVisibilityAssistBase".
     */
    private String TAG = "ViewVisibilityAssistBase";

    protected final Activity activity;
    private final View rootView;
    /**
     * Supplies the video container's layout params and the count read in updateLayout.
     */
    protected final IStorageListener storageListener;
    /**
     * Receives the ViewAction for each click this class recognises.
     */
    protected final ViewClickListener clickListener;

    /**
     * Only stores references; no view is looked up until initViews runs.
     */
    public ViewVisibilityAssistBase(Activity activity, View rootView, @NonNull IStorageListener storageListener, @NonNull ViewClickListener clickListener, String tag) {
        this.activity = activity;
        this.rootView = rootView;
        this.storageListener = storageListener;
        this.clickListener = clickListener;
        this.TAG ="[STORAGE]"+ tag+TAG;
    }

    /**
     * Actions a click is turned into. This class itself sends fourteen of them, from the
     * controller's children, the timeline buttons, the toolbar back button and the quick play
     * view.
     */
    public enum ViewAction {
        ACTION_FULL_SCREEN,
        ACTION_PORTRAIT_FULL_SCREEN,
        ACTION_PORTRAIT_SCREEN,
        ACTION_SNAPSHOT,
        ACTION_RECORD,
        ACTION_DELETE,
        ACTION_DOWNLOAD,
        ACTION_DELETE_ALL_DAY,
        ACTION_DELETE_SELECT,
        ACTION_DOWNLOAD_CHECK,
        ACTION_MUTE,
        ACTION_SPEED_PLAY,
        ACTION_PLAY_OR_PAUSE,
        ACTION_RETRY_LOAD,
        ACTION_GO_LOCAL_PHOTO,
        ACTION_CALENDAR,
        ACTION_AI_EVENT,
        ACTION_WARING,
        ACTION_CLOUD_ENTRANCE,
        ACTION_TEST_GET_CLOUD_URLS,
        ACTION_AI_DETECT_CONFIG,
        ACTION_MOTION_CONFIG,
        ACTION_PLAY_SPEED_1X,
        ACTION_PLAY_SPEED_2X,
        ACTION_PLAY_SPEED_4X,
        ACTION_CHANGE_DAY_PRE,
        ACTION_CHANGE_DAY_NEXT,

        ACTION_RECORD_EMPTY_GUIDE_USER,
        ACTION_RECORD_BUY_CLOUD,
        ACTION_PLAY_FAST_FORWARD,
        ACTION_PLAY_FAST_BACKWARD;
    }

    public interface ViewClickListener {
        void onAction(ViewAction viewAction);
    }

    //控制组件
    protected ImageView controlIcon;
    private TextView titleView;
    protected RelativeLayout titleContainer;
    protected CameraStorageVideoController videoController;
    protected TextView speedText;
    protected ImageView muteIcon;
    protected RelativeLayout bottomPanel;
    protected QuickPlayView2 quickPlayView;
    protected FrameLayout aiEventButton;
    private TextView calendarButton;
    private View prevDayButton;
    private View nextDayButton;
    protected CameraStorageTopToolBar toolBarView;
    protected RelativeLayout contentLayout;
    private RelativeLayout videoContainer;
    private ThingCameraView cameraView;
    /**
     * Timeline scale labels, one per ThingTimelineUnitMode, filled and bound in initViews.
     */
    private TextView unit3600Text, unit600Text, unit300Text, unit60Text;

    //状态参数
    protected DelayedTaskScheduler delayedTaskScheduler = new DelayedTaskScheduler();
    /**
     * Set by updateOrientationLayout; read by startViewAnimation when an animation ends and by
     * applyToolBarState to pick portrait or landscape behaviour.
     */
    protected boolean isPortrait = true;
    /**
     * Links each unit mode to its label so selectUnit can mark exactly one label selected.
     */
    private HashMap<ThingTimelineUnitMode, TextView> unitTextMap = new HashMap<>();
    protected boolean isVideoVisible = false; // 1.播放器是否可见。
    private boolean showMuteIcon = false; // 3.外部设置是否显示静音图标。
    protected boolean isVerticalFullScreen = false; // 4.垂直模式全屏状态。

    /**
     * Animates the video container's height in updateLayout; isResizeAnimating reports whether it
     * is still running.
     */
    private ViewResizeAnimator resizeAnimator = new ViewResizeAnimator();
    protected boolean isPlaying = false; // whether the video is playing, as the subclass last set it
    private boolean aovEnabled = false; // the recording is AOV, so its logo shows
    protected View loadingContainer;
    protected View aovLogoView;
    private TextView osdView;
    /**
     * Set to the opposite of portrait by updateOrientationLayout and overwritten by
     * setLandscapeLocked.
     */
    private boolean landscapeFullScreen;

    //animation
    private boolean isAnimating = false;

    /**
     * Controller 布局配置 <p/>
     *
     * @param show 是否显示
     */
    private void setControllerLayout(boolean show) {
        // The controller is always 48dp tall and full width; only its anchor rule changes between
        // the two branches.
        RelativeLayout.LayoutParams controllerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48f));
        // Zero unless the app targets Android 15, where edge-to-edge drawing makes the panel need
        // the bottom inset as a margin to clear the navigation bar.
        int bottomInset = getBottomInset();

        if (show) {
            View bottomPanelParent = null;
            // Only a view whose params are RelativeLayout params can take the rules below, so
            // either the panel or its parent is used; if neither qualifies, the panel keeps its
            // layout and only the controller moves.
            ViewGroup parent1 = (ViewGroup) bottomPanel.getParent();
            if (bottomPanel.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                bottomPanelParent = bottomPanel;
            } else if (parent1.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                bottomPanelParent = parent1;
            }

            RelativeLayout.LayoutParams bottomPanelLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Both branches wrap content below contentLayout (J1); they differ only in
            // ALIGN_PARENT_BOTTOM, which pins the panel to the bottom in vertical full screen and
            // is cleared with value 0 otherwise.
            if (isVerticalFullScreen) {
                bottomPanelLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                bottomPanelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                bottomPanelLayoutParams.addRule(RelativeLayout.BELOW, R.id.J1);
            } else {
                bottomPanelLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                bottomPanelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                bottomPanelLayoutParams.addRule(RelativeLayout.BELOW, R.id.J1);
            }
            if (bottomPanelParent != null) {
                bottomPanelLayoutParams.bottomMargin = bottomInset;
                bottomPanelParent.setLayoutParams(bottomPanelLayoutParams);
            }

            // Aligns the controller's bottom with the video container (V1), so it sits over the
            // lower edge of the video.
            controllerLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.V1);
        } else {
            View bottomPanelParent = null;
            ViewGroup parent1 = (ViewGroup) bottomPanel.getParent();
            if (bottomPanel.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                bottomPanelParent = bottomPanel;
            } else if (parent1.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                bottomPanelParent = parent1;
            }

            // With controls hidden the panel becomes a fixed 64dp strip pinned to the parent's
            // bottom, and the BELOW rule is cleared with 0.
            RelativeLayout.LayoutParams bottomPanelLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (bottomPanelParent != null) {
                bottomPanelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                bottomPanelLayoutParams.addRule(RelativeLayout.BELOW, 0);
                bottomPanelLayoutParams.height = DensityUtil.dip2px(64f);
                bottomPanelLayoutParams.bottomMargin = bottomInset;
                bottomPanelParent.setLayoutParams(bottomPanelLayoutParams);
            }

            // Places the controller directly above the bottom panel (n1).
            controllerLayoutParams.addRule(RelativeLayout.ABOVE, R.id.n1);
        }
        // Fresh params replace the old ones, so no rule from the previous call remains.
        videoController.setLayoutParams(controllerLayoutParams);
    }

    private int getBottomInset() {
        if (!EdgeToEdgeUtils.isTargetingAndroid15(ServiceLocator.getApplication())) {
            return 0;
        }
        return ScreenInsetUtils.bottomInsetOf(activity);
    }

    private int getStatusBarHeight() {
        return ScreenInsetUtils.topInsetOf(activity);
    }

    /**
     * The button is shown only when the subclass supports the mode and show is true; otherwise it
     * is gone.
     */
    private void setFullScreenVisible(boolean show) {
        if (isFullScreenSupported())
            videoController.findChildView(R.id.y0).setVisibility(show ? View.VISIBLE : View.GONE);
        else
            videoController.findChildView(R.id.y0).setVisibility(View.GONE);
    }

    private void setPortraitFullScreenVisible(boolean show) {
        if (isPortraitFullScreenSupported())
            videoController.findChildView(R.id.C0).setVisibility(show ? View.VISIBLE : View.GONE);
        else videoController.findChildView(R.id.C0).setVisibility(View.GONE);
    }

    /**
     * Plays an XML animation and sets the final visibility only when it ends. In portrait the
     * final state is overridden by id: the time bar (I) always ends visible and the toolbar (w)
     * always ends gone. While another animation is running, the new one is not started, so its
     * listener never fires and its visibility is never applied.
     */
    protected void startViewAnimation(final View view, int id, final int visibility) {
        Animation animation = AnimationUtils.loadAnimation(activity, id);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isPortrait) {
                    if (view.getId() == R.id.I) {
                        view.setVisibility(View.VISIBLE);
                    } else if (view.getId() == R.id.w) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(visibility);
                    }
                } else {
                    view.setVisibility(visibility);
                }

                // Cleared here so the next call to this method can start its animation.
                isAnimating = false;

            }

            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
            }
        });
        if (!isAnimating && view != null) {
            view.startAnimation(animation);
        }
    }

    /**
     * 具体子类 实现逻辑
     */
    protected abstract void onToolBarVisibilityChanged(boolean isShowToolBar);

    /**
     * The argument is only the animate flag passed to updateLayout; the layout itself is always
     * built in its shown state. Afterwards the panel and content are visible, the toolbar is gone,
     * and each full screen button is visible if its mode is supported.
     */
    public void showControls(boolean show) {
        updateLayout(true, show);
        if (videoController != null && bottomPanel!=null) {
            bottomPanel.setVisibility(View.VISIBLE);
            toolBarView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            setFullScreenVisible(true);
            setPortraitFullScreenVisible(true);
        }
    }

    /**
     * show picks the shown or hidden layout; isAnimationShow animates the height change over 150
     * ms instead of applying it at once. Does nothing until initViews has found the video
     * container.
     */
    public void updateLayout(boolean show, boolean isAnimationShow) {
        if (videoContainer == null) {
            return;
        }
        //video layout
        RelativeLayout.LayoutParams layoutParams = storageListener.createLayoutParams(show);
        if (show) {
            if (isVerticalFullScreen) {
                // In vertical full screen the video takes the real display height minus the
                // toolbar (44dp), the status bar, a reserved 164dp (54+70+40), the navigation bar
                // and 2dp. If dip2px gives 3 px per dp on a 2400 px display with a 90 px status
                // bar and a 60 px navigation bar, that is 2400-132-90-492-60-6 = 1620 px.
                int defaultHeight = DensityUtil.dip2px(54f) + DensityUtil.dip2px(70f) + DensityUtil.dip2px(40f);
                int itemHeight = storageListener.getItemCount();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);

                int realHeight = displayMetrics.heightPixels;
                int toolbarHeight = DensityUtil.dip2px(44f);
                int statusBarHeight = getStatusBarHeight();
                // The navigation inset is subtracted only when the real display height is greater
                // than the listener's getItemCount value; otherwise it counts as 0.
                int navigationBarHeight = (realHeight > itemHeight) ? ScreenInsetUtils.bottomInsetOf(activity) : 0;
                int videoHeight = realHeight - toolbarHeight - statusBarHeight - defaultHeight - navigationBarHeight - DensityUtil.dip2px(2f);

                LogUtil.e(TAG, "requestVideoLayout, defaultHeight=" + defaultHeight + ", videoHeight=" + videoHeight + ", screenHeight=" + itemHeight + ", realHeight=" + realHeight + ", statusBarHeight=" + statusBarHeight + ", navigationBarHeight=" + navigationBarHeight);
                layoutParams.height = videoHeight;
            }
            if (isAnimationShow) {
                int strHeight = videoContainer.getLayoutParams().height;
                // Animates from the container's current height to the target height with the new
                // params.
                resizeAnimator.animate(videoContainer, layoutParams, strHeight, layoutParams.height, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        // In vertical full screen the controller is placed after the resize,
                        // because it is aligned to the container's bottom and must see the final
                        // size; in other modes it moves as the resize starts.
                        if (isVerticalFullScreen) {
                            setControllerLayout(show);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                        super.onAnimationStart(animator);
                        if (!isVerticalFullScreen) {
                            setControllerLayout(show);
                        }
                    }
                }, 150L);
            } else {
                // Without animation the params and the controller layout are applied together.
                videoContainer.setLayoutParams(layoutParams);
                setControllerLayout(show);
            }
        } else {
            videoContainer.setLayoutParams(layoutParams);
            // Asks the camera view to lay itself out again so it fits the container's new size.
            cameraView.requestLayout();
            setControllerLayout(show);
        }
    }

    /**
     * 通用工具函数：设置一个或多个 View 的启用/禁用状态，并应用对应的透明度。
     *
     * @param enabled   设置为 true 表示启用，false 表示禁用。
     * @param viewArgs  可变参数，接收所有需要设置状态的 View 对象。
     */
    public void setViewsEnabled(boolean enabled, View... viewArgs) {
        // Disabled views are dimmed to half alpha as well as disabled.
        float alpha = enabled ? 1.0f : 0.5f;

        for (View view : viewArgs) {
            if (view != null) {
                view.setEnabled(enabled);
                view.setAlpha(alpha);
            }
        }
    }

    /**
     * 通用工具函数：设置一个或多个 View 的可见性状态。
     * 根据传入的布尔值，将 View 设置为 visibility或 gone。
     *
     * @param visible   设置为 true 表示可见 (View.VISIBLE)，false 表示不可见 (View.GONE)。
     * @param viewArgs  可变参数，接收所有需要设置状态的 View 对象。
     */
    public void setViewsVisible(boolean visible, View... viewArgs) {
        // Null entries are skipped, so views that were never found can be passed safely.
        for (View view : viewArgs) {
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 通用工具函数：设置静音图标的可见性。
     */
    public void setMuteIconVisible(boolean visible) {
        // Not null-checked, so initViews must have run first.
        muteIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 通用工具函数：设置倍速文本的启用状态。
     */
    public void setSpeedTextEnabled(boolean enabled) {
        setViewsEnabled(enabled, speedText);
    }

    /**
     * 通用工具函数：设置上一天/日历/下一天按钮的启用状态。
     * <p>
     * disableNext 为 true 时，Next Day 始终禁用。
     * </p>
     */
    public void setDayButtonsEnabled(boolean enabled, boolean disableNext) {
        // Previous day and calendar share the enabled state; the next-day button is forced off
        // when disableNext is true.
        setViewsEnabled(enabled, prevDayButton, calendarButton);

        if (disableNext) {
            nextDayButton.setEnabled(false);
        } else {
            nextDayButton.setEnabled(enabled);
        }
    }

    public void setUnitButtonsEnabled(boolean enable) {
        setViewsEnabled(enable, unit3600Text, unit600Text, unit300Text, unit60Text);
    }


    public boolean isResizeAnimating() {
        return resizeAnimator.isRunning();
    }

    public void setMuteIconState(boolean isMute) {
        if (!isMute) {
            muteIcon.setImageResource(ThemeUtils.getTypedValueByAttribute(activity, com.calverex.smart.ipc.camera.ui.R.attr.I).resourceId);
        } else {
            muteIcon.setImageResource(ThemeUtils.getTypedValueByAttribute(activity, com.calverex.smart.ipc.camera.ui.R.attr.J).resourceId);
        }
    }

    public void setMuteIconEnabled(boolean enable) {
        if (muteIcon != null) {
            muteIcon.setEnabled(enable);
            muteIcon.setAlpha(enable ? 1.0f : 0.5f);
        }
    }

    /**
     * Only centres the title; passing false leaves the current layout unchanged rather than
     * undoing an earlier centring.
     */
    public void setTitleCentered(boolean centerTitle) {
        if (!centerTitle) return;
        titleContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        // The right alignment is removed (value 0) so that it does not compete with the horizontal
        // centring.
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        titleView.setLayoutParams(titleParams);
    }

    public void setQuickPlayEnabled(boolean enable) {
        quickPlayView.setQuickPlayEnabled(enable);
    }

    public void setAiEventEnabled(boolean enable) {
        setViewsEnabled(enable, aiEventButton);
    }

    /**
     * 通用逻辑：统一处理视频可见状态对多个 UI 元素可见性的影响。
     * <p>
     * 如果需要添加新的依赖于 "视频可见" 状态的 UI，只需在此处添加更新逻辑即可。
     * </p>
     */
    public void setVideoVisible(boolean isVideoVisible) {
        this.isVideoVisible = isVideoVisible;
        updateIconVisibility();
        updateMuteVisibility();
    }

    /** 根据视频可见状态更新 controlIcon 的可见性。 */
    public void updateIconVisibility() {
        controlIcon.setVisibility(isVideoVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 更新静音图标（muteIcon）的可见性。
     * 满足 "Mute Icon 显示" 总开关 且 "视频不可见" 时才显示。
     */
    public void updateMuteVisibility() {
        boolean shouldShow = showMuteIcon && !isVideoVisible;
        muteIcon.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    public void setShowMuteIcon(boolean show) {
        this.showMuteIcon = show;
        updateMuteVisibility();
    }

    public void setTitleVisible(boolean isLandscape) {
        titleView.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
    }

    /**
     * Order matters: controlIcon must be found before updateIconVisibility reads it, and
     * videoContainer is found last, so updateLayout returns early until every lookup here has run.
     */
    protected void initViews() {
        controlIcon = findView(R.id.q0);
        updateIconVisibility();
        //titleView
        titleView = findView(R.id.z2);
        titleContainer = findView(R.id.Q1);
        //controller view
        videoController = findView(R.id.l);
        // Taps on the controller itself go to onControllerClick, whose body is empty; taps on its
        // children go to onChildClick.
        videoController.setOnClickListener(ViewVisibilityAssistBase::onControllerClick);
        videoController.setOnChildClickListener(this::onChildClick);
        videoController.findChildView(R.id.F0).setContentDescription("thing_ipc_cloud_snap");
        videoController.findChildView(R.id.D0).setContentDescription("thing_ipc_cloud_record");

        // Both are looked up inside the controller rather than from the root view.
        speedText = videoController.findViewById(R.id.G2);
        muteIcon = videoController.findViewById(R.id.m0);
        bottomPanel = findView(R.id.n1);

        unit3600Text = findView(R.id.h3);
        unit600Text = findView(R.id.f3);
        unit300Text = findView(R.id.g3);
        unit60Text = findView(R.id.e3);

        // Each label's number is its mode's value divided by 60, so Mode_3600 gets 60 and Mode_600
        // gets 10, followed by the same unit string.
        unit3600Text.setText("60" + activity.getString(R.string.i1));
        unit600Text.setText("10" + activity.getString(R.string.i1));
        unit300Text.setText("5" + activity.getString(R.string.i1));
        unit60Text.setText("1" + activity.getString(R.string.i1));

        unitTextMap.put(ThingTimelineUnitMode.Mode_3600, unit3600Text);
        unitTextMap.put(ThingTimelineUnitMode.Mode_600, unit600Text);
        unitTextMap.put(ThingTimelineUnitMode.Mode_300, unit300Text);
        unitTextMap.put(ThingTimelineUnitMode.Mode_60, unit60Text);

        // Clicks bound through RXClickUtils reach rxOnClick on this object.
        RXClickUtils.bindClick(unit3600Text, this);
        RXClickUtils.bindClick(unit600Text, this);
        RXClickUtils.bindClick(unit300Text, this);
        RXClickUtils.bindClick(unit60Text, this);

        initTimelineViews(); // 初始化日历/事件按钮
        initToolBar();
        cameraView = findView(R.id.G);
        loadingContainer = findView(R.id.o);
        aovLogoView = findView(R.id.l0);
        osdView = findView(R.id.B2);
        videoContainer = findView(R.id.V1);
    }

    /** The controller's left group: play, mute and speed. */
    protected void setLeftControlsEnabled(boolean enable) {
        // The same child ids that onChildClick maps to play, mute and speed actions.
        videoController.setChildEnabled(enable, R.id.t0, R.id.m0, R.id.G2);
    }

    /** The controller's right group: the two full screen buttons. */
    protected void setRightControlsEnabled(boolean enable) {
        videoController.setChildEnabled(enable, R.id.C0, R.id.y0);
    }

    /** The controls outside the controller: day, scale and AI event buttons. */
    protected void setExtraControlsEnabled(boolean enable) {
        setDayButtonsEnabled(enable, false);
        setUnitButtonsEnabled(enable);
        setAiEventEnabled(enable);
    }

    /**
     * Stores the flag and then shows or hides the logo from it.
     */
    public void setAovEnabled(boolean enabled) {
        aovEnabled = enabled;
        updateAovLogoVisibility();
    }

    public void updateAovLogoVisibility() {
        setViewsVisible(aovEnabled, aovLogoView);
    }

    /**
     * contentLayout (J1) is also the anchor that setControllerLayout places the bottom panel
     * below.
     */
    private void initTimelineViews() {
        contentLayout = findView(R.id.J1);
        //ai event
        aiEventButton = findView(R.id.W);
        prevDayButton = findView(R.id.c0);
        nextDayButton = findView(R.id.d0);
        calendarButton = findView(R.id.Y2);

        RXClickUtils.bindClick(aiEventButton, this);
        RXClickUtils.bindClick(prevDayButton, this);
        RXClickUtils.bindClick(nextDayButton, this);
        RXClickUtils.bindClick(calendarButton, this);
    }

    /**
     * The back button's click becomes ACTION_PORTRAIT_SCREEN in rxOnClick.
     */
    private void initToolBar() {
        toolBarView = findView(R.id.w);
        View backButton = toolBarView.findChildView(R.id.A2);
        RXClickUtils.bindClick(backButton, this);
    }

    /**
     * Returns null when the id is absent; if the view has a different type, the assignment at the
     * call site throws ClassCastException.
     */
    protected <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Both buttons are still hidden if the subclass does not support their mode.
     */
    protected void resetControls() {
        setFullScreenVisible(true);
        setPortraitFullScreenVisible(true);
    }

    /**
     * Must be called before setQuickPlayEnabled or setQuickPlayPlaying, which use quickPlayView
     * without a null check.
     */
    protected void initQuickPlay(boolean isSupportQuick) {
        quickPlayView = findView(R.id.F1);
        quickPlayView.setSupportQuick(isSupportQuick);
        QuickPlayView2.ClickListener  listener = new QuickPlayView2.ClickListener() {
            @Override
            public void onPlayPauseClick() {
                clickListener.onAction(ViewAction.ACTION_PLAY_OR_PAUSE);
            }

            @Override
            public void onPreviousClick() {
                clickListener.onAction(ViewAction.ACTION_PLAY_FAST_BACKWARD);
            }

            @Override
            public void onNextClick() {
                clickListener.onAction(ViewAction.ACTION_PLAY_FAST_FORWARD);
            }
        };

        quickPlayView.setListener(listener);
    }

    /**
     * Children whose ids are not listed are ignored.
     */
    private void onChildClick(View child) {
        int id = child.getId();
        if (id == R.id.y0) {
            clickListener.onAction(ViewAction.ACTION_FULL_SCREEN);
        } else if (id == R.id.F0) {
            clickListener.onAction(ViewAction.ACTION_SNAPSHOT);
        } else if (id == R.id.D0) {
            clickListener.onAction(ViewAction.ACTION_RECORD);
        } else if (R.id.G2 == id) {
            clickListener.onAction(ViewAction.ACTION_SPEED_PLAY);
        } else if (R.id.m0 == id) {
            clickListener.onAction(ViewAction.ACTION_MUTE);
        } else if (R.id.C0 == id) {
            clickListener.onAction(ViewAction.ACTION_PORTRAIT_FULL_SCREEN);
        }
    }

    protected abstract boolean isFullScreenSupported();

    protected abstract boolean isPortraitFullScreenSupported();

    //点击 onControllerClick 控制栏
    private static void onControllerClick(View controller) {
    }

    /**
     * Unit label clicks are handled here by changing the selection and are not reported to the
     * listener; the other listed buttons are reported as actions.
     */
    @Override
    public void rxOnClick(View view) {
        if (R.id.h3 == view.getId()) {
            selectUnit(ThingTimelineUnitMode.Mode_3600);
        } else if (R.id.f3 == view.getId()) {
            selectUnit(ThingTimelineUnitMode.Mode_600);
        } else if (R.id.g3 == view.getId()) {
            selectUnit(ThingTimelineUnitMode.Mode_300);
        } else if (R.id.e3 == view.getId()) {
            selectUnit(ThingTimelineUnitMode.Mode_60);
        } else if (R.id.W == view.getId()) {
            clickListener.onAction(ViewAction.ACTION_AI_EVENT);
        } else if (R.id.Y2 == view.getId()) {
            clickListener.onAction(ViewAction.ACTION_CALENDAR);
        } else if (R.id.c0 == view.getId()) {
            clickListener.onAction(ViewAction.ACTION_CHANGE_DAY_PRE);
        } else if (R.id.d0 == view.getId()) {
            clickListener.onAction(ViewAction.ACTION_CHANGE_DAY_NEXT);
        } else if (R.id.A2 == view.getId()) {
            clickListener.onAction(ViewAction.ACTION_PORTRAIT_SCREEN);
        }
    }

    //点击 unit
    protected void selectUnit(ThingTimelineUnitMode unit) {
        for (ThingTimelineUnitMode currentUnit : unitTextMap.keySet()) {
            boolean isSelect = unit == currentUnit;
            TextView textView = unitTextMap.get(currentUnit);
            if (textView != null) {
                textView.setSelected(isSelect);
            }
        }
    }

    /**
     * Only stores the flag and informs the controller; the layout changes on the next
     * updateLayout, which reads it.
     */
    public void setVerticalFullScreen(boolean isFull) {
        isVerticalFullScreen = isFull;
        videoController.setVerticalFullScreenState(isFull);
    }


    /**
     * Tracks the controller's visibility, not the top toolbar's.
     */
    public boolean isToolBarShown() {
        return videoController.getVisibility() == View.VISIBLE;
    }

    public boolean isVerticalFullScreen() {
        return isVerticalFullScreen;
    }

    /**
     * 显示/隐藏 控制栏
     *
     * @param animateShow 是否显示
     * @param autoHide    是否自动隐藏
     */
    public void showToolBar(final boolean animateShow, final boolean autoHide) {
        applyToolBarState(animateShow, autoHide, false);
    }

    /**
     * The pending auto-hide task (key 100) is cancelled first, so at most one is waiting and every
     * show with autoHide restarts the 5 second wait.
     */
    public void applyToolBarState(final boolean animateShow, final boolean autoHide, boolean showOnlyToolbar) {
        LogUtil.e(TAG,"showToolBar" + ",request show=" + animateShow + ",autoHide=" + autoHide + ",current show=" + isToolBarShown() + ",isPortrait=" + isPortrait);
        delayedTaskScheduler.cancel(100);
        if (animateShow) {
            // When the controller is already visible only the toolbar is adjusted: in portrait it
            // stays gone, in landscape it is shown directly without animation.
            if (isToolBarShown()) {
                if (isPortrait) {
                    toolBarView.setVisibility(View.GONE);
                } else {
                    toolBarView.setVisibility(View.VISIBLE);
                }
                if (autoHide) {
                    delayedTaskScheduler.postDelayed(100, new Runnable() {
                        @Override
                        public void run() {
                            // The auto-hide call takes the hide path, where autoHide is not read.
                            showToolBar(false, true);
                        }
                    }, 5000L);
                }
            } else {
                //控制栏 顶部 显示
                if (isPortrait) {
                    // Both orientations show the bottom panel here.
                    bottomPanel.setVisibility(View.VISIBLE);
                } else {
                    bottomPanel.setVisibility(View.VISIBLE);
                }

                if (isPortrait) {
                    toolBarView.setVisibility(View.GONE);
                } else {
                    // Only landscape slides the toolbar in; in portrait it is never shown.
                    startViewAnimation(toolBarView, com.calverex.smart.ipc.camera.ui.R.anim.ipc_slide_top_exist, View.VISIBLE);
                }

                videoController.setVisibility(View.VISIBLE);
                // Lets the subclass react once the controller is visible.
                onToolBarVisibilityChanged(true);
                if (autoHide) {
                    delayedTaskScheduler.postDelayed(100, new Runnable() {
                        @Override
                        public void run() {
                            showToolBar(false, true);
                        }
                    }, 5000L);
                }
            }
        } else {
            //控制栏 顶部 隐藏
            if (isPortrait) {
                toolBarView.setVisibility(View.GONE);
            } else if (showOnlyToolbar) {
                toolBarView.setVisibility(View.VISIBLE);
            } else {
                startViewAnimation(toolBarView, com.calverex.smart.ipc.camera.ui.R.anim.ipc_slide_top_gone, View.GONE);
            }
            // With showOnlyToolbar the method stops here, leaving the controller and bottom panel
            // as they are.
            if (showOnlyToolbar) {
                return;
            }
            videoController.setVisibility(View.GONE);

            //控制栏 底部 隐藏 全屏
            if (isPortrait) {
                bottomPanel.setVisibility(View.VISIBLE);
            } else {
                bottomPanel.setVisibility(View.GONE);
            }

            onToolBarVisibilityChanged(false);
        }
    }

    /**
     * 设置标题文本<p/>
     */
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    /**
     * 取消所有延迟任务
     */
    public void cancelDelayedTasks() {
        // Clears every scheduled task, including a pending auto-hide.
        if (delayedTaskScheduler != null) {
            delayedTaskScheduler.clear();
        }
    }

    /**
     * Applies the hidden layout without animation. The bottom panel is hidden only when the
     * controller is not visible, so a shown controller keeps its panel.
     */
    public void hideControls() {
        updateLayout(false, false);
        if (videoController != null && bottomPanel != null) {
            contentLayout.setVisibility(View.GONE);
            setFullScreenVisible(false);
            setPortraitFullScreenVisible(false);

            if(!isToolBarShown()){
                bottomPanel.setVisibility(View.GONE);
            }
        }
    }

    public void setQuickPlayPlaying(boolean isPlay) {
        quickPlayView.setPlaying(isPlay);
    }

    /**
     * R.id.I is the same view that startViewAnimation keeps visible in portrait.
     */
    public void setTimeBarVisible(boolean visible) {
        setViewsVisible(visible, findView(R.id.I));
    }

    /** The video playing or not, shown or not, and the loading view (its last state) over it or not. */
    public void setLoadingState(boolean playing, boolean videoVisible, boolean loadingVisible) {
        this.isPlaying = playing;
        setVideoVisible(videoVisible);
        setViewsVisible(loadingVisible, loadingContainer);
    }

    /** Lays the page out for the orientation: in portrait the video over the panel, in landscape the video alone. */
    public void updateOrientationLayout(boolean portrait, boolean animate) {
        isPortrait = portrait;
        landscapeFullScreen = !portrait;
        setTitleVisible(!portrait);
        if (portrait) {
            showControls(animate);
        } else {
            hideControls();
        }
    }

    public boolean isLandscapeFullScreen() {
        return landscapeFullScreen;
    }

    /** The video is (true) or is no longer shown in landscape full screen, as the last tap on it found. */
    public void setLandscapeLocked(boolean landscape) {
        landscapeFullScreen = landscape;
    }

    /** The time of the shown frame over the video (the device's on-screen time mark). */
    public void updateFrameTime(String time) {
        // The view is made visible by the first time it receives.
        if (osdView != null) {
            osdView.setVisibility(View.VISIBLE);
            osdView.setText(time);
        }
    }

    /** The time mark centred over the video (a product that asks for it) or at its left. */
    public void setOsdMarkCenter(boolean center) {
        // Only RelativeLayout params can take the rule; passing false removes centring by setting
        // the rule to 0.
        if (osdView != null && osdView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) osdView.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, center ? RelativeLayout.TRUE : 0);
            osdView.setLayoutParams(params);
        }
    }
}
