/*
 * Abstract base that joins BaseService with LightSceneExecuteApi and adds no members.
 */
package com.calverex.smart.light.scene.api;

import unnamed.BaseService;

public abstract class AbsLightSceneExecuteService extends BaseService implements LightSceneExecuteApi {
}
