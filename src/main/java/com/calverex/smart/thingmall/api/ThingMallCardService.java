/*
 * Abstract mall card service: subclasses build the card's View from a Context and implement a
 * no-argument update().
 */
package com.calverex.smart.thingmall.api;

import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import unnamed.BaseService;

/**
 * 获取商城卡片
 */
@Keep
public abstract class ThingMallCardService extends BaseService {

  public abstract View getView(Context context);
  public abstract void update();
}
