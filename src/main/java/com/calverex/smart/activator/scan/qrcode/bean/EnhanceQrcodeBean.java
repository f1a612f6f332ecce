/*
 * Holds an enhanced pairing code's fields as plain getters and setters, with no checks: each field
 * may be null or empty.
 */
package com.calverex.smart.activator.scan.qrcode.bean;

/** An enhanced pairing code's data: the device (product, uuid, pin), how to reach it first (priority 0 its hotspot, 1 Bluetooth) and its hotspot name. */
public class EnhanceQrcodeBean {
    /**
     * Stored as a String; nothing here parses it or limits it to the values the class comment
     * names.
     */
    private String priority;
    private String hotspotName;
    private String pid;
    private String uuid;
    private String pin;

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getHotspotName() {
        return hotspotName;
    }

    public void setHotspotName(String hotspotName) {
        this.hotspotName = hotspotName;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    @Override
    public String toString() {
        // Writes every field into the text, the pin included.
        return "EnhanceQrcodeBean(" + "priority=" + priority + ", hotspotName=" + hotspotName + ", pid=" + pid + ", uuid=" + uuid + ", pin=" + pin + ")";
    }
}
