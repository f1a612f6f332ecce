/*
 * Handles the "geofence" condition type: create runs the builder and returns the result only if it
 * is an ICondition, otherwise null.
 */
package unnamed

import com.calverex.scene.core.model.ICondition
import com.calverex.scene.core.protocol.builder.IBuilder
import com.calverex.scene.core.protocol.c.IConditionCreator

class GeofenceConditionCreator : IConditionCreator{
    override fun type(): String {
       return "geofence"
    }

    override fun create(builder: IBuilder): ICondition? {
        var build = builder.build()
       if(build is ICondition){
           return build
       }
        return null
    }
}
