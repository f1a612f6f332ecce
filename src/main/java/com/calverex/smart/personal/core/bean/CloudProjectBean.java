package com.calverex.smart.personal.core.bean;

/** A cloud development project the account is bound to (the account page's cloud project rows list them). */
public class CloudProjectBean {
    private String projectId;
    private String name;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
