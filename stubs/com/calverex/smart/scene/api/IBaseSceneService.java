// Stand-in for the IoT platform's scene SDK: the scene business that lists a home's scenes.
package com.calverex.smart.scene.api;

import com.calverex.smart.scene.model.NormalScene;

import java.util.List;

public interface IBaseSceneService {

    /** All scenes and automations of the home, in the home's order. */
    void q(long homeId, IResultCallback<List<NormalScene>> callback);
}
