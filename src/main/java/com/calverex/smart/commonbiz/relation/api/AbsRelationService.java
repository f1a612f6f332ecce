/*
 * Abstract base joining BaseService with the relation service, lifecycle and injection contracts.
 */
package com.calverex.smart.commonbiz.relation.api;

import unnamed.BaseService;

public abstract class AbsRelationService extends BaseService implements IRelationService, IRelationLifecycle, IRelationInject {
}
