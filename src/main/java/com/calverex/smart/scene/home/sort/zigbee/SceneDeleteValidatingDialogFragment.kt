/*
 * Shows a progress dialog while a scene is being validated, with the scene name, a loading
 * animation and a tip chosen by action type. newInstance stores the type and name in the
 * arguments, and onViewCreated reads them back. Back key presses and outside touches are blocked,
 * so the user cannot dismiss the dialog either way.
 */
package com.calverex.smart.scene.home.sort.zigbee

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import com.calverex.smart.scene.business.R.string
import com.calverex.smart.scene.home.R.anim
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneActionEnum
import unnamed.DialogValidatingBinding

class SceneDeleteValidatingDialogFragment : DialogFragment() {

    private lateinit var binding: DialogValidatingBinding

    /**
     * Loaded only while null and kept on the fragment, so a recreated view restarts the same
     * animation without loading it again.
     */
    private var animation: Animation? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogValidatingBinding.inflate(inflater, container, false)
        // Consumes every back key event, both down and up, so back never cancels the dialog.
        dialog?.setOnKeyListener { di, i, event ->
            isBackKey(di, i, event)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.animationView.clearAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.sceneNameText.text = arguments?.getString("extra_scene_name")

        // Animation
        if (animation == null) {
            animation = AnimationUtils.loadAnimation(requireContext(), anim.scene_validating_loading)
        }
        binding.animationView.startAnimation(animation)

        dialog?.setCanceledOnTouchOutside(false)

        // Delete gets its own tip. Any other action type, or no arguments at all, falls back to
        // the generic validating tip.
        binding.actionText.text = requireContext().getString(
            if (arguments?.getInt(
                    "extra_action_type"
                ) == ValidateSceneActionEnum.ACTION_DELETE_SCENE.ordinal
            ) {
                string.scene_delete_validating_tip
            } else {
                string.scene_validating_tip
            }
        )
    }

    companion object Factory {
        /**
         * actionType is compared with ValidateSceneActionEnum ordinals when the view is created.
         */
        @JvmStatic
        fun newInstance(actionType: Int, sceneName: String) =
            SceneDeleteValidatingDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("extra_action_type", actionType)
                    putString("extra_scene_name", sceneName)
                }
            }

        private fun isBackKey(di: DialogInterface?, i: Int, event: KeyEvent?): Boolean {
            return i == KeyEvent.KEYCODE_BACK
        }
    }
}
