/*
 * Decides whether an app update is pending and shows the matching prompt. checkNewVersion reads
 * the update bean held by UpdateManager. It records in global secure preferences whether a new
 * version exists and whether that version differs from the last one recorded, then wraps the bean
 * with a state. showUpgradeDialog routes a bean by upgrade level: levels 5 to 8 open the in-app
 * UpdateDialog, and other levels open a confirm/cancel dialog that opens the bean's URL. Both
 * paths report a cancel to the optional UpdateDownloadDialogListener.
 */
package com.calverex.smart.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calverex.smart.android.common.utils.NetworkUtil;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.upgrade.bean.UpdateBean;

import unnamed.ServiceLocator;
import unnamed.UpdateInfoBean;
import unnamed.UpdateManager;
import unnamed.UpdateState;
import unnamed.UpdateDialog;

public class UpdateUtil {
    /**
     * Null or empty text gives -1 without searching. Otherwise String.indexOf applies, so a
     * missing keyword also gives -1 and an empty keyword on non-empty text gives 0.
     */
    public static int findSubstringIndex(String text, String keyword) {
        return TextUtils.isEmpty(text) ? -1 : text.indexOf(keyword);
    }

    public static UpdateInfoBean checkNewVersion() {
        // Cleared first, so the flag stays false when UpdateManager has no bean and is set true
        // only further down.
        ThingSecurityPreferenceGlobalUtil.set("update_has_new_version", false);
        UpdateInfoBean updateInfoBean = new UpdateInfoBean();
        updateInfoBean.setUpdateBean(UpdateManager.getInstance().getUpdateBean());
        if (updateInfoBean.getUpdateBean() == null) {
            updateInfoBean.state = UpdateState.NONEWVERSION;
        } else {
            // The not-cache flag is true when the bean's version differs from the one stored by
            // the previous call. For example, stored "2.1" and bean "2.2" give true and store
            // "2.2", so a second call with the same bean gives false.
            boolean versionChanged = !updateInfoBean.getUpdateBean().getVersion().equals(ThingSecurityPreferenceGlobalUtil.getString("update_version_id"));
            if (versionChanged) {
                ThingSecurityPreferenceGlobalUtil.set("update_new_version_not_cache", true);
            } else {
                ThingSecurityPreferenceGlobalUtil.set("update_new_version_not_cache", false);
            }
            ThingSecurityPreferenceGlobalUtil.set("update_version_id", updateInfoBean.getUpdateBean().getVersion());
            ThingSecurityPreferenceGlobalUtil.set("update_has_new_version", true);
            updateInfoBean.state = UpdateState.UNDOWNLOADING;
        }
        return updateInfoBean;
    }

    // The connection type is queried, but the result is ignored: this always reports true.
    public static boolean isWifiNetwork() {
        TextUtils.equals("wifi", NetworkUtil.getNetConnType(ServiceLocator.getContext()));
        return true;
    }

    /**
     * On the non-forced path the context is cast to Activity, so callers with a level outside 5 to
     * 8 must pass an Activity.
     */
    public static void showUpgradeDialog(final Context context, final UpdateBean updateBean, final UpdateDownloadDialogListener updateDownloadDialogListener) {
        final int upgradeLevel = updateBean.getUpgradeLevel();
        if (isForcedUpgradeLevel(upgradeLevel)) {
            showDownloadDialog(context, updateBean, new DialogInterface.OnDismissListener() {
                // Fires on any dismissal of the UpdateDialog, not only a cancel tap, and reports
                // it as onCancel.
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    UpdateDownloadDialogListener listener = updateDownloadDialogListener;
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
        } else {
            // Level 3 hides the cancel button and keeps the dialog open on cancel
            FamilyDialogUtils.showConfirmAndCancelDialog((Activity) context, updateBean.getTitle(), updateBean.getMessage(), context.getString(com.calverex.smart.base.R.string.upgradeConfirm), upgradeLevel != 3 ? context.getString(com.calverex.smart.base.R.string.upgradeCancel) : null, upgradeLevel != 3, upgradeLevel != 3, new BooleanConfirmAndCancelListener() {
                @Override
                public boolean onConfirm(Object obj) {
                    // Hands the bean's URL to whatever app handles ACTION_VIEW; startActivity
                    // throws ActivityNotFoundException if none does.
                    Uri uri = Uri.parse(updateBean.getUrl());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    context.startActivity(intent);
                    return false;
                }

                // The listener hears of the cancel on every level, including 3, where the dialog
                // itself stays up.
                @Override
                public boolean onCancel(Object obj) {
                    UpdateDownloadDialogListener listener = updateDownloadDialogListener;
                    if (listener != null) {
                        listener.onCancel();
                    }
                    return upgradeLevel != 3;
                }
            });
        }
    }

    private static void showDownloadDialog(Context context, UpdateBean updateBean, DialogInterface.OnDismissListener onDismissListener) {
        new UpdateDialog(context, updateBean, onDismissListener).show();
    }

    // Upgrade levels that are handled by the in-app download dialog
    private static boolean isForcedUpgradeLevel(int level) {
        // Linear check against a fixed set. For example, 6 returns true and goes to UpdateDialog,
        // while 3 returns false and goes to the confirm dialog.
        for (int value : new int[]{5, 6, 7, 8}) {
            if (value == level) {
                return true;
            }
        }
        return false;
    }

    public interface UpdateInstallDialogListener {
    }

    /**
     * Callback shared by both dialog paths; onCancel is the only signal showUpgradeDialog sends
     * back to its caller.
     */
    public interface UpdateDownloadDialogListener {
        void onCancel();
    }
}
