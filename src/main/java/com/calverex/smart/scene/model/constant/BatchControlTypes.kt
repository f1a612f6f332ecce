package com.calverex.smart.scene.model.constant

/** The executors of batch control actions: each acts on groups of devices (its relation groups). */
val scenarioV2BatchControlTypeArray = arrayOf("spaceBatchControl", "standardBatchControl")
