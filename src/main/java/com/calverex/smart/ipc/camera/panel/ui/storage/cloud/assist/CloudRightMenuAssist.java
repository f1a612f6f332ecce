/*
 * Shows a popup menu under an anchor view, right-aligned to it, and dims the screen with a mask
 * view added to the activity content. The tapped item goes to the caller's listener, then the menu
 * closes. The class also tracks whether a download or delete is running. A busy operation, or a
 * caller setting that disallows it, disables its item. The PlaybackMaskHelper mask raised in
 * showMenu stays up after the menu closes until neither operation runs. setDownloading and
 * setDeleting report each change to the status listener and lower that mask when the last
 * operation ends with the menu closed. setAiDeviceConfig must be called before showMenu for the AI
 * settings item to appear.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage.cloud.assist;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.ipc.camera.panel.ui.R;

import unnamed.PlaybackMaskHelper;
import unnamed.CameraLogger;

/**
 * 右侧菜单辅助类
 */
public class CloudRightMenuAssist {
    private Activity activity;
    /**
     * Width of the dimming mask view, not of the popup, which measures itself.
     */
    private final int menuWidth;
    private PopupWindow menuWindow;
    private FrameLayout container;
    private View maskView;
    private MenuItemClick itemClickListener;
    private DownOrDeleteVideoStatusListener statusListener;

    /**
     * Allowed-by-caller flags; the effective enabled state of each item is its allowed flag and
     * not busy.
     */
    private boolean enableDownload = true;
    private boolean enableDelete = true;

    private boolean downloading = false;
    private boolean deleting = false;

    private boolean showActions = false;

    private boolean aiDevice = false;

    public CloudRightMenuAssist(Activity activity, int menuWidth) {
        this.activity = activity;
        this.menuWidth = menuWidth;
    }

    /**
     * 菜单点击事件
     */
    public interface MenuItemClick {
        void onMenuItemClick(MenuAction action);
    }

    /**
     * 删除或下载过程中的状态回调
     */
    public interface DownOrDeleteVideoStatusListener {
        void onStatusChanged(boolean downloading, boolean deleting);
    }

    /**
     * 菜单功能
     */
    public enum MenuAction {
        ACTION_RIGHT_MENU_ID_ORDER,
        ACTION_RIGHT_MENU_ID_AI_SET,
        ACTION_RIGHT_MENU_ID_DOWNLOAD,
        ACTION_RIGHT_MENU_ID_DELETE
    }

    /**
     * 展示右侧菜单
     *
     * @param anchor   锚点view
     * @param listener 菜单功能点击的事件回调
     *
     * @param statusListener 删除或者下载过程中的回调
     */
    public void showMenu(View anchor, boolean showActions, MenuItemClick listener, DownOrDeleteVideoStatusListener statusListener) {
        // Stored even on the early return below, but an already open menu keeps the item
        // visibility it was built with.
        this.showActions = showActions;
        // A second call while the menu is open adds no second mask and keeps the first listeners.
        if (menuWindow != null && menuWindow.isShowing()) {
            return;
        }
        // Unlocked in onMenuDismissed only if no download or delete is running. Otherwise the
        // activity stays locked until that operation ends.
        PlaybackMaskHelper.showMask(activity);
        this.itemClickListener = listener;
        this.statusListener = statusListener;
        int[] location = new int[2];
        // Window coordinates, which showAtLocation with NO_GRAVITY uses to place the popup.
        anchor.getLocationInWindow(location);
        int anchorX = location[0];
        int anchorY = location[1];
        // 遮罩层
        maskView = new View(activity);
        maskView.setBackgroundColor(Color.parseColor("#B3000000"));
        // Mask covers menuWidth horizontally and the full content height.
        ViewGroup.LayoutParams maskLp = new ViewGroup.LayoutParams(menuWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        maskView.setLayoutParams(maskLp);
        container = activity.findViewById(android.R.id.content);
        container.addView(maskView);

        // 自定义菜单布局
        View menuView = LayoutInflater.from(activity).inflate(R.layout.s, null);
        // The AI item shows only for AI devices; the delete item a3 and the download item b3 show
        // only when actions are requested.
        menuView.findViewById(R.id.Z2).setVisibility(aiDevice ? View.VISIBLE : View.GONE);
        menuView.findViewById(R.id.a3).setVisibility(this.showActions ? View.VISIBLE : View.GONE);
        menuView.findViewById(R.id.b3).setVisibility(this.showActions ? View.VISIBLE : View.GONE);

        // 创建PopupWindow
        menuWindow = new PopupWindow(menuView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        menuWindow.setOutsideTouchable(true);
        // Focusable together with outside-touchable makes a touch outside the popup dismiss it,
        // which runs onMenuDismissed.
        menuWindow.setFocusable(true);
        // Measured with unspecified size before showing so its width is known for the x position.
        menuView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        int popupWidth = menuWindow.getContentView().getMeasuredWidth();

        // 定位菜单
        // 计算PopupWindow的X坐标，让右边与anchorView右边对齐
        int x = anchorX - popupWidth + anchor.getWidth();
        int y = anchorY + anchor.getHeight();
        menuWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        // Download b3 and delete a3 are enabled only if allowed and not already running.
        setViewsEnabled(this.enableDownload && !downloading, menuView.findViewById(R.id.b3));
        setViewsEnabled(this.enableDelete && !deleting, menuView.findViewById(R.id.a3));

        // 监听菜单关闭，移除遮罩
        menuWindow.setOnDismissListener(this::onMenuDismissed);

        // 绑定菜单项点击事件
        menuView.findViewById(R.id.c3).setOnClickListener(this::onOrderClick);
        menuView.findViewById(R.id.Z2).setOnClickListener(this::onAiSetClick);
        menuView.findViewById(R.id.b3).setOnClickListener(this::onDownloadClick);
        menuView.findViewById(R.id.a3).setOnClickListener(this::onDeleteClick);
        // 点击遮罩关闭菜单
        maskView.setOnClickListener(this::onMaskClick);
    }

    /**
     * 菜单消失回调
     */
    private void onMenuDismissed() {
        // 取消遮罩
        if (maskView.getParent() != null) {
            // Runs on every dismissal, including outside touches that bypass dismissMenu.
            container.removeView(maskView);
        }
        // A running download or delete keeps the mask up; hideMaskIfIdle lowers it when the
        // operation ends.
        if (!isDeleting() && !isDownloading()) {
            PlaybackMaskHelper.hideMask(activity);
        }
    }

    /**
     * 点击事件回调
     */
    private void onOrderClick(View v) {
        dispatchAction(MenuAction.ACTION_RIGHT_MENU_ID_ORDER);
    }
    private void onAiSetClick(View v) {
        dispatchAction(MenuAction.ACTION_RIGHT_MENU_ID_AI_SET);
    }
    private void onDownloadClick(View v) {
        dispatchAction(MenuAction.ACTION_RIGHT_MENU_ID_DOWNLOAD);
    }
    private void onDeleteClick(View v) {
        dispatchAction(MenuAction.ACTION_RIGHT_MENU_ID_DELETE);
    }
    private void onMaskClick(View v) {
        dismissMenu();
    }

    /**
     * 触发具体功能
     */
    private void dispatchAction(MenuAction action) {
        // The listener runs before dismissMenu. If it starts a download or delete, the dismiss
        // path then leaves the activity locked until it ends.
        if (itemClickListener != null) {
            itemClickListener.onMenuItemClick(action);
        }
        // Every item click closes the menu after the listener returns.
        dismissMenu();
    }

    /**
     * 设置view的可用状态，且改变透明度
     */
    private void setViewsEnabled(boolean enabled, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setEnabled(enabled);
                // A disabled item is drawn at half opacity.
                view.setAlpha(enabled ? 1.0f : 0.5f);
            }
        }
    }

    /**
     * 消失菜单栏
     */
    public void dismissMenu() {
        // After an outside-touch dismissal, menuWindow stays set but not showing, so this does
        // nothing; the next showMenu replaces it.
        if (menuWindow != null && menuWindow.isShowing()) {
            menuWindow.dismiss();
            //移除背景
            if (maskView.getParent() != null) {
                container.removeView(maskView);
            }
            //重置变量
            maskView = null;
            container = null;
            menuWindow = null;
        }
    }

    /**
     * 是否在删除
     */
    public boolean isDeleting() {
        return deleting;
    }

    /**
     * 是否在下载
     */
    public boolean isDownloading() {
        return downloading;
    }

    /**
     * 开始或者结束删除回调
     */
    public void setDeleting(boolean deleting) {
        // The busy state is taken before the update so hideMaskIfIdle can detect a change from
        // busy to idle. Example: downloading true, then setDownloading(false) with the menu closed
        // lowers the mask; setDeleting(false) when nothing ran leaves it alone.
        boolean wasBusy = this.downloading || this.deleting;
        this.deleting = deleting;
        hideMaskIfIdle(wasBusy);
        CameraLogger.e("[CLOUD]CloudRightMenuAssist", "setDeleting," + this.deleting);
        if (statusListener != null) {
            // The listener always receives both flags, not just the one that changed.
            statusListener.onStatusChanged(downloading, this.deleting);
        }
    }

    /**
     * 开始或者结束下载回调
     */
    public void setDownloading(boolean downloading) {
        boolean wasBusy = this.downloading || deleting;
        this.downloading = downloading;
        hideMaskIfIdle(wasBusy);
        CameraLogger.e("[CLOUD]CloudRightMenuAssist", "setDownloading," + this.downloading);
        if (statusListener != null) {
            statusListener.onStatusChanged(this.downloading, deleting);
        }
    }

    /**
     * The mask kept up by onMenuDismissed while a download or delete ran goes once neither runs
     * and the menu is closed.
     */
    private void hideMaskIfIdle(boolean wasBusy) {
        // While the menu is still open, the mask is left for onMenuDismissed to lower.
        if (wasBusy && !downloading && !deleting && (menuWindow == null || !menuWindow.isShowing())) {
            PlaybackMaskHelper.hideMask(activity);
        }
    }

    /**
     * 设置是否能删除
     */
    public void setEnableDelete(boolean enableDelete) {
        CameraLogger.e("[CLOUD]CloudRightMenuAssist", "setEnableDelete=" + enableDelete);
        this.enableDelete = enableDelete;
        if (menuWindow != null && menuWindow.isShowing()) {
            // A closed menu picks up the new setting at the next showMenu.
            setViewsEnabled(this.enableDelete && !deleting, menuWindow.getContentView().findViewById(R.id.a3));
        }
    }

    /**
     * 设置是否能下载
     */
    public void setEnableDownload(boolean enableDownload) {
        CameraLogger.e("[CLOUD]CloudRightMenuAssist", "setEnableDownload=" + enableDownload);
        this.enableDownload = enableDownload;
        if (menuWindow != null && menuWindow.isShowing()) {
            setViewsEnabled(this.enableDownload && !downloading, menuWindow.getContentView().findViewById(R.id.b3));
        }
    }

    public void setAiDeviceConfig(AIDetectConfigBean configBean) {
        // Reset first so a null config clears an earlier AI setting.
        aiDevice = false;
        if(configBean == null){
            return;
        }
        aiDevice = configBean.isAiDevice();
    }

    /**
     * The AI settings item is in the menu only for an AI device, so it counts as shown while the
     * menu is showing and the device is one.
     */
    public boolean isAiMenuVisible() {
        return aiDevice && menuWindow != null && menuWindow.isShowing();
    }

    /**
     * The order item is in every menu, so it is shown whenever the menu is.
     */
    public boolean isOrderMenuVisible() {
        return menuWindow != null && menuWindow.isShowing();
    }
}
