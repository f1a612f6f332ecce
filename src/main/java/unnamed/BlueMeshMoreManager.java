package unnamed;

import com.calverex.smart.mesh.IBlueMeshMoreManager;

/** The mesh panel's "more" actions. */
public class BlueMeshMoreManager implements IBlueMeshMoreManager {
}
