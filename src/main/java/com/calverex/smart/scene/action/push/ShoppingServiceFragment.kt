/*
 * Shows a dialog that offers a shopping service for one push type, mobile or SMS, which is passed
 * in through the fragment arguments. On view creation it reads that type, reports an exposure to
 * both PushTracker and AnalyticsTracker, and picks the background and title. Confirm logs a click
 * with a fresh recommend id, opens the shop URL from the activity-scoped view model with that id
 * appended, reports the confirm and dismisses. Cancel only dismisses. Create it through
 * newInstance so the type argument is present.
 */
package com.calverex.smart.scene.action.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.calverex.smart.scene.action.R.drawable
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.model.constant.PushType
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AnalyticsTracker
import unnamed.AppLauncher
import unnamed.FragmentShoppingServiceBinding
import unnamed.PushTracker
import unnamed.RecommendIdGenerator

@AndroidEntryPoint
class ShoppingServiceFragment : Hilt_ShoppingServiceFragment() {

    /**
     * Scoped to the host activity, so the shop URL lookup uses the activity's view model instance
     * rather than one owned by this fragment.
     */
    private val viewModel: MessagePushViewModel by activityViewModels()
    /**
     * Assigned in onCreateView and read only from onViewCreated or later callbacks, so it is
     * initialized before any use.
     */
    private lateinit var binding: FragmentShoppingServiceBinding

    companion object {
        @JvmStatic
        fun newInstance(pushType: PushType) : ShoppingServiceFragment {
            return ShoppingServiceFragment().apply {
                val bundle = Bundle()
                // This key must match the one read in onViewCreated, or the type is lost and the
                // fragment falls back to mobile.
                bundle.putString("extra_push_type", pushType.type)
                arguments = bundle
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.scene_shopping_dialog_theme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShoppingServiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touching outside the dialog does not close it, so the user has to choose between the two
        // buttons.
        dialog?.setCanceledOnTouchOutside(false)
        // When getByValue returns null, for example because the fragment was created without
        // arguments, the dialog behaves as the mobile variant.
        val pushType = PushType.getByValue(arguments?.getString("extra_push_type")) ?: PushType.PUSH_TYPE_MOBILE
        PushTracker.tracker.exposure(pushType)
        // Any type other than mobile gets the SMS background here and the SMS title below, not
        // just PUSH_TYPE_SMS itself.
        binding.backgroundImage.setImageResource(if (pushType == PushType.PUSH_TYPE_MOBILE) {
            drawable.scene_bg_shopping_mobile
        } else {
            drawable.scene_bg_shopping_sms
        })
        binding.titleText.text = getString(if (pushType == PushType.PUSH_TYPE_MOBILE) {
            R.string.scene_shopping_mobile_title
        } else {
            R.string.scene_shopping_sms_title
        })
        binding.confirmButton.setOnClickListener { onConfirmClick(pushType, it) }
        binding.cancelButton.setOnClickListener { onCancelClick(it) }
        // This is a second exposure report, this time to AnalyticsTracker, in addition to the
        // PushTracker call above.
        trackExposure(pushType)
    }

    private fun onConfirmClick(pushType: PushType, view: View) {
        // A new id is made on each confirm, so two taps before dismissal would log two distinct
        // ids.
        val rtId = RecommendIdGenerator.newId()
        trackClick(rtId, pushType)
        // The same rtId goes into the click event and is appended to the shop URL, linking the
        // two.
        AppLauncher.openUrl(requireActivity(), AnalyticsTracker.appendParams(viewModel.getShopUrlByType(pushType), mapOf("utm_rtid" to rtId)), null)
        PushTracker.tracker.confirm(pushType)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Types other than mobile and SMS map to an empty string, which is still sent as
     * category_code.
     */
    private fun getCategoryCode(pushType: PushType) : String {
        return when(pushType) {
            PushType.PUSH_TYPE_MOBILE -> {
                "phone_notify_serve"
            }

            PushType.PUSH_TYPE_SMS -> {
                "sms_notification"
            }

            else -> ""
        }
    }

    /**
     * Unlike the exposure event, this one carries utm_rtid, the same value that is appended to the
     * opened URL.
     */
    private fun trackClick(rtId: String, pushType: PushType) {
        val params = HashMap<String, String>()
        params["container_type"] = "native"
        params["utm_source"] = "app"
        params["utm_medium"] = "scenes"
        params["utm_rtid"] = rtId
        params["category_code"] = getCategoryCode(pushType)
        AnalyticsTracker.trackEvent("thing_q7cods7wu8ik3u9s3xpqkb5cfuuvwx5r", params)
    }

    private fun trackExposure(pushType: PushType) {
        val params = HashMap<String, String>()
        params["container_type"] = "native"
        params["utm_source"] = "app"
        params["utm_medium"] = "scenes"
        params["category_code"] = getCategoryCode(pushType)
        AnalyticsTracker.trackEvent("thing_88h4ybj5oe1nl1dx565n2ys35cv7cqun", params)
    }
}
