/*
 * RecyclerView adapter for a grid of camera tiles, where each holder manages a live preview, a
 * cover image and overlay controls for one MultiCameraBean. The host sets the grid shape with
 * setGridLayout and the pixel size with updateWidgetSize before binding. onBindViewHolder sizes
 * the tile from those values, hands the bean and position to the holder and calls bindAllViews,
 * which settles live, idle, private or offline state. Play state is shared through the bean's
 * wrapper isPlay flag and the manager from HomeCameraRegistry. Taps, double taps, long presses and
 * panel entry go to the optional OnCameraItemListener, gated by its isEnabled.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.android.camera.sdk.callback.OnDeviceChangedListener;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.ICameraResultCallback;
import com.calverex.smart.camera.base.cover.CoverCallback;
import com.calverex.smart.camera.base.cover.IPCCoverImageUtil;
import com.calverex.smart.camera.ipccamerasdk.dp.DpHelper;
import com.calverex.smart.camera.ipccamerasdk.dp.DpStaticHelper;
import com.calverex.smart.camera.middleware.utils.EncryptImageUtil;
import com.calverex.smart.homearmed.camera.adapter.HomeCameraItemMaskLayout;
import com.calverex.smart.homearmed.camera.bean.HomeCameraPreviewStatus;
import com.calverex.smart.homearmed.camera.proxy.bean.HomeCameraManager;
import com.calverex.smart.homearmed.camera.proxy.widget.HomeCameraView;
import com.calverex.smart.homearmed.camera.spacesmart.bean.MultiCameraBean;
import com.calverex.smart.homearmed.camera.spacesmart.listener.OnCameraItemListener;
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService;
import com.calverex.smart.security.camera.R;
import com.calverex.smart.theme.ThingTheme;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

public class RoomCameraGridAdapter extends RecyclerView.Adapter<RoomCameraGridAdapter.CameraViewHolder> {

    /**
     * Log tag used by every CameraLogger call in the adapter and its holder.
     */
    private static final String TAG = "tkc";

    /**
     * The adapter's own list, filled by copying references, so later changes to a caller's list do
     * not shift items; holders also scan it when closing a float window.
     */
    private final List<MultiCameraBean> cameraList = new ArrayList<>();

    /**
     * Total pixel size of the grid area, split by columns and rows in updateItemLayout; both are 0
     * until updateWidgetSize runs, which makes every tile 0 by 0.
     */
    private int widgetWidth;
    private int widgetHeight;

    /**
     * Forwarded to onItemDoubleClick with the position, and read by updatePlayIconSize.
     */
    private int layoutMode;
    /**
     * Grid divisors; they must be nonzero before the first bind, because updateItemLayout divides
     * integer sizes by them.
     */
    private int rows;
    private int columns;
    private int spacing;

    private final Context context;

    private OnCameraItemListener itemListener;

    public RoomCameraGridAdapter(List<MultiCameraBean> cameraList, Context context) {
        // Null or empty input leaves the list empty instead of failing.
        if (cameraList != null && cameraList.size() > 0) {
            this.cameraList.addAll(cameraList);
        }
        this.context = context;

        spacing = (int) context.getResources().getDimension(R.dimen.a);
        // Half the dimension, floored at 1 px: a 7 px dimension gives 3, and a 1 px one gives 1
        // instead of 0.
        spacing = Math.max(1, spacing / 2);
    }


    /**
     * Holder for one tile that the RecyclerView rebinds to different beans, so listeners are built
     * once here and read the cameraBean and position fields at event time instead of capturing
     * them. As an ICameraResultCallback, a true result reloads the cover.
     */
    public class CameraViewHolder extends RecyclerView.ViewHolder implements ICameraResultCallback<Boolean> {
        View container;
        private HomeCameraView cameraView;
        private HomeCameraItemMaskLayout maskLayout;
        private DecryptImageView coverImage;
        private TextView privateButton;
        private View panelView;
        private View offlineMask;

        /**
         * Helper for the currently bound device; replaced on every bind so listeners registered
         * for an earlier bean can detect that they are stale.
         */
        DpHelper dpHelper = null;


        public CameraViewHolder(View itemView) {
            super(itemView);

            // 绑定view id
            container = itemView.findViewById(R.id.U);
            cameraView = itemView.findViewById(R.id.y);

            maskLayout = itemView.findViewById(R.id.V);
            coverImage = itemView.findViewById(R.id.q);
            coverImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            offlineMask = itemView.findViewById(R.id.F);
            panelView = itemView.findViewById(R.id.r);
            privateButton = itemView.findViewById(R.id.G);
            // ORs underline into the existing paint flags so other flags are kept.
            privateButton.getPaint().setFlags(privateButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // These steps run once per holder, not per bind; per-bean state is applied later by
            // bindAllViews.
            applyPanelTheme();
            hideOverlays();
            setClickListeners(itemView);
            bindPlayHandler();
        }

        private void applyPanelTheme() {
            // The check uses the theme color R.color.f, not the panel's own color: dark gives
            // R.color.i, otherwise R.color.a.
            int color = ContextCompat.getColor(itemView.getContext(), R.color.f);
            if (ThingTheme.INSTANCE.isDarkColor(color)) {
                panelView.setBackgroundColor(itemView.getContext().getColor(R.color.i));
            } else {
                panelView.setBackgroundColor(itemView.getContext().getColor(R.color.a));
            }
        }

        /**
         * These mask controls are hidden at creation and not touched again by the bind steps in
         * this class.
         */
        private void hideOverlays() {
            maskLayout.getIv_camera_float_play().setVisibility(View.GONE);
            maskLayout.getTv_enter_panel().setVisibility(View.GONE);
            maskLayout.getIv_camera_mute().setVisibility(View.GONE);
            maskLayout.getMask_bottom_bg().setVisibility(View.GONE);
        }

        private void setClickListeners(View itemView) {
            // 播放与停止 按钮
            maskLayout.getIvPlay().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A missing wrapper bean counts as not playing, so the tap starts playback;
                    // the manager is only used on that path.
                    HomeCameraManager camera = HomeCameraRegistry.Instance.getInstance().obtainManager(cameraBean);
                    if (cameraBean.getDeviceWrapperBean() != null && cameraBean.getDeviceWrapperBean().isPlay()) {
                        // 停止
                        maskLayout.cancelHideMask();
                        showMaskLayout();
                        maskLayout.getIvPlay().setImageResource(R.drawable.home_camera_icon_play);
                        cameraView.stopPlay();

                        cameraView.setVisibility(View.GONE);
                        cameraView.resetPlayView();
                        loadCoverImage("spaceSmart stopCameraPlayUI");
                        cameraView.clearVideoView();
                        cameraBean.setPreviewStatus(HomeCameraPreviewStatus.IDLE);
                        cameraBean.setPlayStatus("spaceSmart stopCameraPlayUI", false);
                    } else {
                        // 播放
                        closeFloatWindowIfPlaying();
                        maskLayout.getIvPlay().setVisibility(View.GONE);
                        cameraView.bindCameraManager(camera);
                        cameraView.setMute(1);
                        cameraView.startPreview();
                        cameraView.setVisibility(View.VISIBLE);
                        maskLayout.getIvPlay().setImageResource(R.drawable.home_camera_icon_stop);
                    }
                }
            });

            // 设备 tv_camera_name 点击
            maskLayout.getTvName().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name tap and the enter-panel tap forward the same way, and only when a
                    // listener is set and reports enabled.
                    if (itemListener != null && itemListener.isEnabled()) {
                        itemListener.onEnterPanel(cameraBean);
                    }
                }
            });

            // “进入面板” 点击
            maskLayout.getLl_enter_panel().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null && itemListener.isEnabled()) {
                        itemListener.onEnterPanel(cameraBean);
                    }
                }
            });

            // 视频 cameraView 点击
            cameraView.setOnClickListener(new DoubleTapClickListener() {
                @Override
                public void onClick(View v) {
                    // Single tap toggles the mask only while the bean reports playing: a visible
                    // mask is hidden at once with its pending hide cancelled, a hidden one is
                    // shown and scheduled to hide.
                    super.onClick(v);
                    CameraLogger.debug(TAG, " onSingleClick -------------------");
                    if (cameraBean.getDeviceWrapperBean() != null && cameraBean.getDeviceWrapperBean().isPlay()) {
                        if (maskLayout.getVisibility() == View.VISIBLE) {
                            maskLayout.cancelHideMask();
                            maskLayout.hideMaskLayout();
                        } else {
                            showMaskLayout();
                            maskLayout.scheduleHideMask();
                        }
                    }
                }

                @Override
                public void onDoubleClick(@NonNull View v) {
                    if (itemListener != null && itemListener.isEnabled()) {
                        // position is the index stored by setCameraBean at the last bind.
                        CameraLogger.debug(TAG, " onDoubleTap -----------------position--" + position);
                        itemListener.onItemDoubleClick(cameraView, layoutMode, position);
                    }
                }
            });


            // 点击私密按钮
            privateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh helper publishes basic_private as false; the tile changes once the
                    // device listener gets the basic_private dp update and calls bindPrivateView.
                    DpHelper helper = new DpHelper(cameraBean.getDevId());
                    helper.publishDps("basic_private", false, null);
                }
            });


            // 整个 item 点击
            itemView.setOnClickListener(new DoubleTapClickListener() {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                }

                @Override
                public void onDoubleClick(@NonNull View v) {
                    if (itemListener != null && itemListener.isEnabled()) {
                        CameraLogger.debug(TAG, " onDoubleTap ----------------position---" + position);
                        itemListener.onItemDoubleClick(cameraView, layoutMode, position);
                    }
                }
            });


            // 整个 item 长按
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returns true even when nothing is forwarded, which consumes the long press
                    // so no click follows it.
                    if (itemListener != null && itemListener.isEnabled() && cameraBean != null) {
                        CameraLogger.debug(TAG, " onLongPress ---------------");
                        itemListener.onItemLongClick(cameraBean);
                    }
                    return true;
                }
            });
        }

        private void bindPlayHandler() {
            // 2041 marks the bean playing with preview DONE and reveals the live view; 2102 and
            // 2103 only hide the play button; other codes are ignored.
            cameraView.setHandlerListener(new SafeHandler() {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    switch (msg.what) {
                        case 2041:
                            //设备开始播放
                            cameraBean.setPlayStatus("spaceSmart MSG_PLAY_MONITOR", true);
                            cameraBean.setPreviewStatus(HomeCameraPreviewStatus.DONE);
                            showLiveView();
                            break;
                        case 2102:
                        case 2103:
                            maskLayout.getIvPlay().setVisibility(View.GONE);
                            break;
                    }

                }
            });
        }

        private void loadCoverImage(String tag) {
            // tag only labels the log line so callers can be told apart.
            CameraLogger.debug(TAG, "setCameraCoverImage tag:" + tag);
            IPCCoverImageUtil.INSTANCE.getLatestCoverImage(cameraBean.getDevId(), new CoverCallback() {
                @Override
                public void onResult(@NonNull String url, @Nullable String secretKey) {
                    CameraLogger.debug(TAG, "setCameraCoverImage url:" + url + "  devId: " + cameraBean.getDevId());
                    // The url and optional secret key go to EncryptImageUtil, which fills
                    // coverImage asynchronously, with R.drawable.ipc_image passed as the drawable
                    // argument.
                    EncryptImageUtil.showCoverImageAsync(url, secretKey, coverImage, R.drawable.ipc_image);
                }
            });
        }

        private void showLiveView() {
            // Runs when playback starts: the video becomes visible and the mask hides after
            // scheduleHideMask's delay.
            cameraView.setVisibility(View.VISIBLE);
            maskLayout.getIvPlay().setVisibility(View.GONE);
            maskLayout.scheduleHideMask();
        }

        /**
         * layoutMode 1 uses R.dimen.g for the play icon; every other mode uses R.dimen.d.
         */
        private void updatePlayIconSize() {
            int base = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.d);
            if (layoutMode == 1) {
                base = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.g);
            }
            ViewGroup.LayoutParams lp = maskLayout.getIvPlay().getLayoutParams();
            // Width and height get the same value, so the icon stays square.
            lp.width = base;
            lp.height = base;
            maskLayout.getIvPlay().setLayoutParams(lp);
        }

        /**
         * Shows the name, the panel entry and the play button; the private and offline paths hide
         * the button again after calling this.
         */
        private void showMaskLayout() {
            CameraLogger.debug(TAG, " showMaskLayout");
            maskLayout.showNameAndPanel();
            maskLayout.getIvPlay().setVisibility(View.VISIBLE);
        }

        /**
         * Bean of the current bind, set by setCameraBean; the click handlers dereference it
         * directly, so they expect a bind to have happened.
         */
        private MultiCameraBean cameraBean;

        private int position;

        @Override
        public void onCallback(Boolean aBoolean) {
            // Unboxing means a null argument throws NullPointerException here.
            if (aBoolean) {
                loadCoverImage("registerCoversListener onCallback");
            }
        }

        private AbsCameraFloatWindowService floatWindowService;

        /**
         * The float-window service is looked up and cached per holder, and a null lookup is
         * retried on the next play. For each listed bean whose device plays in the float window
         * the window is closed, before the tile starts its own preview.
         */
        private void closeFloatWindowIfPlaying() {
            if (floatWindowService == null)
                floatWindowService = (AbsCameraFloatWindowService) ServiceLocator.findService(AbsCameraFloatWindowService.class.getName());
            CameraLogger.debug(TAG, "hasPlayInFloatWindow " + floatWindowService);
            if (floatWindowService != null) {
                cameraList.forEach(new Consumer<MultiCameraBean>() {
                    @Override
                    public void accept(MultiCameraBean multiCameraBean) {
                        if (floatWindowService.isPlayInFloatWindow(multiCameraBean.getDevId())) {
                            floatWindowService.closeFloatWindow();
                        }
                    }
                });
            }
        }

        /**
         * Must come before bindAllViews, which reads both fields.
         */
        public void setCameraBean(MultiCameraBean cameraBean, int position) {
            this.cameraBean = cameraBean;
            this.position = position;
        }

        /**
         * Later steps override earlier visibility: bindCameraView sets live or idle,
         * bindPrivateView may switch to the private panel, and bindOnlineStatus then hides the
         * video and resets the icon. The online step and the name are skipped when the device bean
         * is missing. Each bind also registers a device listener and reloads the cover.
         */
        public void bindAllViews() {
            showMaskLayout();
            bindCameraView();
            bindPrivateView();
            if (cameraBean != null && cameraBean.getDeviceBean() != null) {
                bindOnlineStatus(cameraBean.getDeviceBean().getIsOnline());
                if (maskLayout != null) {
                    maskLayout.getTvName().setText(cameraBean.getDeviceBean().getName());
                }
            }
            registerDeviceListener();
            loadCoverImage("bindData");
        }

        private void registerDeviceListener() {
            // Each bind makes a new helper and stores it in dpHelper. The listener keeps its own
            // helper and ignores events once dpHelper points to a newer one, so a recycled holder
            // does not react to the device it showed before.
            final DpHelper helper = new DpHelper(cameraBean.getDevId());
            dpHelper = helper;
            dpHelper.addDevListener(new OnDeviceChangedListener() {
                @Override
                public void onDeviceStatusChanged(boolean b) {
                    if (dpHelper != helper) {
                        return;
                    }
                    // A status change rebinds the online state and shows the mask again when the
                    // device comes online.
                    bindOnlineStatus(b);

                    if (b) {
                        showMaskLayout();
                    }
                }

                @Override
                public void onDeviceDpUpdate(String s) {
                    // Only a basic_private dp update for the current helper refreshes the private
                    // view; other dp ids are ignored.
                    if (dpHelper == helper && TextUtils.equals("basic_private", s)) {
                        bindPrivateView();
                    }
                }

                @Override
                public void onDeviceInfoUpdate() {
                }

                @Override
                public void onDeviceNetworkStatusChanged(boolean b) {
                }

                @Override
                public void onDeviceRemoved() {
                }
            });
        }

        private void bindPrivateView() {
            if (cameraBean != null) {
                // Reads the cached basic_private value; null is treated as not private.
                Boolean sleepStatus = DpStaticHelper
                        .getCurrentValue(cameraBean.getDevId(), "basic_private", Boolean.class);
                CameraLogger.debug(TAG, "bindCameraPrivateView sleepStatus:" + sleepStatus);

                showMaskLayout();
                maskLayout.getIvPlay().setImageResource(R.drawable.home_camera_icon_play);

                // Private: the panel is shown and the play button hidden. Otherwise the video and
                // panel are hidden and the cover shown.
                if (sleepStatus != null && sleepStatus) {
                    panelView.setVisibility(View.VISIBLE);
                    maskLayout.getIvPlay().setVisibility(View.GONE);
                } else {
                    cameraView.setVisibility(View.GONE);
                    panelView.setVisibility(View.GONE);
                    coverImage.setVisibility(View.VISIBLE);
                }
            }
        }

        private void bindOnlineStatus(boolean online) {
            CameraLogger.debug(TAG, "bindCameraOnlineStatusView online:" + online);
            // The video is hidden and the icon reset in both states; offline also shows the
            // offline mask and hides the panel and play button.
            offlineMask.setVisibility(online ? View.GONE : View.VISIBLE);
            maskLayout.getIvPlay().setImageResource(R.drawable.home_camera_icon_play);
            cameraView.setVisibility(View.GONE);
            if (!online) {
                panelView.setVisibility(View.GONE);
                maskLayout.getIvPlay().setVisibility(View.GONE);
            }
        }

        private void bindCameraView() {
            // Resetting the view and cancelling the pending hide first keeps state from the
            // previously bound bean out of this one.
            cameraView.resetPlayView();
            maskLayout.cancelHideMask();
            // A bean still marked playing resumes preview with the registry's manager; otherwise
            // the tile shows the idle state with the play icon.
            if (cameraBean.getDeviceWrapperBean() != null && cameraBean.getDeviceWrapperBean().isPlay()) {
                CameraLogger.debug(TAG, "bindCameraView isPlay:true");
                cameraView.bindCameraManager(HomeCameraRegistry.Instance.getInstance().obtainManager(cameraBean));
                cameraView.startPreview();
                cameraView.setVisibility(View.VISIBLE);
                maskLayout.getIvPlay().setImageResource(R.drawable.home_camera_icon_stop);
            } else {
                CameraLogger.debug(TAG, "bindCameraView isPlay:false");
                cameraView.setVisibility(View.GONE);
                maskLayout.getIvPlay().setImageResource(R.drawable.home_camera_icon_play);
                showMaskLayout();
            }
        }
    }

    /**
     * Each tile gets an integer share of the widget: 1080x720 with 3 columns and 2 rows gives
     * 360x360, and remainders are dropped.
     */
    private void updateItemLayout(CameraViewHolder holder) {
        ViewGroup.LayoutParams params = holder.container.getLayoutParams();
        params.width = widgetWidth / columns;
        params.height = widgetHeight / rows;
        holder.container.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = holder.coverImage.getLayoutParams();
        // When useDoubleCoverWidth is true the cover is twice the tile width, 720 in that example;
        // otherwise it matches the tile.
        if (AppDeviceUtils.useDoubleCoverWidth()) {
            params2.width = widgetWidth * 2 / columns;
        } else {
            params2.width = widgetWidth / columns;
        }
        params2.height = widgetHeight / rows;
        holder.coverImage.setLayoutParams(params2);
    }

    private void refreshItemView(CameraViewHolder holder) {
        // Runs on every bind, so changes to layoutMode, grid shape or widget size show up on the
        // next bind.
        holder.updatePlayIconSize();
        updateItemLayout(holder);
    }

    /**
     * Copies the new items without notifying the adapter, so callers must notify the change;
     * unlike the constructor, a null list throws.
     */
    public void setCameraList(List<MultiCameraBean> cameraList) {
        this.cameraList.clear();
        this.cameraList.addAll(cameraList);
    }

    /**
     * Only stores the size; it takes effect at the next bind through refreshItemView.
     */
    public void updateWidgetSize(int width, int height) {
        CameraLogger.debug(TAG, "updateWidgetSize: widgetWidth: " + width + " widgetHeight: " + height);
        this.widgetWidth = width;
        this.widgetHeight = height;
    }

    @Override
    public int getItemCount() {
        return cameraList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CameraViewHolder holder, int position) {
        // Size is applied before the bean state, and the tag records the bound position on the
        // item view.
        refreshItemView(holder);
        MultiCameraBean cameraBean = cameraList.get(position);
        CameraLogger.info(TAG, "onBindViewHolder: position: " + position + " cameraBean: " + cameraBean);
        holder.setCameraBean(cameraBean, position);
        holder.bindAllViews();
        holder.itemView.setTag(position);
    }

    @NotNull
    @Override
    public CameraViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.o, parent, false);
        return new CameraViewHolder(view);
    }

    /**
     * Only stores the values, with columns before rows in the argument list; nothing is redrawn
     * until the next bind.
     */
    public void setGridLayout(int layoutMode, int columns, int rows) {
        this.layoutMode = layoutMode;
        this.columns = columns;
        this.rows = rows;
    }

    public void setItemListener(OnCameraItemListener listener) {
        this.itemListener = listener;
    }


    /**
     * Stops every listed camera except the one whose multi-camera id matches the argument; a null
     * argument stops all of them.
     */
    public void stopAllPreview(@Nullable MultiCameraBean cameraBean) {
        cameraList.forEach(new Consumer<MultiCameraBean>() {

            @Override
            public void accept(MultiCameraBean bean) {
                if (cameraBean != null && TextUtils.equals(bean.getMultiCameraId(), cameraBean.getMultiCameraId())) {
                    return;
                }
                HomeCameraManager camera = HomeCameraRegistry.Instance.getInstance().findManager(bean);
                // Beans with no existing manager are skipped entirely, so their play status is
                // left as it was.
                if (camera != null) {
                    if (bean.getDeviceWrapperBean() != null && bean.getDeviceWrapperBean().isPlay()) {
                        // The cover snapshot is taken only while the bean reports playing, before
                        // the preview is stopped and the camera disconnected.
                        camera.snapshotCoverImage();
                    }
                    bean.setPlayStatus("spaceSmart stopAllPreview", false);
                    camera.stopPreview(null);
                    camera.disconnect(null);
                }
            }
        });
    }
}
