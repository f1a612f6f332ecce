package com.calverex.smart.privatecloud.plug.api;

import unnamed.BaseService;

/** The private-cloud plug, registered under this name when the build has one. */
public abstract class AbsPlugPrivateCloudService extends BaseService implements IPlugPrivateCloud {
}
