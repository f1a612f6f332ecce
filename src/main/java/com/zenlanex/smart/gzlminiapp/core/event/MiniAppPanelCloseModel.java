package com.zenlanex.smart.gzlminiapp.core.event;

/** The close of a device panel mini app's pages (MiniAppPanelCloseEvent). */
public class MiniAppPanelCloseModel {
}
