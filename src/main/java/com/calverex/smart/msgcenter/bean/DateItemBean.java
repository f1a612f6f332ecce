/*
 * Group header row for an expandable list. It holds a date string plus checked and edit flags, and
 * carries MsgDetailBean children through its generic parent. It reports item type 1 and level 1.
 */
package com.calverex.smart.msgcenter.bean;

import com.calverex.security.base.adapter.entity.AbstractExpandableItem;
import com.calverex.security.base.adapter.entity.MultiItemEntity;

public class DateItemBean extends AbstractExpandableItem<MsgDetailBean> implements MultiItemEntity {

    private String date;
    private boolean isChecked;
    private boolean isEdit;

    public String getDate() {
        return date;
    }

    @Override
    public int getItemType() {
        // Type 1 is outside the 2 to 5 range that MsgDetailBean returns, so an adapter can tell
        // date headers from message rows.
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
