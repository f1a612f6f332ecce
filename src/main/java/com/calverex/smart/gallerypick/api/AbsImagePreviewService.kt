/*
 * Abstract BaseService subtype for image preview that declares no members of its own.
 */
package com.calverex.smart.gallerypick.api

import unnamed.BaseService

abstract class AbsImagePreviewService : BaseService(){
    
}
