// Stand-in for the IoT platform SDK class AbsThingSecurityLink (the maker's SDK cannot be had): only the members the app calls.
package com.calverex.sdk.security.link.api;

public class AbsThingSecurityLink {
}
