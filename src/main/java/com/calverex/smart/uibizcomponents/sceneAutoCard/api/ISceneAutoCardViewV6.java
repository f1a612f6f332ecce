package com.calverex.smart.uibizcomponents.sceneAutoCard.api;

import com.calverex.smart.widget.ThingImageView;
import com.calverex.smart.widget.ThingTextView;

/**
 * The V6 scene automation card: the card's parts, plus an exception subtitle, the switch's
 * visibility, the linkage check box and the item type (switch or linkage). Its arrow and switch
 * are images, so it has no arrow or switch text view and no invalid icon (DefaultImpls).
 */
public interface ISceneAutoCardViewV6 extends ISceneAutoCardView {
    void setExceptionSubtitle(String exceptionSubTitle);

    void setSwitchVisibility(int visibility);

    ThingTextView obtainTvTitle();

    ThingImageView obtainIvArrowIcon();

    ThingImageView obtainIvSwitchIcon();

    void setCbLinkageStatus(boolean status);

    void setItemType(int itemType);

    /** What a V6 card does for the parts it lacks. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void showInvalidIcon(ISceneAutoCardViewV6 view, boolean visible) {
        }

        public static ThingTextView obtainTvArrowIcon(ISceneAutoCardViewV6 view) {
            return null;
        }

        public static ThingTextView obtainTvSwitchIcon(ISceneAutoCardViewV6 view) {
            return null;
        }
    }
}
