package unnamed;

/**
 * A country or region picked for an account: its dialling code ("86", "1") and its shown name.
 */
public class CountryModel {
    private final String countryCode;
    private final String name;

    public CountryModel(String countryCode, String name) {
        this.countryCode = countryCode;
        this.name = name;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getName() {
        return name;
    }
}
