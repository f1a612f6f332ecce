package com.calverex.smart.sharedevice.api.share;

/**
 * A plug-in that shares devices through a third-party app; none is installed by default.
 */
public interface IThirdSharePlugin {
}
