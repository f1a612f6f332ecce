/*
 * Declares one accessor for each of ten login API families: agreement, anonymous, auth code, bind,
 * CMCC login, login, password, QR code login, register and URL. Implementations such as
 * ISktLoginApiService hand out these objects through one place. Every getter returns a nullable
 * value, so callers must handle null when an implementation does not provide a given API.
 */
package com.calverex.smart.login.skt.api.service

import com.calverex.smart.login.skt.api.IThingAgreementApi
import com.calverex.smart.login.skt.api.IThingAnonymousApi
import com.calverex.smart.login.skt.api.IThingAuthCodeApi
import com.calverex.smart.login.skt.api.IThingBindApi
import com.calverex.smart.login.skt.api.IThingCmccLoginApi
import com.calverex.smart.login.skt.api.IThingLoginApi
import com.calverex.smart.login.skt.api.IThingPasswordApi
import com.calverex.smart.login.skt.api.IThingQRCodeLoginApi
import com.calverex.smart.login.skt.api.IThingRegisterApi
import com.calverex.smart.login.skt.api.IThingUrlApi

public abstract interface IThingLoginApiGroup {
  public abstract fun getAgreementApi(): IThingAgreementApi?

  public abstract fun getAnonymousApi(): IThingAnonymousApi?

  public abstract fun getAuthCodeApi(): IThingAuthCodeApi?

  public abstract fun getBindApi(): IThingBindApi?

  public abstract fun getCmccLoginApi(): IThingCmccLoginApi?

  public abstract fun getLoginApi(): IThingLoginApi?

  public abstract fun getPasswordApi(): IThingPasswordApi?

  public abstract fun getQRCodeLoginApi(): IThingQRCodeLoginApi?

  public abstract fun getRegisterApi(): IThingRegisterApi?

  public abstract fun getUrlApi(): IThingUrlApi?
}
