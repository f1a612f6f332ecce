package com.calverex.security.vas.setting.emergency.business.bean;

/** An emergency contact as the contact page saves it: names, the phone's calling code and number, email. */
public class EmergencyContactBean {
    private String areaCode;
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    /** The cloud's id of a saved contact, and its place in the list (the order page numbers them 10, 20, 30 ...). */
    private int id;
    private int sequence;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /** The full name: the first name, then the last (a blank one left out). */
    public String getName() {
        StringBuilder name = new StringBuilder();
        if (firstName != null && !firstName.trim().isEmpty()) name.append(firstName);
        if (lastName != null && !lastName.trim().isEmpty()) name.append(name.length() > 0 ? " " : "").append(lastName);
        return name.toString();
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
