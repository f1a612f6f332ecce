/*
 * Declares an abstract service base with no members of its own, extending BaseService.
 */
package com.calverex.smart.nearunlockapi

import unnamed.BaseService

abstract class NearUnlockExecutorService : BaseService()
