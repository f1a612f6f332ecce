package com.calverex.smart.personal.message.core.bean;

/** The user's phone or SMS alarm package: its state (0 not bought, 1 bought, 2 expired, 3 used up) and what is left. */
public class AlarmTimesCount {
    private int packageStatus;
    private int count;

    public int getPackageStatus() {
        return packageStatus;
    }

    public void setPackageStatus(int packageStatus) {
        this.packageStatus = packageStatus;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
