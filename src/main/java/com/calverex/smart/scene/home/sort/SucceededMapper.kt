/*
 * Reduces a scene list result to whether it succeeded and discards the list itself.
 */
package com.calverex.smart.scene.home.sort

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.succeeded

class SucceededMapper {
    fun map(result: Result<List<NormalScene>>): Boolean = result.succeeded
}
