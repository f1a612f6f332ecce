package com.calverex.smart.scene.model.constant

/** The action executors that act on one device (its data points, its infrared codes, its energy data points). */
val deviceTypeActionArray: List<String> = listOf("dpIssue", "irIssue", "energyDpIssue")

/** The condition entity types that watch one device (its data point). */
val deviceTypeConditionArray: List<Int> = listOf(1)

