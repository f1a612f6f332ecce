package unnamed;

import java.io.File;

/**
 * Where the app keeps a language package's files: filesDir/lang/{language}/ (the path ends with
 * the separator, so a file name can be appended as is).
 */
public final class LangPaths {
    private LangPaths() {
    }

    public static String dirFor(String language) {
        File dir = new File(new File(ServiceLocator.getApplication().getFilesDir(), "lang"), language);
        return dir.getAbsolutePath() + File.separator;
    }
}
