/*
 * Holds one page of contacts as a serializable list. Each ContactBean is a plain holder of an
 * account's uid, names and avatar, read and written through its getters and setters.
 */
package com.calverex.smart.device.share.bean;

import java.io.Serializable;
import java.util.List;

/** The accounts the user shared devices with before (contacts), one page of them. */
public class ShareDevicesContactListResultBean implements Serializable {
    /**
     * Null until setList is called; nothing here defaults it to an empty list.
     */
    private List<ContactBean> list;

    public List<ContactBean> getList() { return list; }
    public void setList(List<ContactBean> list) { this.list = list; }

    public static class ContactBean implements Serializable {
        /**
         * Public as well as having accessors, so direct field access and getUid/setUid read and
         * write the same value.
         */
        public String uid;
        private String name;
        private String memberName;
        private String username;
        private String headPic;

        public String getUid() { return uid; }
        public void setUid(String uid) { this.uid = uid; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getMemberName() { return memberName; }
        public void setMemberName(String memberName) { this.memberName = memberName; }
        public String getUsername() { return username; }
        public void setUsername(String username) { this.username = username; }
        public String getHeadPic() { return headPic; }
        public void setHeadPic(String headPic) { this.headPic = headPic; }
    }
}
