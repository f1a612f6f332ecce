/*
 * Abstract base type that declares no members and only extends BaseService.
 */
package com.calverex.smart.personal.third.service.api;

import unnamed.BaseService;

public abstract class AbsPersonalThirdService extends BaseService {
}
