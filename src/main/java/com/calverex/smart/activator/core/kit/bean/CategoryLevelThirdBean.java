package com.calverex.smart.activator.core.kit.bean;

import java.io.Serializable;
import java.util.List;

/** A device category of the add-device lists (third level): its id, name and the link modes its devices pair by. */
public class CategoryLevelThirdBean implements Serializable {
    private String id;
    private String name;
    private List<Integer> linkModeTypes;
    /** The link modes the category's devices pair by, each with the guide's title and description for it. */
    private List<CategoryLinkModeBean> linkModes;
    /** A category that is sold, not paired (its page is a shop's): a non-empty sale address. */
    private String sale;
    /** The product the category's devices are (its pairing token may be asked by it). */
    private String pid;
    /** What the guide's Wi-Fi page shows for the category (none: the page's own title and no tips). */
    private Display display;

    public Display getDisplay() {
        return display;
    }

    public void setDisplay(Display display) {
        this.display = display;
    }

    public String getPid() {
        return pid;
    }

    public String getSale() {
        return sale;
    }

    /** The link modes the category's devices pair by, with their texts (their types are linkModeTypes). */
    public List<CategoryLinkModeBean> getLinkModes() {
        return linkModes;
    }

    public void setLinkModes(List<CategoryLinkModeBean> linkModes) {
        this.linkModes = linkModes;
    }

    public List<Integer> getLinkModeTypes() {
        return linkModeTypes;
    }

    public void setLinkModeTypes(List<Integer> linkModeTypes) {
        this.linkModeTypes = linkModeTypes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The Wi-Fi page's title, picture and help text for the category. */
    public static class Display implements Serializable {
        private String wifiTitle;
        private String wifiIconUrl;
        private String wifiContent = "";

        public String getWifiTitle() {
            return wifiTitle;
        }

        public void setWifiTitle(String wifiTitle) {
            this.wifiTitle = wifiTitle;
        }

        public String getWifiIconUrl() {
            return wifiIconUrl;
        }

        public void setWifiIconUrl(String wifiIconUrl) {
            this.wifiIconUrl = wifiIconUrl;
        }

        public String getWifiContent() {
            return wifiContent;
        }

        public void setWifiContent(String wifiContent) {
            this.wifiContent = wifiContent == null ? "" : wifiContent;
        }
    }
}
