/*
 * Firebase component factory that returns a new ML Kit Cleaner from Cleaner.create each time
 * create is called.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.Cleaner;

public final class CleanerComponentFactory implements ComponentFactory {
  @Override
  public final Object create(ComponentContainer componentContainer) {
    return Cleaner.create();
  }
}
