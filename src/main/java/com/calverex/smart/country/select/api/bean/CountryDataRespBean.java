package com.calverex.smart.country.select.api.bean;

/**
 * One region of the cloud's region list: ISO code ({@code a}), phone calling code ({@code c}) and
 * name in the app's language ({@code n}).
 */
public class CountryDataRespBean {
    private String a;
    private String c;
    private String n;

    public String getA() { return a; }
    public void setA(String a) { this.a = a; }
    public String getC() { return c; }
    public void setC(String c) { this.c = c; }
    public String getN() { return n; }
    public void setN(String n) { this.n = n; }
}
