// Stand-in for the IoT platform's scene SDK service: its scene-list business.
package com.calverex.smart.scene.api;

public interface ISceneService {

    /** The scene business: a home's scenes. */
    IBaseSceneService j();

    /** The scene pages' device and geofence business. */
    com.calverex.smart.scene.api.service.IExtService i();

    /** The scenes recommended for a home's devices. */
    com.calverex.smart.scene.api.service.IRecommendService getRecommendService();
}
