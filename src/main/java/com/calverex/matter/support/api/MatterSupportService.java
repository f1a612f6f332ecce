/*
 * Empty abstract subclass of BaseService that adds no members or behavior.
 */
package com.calverex.matter.support.api;

import unnamed.BaseService;

public abstract class MatterSupportService extends BaseService {

}
