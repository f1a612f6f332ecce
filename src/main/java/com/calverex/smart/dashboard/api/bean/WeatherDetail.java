package com.calverex.smart.dashboard.api.bean;

import java.util.List;

/**
 * The cloud's weather answer for a home: the outdoor weather and the dashboard's data entries
 * (temperature, humidity, ...), in the order the home keeps them.
 */
public class WeatherDetail {

    private Weather weather;
    private List<DashBoardBean2> air;

    public Weather getWeather() {
        return weather;
    }

    public void setWeather(Weather weather) {
        this.weather = weather;
    }

    public List<DashBoardBean2> getAir() {
        return air;
    }

    public void setAir(List<DashBoardBean2> air) {
        this.air = air;
    }

    /**
     * One dashboard entry: which field it is (e.g. "temp", "humidity"), its display name, value and
     * unit.
     */
    public static class DashBoardBean2 {
        private Long id;
        private String fieldName;
        private String name;
        private String value;
        private String unit;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
