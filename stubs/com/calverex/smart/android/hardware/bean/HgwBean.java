// Stand-in for the IoT platform SDK bean HgwBean: a device or gateway found on the LAN.
package com.calverex.smart.android.hardware.bean;

public class HgwBean implements java.io.Serializable, android.os.Parcelable {
    public String gwId;
    public String ip;
    public String version;
    public String productKey;
    public int active;
    public int apConfigType;
    public int ability;

    public String getGwId() { return gwId; }
    public void setGwId(String v) { gwId = v; }
    public String getIp() { return ip; }
    public void setIp(String v) { ip = v; }
    public String getVersion() { return version; }
    public void setVersion(String v) { version = v; }
    public String getProductKey() { return productKey; }
    public void setProductKey(String v) { productKey = v; }
    public int getActive() { return active; }
    public void setActive(int v) { active = v; }
    public int getApConfigType() { return apConfigType; }
    public void setApConfigType(int v) { apConfigType = v; }
    public int getAbility() { return ability; }
    public void setAbility(int v) { ability = v; }

    // Parcelable: a gateway handed to a page in a Bundle (the search run's "gw_info").
    public HgwBean() { }

    protected HgwBean(android.os.Parcel in) {
        gwId = in.readString();
        ip = in.readString();
        version = in.readString();
        productKey = in.readString();
        active = in.readInt();
        apConfigType = in.readInt();
        ability = in.readInt();
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(gwId);
        dest.writeString(ip);
        dest.writeString(version);
        dest.writeString(productKey);
        dest.writeInt(active);
        dest.writeInt(apConfigType);
        dest.writeInt(ability);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<HgwBean> CREATOR = new Creator<HgwBean>() {
        @Override
        public HgwBean createFromParcel(android.os.Parcel in) { return new HgwBean(in); }

        @Override
        public HgwBean[] newArray(int size) { return new HgwBean[size]; }
    };
}
