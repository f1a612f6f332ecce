package com.calverex.smart.scene.business

import androidx.fragment.app.DialogFragment

/** The scene pages' dialog base (the package shop dialog's and the sun timer dialog's Hilt bases extend it): a plain DialogFragment. */
abstract class SceneBaseDialogFragment : DialogFragment()
