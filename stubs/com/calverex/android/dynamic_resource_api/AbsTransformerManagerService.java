// Stand-in for the IoT platform SDK's AbsTransformerManagerService: the service view-attribute transformers register with.
package com.calverex.android.dynamic_resource_api;

public abstract class AbsTransformerManagerService extends unnamed.BaseService {

    public abstract void registerTransformer(ViewAttributesTransformer transformer);

    /** The short name some callers use for registerTransformer. */
    public void K1(ViewAttributesTransformer transformer) {
        registerTransformer(transformer);
    }
}
