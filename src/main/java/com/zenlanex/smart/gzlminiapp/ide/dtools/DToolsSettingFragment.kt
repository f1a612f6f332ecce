/*
 * Debug settings screen: two radio groups choose a tri-state boolean option and a JavaScript
 * engine type, and a text field holds a restart input. Radio changes go to view model setters, and
 * view model observers check the matching button, so the screen and the view model stay mirrored
 * both ways. restartApp saves the input and then ends the process. onBackPressed consumes the back
 * press and shows a toast instead.
 */
package com.zenlanex.smart.gzlminiapp.ide.dtools

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenlanex.smart.gzlminiapp.R
import kotlin.system.exitProcess
import unnamed.JavaScriptEngineType
import unnamed.SettingBinding
import unnamed.ToastUtils

class DToolsSettingFragment : DToolsBaseFragment() {

    private var _binding: SettingBinding? = null
    val binding: SettingBinding get() = _binding!!

    override fun onCreateView(parent: ViewGroup): View {
        _binding = SettingBinding.inflate(LayoutInflater.from(context), parent, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()

        // Any id other than the true and false buttons maps to null, including -1, which
        // RadioGroup reports when the group is cleared.
        binding.boolGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.radio_bool_false) {
                getViewModel().setBoolOption(false)
            } else if (checkedId == R.id.radio_bool_true) {
                getViewModel().setBoolOption(true)
            } else {
                getViewModel().setBoolOption(null)
            }
        }

        // Ids other than the two engine buttons fall through to NONE.
        binding.engineGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.radio_engine_j2v8) {
                getViewModel().setJsEngineType(JavaScriptEngineType.J2V8)
            } else if (checkedId == R.id.radio_engine_wrapper_v8) {
                getViewModel().setJsEngineType(JavaScriptEngineType.WrapperV8)
            } else {
                getViewModel().setJsEngineType(JavaScriptEngineType.NONE)
            }
        }
    }

    private fun observeViewModel() {
        // Checking a button here also fires the group listener registered in onViewCreated, which
        // writes the same engine type back to the view model.
        getViewModel().getJsEngineType().observe(this) {
            when (it) {
                JavaScriptEngineType.J2V8 -> {
                    binding.radioEngineJ2V8.isChecked = true
                }

                JavaScriptEngineType.WrapperV8 -> {
                    binding.radioEngineWrapperV8.isChecked = true
                }

                else -> {
                    binding.radioEngineNone.isChecked = true
                }
            }
        }

        // A null value selects radioBoolNull, which mirrors the null branch of the listener.
        getViewModel().getBoolOption().observe(this) {
            if (it == true) {
                binding.radioBoolTrue.isChecked = true
            } else if (it == false) {
                binding.radioBoolFalse.isChecked = true
            } else {
                binding.radioBoolNull.isChecked = true
            }
        }

        getViewModel().getRestartInput().observe(this) {
            // Each emission replaces whatever is currently typed in the field.
            binding.restartAppInput.setText(it)
        }
    }

    @SuppressLint("all")
    override fun getActionLabel(): String {
        return "restart app"
    }

    @SuppressLint("all")
    override fun onBackPressed(): Boolean {
        ToastUtils.showToast(com.zenlanex.smart.gzlminiapp.R.string.dtools_setting_toast)
        return true
    }

    /**
     * exitProcess never returns, so this Boolean result never reaches the caller. The save must
     * happen before the exit, because anything after the exit would not run.
     */
    override fun restartApp(): Boolean {
        getViewModel().saveRestartInput(binding.restartAppInput.text.toString())
        // Saves the input, then ends the process so the app starts again with it
        exitProcess(0)
    }
}
