// Stand-in for the IoT platform SDK's CovertCompatUtil: turns a scene of the new scene model into the
// older scene bean. The stand-in cloud keeps one scene model only, so the scene is handed on as is.
package com.calverex.sdk.scene.utils;

public class CovertCompatUtil {

    @SuppressWarnings("unchecked")
    public static <T> T normalSceneToSceneBean(Object normalScene, boolean withActions) {
        return (T) normalScene;
    }
}
