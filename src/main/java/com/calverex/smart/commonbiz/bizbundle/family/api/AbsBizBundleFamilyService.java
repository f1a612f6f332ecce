/*
 * Base class for a family service. Subclasses supply the current family id, and a family relation
 * change is passed on to the registered relation service as its current space.
 */
package com.calverex.smart.commonbiz.bizbundle.family.api;

import androidx.annotation.CallSuper;

import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.commonbiz.relation.api.IRelationService;

import unnamed.BaseService;
import unnamed.ServiceLocator;

public abstract class AbsBizBundleFamilyService extends BaseService {

    @CallSuper
    public void updateFamilyRelation(long homeId, String baseName) {
        // The registered service is cast to AbsRelationService, so a registered object of another
        // type would throw ClassCastException; a missing service means nothing is updated.
        IRelationService relationService = (AbsRelationService) ServiceLocator.getService(AbsRelationService.class.getName());
        if (relationService != null) {
            relationService.setCurrentSpace(homeId, baseName);
        }
    }

    public abstract long getFamilyId();
}
