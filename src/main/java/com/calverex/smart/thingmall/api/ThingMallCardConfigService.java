/*
 * Abstract service that supplies a mall card's URL, a callback for clicks on the card and a
 * callback for its extra click.
 */
package com.calverex.smart.thingmall.api;

import unnamed.BaseService;

public abstract class ThingMallCardConfigService extends BaseService {

  public abstract String getCardUrl();

  public abstract IMallClickCallback getCardClickCallback();

  public abstract IMallClickCallback getCardExtraClickCallback();
}
