/*
 * Binds one AbilityEditUiModel row. In edit mode it fills the input and attaches a
 * ModelTextWatcher; in display mode it fills the label, value and icon by viewCode. The watcher is
 * kept in the input's tag, so each rebind of a recycled holder can detach the previous watcher
 * first.
 */
package unnamed

import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.space.api.bean.DataTypeSpec
import com.calverex.smart.space.container.view.ClearEditText

/**
 * Shows an ability either as an editable field or as a read-only summary, chosen by isEdit.
 * Compile-only: nothing in the build creates this holder.
 */
internal class CustomFieldViewHolder(private val binding: CustomFieldBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(model: AbilityEditUiModel) {
        binding.edtView.visibility = if (model.isEdit) View.VISIBLE else View.GONE
        binding.tvSummary.visibility = if (model.isEdit) {
            View.GONE
        } else {
            View.VISIBLE
        }
        val text = model.ability.viewData()?.text ?: ""
        if (model.isEdit) {
            binding.edtView.apply {
                val watcher = ModelTextWatcher(model)
                // Focus is requested only from the click listener through requestEditFocus, not on
                // bind.
                isFocusable = false
                isFocusableInTouchMode = true
                setOnClickListener {
                    requestEditFocus(this, it)
                }
                AppLogger.logger.info("updateAbility>>>edtView>>>setText instanceId:${model.ability.instanceId()} text:${this.text} viewData:${model.ability.viewData()}")
                (tag as? TextWatcher)?.let { removeTextChangedListener(it) }
                // The previous watcher is already removed here, so this setText does not write
                // into the model the row showed before.
                setText(text)
                setDefaultText(text)
                addTextChangedListener(watcher)
                // Stored so the next bind, in either mode, can find and remove this watcher.
                tag = watcher
            }
        } else {
            binding.edtView.apply {
                clearFocus()
                (tag as? TextWatcher)?.let { removeTextChangedListener(it) }
            }
            binding.tvText.text = text
            val value = model.ability.value()
            // Any other or null viewCode leaves tvValue and the icon as they were.
            when (model.ability.viewData()?.viewCode) {
                "EnumDisplay" -> {
                    // Matches the subList entry whose key equals the value's string form, e.g. Int
                    // 1 matches key "1"; no match gives an empty text.
                    val displayText =
                        model.ability.viewData()?.subList?.find { it.key == value?.toString() }
                            ?.text ?: ""
                    IconFontBinder.bind(binding.tvIconFont, model.ability.viewData()?.subList?.find { it.key == value?.toString() }?.icon)
                    binding.tvValue.text = displayText
                }

                "ValueDisplay" -> {
                    val outputSpec = model.ability.dataTypeSpec()
                    if (outputSpec is DataTypeSpec.ValueDataTypeSpec) {
                        // Int values of a ValueDataTypeSpec use displayText; any other value shows
                        // its toString, which is "null" when the value is null.
                        if (value is Int) {
                            binding.tvValue.text = model.ability.displayText()
                        } else {
                            binding.tvValue.text = value.toString()
                        }
                    } else {
                        binding.tvValue.text = value.toString()
                    }
                    IconFontBinder.bind(binding.tvIconFont, model.ability.viewData()?.icon)
                }
            }
        }
    }

    private fun requestEditFocus(editText: ClearEditText, v: View) {
        editText.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
    }
}
