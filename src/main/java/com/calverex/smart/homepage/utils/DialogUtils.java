/*
 * Shows a two-button confirmation dialog with a title and message through FamilyDialogUtils,
 * skipping it when the activity is going away.
 */
package com.calverex.smart.homepage.utils;

import android.app.Activity;

import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

public class DialogUtils {
    /**
     * 简单的两功能按钮的标题加描述的dialog
     *
     * @param activity       context
     * @param title          标题
     * @param message        描述
     * @param positiveText   确认按钮文本
     * @param negativeText   取消按钮文本
     * @param isShowNegative 是否显示取消按钮
     */
    public static void showTipDialog(final Activity activity, final String title, final String message, String positiveText, String negativeText, boolean isShowNegative, String click) {
        // Showing a dialog on a finishing or destroyed activity can throw a BadTokenException;
        // activity must not be null.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        // Both callbacks only return true and run no other code, so button presses have no effect
        // beyond what FamilyDialogUtils does with that result.
        FamilyDialogUtils.showConfirmDialog(activity, title, message, positiveText, negativeText, isShowNegative,  new BooleanConfirmAndCancelListener(){

            @Override
            public boolean onCancel(Object o) {
                return true;
            }

            @Override
            public boolean onConfirm(Object o) {
                return true;
            }
        });
    }

}
