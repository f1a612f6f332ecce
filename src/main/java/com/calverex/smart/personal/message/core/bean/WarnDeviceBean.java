/*
 * Holds one page of warn devices and a flag for whether more pages follow. The list starts as an
 * empty ArrayList, so a fresh bean returns an empty list rather than null, though setList can
 * replace it with null. Each WarnDevice can be copied through clone().
 */
package com.calverex.smart.personal.message.core.bean;

import java.util.ArrayList;
import java.util.List;

/** A page of the devices whose alarms may call or text the user, and whether more follow. */
public class WarnDeviceBean {
    private List<WarnDevice> list = new ArrayList<>();
    private boolean hasMore;

    public List<WarnDevice> getList() {
        return list;
    }

    public void setList(List<WarnDevice> list) {
        this.list = list;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /** A device and how many of its alarms notify. */
    public static class WarnDevice implements Cloneable {
        private String deviceId;
        private String deviceName;
        private String icon;
        private int noticeNum;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getNoticeNum() {
            return noticeNum;
        }

        public void setNoticeNum(int noticeNum) {
            this.noticeNum = noticeNum;
        }

        @Override
        public WarnDevice clone() {
            try {
                // super.clone() makes a field-by-field copy: the copy shares the same String
                // references and gets its own noticeNum, so setters called on the copy leave the
                // original unchanged.
                return (WarnDevice) super.clone();
            } catch (CloneNotSupportedException e) {
                // The class implements Cloneable, so this branch is not reached. The checked
                // exception becomes an AssertionError instead of being declared.
                throw new AssertionError(e);
            }
        }
    }
}
