package com.zenlanex.smart.gzlminiapp.core.event;

/** The developer IDE closed its debug session. */
public class IDEDebugIdeCloseModel {
}
