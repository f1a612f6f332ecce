package com.zenlanex.smart.gzlminiapp.core.event;

/** The debugged mini app's page was closed on the phone (the IDE is told). */
public class IDEDebugAppCloseModel {
}
