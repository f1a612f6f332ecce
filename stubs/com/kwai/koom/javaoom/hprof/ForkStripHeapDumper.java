// Stands in for KOOM's forked heap dumper (KOOM is not served by Maven Central): it writes the
// heap dump in process with Android's own Debug.dumpHprofData.
package com.kwai.koom.javaoom.hprof;

import android.os.Debug;
import java.io.IOException;

public final class ForkStripHeapDumper {
    private static final ForkStripHeapDumper INSTANCE = new ForkStripHeapDumper();

    public static ForkStripHeapDumper getInstance() {
        return INSTANCE;
    }

    public boolean dump(String path) {
        try {
            Debug.dumpHprofData(path);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
