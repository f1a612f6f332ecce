// Stand-in for the mini app runtime's plug-in context (the mini app container, a host runtime, is not in this app):
// what the page a plug-in call comes from hands its plug-ins. Here no mini app page runs, so it holds only the
// extras the plug-ins put in for the services they call: no theme or files of a mini app.
package unnamed;

import android.os.Bundle;

public class UniContext {
    private final Bundle extras = new Bundle();

    /** The page's extras; plug-ins add their keys to them before handing them on. */
    public Bundle getExtras() {
        return extras;
    }

    /** The mini app's theme: none, no mini app is open. */
    public ThemeConfig getThemeConfig() {
        return null;
    }

    /** Where the mini app's files are: none, no mini app is open. */
    public FileConfig getFileConfig() {
        return null;
    }

    /** A mini app's theme: its main colour (0: none). */
    public interface ThemeConfig {
        int getThemeColor();
    }

    /** A mini app's files: the folder its paths start from. */
    public interface FileConfig {
        String getRootPath();
    }
}
