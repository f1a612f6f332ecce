/*
 * Edits one emergency contact handed over in the launching intent and saves, updates or deletes it
 * through a view model. The contact bean is shared state: text watchers write each edit into it,
 * the toolbar's right icon validates it and saves it, and the country picker's result changes its
 * area code and sends an update at once. initData must run before initView, because initView reads
 * the bean, and initViewModel then reacts to loading, failure and success of each request. Users
 * without edit permission get read-only fields and no delete button.
 */
package com.calverex.security.vas.setting.emergency

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.vas.R
import com.calverex.security.vas.setting.emergency.bean.EmergencyBean
import com.calverex.smart.android.base.bean.CountryBean
import com.calverex.smart.android.common.utils.ThingCommonUtil
import com.calverex.smart.uispecs.component.edittext.CleanEditText
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.utils.DialogUtil
import unnamed.BaseActivity
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils as ConfirmDialogUtil
import unnamed.AccountValidator as ContactValidator
import unnamed.CountryListProvider
import unnamed.CurrentHomeHolder
import unnamed.EmergencyEditViewModel
import unnamed.EmergencyPermission
import unnamed.GlobalLoadingDialog
import unnamed.Router
import unnamed.ServiceLocator
import unnamed.ToastUtil
import unnamed.ToolbarIcons

/**
 * Acts as its own click listener, which is registered only on the country row and the delete
 * button, and only when editing is allowed.
 */
class EmergencyEditActivity : BaseActivity(), View.OnClickListener {
    /**
     * Activity-scoped view model from the androidx viewModels delegate, so it outlives
     * configuration changes while the activity's observers are re-registered in each onCreate.
     */
    private val viewModel by viewModels<EmergencyEditViewModel>()
    /**
     * Assigned in initData; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var emergencyBean: EmergencyBean
    /**
     * Number of contacts the caller reported under the "size" extra; it only picks the wording of
     * the delete confirmation.
     */
    private var listSize: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_emergency_edit)
        // The bean must be loaded first, since both initView and the toolbar save handler read it.
        initData()
        initView()
        initViewModel()
    }

    //获取传递的数据
    private fun initData() {
        // The caller must pass a Serializable "emergencyBean" extra; if it is absent, the cast of
        // null to a non-null type throws and the activity does not start.
        emergencyBean = intent.extras?.getSerializable("emergencyBean") as EmergencyBean
        // getInt falls back to 0 when the key is missing, but a missing extras bundle casts null
        // to Int and throws.
        listSize = intent.extras?.getInt("size",0) as Int
    }

    //监听ViewModel
    private fun initViewModel() {
        // Save states: loading shows the global dialog, failure dismisses it and toasts the
        // message, success dismisses it and closes the screen with RESULT_OK.
        viewModel.saveResult().observe(this) {
            it.handle({
                // 加载中
                GlobalLoadingDialog.show(this)
            }, { e, emsg ->
                // 加载失败
                GlobalLoadingDialog.dismiss()
                showToast(emsg)
            }, { data ->
                //加载成功
                GlobalLoadingDialog.dismiss()
                // Returns the same intent that launched this screen, so the caller gets its own
                // extras back alongside RESULT_OK.
                setResult(Activity.RESULT_OK,intent)
                finish()
            })
        }

        // Update requests come from the country picker result; success refills the four fields
        // from the bean.
        viewModel.updateResult().observe(this) {
            it.handle({
                // 修改中
                GlobalLoadingDialog.show(this)
            }, { e, emsg ->
                // 修改失败
                GlobalLoadingDialog.dismiss()
                // Update failures use an icon toast, while save failures use a plain toast.
                ToastUtil.showWithIcon(this, emsg, R.drawable.vas_faill_icon)
            }, { data ->
                //修改成功
                GlobalLoadingDialog.dismiss()
                // With text watchers attached, each setText fires afterTextChanged, which writes
                // the same value back into the bean.
                findViewById<CleanEditText>(R.id.tv_first_name_content).setText(emergencyBean.firstName)
                findViewById<CleanEditText>(R.id.tv_last_name_content).setText(emergencyBean.lastName)
                findViewById<CleanEditText>(R.id.tv_phone_content).setText(emergencyBean.phone)
                findViewById<CleanEditText>(R.id.tv_email_content).setText(emergencyBean.email)

            })
        }
        // Closes only when the result is exactly true; false or null keeps the screen open, and no
        // result code is set before finishing.
        viewModel.deleteResult().observe(this) {
            it.handleResult { isSuccess ->
                if(isSuccess == true)
                    finish()
            }
        }
    }


    //页面数据配置
    private fun initView() {
        //标题配置
        val toolBar = findViewById<ActivityToolBar>(R.id.toolbar)
        toolBar.setCenterTitle(getString(R.string.emergency_contact_edit_title))
        toolBar.setCenterTitleColor(ContextCompat.getColor(this, R.color.toolbar_title_color))
        toolBar.setLeftImageOnClickListener {
            finish()
        }
        toolBar.setRightImageResource(ToolbarIcons.resolveIcon(this))
        toolBar.setRightImageOnClickListener {
                // Nothing is sent when validation fails; validateBean has already shown the toast
                // for the first broken rule.
                if (validateBean(emergencyBean))
                viewModel.save(emergencyBean,true)
        }
        //国家配置
        val country: CountryBean? = CountryListProvider.getCountries(ServiceLocator.getContext())?.firstOrNull {
            it.code == emergencyBean.areaCode
        }
        val name = StringBuilder()
        // Chooses the Chinese or English country name from the app context's language; a missing
        // name becomes empty text.
        if (ThingCommonUtil.isZh(ServiceLocator.getContext()))
            name.append(country?.chinese ?: "")
        else
            name.append(country?.english ?: "")
        // For example, a matched country name followed by area code 44 is shown as the name then
        // "+44".
        name.append("+").append(emergencyBean.areaCode)
        //紧急联系人数据配置
        findViewById<CleanEditText>(R.id.tv_first_name_content).setText(emergencyBean.firstName)
        // Puts the cursor after the existing first name; skipped when the name is null.
        emergencyBean.firstName?.apply { findViewById<CleanEditText>(R.id.tv_first_name_content).setSelection(this.length) }
        findViewById<CleanEditText>(R.id.tv_last_name_content).setText(emergencyBean.lastName)
        findViewById<TextView>(R.id.tv_country_content).text = name.toString()
        findViewById<CleanEditText>(R.id.tv_phone_content).setText(emergencyBean.phone)
        findViewById<CleanEditText>(R.id.tv_email_content).setText(emergencyBean.email)

        // Permission is checked once, against the current home, when the screen is built; it is
        // not re-evaluated later.
        if(EmergencyPermission.canEdit(CurrentHomeHolder.AppEnvHolder.getCurrent()) ){
            // Watchers are added after the initial setText calls, so filling the fields does not
            // write into the bean, but every later keystroke does.
            findViewById<CleanEditText>(R.id.tv_first_name_content).addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) { emergencyBean.firstName = s?.toString() }
            })
            findViewById<CleanEditText>(R.id.tv_last_name_content).addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) { emergencyBean.lastName = s?.toString() }
            })
            // Only editors can open the country picker; in read-only mode the row has no click
            // listener.
            findViewById<TextView>(R.id.tv_country_content).setOnClickListener(this)
            findViewById<CleanEditText>(R.id.tv_phone_content).addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) { emergencyBean.phone = s?.toString() }
            })
            findViewById<CleanEditText>(R.id.tv_email_content).addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) { emergencyBean.email = s?.toString() }
            })
            findViewById<TextView>(R.id.tv_delete).setOnClickListener(this)
            // The delete button is made visible here and hidden in the read-only branch, so the
            // layout's own default does not decide it.
            findViewById<TextView>(R.id.tv_delete).visibility = View.VISIBLE
            val fields = listOf<CleanEditText>(
                findViewById(R.id.tv_first_name_content),  // First Name
                findViewById(R.id.tv_last_name_content),   // Last Name
                findViewById(R.id.tv_phone_content),    // Phone Number
                findViewById(R.id.tv_email_content)    // Email
            )
            fields.forEach { field ->
                field.setClearIconVisible(false) // Initially hidden
                // Tapping the right icon empties the field, and the field's watcher then stores an
                // empty string in the bean.
                field.setOnRightListener { view ->
                    val editText = view as CleanEditText
                    editText.setText("")
                    editText.setClearIconVisible(false) // Hide after clearing
                }

                // 焦点变化时更新按钮可见性
                field.setOnFocusChangeListener { view, hasFocus ->
                    val cleanEditText = (view as CleanEditText)
                    // The clear icon is shown on gaining focus only when the field already has
                    // text, and it is hidden on losing focus.
                    if (hasFocus && cleanEditText.text?.isNotEmpty() == true) {
                        cleanEditText.setClearIconVisible(true)
                    } else {
                        cleanEditText.setClearIconVisible(false)
                    }
                }
            }
        }else{
            val fields = listOf<CleanEditText>(
                findViewById(R.id.tv_first_name_content),  // First Name
                findViewById(R.id.tv_last_name_content),   // Last Name
                findViewById(R.id.tv_phone_content),    // Phone Number
                findViewById(R.id.tv_email_content)    // Email
            )
            // Disabled fields drop all compound drawables, passing 0 for each side, so no clear
            // icon remains.
            fields.forEach { field ->
                field.isEnabled = false
                field.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            findViewById<TextView>(R.id.tv_delete).visibility = View.GONE

        }
    }

    /**
     * Checks run in order and stop at the first failure with its own toast: first name, last name,
     * then phone. Names must be non-blank and at most 31 characters, so a 32-character first name
     * gives name_too_long_tip.
     */
    fun validateBean(emergencyBean: EmergencyBean): Boolean{
        if(emergencyBean.firstName.isNullOrBlank()){
            showToast(R.string.first_name_empty_tip)
            return false
        }else{
            if(emergencyBean.firstName.toString().length > 31){
                showToast(R.string.name_too_long_tip)
                return false
            }
        }
        if(emergencyBean.lastName.isNullOrBlank()){
            showToast(R.string.last_name_empty_tip)
            return false
        }else{
            if(emergencyBean.lastName.toString().length > 31){
                showToast(R.string.name_too_long_tip)
                return false
            }
        }
        // A null phone counts as length 0 here, so ContactValidator alone decides it; otherwise
        // any phone longer than 19 characters fails.
        if(!ContactValidator.isValidPhone(emergencyBean.phone) || (emergencyBean.phone?.length?:0)> 19 ){
            showToast(R.string.phone_invalid_tip)
            return false
        }
        return true
    }


    /**
     * Fixed page name reported through BaseActivity's getPageName.
     */
    override fun getPageName(): String {
        return "EmergencyEditActivity"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the Router.build call for the country row; other codes and
        // canceled picks change nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 1){
            // A result without "PHONE_CODE" sets the area code to null.
            emergencyBean.areaCode = data?.getStringExtra("PHONE_CODE")
            val name = StringBuilder().append(data?.getStringExtra("COUNTRY_NAME")).append("+")
                .append(data?.getStringExtra("PHONE_CODE"))
            findViewById<TextView>(R.id.tv_country_content).text = name.toString()
            // The new area code is sent at once as an update, separately from the toolbar save.
            viewModel.update(emergencyBean)

        }
    }

    override fun onClick(v: View?) {
      when(v?.id){
          R.id.tv_first_name_content ->{
              // First Name
              val title = getString(R.string.hs_security_first_name)
              showInputDialog(title, findViewById<CleanEditText>(R.id.tv_first_name_content).text.toString()){
                    if ( !it.isNullOrBlank()){
                        if(it.length > 31){
                            showToast(R.string.name_too_long_tip)
                            return@showInputDialog
                        }
                        emergencyBean.firstName = it
                        viewModel.update(emergencyBean)
                    }else{
                        showToast(R.string.first_name_empty_tip)
                    }
              }
          }
          R.id.tv_last_name_content ->{
              // Last Name
              val title = getString(R.string.hs_security_last_name)
              showInputDialog(title, findViewById<CleanEditText>(R.id.tv_last_name_content).text.toString()){
                  if ( !it.isNullOrBlank()){
                      if(it.length > 31){
                          showToast(R.string.name_too_long_tip)
                          return@showInputDialog
                      }
                      emergencyBean.lastName = it
                      viewModel.update(emergencyBean)
                  }else{
                      showToast(R.string.last_name_empty_tip)
                  }
              }
          }
          R.id.tv_country_content ->{
              // Opens the "country_list" route with request code 1, and its answer arrives in
              // onActivityResult.
              val intent = Router.build(this,"country_list",null,1)
              Router.open(intent)
          }
          R.id.tv_phone_content ->{
              // Phone Number
              val title = getString(R.string.hs_connect_phone)
              showInputDialog(title, findViewById<CleanEditText>(R.id.tv_phone_content).text.toString()){
                  if (ContactValidator.isValidPhone(it) && (it?.length ?: 0) < 20){
                      if (!it.isNullOrBlank()){
                          emergencyBean.phone = it
                          viewModel.update(emergencyBean)
                      }
                      findViewById<CleanEditText>(R.id.tv_phone_content).setText(it)
                  }else{
                      showToast(R.string.phone_invalid_tip)
                  }
              }
          }
          R.id.tv_email_content ->{
              // Email
              val title = getString(R.string.hs_connect_email)
              showInputDialog(title, findViewById<CleanEditText>(R.id.tv_email_content).text.toString()){
                  if (ContactValidator.isValidEmail(it)){
                      emergencyBean.email = it!!
                      viewModel.update(emergencyBean)
                  }else{
                      showToast(R.string.email_invalid_tip)
                  }
              }
          }
          R.id.tv_delete ->{
              // Delete Button
              var dialogText = getString(R.string.hs_delete_em_tips)
              val noText = resources.getString(R.string.thing_confirm)
              // One remaining contact uses hs_delete_em_tips; any other count uses
              // hs_emergency_contact_remove_notice.
              if (listSize == 1){
                  dialogText = getString(R.string.hs_delete_em_tips)
              }else{
                  dialogText = getString(R.string.hs_emergency_contact_remove_notice)
              }
              // Deletion waits for the confirm button; the second text is passed empty and noText
              // is the button label.
              ConfirmDialogUtil.showConfirmDialog(this, dialogText, "", noText, object :
                  FamilyDialogUtils.ConfirmAndCancelListener{
                  override fun onConfirmClick() {
                      // A bean without an id sends id 0 in the one-item delete list.
                      viewModel.delete(arrayListOf(emergencyBean.id?: 0))
                  }

                  override fun onCancelClick() {

                  }

              })
          }
      }

    }

    /**
     * Wraps DialogUtil's input dialog, prefilled with the current value; confirming hands the
     * entered text, possibly null, to the listener, and canceling does nothing.
     */
    private fun showInputDialog(title: String, value: String, listener: (String?) -> Unit) {
        DialogUtil.showInputDialogWithFocus(
            this, title, value, false, object : DialogUtil.SimpleInputDialogInterface {
                override fun onCancel(dialog: DialogInterface?) {
                    //点击取消
                }

                override fun onConfirm(dialog: DialogInterface?, inputText: String?) {
                    listener.invoke(inputText)
                }
            }
        )
    }
}
