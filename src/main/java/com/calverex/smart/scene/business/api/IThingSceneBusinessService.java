/*
 * Declares an abstract service built on BaseService that carries one public, thread-safe
 * initialized flag, which starts false.
 */
package com.calverex.smart.scene.business.api;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BaseService;

/**
 * @description: 智能场景中业务变动的对外接口
 */
public abstract class IThingSceneBusinessService extends BaseService {
    public AtomicBoolean initialized = new AtomicBoolean(false);
}
