package com.calverex.smart.mesh;

/** The "more" actions of a mesh device's panel (none is called yet). */
public interface IBlueMeshMoreManager {
}
