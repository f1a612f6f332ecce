package com.calverex.smart.multilingual.bean;

/**
 * One app language: its name as shown ({@code type}), language code and region; "auto"/"auto"
 * follows the phone's language.
 */
public class LanguageBean {
    private String type;
    private String code;
    private String region;

    public LanguageBean() {
    }

    public LanguageBean(String type, String code, String region) {
        this.type = type;
        this.code = code;
        this.region = region;
    }

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }
}
