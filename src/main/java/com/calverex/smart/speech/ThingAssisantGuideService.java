/*
 * Decides whether to show the speech assistant guide dialog and shows it. createGuideDialog
 * returns null when the feature is disabled, the region is unsupported, the guide was dismissed,
 * the counters do not allow it, or the build is the international package. Showing the dialog
 * resets both counters to 0.
 */
package com.calverex.smart.speech;

import android.app.Dialog;
import android.content.Context;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.speech.api.AbsThingAssisantGuideService;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.SpeechGuideDialog;
import unnamed.SpeechUiConfig;

@ThingService
public class ThingAssisantGuideService extends AbsThingAssisantGuideService {

    /**
     * @desc Create a guide dialog
     * @param activity Provide Context, use Activity
     * @return Dialog 
     */
    @Override
    public Dialog createGuideDialog(Context activity) {
        if (SpeechUiConfig.isFeatureDisabled()) return null;

        if (SpeechUiConfig.isSupportedRegion() == false) return null;

        if (SpeechUiConfig.isGuideDismissed()) return null;

        int countA = SpeechUiConfig.getGuideCountA();
        int countB = SpeechUiConfig.getGuideCountB();

        Dialog dialog = null;
        // With split guide enabled, countA=2 and countB=0 show the dialog, while countA=0 shows
        // nothing. With it disabled, only countB<1 matters.
        if (SpeechUiConfig.isSplitGuideEnabled()) {
            if (countA > 0) {
                if (countB < 1) {
                    dialog = showGuideDialog(activity);
                }
            }
        } else {
            if (countB < 1) {
                dialog = showGuideDialog(activity);
            }
        }
        return dialog;
    }

    private Dialog showGuideDialog(Context activity) {
        // This returns null without showing the dialog and leaves both counters unchanged.
        if (SpeechUiConfig.isInternationalPackage()) {
            L.e("ThingAssisantGuideService", "showGuideDialog ===> current is international package");
            return null;
        }

        Dialog dialog = new SpeechGuideDialog.Builder(activity).build();
        dialog.show();
        // Both counters are reset after showing, so on the split path the next call returns null
        // while countA stays 0.
        SpeechUiConfig.setGuideCountA(0);
        SpeechUiConfig.setGuideCountB(0);
        return dialog;
    }

    /**
     * @desc 展示状态
     * @return always false
     */
    @Override
    public boolean isGuideShown() {
        // This does not read any stored state.
        return false;
    }

    /**
     * @desc 是否需要展示引导
     * @return boolean
     */
    @Override
    public boolean isGuideNeeded() {
        return SpeechUiConfig.isGuideNeeded();
    }
}
