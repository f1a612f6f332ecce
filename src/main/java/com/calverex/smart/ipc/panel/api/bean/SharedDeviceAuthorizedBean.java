/*
 * Holds one right granted on a shared camera as a code string and an int value. The enum lists the
 * four known rights, each carrying its lowercase code; the bean's own code field is a plain
 * String, so nothing in this class ties it to the enum.
 */
package com.calverex.smart.ipc.panel.api.bean;

/** One right the owner gave a shared camera's user: its code and value (1: granted). */
public class SharedDeviceAuthorizedBean {
    /**
     * Splits local and cloud storage rights into watching and managing, which gives four
     * constants.
     */
    public enum SharedDeviceAuthorizedEnum {
        LOCAL_STORAGE_WATCH("local_storage_watch"),
        LOCAL_STORAGE_MANAGE("local_storage_manage"),
        CLOUD_STORAGE_WATCH("cloud_storage_watch"),
        CLOUD_STORAGE_MANAGE("cloud_storage_manage");

        private final String value;

        SharedDeviceAuthorizedEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private String authorizedCode;
    /**
     * A plain int, so a value that is never set reads 0, not the granted value 1.
     */
    private int authorizedValue;

    public String getAuthorizedCode() {
        return authorizedCode;
    }

    public void setAuthorizedCode(String authorizedCode) {
        this.authorizedCode = authorizedCode;
    }

    public int getAuthorizedValue() {
        return authorizedValue;
    }

    public void setAuthorizedValue(int authorizedValue) {
        this.authorizedValue = authorizedValue;
    }
}
