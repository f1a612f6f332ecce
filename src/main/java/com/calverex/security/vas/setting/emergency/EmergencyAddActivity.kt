/*
 * Shows a form for an emergency contact's first name, last name, phone and optional email, with a
 * country and area-code picker, and submits it through EmergencyViewModel. onCreate reads an
 * optional EmergencyBean from the intent before initView, so that initView can prefill the inputs,
 * and then subscribes to the view model's state. Text watchers keep the clear icons, the error
 * colours and the toolbar check icon in step with what is typed. updateSaveButton sets formValid,
 * which onSaveClick needs before it validates anything. areaCode is shared state: it comes from
 * the user profile or the device, the country picker can replace it, and it drives the phone rules
 * and goes into the saved contact.
 */
package com.calverex.security.vas.setting.emergency

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.vas.R
import com.calverex.security.vas.setting.emergency.bean.EmergencyBean
import com.calverex.security.vas.setting.emergency.business.bean.EmergencyContactBean
import com.calverex.smart.android.common.utils.ThingCommonUtil
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.uispecs.component.edittext.CleanEditText
import unnamed.BaseActivity
import unnamed.CountryCodeResolver
import unnamed.CountryListProvider
import unnamed.DrawableTinter
import unnamed.AccountValidator
import unnamed.EmergencyViewModel
import unnamed.IconTinter
import unnamed.GlobalLoadingDialog
import unnamed.Resource2
import unnamed.Router
import unnamed.ServiceLocator
import unnamed.ToastUtils

class EmergencyAddActivity : BaseActivity() {
    /**
     * Keys for the extras that onActivityResult reads from the country picker result.
     */
    private val phoneCodeExtra = "PHONE_CODE"
    private val countryNameExtra = "COUNTRY_NAME"
    //右上角切换状态
    private var formValid = false

    private val viewModel by viewModels<EmergencyViewModel>()

    /**
     * Contact passed in under the "emergencyBean" extra; when present, its fields prefill the
     * form. It stays null for a blank form.
     */
    private var emergencyBean: EmergencyBean? = null

    /**
     * Area code with no plus sign. It is compared with "86" for the 11-digit phone rule and copied
     * into the saved contact.
     */
    private var areaCode: String? = ""

    /**
     * The order matters here: loadEmergencyBean must run before initView, because initView checks
     * emergencyBean when it prefills the fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_emergency_add)
        loadEmergencyBean()
        initView()
        observeViewModel()
    }

    /**
     * Memoises findViewById results by view id. Only views that are found get stored, so an id
     * with no view is looked up again on every call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    fun getViewCached(viewId: Int): View? {
        return viewCache[viewId]
            ?: findViewById<View>(viewId)?.also {
                viewCache[viewId] = it
            }
    }

    override fun getPageName(): String {
        return "EmergencyAddActivity"
    }

    /**
     * Handles only request code 1, the value onCountryClick passes when it opens the country list.
     * It stores the new area code and shows the country as name+code; for example, the extras
     * "France" and "33" give "France+33".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1){
                areaCode = data?.getStringExtra(phoneCodeExtra)
                val countryName = data?.getStringExtra(countryNameExtra) + "+" + data?.getStringExtra(phoneCodeExtra)
                (getViewCached(R.id.emergency_add_country_tv) as TextView).setText(countryName)
            }
        }
    }

    fun getAreaCode(): String? {
        return areaCode
    }

    /**
     * Sets up the toolbar, resolves the starting country, prefills from emergencyBean and then
     * wires the listeners. The check icon starts tinted as disabled, and formValid stays false
     * until updateSaveButton runs.
     */
    private fun initView() {
        //Toolbar相关
        val activityToolBar = getViewCached(R.id.emergency_add_toolbar) as ActivityToolBar
        //title
        activityToolBar.setCenterTitle(getString(R.string.emergency_add_title))
        activityToolBar.setCenterTitleColor(
            ContextCompat.getColor(this, R.color.title_text_color)
        )
        //左dismiss
        activityToolBar.setLeftImageOnClickListener { view: View -> this.onBackClick(view) }
        //右对勾
        activityToolBar.setRightImageResource(
            IconTinter.tintIcon(
                this, R.drawable.vas_selected_icon, R.color.check_disabled_color
            )
        )
        activityToolBar.setRightImageOnClickListener { view: View -> this.onSaveClick(view) }
        //国家及区号
        val user = ThingHomeSdk.getUserInstance().user
        areaCode = user?.getPhoneCode()
        if (areaCode.isNullOrEmpty())
            areaCode = CountryCodeResolver.resolve(this).getCountryCode()
        val countryList = CountryListProvider.getCountries(ServiceLocator.getContext())
        val country = countryList?.find {
            it.code == areaCode
        }
        // The label is the country's Chinese or English name, chosen by ThingCommonUtil.isZh,
        // followed by "+" and the area code.
        val countryName = StringBuilder()
        if (ThingCommonUtil.isZh(ServiceLocator.getContext())){
            countryName.append(country?.getChinese())
        }else{
            countryName.append(country?.getEnglish())
        }
        countryName.append("+").append(areaCode)
        (getViewCached(R.id.emergency_add_country_tv) as TextView).setText(countryName.toString())

        (getViewCached(R.id.emergency_add_country_tv) as TextView).setOnClickListener { view -> onCountryClick(view) }
        //回显数据
        if (emergencyBean != null) {
            (getViewCached(R.id.emergency_add_first_name_et) as CleanEditText).setText(emergencyBean?.getFirstName())
            (getViewCached(R.id.emergency_add_last_name_et) as CleanEditText).setText(emergencyBean?.getLastName())
            (getViewCached(R.id.emergency_add_account_name_et) as CleanEditText).setText(emergencyBean?.getPhone())
            (getViewCached(R.id.emergency_add_email_name_et) as CleanEditText).setText(emergencyBean?.getEmail())
            // The prefilled text is set before any watcher is attached below, so no watcher runs
            // here and the check icon must be refreshed by hand.
            updateSaveButton()
        }
        //输入框设置
        val edtFirstName = getViewCached(R.id.emergency_add_first_name_et) as CleanEditText
        val edtLastName = getViewCached(R.id.emergency_add_last_name_et) as CleanEditText
        val edtMobile = getViewCached(R.id.emergency_add_account_name_et) as CleanEditText
        val edtEmail = getViewCached(R.id.emergency_add_email_name_et) as CleanEditText
        val lstEdt = listOf(edtFirstName, edtLastName, edtMobile, edtEmail)
        // Each of the four fields gets a clear icon that is shown only while the field has text.
        // onFieldFocusChanged hides the icon again when the field loses focus.
        lstEdt.forEach {
            it.setClearIconVisible(false)
            it.setOnRightListener { view: View -> this.clearText(view) }
            it.setOnFocusChangeListener { view, hasFocus -> this.onFieldFocusChanged(view, hasFocus) }
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable?) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s.isNullOrEmpty()) {
                        it.setClearIconVisible(false)
                    }else{
                        it.setClearIconVisible(true)
                    }
                }
            })
        }

        // Shared by first name, last name and email. Any non-empty edit hides the error line and
        // resets all four fields to the normal colour, which undoes what onSaveClick marked. Every
        // edit then rechecks the save state.
        val emptyTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isNotEmpty()) {
                    (getViewCached(R.id.emergency_add_error_tv) as TextView).setVisibility(View.GONE)
                    (getViewCached(R.id.emergency_add_first_name_et) as CleanEditText).setTextColor(ContextCompat.getColor(this@EmergencyAddActivity, R.color.normal_text_color))
                    (getViewCached(R.id.emergency_add_last_name_et) as CleanEditText).setTextColor(ContextCompat.getColor(this@EmergencyAddActivity, R.color.normal_text_color))
                    (getViewCached(R.id.emergency_add_account_name_et) as CleanEditText).setTextColor(ContextCompat.getColor(this@EmergencyAddActivity, R.color.normal_text_color))
                    (getViewCached(R.id.emergency_add_email_name_et) as CleanEditText).setTextColor(ContextCompat.getColor(this@EmergencyAddActivity, R.color.normal_text_color))
                }
                updateSaveButton()
            }
        }
        listOf(edtFirstName, edtLastName).forEach {
            it.addTextChangedListener(emptyTextWatcher)
        }

        (getViewCached(R.id.emergency_add_account_name_et) as CleanEditText).setInputType(2)
        (getViewCached(R.id.emergency_add_account_name_et) as CleanEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Caps the length after each edit: 11 characters when the area code is "86", 20
            // otherwise. For example, pasting 13 digits under "86" shows a toast, keeps the first
            // 11 and moves the cursor to the end. That setText enters this watcher again, and the
            // shorter text then passes.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (this@EmergencyAddActivity.areaCode == "86") {
                        if (it.length > 11) {
                            ToastUtils.showShort(this@EmergencyAddActivity, this@EmergencyAddActivity.resources.getString(R.string.emergency_phone_cn_max_length))
                            (getViewCached(R.id.emergency_add_account_name_et) as CleanEditText).setText(it.substring(0..10))  // 取前11位
                            (getViewCached(R.id.emergency_add_account_name_et) as CleanEditText).text?.let{
                                (getViewCached(R.id.emergency_add_account_name_et) as CleanEditText).setSelection(it.length)
                            }
                        }
                    }else{
                        if (it.length > 20) {
                            ToastUtils.showShort(this@EmergencyAddActivity, this@EmergencyAddActivity.resources.getString(R.string.emergency_phone_max_length))
                            (getViewCached(R.id.emergency_add_account_name_et) as CleanEditText).setText(it.substring(0..19))  // 取前20位
                            (getViewCached(R.id.emergency_add_account_name_et) as CleanEditText).text?.let{
                                (getViewCached(R.id.emergency_add_account_name_et) as CleanEditText).setSelection(it.length)
                            }
                        }
                    }
                }
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Under "86" the number must begin with 1, and any other first character empties
                // the field. Because updateSaveButton runs on every change, emptying the field
                // also turns the check icon back to disabled.
                if (areaCode == "86" && !s.isNullOrBlank() && !(s[0].toString() == "1")){
                    (getViewCached(R.id.emergency_add_account_name_et) as CleanEditText).setText("")
                }
                updateSaveButton()
            }
        })

        (getViewCached(R.id.emergency_add_email_name_et) as CleanEditText).addTextChangedListener(emptyTextWatcher)

        // Focuses the first-name field and opens the keyboard once the delayed post in
        // showKeyboard runs.
        showKeyboard(getViewCached(R.id.emergency_add_first_name_et) as CleanEditText)
    }

    private fun loadEmergencyBean() {
        // The cast is to a nullable type, so a missing extra leaves emergencyBean null.
        emergencyBean = intent.getSerializableExtra("emergencyBean") as EmergencyBean?
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * The checks run in a fixed order and only the first failure is shown, with its field turned
     * to the error colour. The order is: blank first name, blank last name, blank phone, a
     * non-empty email that is badly formed, then a first or last name over 31 characters. For
     * example, a 32-character first name with the other fields valid reaches the first-name length
     * branch and shows the max-input message.
     */
    private fun onSaveClick(view: View) {
        if (!formValid) return
        (getViewCached(R.id.emergency_add_error_tv) as TextView).setVisibility(View.GONE)
        val firstName = (getViewCached(R.id.emergency_add_first_name_et) as CleanEditText).getText().toString()
        val lastName = (getViewCached(R.id.emergency_add_last_name_et) as CleanEditText).getText().toString()
        val email = (getViewCached(R.id.emergency_add_email_name_et) as CleanEditText).getText().toString()
        val phone = (getViewCached(R.id.emergency_add_account_name_et) as CleanEditText).getText().toString()
        val err = if (firstName.isBlank()) {
            (getViewCached(R.id.emergency_add_first_name_et) as CleanEditText).setTextColor(ContextCompat.getColor(this, R.color.error_text_color))
            getString(R.string.hs_security_enter_first_name)
        } else if (lastName.isBlank()) {
            (getViewCached(R.id.emergency_add_last_name_et) as CleanEditText).setTextColor(ContextCompat.getColor(this, R.color.error_text_color))
            getString(R.string.hs_security_enter_last_name)
        } else if (phone.isBlank()) {
            (getViewCached(R.id.emergency_add_account_name_et) as CleanEditText).setTextColor(ContextCompat.getColor(this, R.color.error_text_color))
            getString(R.string.hs_emergency_phone_not_empty)
        } else if (email.isNotEmpty() && !AccountValidator.isValidEmail(email)) {
            // 邮箱为选填项，只校验非空的邮箱
            (getViewCached(R.id.emergency_add_email_name_et) as CleanEditText).setTextColor(ContextCompat.getColor(this, R.color.error_text_color))
            getString(R.string.hs_emergency_email_format_error)
        } else if (firstName.length > 31) {
            (getViewCached(R.id.emergency_add_first_name_et) as CleanEditText).setTextColor(ContextCompat.getColor(this, R.color.error_text_color))
            getString(R.string.hs_emergency_max_input_count)
        } else if (lastName.length > 31) {
            (getViewCached(R.id.emergency_add_last_name_et) as CleanEditText).setTextColor(ContextCompat.getColor(this, R.color.error_text_color))
            getString(R.string.hs_emergency_max_input_count)
        } else {
            ""
        }
        // An empty err means every check passed, and only then is a contact built and saved.
        if (err.isNotEmpty()){
            (getViewCached(R.id.emergency_add_error_tv) as TextView).setVisibility(View.VISIBLE)
            (getViewCached(R.id.emergency_add_error_tv) as TextView).setText(err)
        }
        else{
            // The contact is built from the raw field text and the current areaCode. The outcome
            // of the save arrives later through stateData and onStateChanged, not from this call.
            val contactBean = EmergencyContactBean().apply {
                setAreaCode(this@EmergencyAddActivity.areaCode)
                setFirstName(firstName)
                setLastName(lastName)
                setEmail(email)
                setPhone(phone)
            }
            viewModel.saveContact(contactBean)
        }
    }

    /**
     * Opens the country list with 1 as the final argument, the same code that onActivityResult
     * checks before it reads the picked country.
     */
    private fun onCountryClick(view: View) {
        Router.start(Router.buildRoute(this, "country_list", null, 1))
    }

    /**
     * Invoked by each field's right-side listener. It empties the field and hides its icon; the
     * field's text watchers also run on that change.
     */
    private fun clearText(view: View) {
        val edt = view as CleanEditText
        edt.setText("")
        edt.setClearIconVisible(false)
    }

    /**
     * On focus, the clear icon shows only if the field already holds text. On focus loss, the icon
     * is always hidden.
     */
    private fun onFieldFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            val edit = view as CleanEditText
            val text = edit.text
            if (text != null) {
                if (text.length > 0) {
                    edit.setClearIconVisible(true)
                    return
                }
            }
            edit.setClearIconVisible(false)
        } else {
            val edit = view as CleanEditText
            edit.setClearIconVisible(false)
        }
    }

    /**
     * Observing with this activity as the LifecycleOwner ties state updates to the activity's
     * lifecycle.
     */
    private fun observeViewModel() {
        viewModel.stateData().observe(this, Observer { resource: Resource2<EmergencyContactBean> ->
            this.onStateChanged(
                resource
            )
        })
    }

    /**
     * The first lambda shows the global loading dialog. The two-argument lambda dismisses the
     * dialog and toasts the error message. The last lambda dismisses the dialog, returns RESULT_OK
     * with the launching intent and closes the screen.
     */
    private fun onStateChanged(resource: Resource2<EmergencyContactBean>) {
        resource.handle(
            { GlobalLoadingDialog.show(this) },
            { errorCode, error ->
                GlobalLoadingDialog.dismiss()
                this.showToast(error)
            },
            {
                GlobalLoadingDialog.dismiss()
                setResult(Activity.RESULT_OK, this.intent)
                finish()
            }
        )
    }

    /**
     * Email plays no part here; only the three required fields decide the state. A fresh drawable
     * is fetched and tinted on each call, enabled or disabled, and it is asserted non-null with
     * !!.
     */
    private fun updateSaveButton() {
        val drawable = ContextCompat.getDrawable(this, R.drawable.vas_selected_icon)

        if (!(getViewCached(R.id.emergency_add_first_name_et) as CleanEditText).getText().isNullOrEmpty()
            && !(getViewCached(R.id.emergency_add_last_name_et) as CleanEditText).getText().isNullOrEmpty()
            && !(getViewCached(R.id.emergency_add_account_name_et) as CleanEditText).getText().isNullOrEmpty()
        ) {
            val visible = DrawableTinter.tintDrawableWithColor(
                drawable!!,
                ContextCompat.getColor(this, R.color.check_enabled_color)
            )
            formValid = true
            (getViewCached(R.id.emergency_add_toolbar) as ActivityToolBar).setRightImageResource(visible)
        } else {
            val faded = DrawableTinter.tintDrawableWithColor(
                drawable!!,
                ContextCompat.getColor(this, R.color.check_disabled_color)
            )
            formValid = false
            (getViewCached(R.id.emergency_add_toolbar) as ActivityToolBar).setRightImageResource(faded)
        }
    }

    private fun showKeyboard(edit: View) {
        // Posting with a 100 ms delay defers the focus request until after initView has finished
        // and returned.
        val imm = this.getSystemService("input_method") as InputMethodManager
        edit.postDelayed({ this.requestFocusAndShow(edit, imm) }, 100L)
    }

    private fun requestFocusAndShow(edit: View, imm: InputMethodManager) {
        // The keyboard is requested only if the view actually took focus. Flag 1 is
        // InputMethodManager.SHOW_IMPLICIT.
        if (edit.requestFocus()) {
            imm.showSoftInput(edit, 1)
        }
    }
}
