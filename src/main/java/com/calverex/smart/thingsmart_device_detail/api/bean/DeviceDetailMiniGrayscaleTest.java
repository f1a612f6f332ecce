package com.calverex.smart.thingsmart_device_detail.api.bean;

import java.util.List;

/**
 * The device detail mini program's gray release (remote config deviceDetailMiniGrayscaleTest): the uid
 * buckets min..max, the uids always in, and the Android devices always out.
 */
public class DeviceDetailMiniGrayscaleTest {
    public int min;
    public int max;
    public String uniqueCode;
    public List<String> whiteList;
    public BlackList blackList;

    /** The devices left out, per platform. */
    public static class BlackList {
        public Devices android;
    }

    /** Devices by brand, type (phone or pad), model, system version and app version; an empty list matches all. */
    public static class Devices {
        public List<String> brand;
        public List<String> type;
        public List<String> model;
        public List<String> systemVersion;
        public List<String> appVersion;
    }
}
