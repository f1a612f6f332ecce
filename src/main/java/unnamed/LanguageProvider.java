package unnamed;

import com.calverex.smart.dynamic.string.api.AbsLanguageDebugStatusService;

import java.util.Locale;

/**
 * The language the app's texts are shown in: the one chosen on the language screen, else the
 * phone's.
 */
public final class LanguageProvider {
    private static final LanguageProvider INSTANCE = new LanguageProvider();

    private LanguageProvider() {
    }

    public static LanguageProvider getInstance() {
        return INSTANCE;
    }

    public String getLanguage() {
        AbsLanguageDebugStatusService service = ServiceLocator.findService(AbsLanguageDebugStatusService.class.getName());
        Locale locale = service == null || ServiceLocator.getApplication() == null
                ? Locale.getDefault() : service.getDebugLocale(ServiceLocator.getApplication());
        return locale.getLanguage();
    }
}
