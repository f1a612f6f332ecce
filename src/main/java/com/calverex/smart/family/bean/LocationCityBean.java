package com.calverex.smart.family.bean;

/**
 * The city and area a family's location falls in.
 */
public class LocationCityBean {
    private String city;
    private String area;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
