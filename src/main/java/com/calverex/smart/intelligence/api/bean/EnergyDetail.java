/*
 * A mutable holder with one getter and setter per field and no other logic: nothing here
 * validates, converts or defaults a value. Every figure of the card is stored as a String, so any
 * parsing into numbers and any formatting with its unit falls to the reader, and an unset field
 * stays null.
 */
package com.calverex.smart.intelligence.api.bean;

import java.util.List;

/**
 * The energy card's detail as the cloud sends it (JSON): totals, today's value and the current
 * power with their units, and the low-carbon chart's points. Status "2" means no data.
 */
public class EnergyDetail {
    /**
     * Held as text, so the no-data check compares strings, and "02" or " 2" would not match "2".
     */
    private String status;
    private String text;
    private String totalValue;
    private String totalValueNew;
    private String todayValueText;
    private String currentPowerText;
    private String unit;
    private String todayValue;
    private String currentPower;
    private String currentPowerUnit;
    /**
     * Null until set; the getter hands back this very list, so a change made through it changes
     * the bean.
     */
    private List<LowCarbonData> lowCarbonData;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }

    public String getTotalValueNew() {
        return totalValueNew;
    }

    public void setTotalValueNew(String totalValueNew) {
        this.totalValueNew = totalValueNew;
    }

    public String getTodayValueText() {
        return todayValueText;
    }

    public void setTodayValueText(String todayValueText) {
        this.todayValueText = todayValueText;
    }

    public String getCurrentPowerText() {
        return currentPowerText;
    }

    public void setCurrentPowerText(String currentPowerText) {
        this.currentPowerText = currentPowerText;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTodayValue() {
        return todayValue;
    }

    public void setTodayValue(String todayValue) {
        this.todayValue = todayValue;
    }

    public String getCurrentPower() {
        return currentPower;
    }

    public void setCurrentPower(String currentPower) {
        this.currentPower = currentPower;
    }

    public String getCurrentPowerUnit() {
        return currentPowerUnit;
    }

    public void setCurrentPowerUnit(String currentPowerUnit) {
        this.currentPowerUnit = currentPowerUnit;
    }

    public List<LowCarbonData> getLowCarbonData() {
        return lowCarbonData;
    }

    public void setLowCarbonData(List<LowCarbonData> lowCarbonData) {
        this.lowCarbonData = lowCarbonData;
    }

    /** One point of the low-carbon chart: its date and value. */
    public static class LowCarbonData {
        /**
         * Free text with no format check; points keep the order of the list they sit in.
         */
        private String date;
        /**
         * A primitive float, so a point whose value was never set reads 0.0, not null as an unset
         * string field would.
         */
        private float value;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }
}
