// Stand-in for the IoT platform SDK bean CustomRoleBean: a member role a home defines, with the resources it may use.
package com.calverex.smart.home.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class CustomRoleBean implements java.io.Serializable {
    public long roleId;
    public String roleName;
    public List<RoleResourceBean> resourceList = new ArrayList<>();

    public long getRoleId() { return roleId; }
    public void setRoleId(long v) { roleId = v; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String v) { roleName = v; }
    public List<RoleResourceBean> getResourceList() { return resourceList; }
    public void setResourceList(List<RoleResourceBean> v) { resourceList = v; }
    public static class RoleResourceBean {
    public String resourceId;
    public String resourceType;
    /** The kind of resource: 0 a device, 1 a scene, 2 an automation. */
    public int resType;
    public int getResType() { return resType; }
    public void setResType(int v) { resType = v; }
    public void setResourceId(String v) { resourceId = v; }
    public String getResourceId() { return resourceId; }
    public String getResourceType() { return resourceType; }
    }
}
