/*
 * Abstract base that joins BaseService with LightSceneDataApi and adds no members.
 */
package com.calverex.smart.light.scene.api;

import unnamed.BaseService;

public abstract class AbsLightSceneDataService extends BaseService implements LightSceneDataApi {
}
