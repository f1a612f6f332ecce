/*
 * Service that wraps each given ViewAttributesTransformer in a TransformerAttributesHandler and
 * registers it with the dispatcher that DynamicResource returns. The wrapped transformer then
 * joins the handlers that the dispatcher runs on inflated views.
 */
package com.calverex.smart.dynamic.string;

import com.calverex.android.dynamic_resource_api.AbsTransformerManagerService;
import com.calverex.android.dynamic_resource_api.ViewAttributesTransformer;
import com.calverex.smart.dynamic.resource.DynamicResource;
import com.calverex.smart.dynamic.resource.ViewAttributesDispatcher;
import com.calverex.smart.modular.annotation.ThingRequireApi;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.TransformerAttributesHandler;

@ThingRequireApi
@ThingService
public class ViewAttributeTransformerServiceImpl extends AbsTransformerManagerService {
    @Override
    public void registerTransformer(ViewAttributesTransformer viewAttributesTransformer) {
        ViewAttributesDispatcher dispatcher = DynamicResource.getViewAttributesDispatcher();
        // With no dispatcher the transformer is silently dropped, not kept for later registration.
        if (dispatcher != null) {
            dispatcher.register(new TransformerAttributesHandler(viewAttributesTransformer));
        }
    }
}
