/*
 * Only the two-argument constructor fills day and month, from the message time read as seconds
 * since the epoch. Rows built otherwise keep null data, day and month until the setters fill them.
 * checked and edit start false and are changed only through their setters.
 */
package com.calverex.smart.message.base.bean;

import com.calverex.smart.sdk.bean.message.MessageBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One row of a message list: a message (or a date header, title or trailing row) with the row's
 * view type and its edit and check state. Day and month ("05", "03") come from the message time.
 */
public class MessageStatusBean {

    private int type;
    private MessageBean data;
    private boolean checked;
    private boolean edit;
    private CharSequence title;
    private String day;
    private String month;

    public MessageStatusBean() {
    }

    public MessageStatusBean(int type) {
        this.type = type;
    }

    public MessageStatusBean(int type, MessageBean data) {
        this.type = type;
        setData(data);
        // A null message, or a time of 0 or less, leaves day and month null.
        if (data != null && data.getTime() > 0) {
            // Seconds become milliseconds; 1000L keeps the product in long, e.g. 1700000000 gives
            // 1700000000000.
            Date date = new Date(data.getTime() * 1000L);
            // Formatted in the device's default time zone; Locale.US keeps the digits ASCII.
            day = new SimpleDateFormat("dd", Locale.US).format(date);
            month = new SimpleDateFormat("MM", Locale.US).format(date);
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MessageBean getData() {
        return data;
    }

    public void setData(MessageBean data) {
        this.data = data;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
