package unnamed;

/** Addresses of the Alexa pages' web help: the help page of the app's help centre for Alexa. */
public final class UrlConfig {
    private UrlConfig() {
    }

    public static String getHelpUrl() {
        return ServiceLocator.getAppContext().getString(com.example.smarthome.R.string.alexa_help_url);
    }
}
