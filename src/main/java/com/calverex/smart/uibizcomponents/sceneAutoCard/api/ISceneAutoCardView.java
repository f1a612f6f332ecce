/*
 * Declares what a scene automation card view offers: callers push text, switch state and device
 * icons into it, register listeners for the arrow and switch, and can reach its inner widgets for
 * further styling.
 */
package com.calverex.smart.uibizcomponents.sceneAutoCard.api;

import android.view.View;

import com.calverex.smart.uibizcomponents.api.IUiBizBase;
import com.calverex.smart.uibizcomponents.sceneAutoCard.HorizontalViewGroup;
import com.calverex.smart.uibizcomponents.sceneAutoCard.bean.AutoCardSceneIcon;
import com.calverex.smart.uibizcomponents.sceneAutoCard.bean.SceneAutoCardViewFeatureBean;
import com.calverex.smart.widget.ThingTextView;

import java.util.List;

/** A scene automation card: title, subtitle, the devices' icons, an on/off switch and an arrow. */
public interface ISceneAutoCardView extends IUiBizBase {
    void setSubTitle(String subTitle);

    void setTitle(String title);

    void setRightTopArrowClickListener(View.OnClickListener listener);

    void setSwitchIconClickListener(View.OnClickListener listener);

    void setSwitchState(boolean switchState);

    boolean getSwitchState();

    /**
     * The V6 card's DefaultImpls leaves this empty, so on that card the call has no effect.
     */
    void showInvalidIcon(boolean visible);

    SceneAutoCardViewFeatureBean getFeature();

    ThingTextView obtainTvSubTitle();

    /**
     * The V6 card's DefaultImpls returns null here and for obtainTvSwitchIcon, so callers must
     * allow for null.
     */
    ThingTextView obtainTvArrowIcon();

    HorizontalViewGroup obtainVgDevContainer();

    ThingTextView obtainTvSwitchIcon();

    void setDeviceIcons(List<AutoCardSceneIcon> deviceIcons);
}
