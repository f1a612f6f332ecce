package com.calverex.smart.homearmed.base.bean.skill;

/** One skill of a home's service package, with its settings. */
public class SkillParam {
    private SkillBean skill;

    public SkillBean getSkill() {
        return skill;
    }

    public void setSkill(SkillBean skill) {
        this.skill = skill;
    }
}
