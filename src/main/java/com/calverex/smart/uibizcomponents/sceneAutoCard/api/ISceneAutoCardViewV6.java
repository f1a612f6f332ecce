package com.calverex.smart.uibizcomponents.sceneAutoCard.api;

import com.calverex.smart.widget.ThingImageView;
import com.calverex.smart.widget.ThingTextView;

/**
 * The V6 scene automation card: the card's parts, plus an exception subtitle, the switch's
 * visibility, the linkage check box and the item type (switch or linkage).
 */
public interface ISceneAutoCardViewV6 extends ISceneAutoCardView {
    void setExceptionSubtitle(String exceptionSubTitle);

    void setSwitchVisibility(int visibility);

    ThingTextView obtainTvTitle();

    ThingImageView obtainIvArrowIcon();

    ThingImageView obtainIvSwitchIcon();

    void setCbLinkageStatus(boolean status);

    void setItemType(int itemType);
}
