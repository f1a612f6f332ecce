/*
 * Carries a skill's settings as a list of key-value maps; the list stays null until the setter
 * gives one.
 */
package com.calverex.smart.homearmed.base.bean.skill;

import java.util.List;
import java.util.Map;

/** A skill: the settings it offers. */
public class SkillBean {
    private List<Map<String, Object>> configs;

    public List<Map<String, Object>> getConfigs() {
        return configs;
    }

    public void setConfigs(List<Map<String, Object>> configs) {
        this.configs = configs;
    }
}
