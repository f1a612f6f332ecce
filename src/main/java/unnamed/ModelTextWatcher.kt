package unnamed

import android.text.Editable
import android.text.TextWatcher

/**
 * Copies every edit into the ability's viewData text, so the model holds the current input;
 * nothing is stored when viewData is null.
 * Compile-only: only CustomFieldViewHolder, which nothing creates, makes it.
 */
class ModelTextWatcher(private val model: AbilityEditUiModel) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        s?.let {
            AppLogger.logger.info("updateAbility>>>addTextChangedListener>>> instanceId:${model.ability.instanceId()} text:${s} viewData:${model.ability.viewData()}")
            model.ability.viewData()?.text = s.toString()
        }
    }

}
