/*
 * Supplies mall-card settings that depend on two stored boolean flags. Unless
 * "is_iot_preview_mode" or "needRestartTipFlag" is true, no card ids and no click callback are
 * returned. When either flag is true, the card ids come from stored preferences, and both click
 * hooks share one lazily created callback that shows a restart tip toast.
 */
package com.calverex.smart.iot.preview;

import android.content.Context;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.thingmall.api.IMallClickCallback;
import com.calverex.smart.thingmall.api.ThingMallCardConfigService;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.TipToast;
import unnamed.ToastType;

@ThingService
public class MallCardConfigServiceImpl extends ThingMallCardConfigService {

    private IMallClickCallback mallClickCallback;

    /**
     * Used as the click callback; if the click gives no context, it falls back to the inherited
     * mBase context to build the toast.
     */
    private void showRestartTipDialog(Context context) {
        if (context == null) {
            context = mBase;
        }
        TipToast.with(context)
                .type(ToastType.ALARM)
                .message(context.getResources().getString(R.string.restartTipText))
                .show();
    }

    /**
     * Returns null while both flags are false. Otherwise it creates the callback once and caches
     * it in mallClickCallback, so later calls return the same instance.
     */
    private IMallClickCallback makeClickCallback() {
        if (!(ThingSecurityPreferenceGlobalUtil.getBoolean("is_iot_preview_mode") ||
                ThingSecurityPreferenceGlobalUtil.getBoolean("needRestartTipFlag"))) {
            L.i("IotHomePreview", "is_iot_preview_mode: false & SP_KEY_NEED_RESTART_TIP_FLAG: false" +
                    "（means normal status not scan iot qrcode）"
                    + ", makeCb: return null");
            return null;
        }

        if (mallClickCallback == null) {
            mallClickCallback = this::showRestartTipDialog;
        }

        return mallClickCallback;
    }


    @Override
    public String getCardUrl() {
        if (!(ThingSecurityPreferenceGlobalUtil.getBoolean("is_iot_preview_mode") ||
                ThingSecurityPreferenceGlobalUtil.getBoolean("needRestartTipFlag"))) {
            L.i("IotHomePreview", "is_iot_preview_mode: false, getComponentIds: return \"\"");
            return "";
        }
        // Reached when either flag is true; returns the stored "preview_mall_card_ids" string.
        return ThingSecurityPreferenceGlobalUtil.getString("preview_mall_card_ids");
    }

    @Override
    public IMallClickCallback getCardClickCallback() {
        return makeClickCallback();
    }

    /**
     * Uses the same shared callback as getCardClickCallback, so both clicks show the same tip.
     */
    @Override
    public IMallClickCallback getCardExtraClickCallback() {
        return makeClickCallback();
    }
}
