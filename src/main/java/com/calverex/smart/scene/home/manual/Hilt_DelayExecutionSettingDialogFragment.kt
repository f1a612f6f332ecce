package com.calverex.smart.scene.home.manual

import unnamed.HiltDialogFragment

/** Hilt base of the delay dialog (what Hilt generates for it: see [HiltDialogFragment]). */
abstract class Hilt_DelayExecutionSettingDialogFragment : HiltDialogFragment()
