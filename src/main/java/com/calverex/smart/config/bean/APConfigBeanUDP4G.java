package com.calverex.smart.config.bean;

/**
 * What the phone hands a 4G gateway in AP mode: the carrier's dial-up settings (operator, APN, user,
 * password), the pairing token and the registration data.
 */
public class APConfigBeanUDP4G {
    private String oper;
    private String apn;
    private String username;
    private String password;
    private String token;
    private Object reg;

    public String getOper() { return oper; }
    public void setOper(String oper) { this.oper = oper; }
    public String getApn() { return apn; }
    public void setApn(String apn) { this.apn = apn; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public Object getReg() { return reg; }
    public void setReg(Object reg) { this.reg = reg; }
}
