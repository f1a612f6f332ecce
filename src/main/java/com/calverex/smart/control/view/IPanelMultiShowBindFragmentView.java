/*
 * View contract for a fragment that shows group details, toasts and loading state, and gives back
 * its group name and checked state.
 */
package com.calverex.smart.control.view;

import com.calverex.smart.android.mvp.view.IView;
import com.calverex.smart.control.bean.GroupExprBean;

import java.util.List;

public interface IPanelMultiShowBindFragmentView extends IView {

    void showToast2(String content);

    void setLoading(boolean isShow);

    String getGroupName();

    /**
     * pos is an Integer object, so callers may pass null.
     */
    void showGroupDetails(List<GroupExprBean.GroupDetailBean> detailBeanList, Integer pos);

    boolean isChecked();

}
