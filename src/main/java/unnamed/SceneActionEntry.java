/*
 * Plain holder that pairs an action type code with its scene action bean.
 */
package unnamed;

import com.calverex.light.android.scene.bean.ThingLightSceneActionBean;

public class SceneActionEntry {
    public int actionType;
    public ThingLightSceneActionBean itemBean;
}
