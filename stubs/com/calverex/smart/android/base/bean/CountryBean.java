// Stand-in for the IoT platform SDK bean CountryBean: a country with its calling code.
package com.calverex.smart.android.base.bean;

public class CountryBean implements java.io.Serializable {
    public String abbr;
    public String chinese;
    public String english;
    public String spell;
    public String code;

    public String getAbbr() { return abbr; }
    public void setAbbr(String v) { abbr = v; }
    public String getChinese() { return chinese; }
    public void setChinese(String v) { chinese = v; }
    public String getEnglish() { return english; }
    public void setEnglish(String v) { english = v; }
    public String getSpell() { return spell; }
    public void setSpell(String v) { spell = v; }
    public String getCode() { return code; }
    public void setCode(String v) { code = v; }
}
