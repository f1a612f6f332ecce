package unnamed;

import com.calverex.smart.camera.ffmpeg.toolkit.api.ILibLoader;

/** Loads a native library from the app's libraries; a library this host lacks fails the load. */
public class DefaultLibLoader implements ILibLoader {
    @Override
    public void loadLibrary(String libName) throws Exception {
        try {
            System.loadLibrary(libName);
        } catch (UnsatisfiedLinkError e) {
            throw new Exception(e.getMessage(), e);
        }
    }
}
