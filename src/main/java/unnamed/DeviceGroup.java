/*
 * Holds one group of devices with display text, ordering, flags and its device lists split into
 * all, online and offline. A Builder gathers values, and build() copies each builder field into a
 * new group through the private constructor; after that the group's own setters change fields in
 * place. Most getters turn a null field into an empty string or a new empty list, so callers need
 * not null-check, while getId and getCode return the field as stored.
 */
package unnamed;

import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceGroup {

    /**
     * Copies every builder field, so a field the builder never set arrives as null or as its
     * builder default, not as this class's own field default; groupBindRoomid is not part of the
     * builder and stays 0 until setGroupBindRoomid.
     */
    private DeviceGroup(Builder builder) {
        this.title = builder.title;
        this.sortOrder = builder.sortOrder;
        this.subtitle = builder.subtitle;
        this.description = builder.description;
        this.location = builder.location;
        this.category = builder.category;
        this.onlineDevices = builder.onlineDevices;
        this.offlineDevices = builder.offlineDevices;
        this.code = builder.code;
        this.devices = builder.devices;
        this.iconUrl = builder.iconUrl;
        this.tags = builder.tags;
        this.names = builder.names;
        this.token = builder.token;
        this.enabled = builder.enabled;
        this.id = builder.id;
    }

    String title;
    List<String> names;
    List<String> tags;
    /**
     * The constructor replaces this -1 default with the builder's id, which is null unless
     * builder.id was assigned directly; setId can change it later.
     */
    Long id = -1L;
    long sortOrder;
    private String token;
    String location;
    String code;
    String subtitle;
    String category;
    String description;
    String iconUrl;

    boolean enabled;

    /** The room the new group goes into (from the name dialog); 0 or less: none. */
    long groupBindRoomid;

    ArrayList<DeviceBean> devices;

    ArrayList<DeviceBean> onlineDevices;

    ArrayList<DeviceBean> offlineDevices;

    public long getGroupBindRoomid() {
        return groupBindRoomid;
    }

    public void setGroupBindRoomid(long groupBindRoomid) {
        this.groupBindRoomid = groupBindRoomid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * When the field is null, a new empty list is returned on each call and is not stored, so
     * adding to it does not change the group; setOnlineDevices attaches a list. The other list
     * getters behave the same way.
     */
    public ArrayList<DeviceBean> getOnlineDevices() {
        return onlineDevices == null ? new ArrayList<DeviceBean>() : onlineDevices;
    }

    public ArrayList<DeviceBean> getDevices() {
        return devices == null ? new ArrayList<DeviceBean>() : devices;
    }

    public String getIconUrl() {
        return iconUrl == null ? "" : iconUrl;
    }

    public List<String> getNames() {
        return names == null ? new ArrayList<String>() : names;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public Long getId() {
        return id;
    }

    public long getSortOrder() {
        return sortOrder;
    }

    /**
     * Returned unchanged, so it is null when no code was given.
     */
    public String getCode() {
        return code;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public String getSubtitle() {
        return subtitle == null ? "" : subtitle;
    }

    /**
     * The token can be supplied only through Builder.setToken, because the group has no setter for
     * it.
     */
    public String getToken() {
        return token == null ? "" : token;
    }

    public List<String> getTags() {
        return tags == null ? new ArrayList<String>() : tags;
    }

    public String getCategory() {
        return category == null ? "":category;
    }

    public ArrayList<DeviceBean> getOfflineDevices() {
        return offlineDevices == null ? new ArrayList<DeviceBean>() : offlineDevices;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setOnlineDevices(ArrayList<DeviceBean> onlineDevices) {
        this.onlineDevices = onlineDevices;
    }

    public void setDevices(ArrayList<DeviceBean> devices) {
        this.devices = devices;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSortOrder(long sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setOfflineDevices(ArrayList<DeviceBean> offlineDevices) {
        this.offlineDevices = offlineDevices;
    }

    /**
     * Each setter returns this so calls can be chained before build(). build() can be called more
     * than once, and every group it returns holds the same list instances as the builder.
     */
    public static class Builder {

        /**
         * Public and without a setter method, so it is assigned directly; if it is left unassigned
         * it is null.
         */
        public Long id;
        String title;
        /**
         * Groups built without setSortOrder get -1 here instead of the 0 a bare long field would
         * hold.
         */
        long sortOrder = -1L;
        private String token;
        String location;
        String code;
        String subtitle;
        String category;
        /**
         * A description left unset carries this fixed default into the group rather than null, so
         * getDescription returns it instead of an empty string.
         */
        String description = "FFFF";
        String iconUrl;

        List<String> names;
        List<String> tags;

        ArrayList<DeviceBean> devices;

        ArrayList<DeviceBean> onlineDevices;

        ArrayList<DeviceBean> offlineDevices;

        boolean enabled = false;


        public Builder() {

        }

        public DeviceGroup build() {
            return new DeviceGroup(this);
        }

        public DeviceGroup.Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public DeviceGroup.Builder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public DeviceGroup.Builder setNames(List<String> names) {
            this.names = names;
            return this;
        }

        public DeviceGroup.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DeviceGroup.Builder setSortOrder(long sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        public DeviceGroup.Builder setLocation(String location) {
            this.location = location;
            return this;
        }

        public DeviceGroup.Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public DeviceGroup.Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public DeviceGroup.Builder setTags(List<String> tags) {
            this.tags = tags;
            return this;
        }

        public DeviceGroup.Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public DeviceGroup.Builder setDescription(String description) {
            this.description = description;
            return this;
        }

    }


}
