// Stand-in for the IoT platform SDK bean EmergencyContactBean: an emergency contact of a home.
package com.calverex.sdk.security.bean.emergency;

public class EmergencyContactBean implements java.io.Serializable {
    public int id;
    public String userName;
    public String phone;
    public String countryCode;
    public String email;
    public String img;
    public int sort;

    public int getId() { return id; }
    public void setId(int v) { id = v; }
    public String getUserName() { return userName; }
    public void setUserName(String v) { userName = v; }
    public String getPhone() { return phone; }
    public void setPhone(String v) { phone = v; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String v) { countryCode = v; }
    public String getEmail() { return email; }
    public void setEmail(String v) { email = v; }
    public String getImg() { return img; }
    public void setImg(String v) { img = v; }
    public int getSort() { return sort; }
    public void setSort(int v) { sort = v; }
}
