/*
 * Declares an abstract service type that extends BaseService and adds no members of its own.
 */
package com.calverex.smart.personal.account.info.plug.api

import unnamed.BaseService

abstract class IPlugPersonalAccountInfoService : BaseService()
