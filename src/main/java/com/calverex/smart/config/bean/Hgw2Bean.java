package com.calverex.smart.config.bean;

import com.calverex.smart.android.hardware.bean.HgwBean;

/**
 * A device in AP mode as it reports itself (protocol 3.5 and above): besides the LAN fields, its
 * uuid, its security level {@code sl} (negative: TLS only, else the key of its registration data)
 * and {@code CombosFlag}, the bits of what it can do (bit 3 Wi-Fi list and resume, bit 4 state
 * query, bit 5 device log).
 */
public class Hgw2Bean extends HgwBean {
    public String uuid;
    public int sl;
    public int CombosFlag;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public int getSl() { return sl; }
    public void setSl(int sl) { this.sl = sl; }
}
