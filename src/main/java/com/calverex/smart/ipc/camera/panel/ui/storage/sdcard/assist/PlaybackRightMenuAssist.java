/*
 * Shows a right-side popup menu over the playback screen with SD-card settings, download and
 * delete entries. It adds a dim view to the activity content and shows a shared playback mask. It
 * tracks whether downloading and deleting are allowed, supported and running, and greys out each
 * entry that cannot be used. Choosing an entry reports a MenuAction and closes the menu. While a
 * download or delete runs, the shared mask stays up after the menu closes, and setDeleting or
 * setDownloading drops it once both have finished.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage.sdcard.assist;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.calverex.smart.ipc.camera.panel.ui.R;

import unnamed.AppLogger;
import unnamed.PlaybackMaskHelper;

public class PlaybackRightMenuAssist {
    private final Activity activity;
    /**
     * Width of the dim view; its height fills the parent.
     */
    private final int maskWidth;
    private MenuItemClick menuItemClick;
    private DownOrDeleteVideoStatusListener statusListener;
    private FrameLayout rootLayout;
    private PopupWindow popupWindow;
    private View maskView;

    // SD卡设置、下载、删除按钮是否可操作
    private boolean enableDownload = true;
    private boolean enableDelete = true;
    // 是否支持下载
    private boolean supportDownload;
    // 采用按天删除的策略
    private boolean supportDeleteByDay;
    // 是否正在下载，避免重复点击下载
    private boolean downloading = false;
    // 是否正在删除，避免重复点击删除
    private boolean deleting = false;
    /**
     * Overwritten on every showRightMenu call and decides whether the download and delete entries
     * are shown.
     */
    private boolean hasSharePermission = false;

    public PlaybackRightMenuAssist(Activity activity, int maskWidth) {
        this.activity = activity;
        this.maskWidth = maskWidth;
    }

    /**
     * Reports first and closes after, so the listener runs while the menu is still open.
     */
    private void notifyMenuItemClick(MenuAction action) {
        if (this.menuItemClick != null) {
            this.menuItemClick.onMenuItemClick(action);
        }
        dismissRightMenu();
    }

    /**
     * Runs on every dismissal, including outside taps. The dim view is removed, but the shared
     * mask stays while a download or delete runs, for hideMaskIfIdle to drop later.
     */
    private void onMenuDismiss() {
        if (this.maskView.getParent() != null) {
            this.rootLayout.removeView(this.maskView);
        }
        if (!isDeleting() && !isDownloading()) {
            PlaybackMaskHelper.hideMask(this.activity);
        }
    }

    private void onSdCardSetClick(View view) {
        notifyMenuItemClick(MenuAction.ACTION_RIGHT_MENU_ID_SDCARD_SET);
    }

    private void onDownloadClick(View view) {
        notifyMenuItemClick(MenuAction.ACTION_RIGHT_MENU_ID_DOWNLOAD);
    }

    private void onDeleteClick(View view) {
        notifyMenuItemClick(MenuAction.ACTION_RIGHT_MENU_ID_DELETE);
    }

    private void onMaskClick(View view) {
        dismissRightMenu();
    }

    /**
     * Disabled views are also drawn at half opacity; null views are skipped.
     */
    private void setViewsEnabled(boolean enabled, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setEnabled(enabled);
                view.setAlpha(enabled ? 1f : 0.5f);
            }
        }
    }

    /**
     * Acts and clears the popup, mask and root references only while the menu is showing, so a
     * second call does nothing. The parent check covers the dim view already being removed by
     * onMenuDismiss.
     */
    public void dismissRightMenu() {
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
            if (this.maskView.getParent() != null) {
                this.rootLayout.removeView(this.maskView);
            }
            this.maskView = null;
            this.rootLayout = null;
            this.popupWindow = null;
        }
    }

    public boolean isDeleting() {
        return this.deleting;
    }

    public boolean isDownloading() {
        return this.downloading;
    }

    /**
     * Notifies, and drops the kept mask once nothing runs. An open menu's buttons are not refreshed
     * until the menu is shown again.
     */
    public void setDeleting(boolean deleting) {
        // The busy state is read before the update, so a finish (deleting true to false with no
        // download) hides the mask, while false to false does not.
        boolean wasBusy = this.downloading || this.deleting;
        this.deleting = deleting;
        hideMaskIfIdle(wasBusy);
        AppLogger.e("[PLAYBACK]PlaybackRightMenuAssist", "setDeleting," + deleting);
        if (statusListener != null) {
            statusListener.onStatusChanged(this.downloading, this.deleting);
        }
    }

    public void setDownloading(boolean downloading) {
        boolean wasBusy = this.downloading || this.deleting;
        this.downloading = downloading;
        hideMaskIfIdle(wasBusy);
        AppLogger.e("[PLAYBACK]PlaybackRightMenuAssist", "setDownloading," + this.downloading);
        if (statusListener != null) {
            statusListener.onStatusChanged(this.downloading, this.deleting);
        }
    }

    /**
     * The mask kept up by onMenuDismiss while a delete or download ran goes once neither runs and
     * the menu is closed.
     */
    private void hideMaskIfIdle(boolean wasBusy) {
        // While the menu is open the mask is left in place; onMenuDismiss decides on it when the
        // menu closes.
        if (wasBusy && !this.downloading && !this.deleting && (popupWindow == null || !popupWindow.isShowing())) {
            PlaybackMaskHelper.hideMask(this.activity);
        }
    }

    public void setEnableDelete(boolean enableDelete) {
        AppLogger.e("[PLAYBACK]PlaybackRightMenuAssist", "setEnableDelete=" + enableDelete);
        this.enableDelete = enableDelete;

        // Refreshes only the delete entry of an open menu; a closed menu picks up the flag in
        // showRightMenu.
        if (popupWindow != null && popupWindow.isShowing()) {
            // strategy for delete: should support delete by days
            setViewsEnabled(supportDeleteByDay && this.enableDelete && !this.deleting,
                    popupWindow.getContentView().findViewById(R.id.a3));
        }
    }

    public void setEnableDownload(boolean enableDownload) {
        AppLogger.e("[PLAYBACK]PlaybackRightMenuAssist", "setEnableDownload=" + enableDownload);
        this.enableDownload = enableDownload;
        if (popupWindow != null && popupWindow.isShowing()) {
            // strategy for download: should support download
            setViewsEnabled(supportDownload && this.enableDownload && !this.downloading,
                    popupWindow.getContentView().findViewById(R.id.b3));
        }
    }

    /**
     * Only stores the flags. They are read when the menu is next shown and by setEnableDelete and
     * setEnableDownload.
     */
    public void setSupportDownload(boolean isSupportDownload, boolean isDeleteByDay) {
        AppLogger.e("[PLAYBACK]PlaybackRightMenuAssist", "setSupportDownload, supportDownload=" + isSupportDownload
                + ",supportDeleteByDay=" + isDeleteByDay);
        supportDownload = isSupportDownload;
        supportDeleteByDay = isDeleteByDay;
    }

    /**
     * The permission is stored before the early return, so a call while the menu is open updates
     * it but does not rebuild the menu or replace the listeners.
     */
    public void showRightMenu(View anchor, boolean hasSharePermission, boolean isNvrDevice, MenuItemClick menuItemClick, DownOrDeleteVideoStatusListener statusListener) {
        this.hasSharePermission = hasSharePermission;
        AppLogger.e("[PLAYBACK]PlaybackRightMenuAssist", "showRightMenu,mHasShareControlPermission=" + this.hasSharePermission);

        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // Shown before the menu is built; onMenuDismiss or hideMaskIfIdle hides it again.
        PlaybackMaskHelper.showMask(this.activity);
        this.menuItemClick = menuItemClick;
        this.statusListener = statusListener;

        int[] anchorLoc = new int[2];
        // Get anchor coordinates
        anchor.getLocationInWindow(anchorLoc);
        int x = anchorLoc[0];
        int y = anchorLoc[1];

        maskView = new View(activity);
        // Black at alpha 0xB3, roughly 70 percent opaque.
        maskView.setBackgroundColor(Color.parseColor("#B3000000"));
        maskView.setLayoutParams(new ViewGroup.LayoutParams(this.maskWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        // The dim view goes into the activity's content frame, above what is already there.
        rootLayout = activity.findViewById(android.R.id.content);
        rootLayout.addView(maskView);

        View menuView = LayoutInflater.from(activity).inflate(com.calverex.smart.ipc.camera.panel.ui.R.layout.x, null);
        // SD-card settings are hidden for NVR devices; delete and download appear only with share
        // permission.
        menuView.findViewById(R.id.d3).setVisibility(isNvrDevice ? View.GONE : View.VISIBLE);
        menuView.findViewById(R.id.a3).setVisibility(this.hasSharePermission ? View.VISIBLE : View.GONE);
        menuView.findViewById(R.id.b3).setVisibility(this.hasSharePermission ? View.VISIBLE : View.GONE);

        popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // Measure first so the measured width is known before positioning
        menuView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Right-aligns the menu with the anchor and places it just below it: an anchor at x 900
        // with width 60 and a menu 300 wide gives x 660.
        int displayX = x - popupWindow.getContentView().getMeasuredWidth() + anchor.getWidth();
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, displayX, y + anchor.getHeight());

        // strategy for download: should support download;
        setViewsEnabled(supportDownload && enableDownload && !downloading, menuView.findViewById(R.id.b3));
        // strategy for delete: should support delete by days
        setViewsEnabled(supportDeleteByDay && enableDelete && !deleting, menuView.findViewById(R.id.a3));

        // Set after the popup is shown; every later dismissal, by click or outside touch, goes
        // through onMenuDismiss.
        popupWindow.setOnDismissListener(this::onMenuDismiss);

        menuView.findViewById(R.id.d3).setOnClickListener(this::onSdCardSetClick);
        menuView.findViewById(R.id.b3).setOnClickListener(this::onDownloadClick);
        menuView.findViewById(R.id.a3).setOnClickListener(this::onDeleteClick);
        // A tap on the dim view closes the menu without reporting any action.
        maskView.setOnClickListener(this::onMaskClick);
    }

    public interface DownOrDeleteVideoStatusListener {
        void onStatusChanged(boolean downloading, boolean deleting);
    }

    public interface MenuItemClick {
        void onMenuItemClick(MenuAction action);
    }

    /**
     * Reported to MenuItemClick, one value per entry: SD-card settings, download and delete.
     */
    public enum MenuAction {
        ACTION_RIGHT_MENU_ID_SDCARD_SET,
        ACTION_RIGHT_MENU_ID_DOWNLOAD,
        ACTION_RIGHT_MENU_ID_DELETE
    }
}
