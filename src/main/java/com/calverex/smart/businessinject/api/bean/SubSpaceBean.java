package com.calverex.smart.businessinject.api.bean;

/** A space inside a home (a room): its name and the home SDK's own bean it stands for. */
public class SubSpaceBean {
    private final String spaceName;
    private final Object original;

    public SubSpaceBean(String spaceName, Object original) {
        this.spaceName = spaceName;
        this.original = original;
    }

    public String getSpaceName() {
        return spaceName;
    }

    public Object getOriginal() {
        return original;
    }
}
