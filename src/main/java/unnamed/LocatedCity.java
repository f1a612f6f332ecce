package unnamed;

import com.calverex.smart.index.select.api.IThingOptionEntity;

/**
 * A city the weather can be set to: its id, name, province and position; listed in the city
 * choice under the first letter of its name.
 */
public class LocatedCity implements IThingOptionEntity {

    private String cityId;
    private String city;
    private String province;
    private double lon;
    private double lat;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    @Override
    public String getTitle() {
        return city;
    }

    @Override
    public String getSubtitle() {
        return province;
    }

    @Override
    public String getKey() {
        return cityId;
    }

    @Override
    public String getSortKey() {
        return city == null ? "" : city;
    }

    /** The first letter of the name, upper case; "#" for a name that starts with no letter. */
    @Override
    public String getIndexName() {
        if (city == null || city.isEmpty() || !Character.isLetter(city.charAt(0))) {
            return "#";
        }
        return city.substring(0, 1).toUpperCase();
    }
}
