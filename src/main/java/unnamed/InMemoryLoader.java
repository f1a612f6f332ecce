package unnamed;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;

/** Creates a class loader for dex bytes held in memory. */
public final class InMemoryLoader {
  /**
   * Classes are defined from src's bytes, and lookups delegate to parent.
   */
  public static InMemoryDexClassLoader loadInMemory(ByteBuffer src, ClassLoader parent) {
    return new InMemoryDexClassLoader(src, parent);
  }
}
