package com.calverex.smart.personal.core.bean;

/** One intelligence service of a home's list (IntelResult); the centre's more-services row only counts them. */
public class IntelligenceBean {
}
