/*
 * Keeps the views of the cloud playback screen in step with what the player reports, and turns
 * taps on them into PlaySpeedAction values for one ViewClickListener. The constructor looks up
 * each view field from the activity and binds clicks through RXClickUtils to rxOnClick. After
 * that, the public methods only change visibility, enabled state, alpha, images and text. Three
 * private fields steer most choices: isLiveMode (set by onPlayStatusChanged), orientation (set by
 * setOrientation) and mutedState (set by setMuted). The visibility of the full-screen operate
 * layout serves as the shown or hidden state of the overlay controls that updateAnimations
 * toggles. Mode and orientation start at defaults, so the updates that depend on them use those
 * defaults until the first onPlayStatusChanged and setOrientation calls.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist;

import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.android.common.utils.NetworkUtil;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.uiview.loading.LoadingImageView;
import com.calverex.smart.camera.uiview.timerrulerview.CloudTimebarView;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.camera.uiview.view.CameraCloudStorageVideoController;
import com.calverex.smart.camera.uiview.view.CameraCloudVideoOpera;
import com.calverex.smart.camera.uiview.view.CameraFullScreenOperateLayout;
import com.calverex.smart.camera.uiview.view.CameraFullToolBar;
import com.calverex.smart.camera.uiview.view.ChronometerLayout;
import com.calverex.smart.camera.uiview.view.FlickerImageView;
import com.calverex.smart.camera.uiview.view.MobileNetworkTipLayout;
import com.calverex.smart.camera.uiview.view.PhotoLayout;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.CameraCloudActivity;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;

import unnamed.AppContext;

/**
 * @Description assist class for CameraCloudActivity view
 */
public class CloudViewVisibilityAssist implements RXClickUtils.IRxCallback {
    /**
     * Starts as ORIENTATION_UNDEFINED, which every portrait test in this class treats as not
     * portrait, until setOrientation stores a new value.
     */
    private int orientation = Configuration.ORIENTATION_UNDEFINED;

    /**
     * Shared by every animation that startViewAnimation runs. It is set in an animation's start
     * callback and cleared in its end callback, and while it is true, further starts are skipped.
     */
    private boolean animating = false;
    /**
     * Last value passed to setMuted. Only updateSpeakerVisibility reads it: in live mode, a muted
     * state outside portrait is what makes the speaker button show.
     */
    private boolean mutedState = false;
    /**
     * Starts true and is overwritten by onPlayStatusChanged. Most visibility rules below branch on
     * it, including the end callback of startViewAnimation.
     */
    private boolean isLiveMode = true;

    private View dayListView;
    private View fullScreenView;
    private View topBarView;
    private TextView titleText;
    private RelativeLayout loadingLayout;
    private TextView tipText;
    private ImageView speakerButton;
    private TextView speedTextTop;
    private ImageView speedIcon;
    private ImageView actionButton;
    private DecryptImageView snapshotImage;
    private TextView recordPointView;
    private View speedContainer;
    private TextView speedTextBottom;
    private RelativeLayout videoContainer;
    private ChronometerLayout recordTimer;
    private FlickerImageView flickerImage;
    private PhotoLayout photoLayout;
    private LoadingImageView loadingImage;
    private MobileNetworkTipLayout networkTipLayout;
    /**
     * Becomes true once the mobile-network tip has been shown, so applyPlayState shows that tip at
     * most once for this instance.
     */
    private boolean networkTipShown;

    private ImageView playPauseButton;
    private CameraCloudStorageVideoController storageController;
    private CameraCloudVideoOpera videoOperaView;
    private CloudTimebarView timeBar;
    private CameraFullToolBar fullToolBar;
    private CameraFullScreenOperateLayout fullScreenOperateLayout;
    private ImageView fullScreenPlayButton;

    /** Error display UI */
    private TextView errorMessage;
    private Button retryButton;
    private LinearLayout errorContainer;
    private View cloudEntranceView;

    private ViewClickListener clickListener;
    private CameraCloudActivity activity;

    /**
     * initViews runs here, so the activity's layout must already be set. Otherwise findViewById
     * yields null, and the first call on a looked-up view, such as setContentDescription on the
     * play button, throws.
     */
    public CloudViewVisibilityAssist(CameraCloudActivity ctx, @NonNull ViewClickListener clickListener) {
        this.activity = ctx;
        this.clickListener = clickListener;
        initViews();
    }

    /**
     * Compute the offset between view
     */
    private int[] computeOffset(View v, float leftScale, float topScale, View anchor) {
        // A view that has not been laid out yet reports zero size. In that case the caller gets a
        // zero offset rather than one built from missing sizes.
        if (v.getWidth() <= 0 || v.getHeight() <= 0 || anchor.getHeight() <= 0 || anchor.getWidth() <= 0) {
            return new int[]{0, 0};
        } else {
            int[] offset = new int[2];

            // Get the absolute coordinates of the control in the window
            int[] position = new int[2];
            v.getLocationInWindow(position);

            int[] anchorPosition = new int[2];
            anchor.getLocationInWindow(anchorPosition);

            // The target point is 75 px left of the anchor, minus leftScale of v's width, and
            // centred vertically on the anchor after halving topScale of v's height. Example:
            // anchor at (500, 300) with height 40, v 1000x600, scales 0.17 and 0.2: x = 500 - 75 -
            // 170 = 255 and y = 300 + 20 - 120 / 2 = 260.
            int x = anchorPosition[0] - 75 - (int) (v.getWidth() * leftScale);
            int y = anchorPosition[1] + anchor.getHeight() / 2 - (int) (v.getHeight() * topScale) / 2;

            // The offset is relative to v's own window position. With v at (0, 100) in the example
            // above, the result is (255 - 0, 260 - 100) = (255, 160).
            int left = x - position[0];
            int top = y - position[1];

            offset[0] = (int) (left * 1.0f);
            offset[1] = (int) (top * 1.0f);

            return offset;
        }
    }

    /**
     * update speed icon
     */
    private void updateSpeedIcons() {
        // In live mode the speed icon shows only in portrait and the speed container never shows.
        // Otherwise the icon is hidden, and the container shows only in portrait while the
        // full-screen controls are visible.
        boolean isPortrait = Configuration.ORIENTATION_PORTRAIT == orientation;
        if (isLiveMode) {
            speedIcon.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            speedContainer.setVisibility(View.GONE);
        } else {
            speedIcon.setVisibility(View.GONE);
            speedContainer.setVisibility(isPortrait && isFullScreenVisible() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * update speaker
     */
    private void updateSpeakerVisibility() {
        boolean isPortrait = Configuration.ORIENTATION_PORTRAIT == orientation;
        if (isLiveMode) {
            // In live mode the small speaker button shows only when muted and not in portrait, and
            // the full-screen speaker child is always hidden. Outside live mode the button is
            // hidden and the child shows whenever the orientation is not portrait, including
            // undefined.
            speakerButton.setVisibility((mutedState && !isPortrait) ? View.VISIBLE : View.GONE);
            fullScreenOperateLayout.getChildView(com.calverex.smart.ipc.camera.ui.R.id.t0).setVisibility(View.GONE);
        } else {
            speakerButton.setVisibility(View.GONE);
            fullScreenOperateLayout.getChildView(com.calverex.smart.ipc.camera.ui.R.id.t0).setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The isFullScreen argument matters only outside live mode, where it decides whether the
     * bottom speed text shows. Live mode always uses the top text.
     */
    private void refreshSpeedText(boolean isFullScreen) {
        if (isLiveMode) {
            speedTextTop.setVisibility(View.VISIBLE);
            speedTextBottom.setVisibility(View.GONE);
        } else {
            speedTextTop.setVisibility(View.GONE);
            speedTextBottom.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * init view
     */
    private void initViews() {
        // Each lookup assumes the id exists in the activity's layout. findView casts to the
        // field's type, so a view of another class would throw ClassCastException on this
        // assignment.
        dayListView = findView(R.id.n1);
        fullScreenView = findView(R.id.z0);
        topBarView = findView(R.id.a);
        timeBar = findView(R.id.q);
        titleText = findView(R.id.r2);
        tipText = findView(R.id.p);
        loadingLayout = findView(R.id.o);
        speakerButton = findView(R.id.m0);
        speedTextTop = findView(R.id.G2);
        speedIcon = findView(R.id.l0);
        actionButton = findView(R.id.v0);
        snapshotImage = findView(R.id.B0);
        recordPointView = findView(R.id.D2);
        flickerImage = findView(R.id.x);
        photoLayout = findView(R.id.C);
        networkTipLayout = findView(R.id.z);
        loadingImage = findView(R.id.m);
        videoContainer = findView(R.id.P);
        recordTimer = findView(R.id.H);
        playPauseButton = findView(R.id.A0);
        playPauseButton.setContentDescription("thing_ipc_cloud_play");


        storageController = findView(R.id.l);
        videoOperaView = findView(R.id.n);

        fullToolBar = findView(R.id.w);
        fullScreenOperateLayout = findView(R.id.u);
        speedTextBottom = findView(R.id.C2);
        speedContainer = findView(R.id.n0);
        fullScreenPlayButton = findView(R.id.o0);

        errorContainer = findView(R.id.T);
        errorMessage = findView(R.id.S);
        retryButton = findView(R.id.l2);
        cloudEntranceView = findView(com.calverex.smart.ipc.camera.ui.R.id.c0);

        // The speaker child of the full-screen layout takes its background and icon from theme
        // attributes, so it follows the current theme. updateSpeakerIcon later swaps the icon
        // through the same attribute lookup.
        ImageView speaker = (ImageView) fullScreenOperateLayout.getChildView(com.calverex.smart.ipc.camera.ui.R.id.t0);
        TypedValue typedValue = ThemeUtils.getTypedValueByAttribute(activity, com.calverex.smart.ipc.camera.ui.R.attr.q);
        speaker.setBackgroundResource(typedValue.resourceId);
        speaker.setImageResource(ThemeUtils.getTypedValueByAttribute(activity, com.calverex.smart.ipc.camera.ui.R.attr.n).resourceId);

        // These two toolbar children are hidden here, and no method of this class shows them
        // again.
        fullToolBar.getChildView(com.calverex.smart.ipc.camera.ui.R.id.m0).setVisibility(View.GONE);
        fullToolBar.getChildView(com.calverex.smart.ipc.camera.ui.R.id.l0).setVisibility(View.GONE);

        // Taps on controller children reach clickListener directly from this listener, without
        // going through RXClickUtils or rxOnClick.
        storageController.setOnChildClickListener(new CameraCloudStorageVideoController.OnChildClickListener() {
            @Override
            public void onCameraVideoControllerChildClick(View view) {
                int id = view.getId();
                if (id == com.calverex.smart.ipc.camera.ui.R.id.A4) {
                    // full screen
                    clickListener.onViewAction(PlaySpeedAction.ACTION_FULL_SCREEN);
                } else if (id == R.id.F0) {
                    // snapshot
                    clickListener.onViewAction(PlaySpeedAction.ACTION_SNAPSHOT);
                } else if (id == R.id.D0) {
                    // recording
                    clickListener.onViewAction(PlaySpeedAction.ACTION_RECORD);
                } else if (id == R.id.w0) {
                    // delete
                    clickListener.onViewAction(PlaySpeedAction.ACTION_DELETE);
                    // set other controller disable
                    setEnabledAndAlpha(false, fullScreenView); // full screen
                    // After a delete request, the full-screen entry and three controller children
                    // are disabled. The download branch below does the same but with y4 in place
                    // of z4. This listener never re-enables them; other methods such as
                    // applyControlsEnabled and setRecordingEnabled turn some of them back on.
                    storageController.setChildEnabled(false, com.calverex.smart.ipc.camera.ui.R.id.A4,
                            com.calverex.smart.ipc.camera.ui.R.id.D4, com.calverex.smart.ipc.camera.ui.R.id.z4);
                } else if (id == R.id.x0) {
                    // download video
                    clickListener.onViewAction(PlaySpeedAction.ACTION_DOWNLOAD);
                    // set other view controller disable
                    setEnabledAndAlpha(false, fullScreenView); // full screen
                    storageController.setChildEnabled(false, com.calverex.smart.ipc.camera.ui.R.id.A4,
                            com.calverex.smart.ipc.camera.ui.R.id.D4, com.calverex.smart.ipc.camera.ui.R.id.y4);
                }
            }
        });

        View snapBtnView = storageController.getChildView(R.id.F0);
        snapBtnView.setContentDescription("thing_ipc_cloud_snap");

        View recordBtnView = storageController.getChildView(R.id.D0);
        recordBtnView.setContentDescription("thing_ipc_cloud_record");

        // Every view bound here ends up in rxOnClick, which tells views apart only by id. A view
        // added to this list needs a matching id branch there, or its tap does nothing.
        RXClickUtils.bindClick(speaker, this);
        RXClickUtils.bindClick(retryButton, this);
        RXClickUtils.bindClick(fullScreenPlayButton, this); // full screen play or pause
        RXClickUtils.bindClick(fullScreenOperateLayout.getChildView(com.calverex.smart.ipc.camera.ui.R.id.s0), this); // screen shot
        RXClickUtils.bindClick(fullScreenOperateLayout.getChildView(com.calverex.smart.ipc.camera.ui.R.id.p0), this); // record
        RXClickUtils.bindClick(speedTextBottom, this);

        RXClickUtils.bindClick(fullToolBar.getChildView(com.calverex.smart.ipc.camera.ui.R.id.t1), this); // full -> portrait
        RXClickUtils.bindClick(videoOperaView.getChildView(com.calverex.smart.ipc.camera.ui.R.id.W5), this); // delete all
        RXClickUtils.bindClick(videoOperaView.getChildView(com.calverex.smart.ipc.camera.ui.R.id.Y5), this); // download select
        RXClickUtils.bindClick(videoOperaView.getChildView(com.calverex.smart.ipc.camera.ui.R.id.U5), this); // delete select
        RXClickUtils.bindClick(videoOperaView.getChildView(com.calverex.smart.ipc.camera.ui.R.id.V5), this);
        RXClickUtils.bindClick(playPauseButton, this);
        RXClickUtils.bindClick(actionButton, this);
        RXClickUtils.bindClick(speedTextTop, this);
        RXClickUtils.bindClick(speakerButton, this);
        RXClickUtils.bindClick(tipText, this);
        RXClickUtils.bindClick(cloudEntranceView, this);
        RXClickUtils.bindClick(fullScreenView, this);

        // In debug builds only, a long press on the download-select child requests cloud URLs.
        // Returning true consumes the long click, so no normal click follows it.
        if (AppContext.isDebug()) {
            videoOperaView.getChildView(com.calverex.smart.ipc.camera.ui.R.id.Y5).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clickListener.onViewAction(PlaySpeedAction.ACTION_TEST_GET_CLOUD_URLS); // test get cloud video urls
                    return true;
                }
            });
        }
    }

    /**
     * The type parameter is inferred from the assignment target. It returns whatever findViewById
     * returns, including null for an id not in the layout.
     */
    private <T extends View> T findView(int viewId) {
        return activity.findViewById(viewId);
    }

    /**
     * This single visibility is how updateAnimations, refreshSpeedText, updateSpeedIcons and
     * setControlsVisible decide whether the overlay controls are showing.
     */
    private boolean isFullScreenVisible() {
        return fullScreenOperateLayout.getVisibility() == View.VISIBLE;
    }

    private void hideFlicker() {
        flickerImage.setVisibility(View.GONE);
    }

    /**
     * The target's visibility changes only when the animation ends, so isFullScreenVisible still
     * reports the old state while an animation runs.
     */
    private void startViewAnimation(final View targetView, int animationResId, final int visibilityAfter) {
        Animation animation = AnimationUtils.loadAnimation(activity, animationResId);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // In live mode, the view with id q (the timeBar field) is kept visible even when
                // the animation was meant to hide it.
                if (targetView.getId() == R.id.q && isLiveMode) {
                    targetView.setVisibility(View.VISIBLE);
                } else {
                    targetView.setVisibility(visibilityAfter);
                }
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // While another animation is running, this start is skipped. The view then keeps its
        // current visibility, because the listener that would apply visibilityAfter never fires.
        if (!animating && targetView != null) {
            targetView.startAnimation(animation);
        }
    }

    /**
     * The same params object goes to the container, the flicker image and the loading image so the
     * three cover the same area. A null container skips all three.
     */
    public void updateVideoLayout(boolean isLiveMode) {
        if (videoContainer != null) {
            RelativeLayout.LayoutParams params = activity.getLayoutParamsForVideoView(isLiveMode);
            videoContainer.setLayoutParams(params);
            flickerImage.setLayoutParams(params);
            loadingImage.setLayoutParams(params);
            videoContainer.requestLayout();
        }
    }

    /**
     * The mode is stored first because updateSpeedIcons, updateSpeakerVisibility, updatePlayButton
     * and the animation end callback all read it.
     */
    public void onPlayStatusChanged(CloudVideoPlayStatus.PlayStatus status, boolean isLiveMode) {
        this.isLiveMode = isLiveMode;
        if (isLiveMode) {
            setViewsVisible(true, topBarView, loadingLayout, storageController); // live mode
            // Only a paused status shows the play button here. Other statuses leave it as it was,
            // and updatePlayButton handles it later.
            if (status == CloudVideoPlayStatus.PlayStatus.PLAY_PAUSE) {
                playPauseButton.setVisibility(View.VISIBLE); // play paused, we show play button in live mode
            }
            fullToolBar.setVisibility(View.GONE);
            fullScreenOperateLayout.setVisibility(View.GONE);
            fullScreenPlayButton.setVisibility(View.GONE);
            refreshSpeedText(isFullScreenVisible());
        } else {
            // Outside live mode, the overlay controls are toggled (shown if hidden, hidden if
            // shown) before the live-only views are hidden.
            updateAnimations();
            setViewsVisible(false, playPauseButton, storageController, loadingLayout, topBarView, fullScreenView);
        }

        // These three run for both modes so the speed, speaker and video layout follow the new
        // mode. The photo and flicker previews are always dropped on a status change.
        updateSpeedIcons();
        updateSpeakerVisibility();
        updateVideoLayout(isLiveMode);
        photoLayout.setVisibility(View.GONE);
        flickerImage.setVisibility(View.GONE);
    }

    /**
     * A toggle. When the operate layout is not visible, each overlay view runs its enter animation
     * and ends VISIBLE; otherwise each runs its exit animation and ends GONE. The speed container
     * takes part only in portrait.
     */
    public void updateAnimations() {
        boolean isPortrait = Configuration.ORIENTATION_PORTRAIT == orientation;
        if (!isFullScreenVisible()) {
            startViewAnimation(fullToolBar, com.calverex.smart.ipc.camera.ui.R.anim.g, View.VISIBLE);
            startViewAnimation(fullScreenPlayButton, com.calverex.smart.ipc.camera.ui.R.anim.i, View.VISIBLE);
            startViewAnimation(fullScreenOperateLayout, com.calverex.smart.ipc.camera.ui.R.anim.f, View.VISIBLE);
            startViewAnimation(dayListView, com.calverex.smart.ipc.camera.ui.R.anim.a, View.VISIBLE);
            if (isPortrait) {
                startViewAnimation(speedContainer, com.calverex.smart.ipc.camera.ui.R.anim.g, View.VISIBLE);
            }
            startViewAnimation(speedTextBottom, com.calverex.smart.ipc.camera.ui.R.anim.g, View.VISIBLE);
        } else {
            startViewAnimation(fullToolBar, com.calverex.smart.ipc.camera.ui.R.anim.k, View.GONE);
            startViewAnimation(fullScreenPlayButton, com.calverex.smart.ipc.camera.ui.R.anim.j, View.GONE);
            startViewAnimation(fullScreenOperateLayout, com.calverex.smart.ipc.camera.ui.R.anim.e, View.GONE);
            startViewAnimation(dayListView, com.calverex.smart.ipc.camera.ui.R.anim.h, View.GONE);
            if (isPortrait) {
                startViewAnimation(speedContainer, com.calverex.smart.ipc.camera.ui.R.anim.k, View.GONE);
            }
            startViewAnimation(speedTextBottom, com.calverex.smart.ipc.camera.ui.R.anim.k, View.GONE);
        }
    }

    /**
     * Null entries are skipped. Disabled views are drawn at 0.5 alpha and enabled ones at 1.0, the
     * same pair used throughout this class.
     */
    public void setEnabledAndAlpha(boolean enabled, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setEnabled(enabled);
                view.setAlpha(enabled ? 1.0f : 0.5f);
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden views give up their layout space. Null entries are
     * skipped.
     */
    public void setViewsVisible(boolean visible, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }
    /**
     * Sets both speaker views regardless of mode or orientation. A later setMuted or
     * setOrientation call reruns updateSpeakerVisibility and may override this.
     */
    public void setSpeakerVisibility(boolean visible) {
        ((ImageView) fullScreenOperateLayout.getChildView(com.calverex.smart.ipc.camera.ui.R.id.t0)).setVisibility(visible ? View.VISIBLE : View.GONE);
        speakerButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Status 0 selects the unmute images; any other value selects the mute images. The small
     * button uses fixed drawables, while the full-screen child uses theme attributes M and n.
     */
    public void updateSpeakerIcon(int status) {
        ImageView imageView = (ImageView) fullScreenOperateLayout.getChildView(com.calverex.smart.ipc.camera.ui.R.id.t0);
        if (status == 0) {
            speakerButton.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_unmute);
            speakerButton.setContentDescription("thing_ipc_cloud_speaker_on");
            imageView.setImageResource(ThemeUtils.getTypedValueByAttribute(activity, com.calverex.smart.ipc.camera.ui.R.attr.M).resourceId);
        } else {
            speakerButton.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_mute);
            speakerButton.setContentDescription("thing_ipc_cloud_speaker_off");
            imageView.setImageResource(ThemeUtils.getTypedValueByAttribute(activity, com.calverex.smart.ipc.camera.ui.R.attr.n).resourceId);
        }
    }

    public void setMuted(boolean isMuted) {
        mutedState = isMuted;
        updateSpeakerVisibility();
    }

    /**
     * Maps a loading status to the error panel and returns the back-icon drawable for the toolbar.
     * Example: status 10005 shows the panel with message A0 and retry label i0; 10004 hides the
     * panel and shows the tip; any status not listed hides the panel. Both theme branches assign
     * resId, so the result is never 0.
     */
    public int updateToolbar(int loadingStatus, Toolbar toolbar) {
        int resId = 0;
        switch (loadingStatus) {
            case 0:
                errorContainer.setVisibility(View.VISIBLE);
                errorMessage.setText(R.string.d0);
                retryButton.setVisibility(View.GONE);
                break;
            case 10004:
                errorContainer.setVisibility(View.GONE);
                tipText.setVisibility(View.VISIBLE);
                // The tip hides itself after 6000 ms, while the error panel is hidden at once.
                tipText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tipText.setVisibility(View.GONE);
                    }
                }, 6000);
                break;
            case 3:
            // Statuses 3 and 10006 share this branch. Its retry label N1 is the text rxOnClick
            // compares against to choose retry over warning.
            case 10006:
                errorContainer.setVisibility(View.VISIBLE);
                errorMessage.setText(R.string.y0);
                retryButton.setText(R.string.N1);
                retryButton.setVisibility(View.VISIBLE);
                break;
            case 10005:
                errorContainer.setVisibility(View.VISIBLE);
                errorMessage.setText(R.string.A0);
                retryButton.setText(R.string.i0);
                retryButton.setVisibility(View.VISIBLE);
                break;
            case 10001:
                errorContainer.setVisibility(View.VISIBLE);
                errorMessage.setText(R.string.f0);
                retryButton.setText(R.string.b0);
                retryButton.setVisibility(View.VISIBLE);
                break;
            case 10002:
                errorContainer.setVisibility(View.VISIBLE);
                errorMessage.setText(R.string.d0);
                retryButton.setVisibility(View.GONE);
                break;
            default:
                errorContainer.setVisibility(View.GONE);
                break;
        }

        // custom theme error
        if (errorContainer.getVisibility() == View.VISIBLE && CameraUIThemeUtils.getCurrentThemeResId() == com.calverex.smart.ipc.camera.ui.R.style.k) {
            // A white toolbar with a dark title and back icon is used only when the error panel is
            // showing under theme k. Every other case uses white text and a white icon on a
            // toolbar background of 0.
            if (toolbar != null) {
                toolbar.setBackgroundColor(Color.WHITE);
            }
            titleText.setTextColor(Color.BLACK);
            resId = com.calverex.smart.ipc.camera.ui.R.drawable.thingsmart_back;
        } else {
            if (toolbar != null) {
                toolbar.setBackgroundColor(0);
            }
            titleText.setTextColor(Color.WHITE);
            resId = com.calverex.smart.ipc.camera.ui.R.drawable.thingsmart_back_white;
        }
        return resId;
    }

    public void showDeleteOrDownload(boolean isDownload) {
        // The operation view is made visible first, then switched to either its download view or
        // its delete view.
        videoOperaView.setVisibility(View.VISIBLE);
        if (isDownload) {
            videoOperaView.showDownloadView();
        } else {
            videoOperaView.showDeleteView();
        }
    }
    /**
     * The most recently started fade. It is kept so updatePlayButton can cancel it while it runs.
     */
    private ValueAnimator fadeOutAnimator;

    /**
     * A single Runnable instance is kept so that removeCallbacks in updatePlayButton can find and
     * drop a pending post of it.
     */
    private final Runnable fadeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // Fades from the button's current alpha to 0 over 300 ms. The final frame delivers
            // exactly 0f, and at that point the button becomes GONE.
            ValueAnimator fadeOut = ValueAnimator.ofFloat(playPauseButton.getAlpha(), 0f).setDuration(300);
            fadeOutAnimator = fadeOut;
            fadeOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (float) animation.getAnimatedValue();
                    playPauseButton.setAlpha(alpha);
                    if (alpha == 0f) {
                        playPauseButton.setVisibility(View.GONE);
                    }
                }
            });
            fadeOut.start();
        }
    };

    /**
     * In live mode, each call restarts the cycle. A paused state shows the play icon at full alpha
     * and leaves it up. A playing state shows the pause icon and starts a 300 ms fade after 2000
     * ms. Outside live mode the button is simply hidden.
     */
    public void updatePlayButton(boolean isPaused) {
        if (isLiveMode) {
            playPauseButton.setVisibility(View.VISIBLE);
            // Alpha is reset because a finished fade leaves it at 0. Any pending or running fade
            // is cancelled, so only one is ever queued.
            if (fadeOutAnimator != null) {
                fadeOutAnimator.cancel();
            }
            playPauseButton.setAlpha(1f);
            playPauseButton.removeCallbacks(fadeOutRunnable);
            if (isPaused) {
                playPauseButton.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_cloud_storage_play);
            } else {
                playPauseButton.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_cloud_storage_pause);
                playPauseButton.postDelayed(fadeOutRunnable, 2000);
            }
        } else {
            playPauseButton.setVisibility(View.GONE);
        }
    }

    public void showSnapshot(boolean show, int type, String path, String filePassword) {
        if (show) {
            snapshotImage.setVisibility(View.VISIBLE);
            // Type 2 with a non-empty password loads the file in encrypted form, using the
            // password bytes from String.getBytes (platform default charset). Any other type, or
            // an empty password, loads the path as a URI.
            if (type == 2 && !TextUtils.isEmpty(filePassword)) {
                snapshotImage.loadEncrypted(path, filePassword.getBytes());
            } else {
                snapshotImage.setImageURI(path);
            }

            // While the snapshot shows, the record point uses white text on a fixed background.
            recordPointView.setTextColor(Color.WHITE);
            recordPointView.setBackgroundResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_record_point_bg);
        } else {
            snapshotImage.setVisibility(View.GONE);
            // When the snapshot is hidden, the record point takes its text color and background
            // from theme attributes d and c.
            TypedValue themeColor = ThemeUtils.getTypedValueByAttribute(recordPointView.getContext(), com.calverex.smart.ipc.camera.ui.R.attr.d);
            recordPointView.setTextColor(themeColor.data);
            TypedValue themTextBg = ThemeUtils.getTypedValueByAttribute(recordPointView.getContext(), com.calverex.smart.ipc.camera.ui.R.attr.c);
            recordPointView.setBackgroundResource(themTextBg.resourceId);
        }
    }

    public void updateSpeedLabels(boolean isLiveVideo, int multiple) {
        // Both speed labels get the same text, so the top and bottom ones always agree.
        setSpeedLabel(isLiveVideo, multiple, speedTextTop);
        setSpeedLabel(isLiveVideo, multiple, speedTextBottom);
    }

    public void setSpeedLabel(boolean isLiveVideo, int multiple, TextView speedText) {
        // Only live video updates the label. A multiple of 3 gives "2 X", 7 gives "4 X", and any
        // other value gives "1 X". The speaker button dims to 0.5 for every multiple except 1, so
        // both 3 and 7 dim it.
        if (isLiveVideo) {
            // play speed label
            if (multiple == 3) {
                speedText.setText("2 X");
            } else if (multiple == 7) {
                speedText.setText("4 X");
            } else {
                speedText.setText("1 X");
            }
            speakerButton.setAlpha(multiple == 1 ? 1.0f : 0.5f);
        }
    }

    public void setChildControlsEnabled(boolean enabled) {
        // Only the false case hides the operation panel; true leaves its visibility as it is.
        if (!enabled) {
            videoOperaView.setVisibility(View.GONE); // cannot operation
        }

        setEnabledAndAlpha(!enabled, fullScreenView);

        storageController.setChildEnabled(!enabled, com.calverex.smart.ipc.camera.ui.R.id.A4, R.id.F0, R.id.w0, R.id.x0);
        actionButton.setEnabled(!enabled);
        actionButton.setAlpha(!enabled ? 1.0f : 0.5f);
    }

    public void showError(int status, int messageResId) {
        // The message id is resolved to text here and handled by setLoadingState with the same
        // status.
        String message = activity.getString(messageResId);
        setLoadingState(status, message);
    }

    public void setLoadingState(int status, String message) {
        // Status 3 puts the loading image into its error state with label D0 and binds its retry
        // child (id na, mapped to ACTION_RETRY_LOAD in rxOnClick) on every such call.
        if (status == 3) {
            loadingImage.setErrorState(message, activity.getString(R.string.D0));
            RXClickUtils.bindClick(loadingImage.getChildView(com.calverex.smart.ipc.camera.ui.R.id.na), this);
        } else {
            loadingImage.setState(status, message);
            // Status 2 shows the loading layout only in live mode. bringToFront then runs for
            // every status, so the loading layout stays drawn above its siblings.
            if (status == 2 && isLiveMode) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }
        loadingLayout.bringToFront();
    }

    public boolean startFlickerAnimation(boolean isSingleVideo) {
        // Runs only outside live mode and returns whether it started. The anchor is child s0 (the
        // screenshot button) for a non-single video and p0 (the record button) for a single one.
        // Both use the 0.17 and 0.2 scales also passed on to setFlickerAnimation with the value
        // 1000.
        if (!isLiveMode) {
            int[] duration;
            if (!isSingleVideo) {
                duration = computeOffset(findView(R.id.K1), 0.17f, 0.2f, findView(com.calverex.smart.ipc.camera.ui.R.id.s0));
            } else {
                duration = computeOffset(findView(R.id.K1), 0.17f, 0.2f, findView(com.calverex.smart.ipc.camera.ui.R.id.p0));
            }
            flickerImage.setFlickerAnimation(0.17f, 0.2f, duration[0], duration[1], 1000, true);
            return true;
        }

        return false;
    }

    public void setPlaybackActive(boolean isPlaying) {
        // Same as applyPlayState with the connection taken as present.
        applyPlayState(isPlaying, true);
    }

    public void applyPlayState(boolean isPlaying, boolean isConnected) {
        // While playing, the speaker and speed controls are dimmed, the record child D0 is
        // disabled and the full-screen controls are disabled by play state.
        if (isPlaying) {
            playPauseButton.setContentDescription("thing_ipc_cloud_pause");

            speakerButton.setEnabled(false);
            speakerButton.setAlpha(0.5f);
            speedTextTop.setEnabled(false);
            speedTextTop.setAlpha(0.5f);
            speedTextBottom.setEnabled(false);
            speedTextBottom.setAlpha(0.5f);
            speedContainer.setAlpha(0.5f);

            storageController.setChildEnabled(false, R.id.D0);

            fullScreenPlayButton.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_full_screen_new_pause);
            fullScreenOperateLayout.allControllerEnableByPlayState(false);
        } else {
            playPauseButton.setContentDescription("thing_ipc_cloud_play");

            speakerButton.setEnabled(true);
            speakerButton.setAlpha(1.0f);
            speedTextTop.setEnabled(true);
            speedTextTop.setAlpha(1.0f);
            speedTextBottom.setEnabled(true);
            speedTextBottom.setAlpha(1.0f);
            speedContainer.setAlpha(1.0f);
            // When stopped, the record child follows isConnected. Without a connection, the
            // full-screen layout is updated through its speak-state method instead of being fully
            // enabled.
            storageController.setChildEnabled(isConnected, R.id.D0);

            fullScreenPlayButton.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_full_screen_new_play);
            if (isConnected) {
                fullScreenOperateLayout.allControllerEnableByPlayState(true);
            } else {
                fullScreenOperateLayout.otherControllerEnableBySpeakState(false);
            }
            // Checked only when playback stops. The tip shows the first time the reported
            // connection type equals "gprs", then never again for this instance.
            if (!networkTipShown&&"gprs".equals(NetworkUtil.getNetConnType(AppContext.getContext()))) {
                networkTipLayout.show();
                networkTipShown = true;
            }
        }
    }

    public void setControlsEnabled(boolean enabled) {
        // Same as applyControlsEnabled with recording allowed.
        applyControlsEnabled(enabled, true);
    }

    /**
     * The speaker, speed views and full-screen entry A4 follow enabled alone. The capture and edit
     * children need both flags. Example: enabled true with recordEnabled false leaves A4 on but
     * F0, D0, w0, x0 and x4 off.
     */
    public void applyControlsEnabled(boolean enabled, boolean recordEnabled) {
        speakerButton.setEnabled(enabled);
        speedTextTop.setEnabled(enabled);
        speedTextBottom.setEnabled(enabled);

        if (enabled) {
            speakerButton.setAlpha(1.0f);
            speedTextTop.setAlpha(1.0f);
            speedTextBottom.setAlpha(1.0f);
            speedContainer.setAlpha(1.0f);
        } else {
            // Disabling only stops the record timer's refresh. The timer keeps its visibility
            // until setRecording(false) hides it.
            this.recordTimer.stopRecordRefresh();

            speakerButton.setAlpha(0.5f);
            speedTextTop.setAlpha(0.5f);
            speedTextBottom.setAlpha(0.5f);
            speedContainer.setAlpha(0.5f);
        }

        // These children, including the record child D0, need both flags; A4 on the next line
        // follows enabled alone.
        storageController.setChildEnabled(enabled && recordEnabled, R.id.F0, R.id.D0, R.id.w0, R.id.x0,
                com.calverex.smart.ipc.camera.ui.R.id.x4);
        setEnabledAndAlpha(enabled, fullScreenView);
        storageController.setChildEnabled(enabled, com.calverex.smart.ipc.camera.ui.R.id.A4);

        // The full-screen layout receives both flags so it can apply the same split to its own
        // children.
        fullScreenOperateLayout.allControllerEnableByPlayState(enabled, recordEnabled);
        fullScreenPlayButton.setEnabled(enabled);
        fullScreenPlayButton.setAlpha(enabled ? 1.0f : 0.5f);
        actionButton.setAlpha(enabled ? 1.0f : 0.5f);
    }

    public void hideSnapshot(boolean hideSnapShot) {
        // Does nothing for null views or for false; only true hides both the record point and the
        // snapshot.
        if (snapshotImage != null && recordPointView != null) {
            if (hideSnapShot) {
                recordPointView.setVisibility(View.GONE);
                snapshotImage.setVisibility(View.GONE);
            }
        }
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void rxOnClick(View view) {
        // Dispatches by view id. Several ids share one action: m0 and t0 mute, G2 and C2 speed, o0
        // and A0 play or pause, u1 and x local photo, U5 and V5 delete select. An id not listed
        // here is ignored.
        if (R.id.m0 == view.getId() || com.calverex.smart.ipc.camera.ui.R.id.t0 == view.getId()) {
            // muted
            clickListener.onViewAction(PlaySpeedAction.ACTION_MUTE);
        }

        else if (R.id.G2 == view.getId()) {
            // playback rate
            clickListener.onViewAction(PlaySpeedAction.ACTION_SPEED_PLAY);

        }
        else if (R.id.C2 == view.getId()) {
            // play speed
            clickListener.onViewAction(PlaySpeedAction.ACTION_SPEED_PLAY);

        } else if (com.calverex.smart.ipc.camera.ui.R.id.t1 == view.getId()) {
            // full screen to portrait screen
            clickListener.onViewAction(PlaySpeedAction.ACTION_PORTRAIT_SCREEN);
        }
        else if (com.calverex.smart.ipc.camera.ui.R.id.s0 == view.getId()) {
            // snap
            clickListener.onViewAction(PlaySpeedAction.ACTION_SNAPSHOT);
        } else if (com.calverex.smart.ipc.camera.ui.R.id.p0 == view.getId()) {
            // recording
            clickListener.onViewAction(PlaySpeedAction.ACTION_RECORD);
        } else if (R.id.o0 == view.getId()) {
            // full screen pause or play
            clickListener.onViewAction(PlaySpeedAction.ACTION_PLAY_OR_PAUSE);
        } else if (R.id.A0 == view.getId()) {
            // pause or play
            clickListener.onViewAction(PlaySpeedAction.ACTION_PLAY_OR_PAUSE);
        } else if (com.calverex.smart.ipc.camera.ui.R.id.na == view.getId()) {
            // retry
            clickListener.onViewAction(PlaySpeedAction.ACTION_RETRY_LOAD);
        } else if (com.calverex.smart.ipc.camera.ui.R.id.u1 == view.getId()) {
            // go to photo album
            clickListener.onViewAction(PlaySpeedAction.ACTION_GO_LOCAL_PHOTO);
        } else if (R.id.x == view.getId()) {
            // go to photo album
            clickListener.onViewAction(PlaySpeedAction.ACTION_GO_LOCAL_PHOTO);
        } else if (R.id.p == view.getId()) {
            // bad network
            clickListener.onViewAction(PlaySpeedAction.ACTION_WARING);
        } else if (R.id.l2 == view.getId()) {
            // retry error view
            if (view == retryButton && TextUtils.equals(retryButton.getText(), retryButton.getResources().getString(R.string.N1))) {
                // Reached when the retry button's current text equals string N1, which
                // updateToolbar sets for statuses 3 and 10006. The labels set for 10005 (i0) and
                // 10001 (b0) fall through to the warning action.
                clickListener.onViewAction(PlaySpeedAction.ACTION_RETRY_LOAD);
            } else {
                // warning
                clickListener.onViewAction(PlaySpeedAction.ACTION_WARING);
            }
        } else if (com.calverex.smart.ipc.camera.ui.R.id.W5 == view.getId()) {
            // delete all day
            clickListener.onViewAction(PlaySpeedAction.ACTION_DELETE_ALL_DAY);
        } else if (com.calverex.smart.ipc.camera.ui.R.id.Y5 == view.getId()) {
            // download select
            clickListener.onViewAction(PlaySpeedAction.ACTION_DOWNLOAD_CHECK);
        } else if (com.calverex.smart.ipc.camera.ui.R.id.U5 == view.getId() || com.calverex.smart.ipc.camera.ui.R.id.V5 == view.getId()) {
            // delete select
            clickListener.onViewAction(PlaySpeedAction.ACTION_DELETE_SELECT);
        } else if (R.id.v0 == view.getId()) {
            // calendar
            clickListener.onViewAction(PlaySpeedAction.ACTION_CALENDAR);
        } else if (com.calverex.smart.ipc.camera.ui.R.id.c0 == view.getId()) {
            // cloud icon
            clickListener.onViewAction(PlaySpeedAction.ACTION_CLOUD_ENTRANCE);
        } else if (R.id.z0 == view.getId()) {
            // fullscreen icon
            clickListener.onViewAction(PlaySpeedAction.ACTION_FULL_SCREEN);
        }
    }

    public void onPlayError() {
        // Status 4 takes the setState path of setLoadingState, not the error-state path used for
        // 3. The play button is then hidden, and every control is disabled, which also stops the
        // record timer's refresh.
        showError(4, R.string.B1);
        playPauseButton.setVisibility(View.GONE);
        setControlsEnabled(false);
    }

    public void setOrientation(int newConfig) {
        // The new value is stored before the three updates that read it, so the speaker, speed
        // text and speed icon follow the new orientation.
        orientation = newConfig;
        updateSpeakerVisibility();
        refreshSpeedText(isFullScreenVisible());
        updateSpeedIcons();
    }

    public Runnable loadPhoto(boolean isActiveFrame, String photoPath) {
        // The text is string C1 for an active frame and L0 otherwise.
        String text = isActiveFrame ? activity.getResources().getString(R.string.C1) : activity.getResources().getString(R.string.L0);
        Runnable r = null;
        // In live mode the photo layout shows the image and text, and null is returned. Otherwise
        // the flicker image shows the picture, and the caller gets a Runnable that hides it again.
        // Each call binds the tapped view to rxOnClick.
        if (isLiveMode) {
            photoLayout.loadImage(photoPath, text);
            RXClickUtils.bindClick(photoLayout.getPhotoBtn(), this);
        } else {
            flickerImage.loadImage(photoPath);
            RXClickUtils.bindClick(flickerImage, this);
            r = () -> hideFlicker();
        }
        return r;
    }

    public void setRecordingEnabled(boolean enabled) {
        // Child D0 is not in this list and no call here touches it, so the record control keeps
        // whatever state it had.
        setEnabledAndAlpha(enabled, fullScreenView);
        storageController.setChildEnabled(enabled, com.calverex.smart.ipc.camera.ui.R.id.A4, R.id.F0, R.id.w0, R.id.x0);
        speakerButton.setEnabled(enabled);
        speedTextTop.setEnabled(enabled);
        speedTextBottom.setEnabled(enabled);

        fullScreenPlayButton.setEnabled(enabled);
        if (enabled) {
            fullScreenPlayButton.setAlpha(1.0f);
            speakerButton.setAlpha(1.0f);
            speedTextTop.setAlpha(1.0f);
            speedTextBottom.setAlpha(1.0f);
            speedContainer.setAlpha(1.0f);
        } else {
            fullScreenPlayButton.setAlpha(0.5f);
            speakerButton.setAlpha(0.5f);
            speedTextTop.setAlpha(0.5f);
            speedTextBottom.setAlpha(0.5f);
            speedContainer.setAlpha(0.5f);
        }

        // The full-screen layout is updated through its record-state method rather than
        // allControllerEnableByPlayState.
        fullScreenOperateLayout.otherControllerEnableByRecordState(enabled);
        actionButton.setAlpha(enabled ? 1.0f : 0.5f);
    }

    public void setRecording(boolean isRecording) {
        // When recording turns on, the controller and full-screen layout switch to their recording
        // state and the timer starts refreshing and shows. When it turns off, the timer stops
        // refreshing before it is hidden.
        if (isRecording) {
            storageController.recordState(true);
            View recordBtnView = storageController.getChildView(R.id.D0);
            recordBtnView.setContentDescription("thing_ipc_cloud_record_on");

            recordTimer.startRecordRefresh(activity);
            recordTimer.setVisibility(View.VISIBLE);

            fullScreenOperateLayout.recordState(true);
        } else {
            View recordBtnView = storageController.getChildView(R.id.D0);
            recordBtnView.setContentDescription("thing_ipc_cloud_record_off");
            this.recordTimer.stopRecordRefresh();
            this.recordTimer.setVisibility(View.GONE);

            storageController.recordState(false);

            fullScreenOperateLayout.recordState(false);
        }
    }
    /** Shows or hides the full-screen controls (updateAnimations' toggle, when they are not so already). */
    public void setControlsVisible(boolean visible) {
        // The toggle runs only when the requested state differs from the operate layout's
        // visibility. During an animation, a call still sees the old state, but startViewAnimation
        // then skips the new starts.
        if (visible != isFullScreenVisible()) {
            updateAnimations();
        }
    }

    /** The camera picks up sound: its speaker buttons work; else they are dimmed. */
    public void setPickupEnabled(boolean enabled) {
        setEnabledAndAlpha(enabled, speakerButton, fullScreenOperateLayout.getChildView(com.calverex.smart.ipc.camera.ui.R.id.t0));
    }

    /** Whether the snapshot's preview loadPhoto showed is still up (the photo in live mode, else the flicker image). */
    public boolean isSnapshotPreviewShowing(boolean isActiveFrame) {
        // Live mode checks the photo layout and any other mode checks the flicker image, matching
        // the views loadPhoto fills for each mode.
        return (isLiveMode ? photoLayout : flickerImage).getVisibility() == View.VISIBLE;
    }

    /** The tip over the video with the preview's text (its time and content), or none. */
    public void showPlayPreviewBubble(boolean showTip, int frameType, String left, String content) {
        // With left "A" and content "B" the text is "A B"; with an empty or null left it is just
        // "B". The text is set even when showTip hides the tip.
        tipText.setText(TextUtils.isEmpty(left) ? content : left + " " + content);
        tipText.setVisibility(showTip ? View.VISIBLE : View.GONE);
    }

    /** The recording mode of the played recording, as the presenter tells it: no view of this page shows it. */
    public void setRecordType(int recordType) {
    }

    /**
     * The only outlet of this class: every handled tap or controller action is reported through
     * this single method.
     */
    public interface ViewClickListener {
        void onViewAction(PlaySpeedAction action);
    }
    /**
     * Each click or controller action that this class handles is reported to ViewClickListener as
     * one of these values.
     */
    public enum PlaySpeedAction {
        ACTION_FULL_SCREEN,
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
        ACTION_WARING,
        ACTION_CLOUD_ENTRANCE,
        ACTION_TEST_GET_CLOUD_URLS,
        ACTION_AI_DETECT_CONFIG,
        ACTION_PLAY_SPEED_1X,
        ACTION_PLAY_SPEED_2X,
        ACTION_PLAY_SPEED_4X
    }
}
