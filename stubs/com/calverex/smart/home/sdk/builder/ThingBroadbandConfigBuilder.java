// Stand-in for the IoT platform SDK class ThingBroadbandConfigBuilder (the maker's SDK cannot be had): only the members the app calls.
package com.calverex.smart.home.sdk.builder;

public class ThingBroadbandConfigBuilder {
}
