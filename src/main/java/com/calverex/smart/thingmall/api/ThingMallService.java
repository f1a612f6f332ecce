/*
 * Abstract mall service with support and user-center display flags, three mall URL getters, and an
 * entrance request whose listener may be null.
 */
package com.calverex.smart.thingmall.api;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import unnamed.BaseService;

@Keep
public abstract class ThingMallService extends BaseService {

  public abstract boolean isSupportMall();

  public abstract String getMallHomeUrl();

  public abstract String getMallUserCenterUrl();

  public abstract String getAppletMallUserCenterLink();

  public abstract boolean isUserCenterShowMall();

  /**
   * 请求商城入口地址
   */
  public abstract void requestMallEntrance(@Nullable IRequestMallEntranceCallback listener);
}
