package com.calverex.smart.homearmed.base.bean.skill;

import java.util.List;
import java.util.Map;

/** A skill: its code and the settings it offers. */
public class SkillBean {
    private String code;
    private List<Map<String, Object>> configs;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<Map<String, Object>> getConfigs() {
        return configs;
    }

    public void setConfigs(List<Map<String, Object>> configs) {
        this.configs = configs;
    }
}
