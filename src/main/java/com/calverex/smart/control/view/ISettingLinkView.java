/*
 * View contract for a link-settings screen that shows link parameters as string pairs and a link
 * info bean.
 */
package com.calverex.smart.control.view;

import com.calverex.smart.android.mvp.view.IView;
import com.calverex.smart.device.multicontrol.bean.LinkInfoBean;

import java.util.Map;

public interface ISettingLinkView extends IView {

    void showLinkParams(Map<String, String> params);

    void showLinkInfo(LinkInfoBean bean);
}
