/*
 * Holds one contact's first and last name, phone number with area code, home id, creation time and
 * ordering number as a plain mutable record. It has no checks, and MonitorConfigBean keeps a list
 * of these.
 */
package com.calverex.smart.homearmed.setting.bean;

public class ContactBean {

    private String areaCode;
    private String firstName;
    private long gmtCreate;
    private String homeId;
    /**
     * Boxed Integer, so getId returns null until setId is called, whereas sequence and gmtCreate
     * start at 0.
     */
    private Integer id;
    private String lastName;
    private String phone;
    /**
     * Plain int with no range check; any number, including negatives or duplicates across
     * contacts, is stored as given.
     */
    private int sequence;

    public String getAreaCode() {
        return areaCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public String getHomeId() {
        return homeId;
    }

    public Integer getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public int getSequence() {
        return sequence;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
