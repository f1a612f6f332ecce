package com.calverex.security.vas.setting.emergency.bean;

import java.io.Serializable;

/** An emergency contact handed to the contact page to edit (its names, phone and email). */
public class EmergencyBean implements Serializable {
    private String firstName;
    private String lastName;
    private String phone;
    private String email;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }
}
