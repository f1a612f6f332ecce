package unnamed;

/**
 * The scripts that tell a mini app page its theme: the page reads it from
 * window.gzlConstant.systemInfo.theme, as AppLifecycleManager's theme listener sets it.
 */
public final class ThemeJsProvider {
    private ThemeJsProvider() {
    }

    public static String darkScript() {
        return "window.gzlConstant.systemInfo.theme='dark'";
    }

    public static String lightScript() {
        return "window.gzlConstant.systemInfo.theme='light'";
    }
}
