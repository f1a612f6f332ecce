package unnamed;

/** The camera SDK's modules' shared native library loader. */
public class CameraSdkLibLoader implements com.calverex.smart.avlogger.toolkit.api.ILibLoader, com.calverex.smart.camera.ffmpeg.toolkit.api.ILibLoader {
    @Override
    public void loadLibrary(String libName) throws Exception {
        new DefaultLibLoader().loadLibrary(libName);
    }
}
