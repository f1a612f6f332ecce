// Stand-in for the IoT platform SDK class IThingSecurityChannel (the maker's SDK cannot be had): only the members the app calls.
package com.calverex.sdk.security.service.api;

public interface IThingSecurityChannel {
}
