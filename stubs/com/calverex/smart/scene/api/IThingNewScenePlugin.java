// Stand-in for the IoT platform's scene SDK plugin: hands out its scene service (StandInPlugins
// registers the one that answers from the stand-in cloud).
package com.calverex.smart.scene.api;

public interface IThingNewScenePlugin {

    ISceneService sceneServiceInstance();
}
