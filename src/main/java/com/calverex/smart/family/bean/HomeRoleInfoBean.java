package com.calverex.smart.family.bean;

import java.util.List;

/**
 * The custom roles of a family and how many more may be made.
 */
public class HomeRoleInfoBean {
    private int roleCreateLimit;
    private List<CustomRole> roleList;

    public int getRoleCreateLimit() {
        return roleCreateLimit;
    }

    public void setRoleCreateLimit(int roleCreateLimit) {
        this.roleCreateLimit = roleCreateLimit;
    }

    public List<CustomRole> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<CustomRole> roleList) {
        this.roleList = roleList;
    }
}
