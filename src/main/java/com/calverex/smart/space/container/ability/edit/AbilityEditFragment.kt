package com.calverex.smart.space.container.ability.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.calverex.smart.space.container.ability.edit.listener.ITextChangedListener

/**
 * The ability's name editor. Confirm hands the edited params back to the opener under
 * "key_ability_params" (a list, as the space cards read it) and closes the page. Its page
 * (AbilityEditActivity) opens on a long press on a space page's switch or enum card.
 */
class AbilityEditFragment : Fragment() {
    private var textChangedListener: ITextChangedListener? = null
    private var nameInput: EditText? = null

    fun setTextChangedListener(listener: ITextChangedListener) {
        textChangedListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val params = arguments?.getParcelable<EditExtraParams>(ARG_PARAMS)
        return EditText(inflater.context).apply {
            setSingleLine()
            setText(params?.curTitle.orEmpty())
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    textChangedListener?.onTextChanged(s?.toString())
                }
            })
            nameInput = this
        }
    }

    /** An empty name is not taken. */
    fun confirm() {
        val name = nameInput?.text?.toString()?.trim().orEmpty()
        val activity = activity ?: return
        if (name.isEmpty()) return
        val params = arguments?.getParcelable<EditExtraParams>(ARG_PARAMS)
            ?: EditExtraParams(null, null, null, null, null)
        val result = Intent().putParcelableArrayListExtra("key_ability_params", arrayListOf(params.copy(curTitle = name)))
        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }

    companion object {
        private const val ARG_PARAMS = "params"

        fun newInstance(params: EditExtraParams?): AbilityEditFragment =
            AbilityEditFragment().apply { arguments = Bundle().apply { putParcelable(ARG_PARAMS, params) } }
    }
}
