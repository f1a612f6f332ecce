package com.calverex.smart.ipc.panel.api.bean;

import java.util.List;

/** A camera's value-added detection service: whether it has the service, and the state of each of its items. */
public class IPCServiceConfigBean {
    private boolean hadService;
    private List<ConfigItem> configItemList;

    public boolean isHadService() {
        return hadService;
    }

    public void setHadService(boolean hadService) {
        this.hadService = hadService;
    }

    public List<ConfigItem> getConfigItemList() {
        return configItemList;
    }

    public void setConfigItemList(List<ConfigItem> configItemList) {
        this.configItemList = configItemList;
    }

    /** One item of the service (its code, e.g. "ai_package"), on when its state is 1. */
    public static class ConfigItem {
        private String configCode;
        private int configState;

        public String getConfigCode() {
            return configCode;
        }

        public void setConfigCode(String configCode) {
            this.configCode = configCode;
        }

        public int getConfigState() {
            return configState;
        }

        public void setConfigState(int configState) {
            this.configState = configState;
        }
    }
}
