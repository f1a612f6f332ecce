/*
 * Base for control-panel functions: getControlBean builds one ControlFuncBean from the subclass's
 * icon and name resources on the first call and returns that same instance afterwards, so subclass
 * overrides change the cached bean.
 */
package com.calverex.smart.camera.base.func;

import com.calverex.smart.camera.base.bean.ControlFuncBean;

import unnamed.AppContext;

public abstract class BasePanelFunc implements IPanelFunc {

    protected ControlFuncBean mControlFuncBean;

    @Override
    public ControlFuncBean getControlBean() {
        if (mControlFuncBean == null) {
            mControlFuncBean = new ControlFuncBean();
            mControlFuncBean.setId(getID());
            // A name resource id of zero or less leaves the name unset.
            if (getNameResId() > 0) {
                mControlFuncBean.setName(AppContext.getContext().getString(getNameResId()));
            }
            mControlFuncBean.setFuncRes(getIconResId());
        }
        return mControlFuncBean;
    }

    protected abstract int getIconResId();

    @Override
    public String getID() {
        // The ID is the icon resource id as text, so two functions sharing an icon get equal IDs.
        return String.valueOf(getIconResId());
    }

    protected abstract int getNameResId();
}
