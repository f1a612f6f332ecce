/*
 * Abstract service base that also exposes the login API group accessors.
 */
package com.calverex.smart.login.skt.api.service

import unnamed.BaseService

public abstract class ISktLoginApiService : BaseService(), IThingLoginApiGroup {
  public companion object Factory
}
