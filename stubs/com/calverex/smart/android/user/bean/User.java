// Stand-in for the IoT platform SDK bean User: the logged-in account.
package com.calverex.smart.android.user.bean;

import java.io.Serializable;

public class User implements java.io.Serializable {
    public String uid;
    public String sid;
    public String username;
    public String nickName;
    public String email;
    public String mobile;
    public String phoneCode;
    public String countryCode;
    public String headPic;
    public String timezoneId;
    public String ecode;
    public String partnerIdentity;
    public int tempUnit = 1;
    public int userType;
    public int regFrom;
    public long registerTime;
    /** The account's extra settings (passwordSet, setting: a JSON text); null while the cloud gave none. */
    public java.util.Map<String, Object> extras;
    public Domain domain = new Domain();
    public Object publicUser;
    public String snsNickname;
    public String accessToken;
    /** The account's unique code, given by the cloud at registration. */
    public String userAlias;

    public String getUid() { return uid; }
    public void setUid(String v) { uid = v; }
    public String getSid() { return sid; }
    public void setSid(String v) { sid = v; }
    public String getUsername() { return username; }
    public void setUsername(String v) { username = v; }
    public String getNickName() { return nickName; }
    public void setNickName(String v) { nickName = v; }
    public String getEmail() { return email; }
    public void setEmail(String v) { email = v; }
    public String getMobile() { return mobile; }
    public void setMobile(String v) { mobile = v; }
    public String getPhoneCode() { return phoneCode; }
    public void setPhoneCode(String v) { phoneCode = v; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String v) { countryCode = v; }
    public String getHeadPic() { return headPic; }
    public void setHeadPic(String v) { headPic = v; }
    public String getTimezoneId() { return timezoneId; }
    public void setTimezoneId(String v) { timezoneId = v; }
    public String getEcode() { return ecode; }
    public void setEcode(String v) { ecode = v; }
    public String getPartnerIdentity() { return partnerIdentity; }
    public void setPartnerIdentity(String v) { partnerIdentity = v; }
    public int getTempUnit() { return tempUnit; }
    public void setTempUnit(int v) { tempUnit = v; }
    public int getUserType() { return userType; }
    public void setUserType(int v) { userType = v; }
    public int getRegFrom() { return regFrom; }
    public void setRegFrom(int v) { regFrom = v; }
    public long getRegisterTime() { return registerTime; }
    public void setRegisterTime(long v) { registerTime = v; }
    public Domain getDomain() { return domain; }
    public void setDomain(Domain v) { domain = v; }
    public Object getPublicUser() { return publicUser; }
    public void setPublicUser(Object v) { publicUser = v; }
    public String getSnsNickname() { return snsNickname; }
    public void setSnsNickname(String v) { snsNickname = v; }
    public String getAccessToken() { return accessToken; }
    public void setAccessToken(String v) { accessToken = v; }
    public String getUserAlias() { return userAlias; }
    public void setUserAlias(String v) { userAlias = v; }
    // phone login: mobile is the account, else the e-mail
    public String getAccount() { return mobile != null && !mobile.isEmpty() ? mobile : email; }
}
