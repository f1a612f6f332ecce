/*
 * Wraps the succeeded check of a normal scene list result as a plain Boolean predicate.
 */
package com.calverex.smart.scene.home.sort

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.succeeded

internal fun resultSucceededLambda(result: Result<List<NormalScene>>): Boolean {
    return result.succeeded
}
