/*
 * Wraps a CenterMessageBean as a list row with checked and edit flags. Identity comes from the
 * wrapped msgId, and the row type comes from favorite and attachment state.
 */
package com.calverex.smart.msgcenter.bean;

import android.text.TextUtils;

import com.calverex.security.base.adapter.entity.MultiItemEntity;

import java.io.Serializable;

public class MsgDetailBean implements MultiItemEntity, Serializable {
    private boolean isChecked;
    private boolean isEdit;
    private CenterMessageBean centerMessageBean;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MsgDetailBean)) {
            return false;
        }
        MsgDetailBean msgCenterDetailBean = (MsgDetailBean) obj;
        // The checked and edit flags are ignored, so two wrappers with the same msgId are equal.
        return this.centerMessageBean.getMsgId().equals(msgCenterDetailBean.getCenterMessageBean().getMsgId());
    }

    @Override
    public int hashCode() {
        // Falls back to the identity hash when the bean or msgId is null, so this method itself
        // does not throw.
        if (centerMessageBean == null || centerMessageBean.getMsgId() == null) {
            return super.hashCode();
        }
        return centerMessageBean.getMsgId().hashCode();
    }

    public CenterMessageBean getCenterMessageBean() {
        return centerMessageBean;
    }

    @Override
    public int getItemType() {
        // Worked cases: no pictures with favorite 0 gives 2; no pictures with favorite 1 gives 4;
        // pictures with favorite 0 gives 3; pictures with a non-zero favorite gives 5. A wrapped
        // bean must be set first.
        if (centerMessageBean.getAttachPics() == null || TextUtils.isEmpty(centerMessageBean.getAttachPics()))
            return centerMessageBean.getFavorite() == 0 ? 2 : 4;
        else
            return centerMessageBean.getFavorite() == 0 ? 3 : 5;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setCenterMessageBean(CenterMessageBean messageBean) {
        this.centerMessageBean = messageBean;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
