/*
 * Carries one emergency contact between pages as a plain bean: each field is read and written only
 * through its getter and setter. Every field is an Integer or a String, so the whole object can go
 * through Java serialization.
 */
package com.calverex.security.vas.setting.emergency.bean;

import java.io.Serializable;

/** An emergency contact handed to the contact pages to edit (its cloud id, names, calling code, phone and email). */
public class EmergencyBean implements Serializable {
    /**
     * An Integer rather than an int, so it stays null until setId gives it a value;
     * EmergencyContactBean's int id would read 0 instead.
     */
    private Integer id;
    private String firstName;
    private String lastName;
    /**
     * The calling code is stored apart from phone, as EmergencyContactBean also does.
     */
    private String areaCode;
    private String phone;
    private String email;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
