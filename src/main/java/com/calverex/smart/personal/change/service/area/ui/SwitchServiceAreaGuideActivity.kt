/*
 * Runs a guided switch of the user's service area: a confirm panel, then a two-question quiz, then
 * a result panel. onCreate builds the question data and hands originArea and targetArea to
 * ServiceAreaPresenter. The view callbacks fill the screens and wire the buttons. pageState
 * records which panel is up, and the back key uses it. The two selected-answer indices, together
 * with the answer view lists, decide both the highlight styling and whether submit is enabled.
 */
package com.calverex.smart.personal.change.service.area.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.personal.change.service.area.R
import com.calverex.smart.personal.change.service.area.bean.QuestionBean
import com.calverex.smart.personal.change.service.area.bean.UserMultiRegionIndexBean
import com.calverex.smart.personal.change.service.area.view.ISwitchServiceAreaView
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import unnamed.BaseActivity
import unnamed.DialogHelper
import unnamed.ServiceAreaPresenter
import unnamed.SwitchServiceAreaGuideBinding
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class SwitchServiceAreaGuideActivity : BaseActivity(), ISwitchServiceAreaView {

    private lateinit var binding: SwitchServiceAreaGuideBinding
    private var presenter: ServiceAreaPresenter? = null
    /**
     * Read from the "switchType" extra; 0 selects areaStringRes22 for the title, and any other
     * value, including the default -1, selects areaStringRes21.
     */
    private var switchType = -1
    private var originArea: String? = null
    private var targetArea: String? = null
    private var questions: List<QuestionBean>? = null
    private var currentServer: String? = null
    private var targetServer: String? = null
    /**
     * Index of the chosen answer for each question, or -1 when none is chosen; an index refers to
     * a position in firstAnswerViews or secondAnswerViews.
     */
    private var firstSelectedIndex = -1
    private var secondSelectedIndex = -1
    private var resultShown = AtomicBoolean(false)
    /**
     * Panel state: 0 is the switch panel, 1 the questions and 2 the result; showSwitchPanel,
     * showQuestions and showCurrentArea each set it.
     */
    private var pageState = AtomicInteger(0)
    /**
     * Positions in these lists line up with the option positions of questions[0] and questions[1],
     * so the two lists must hold 2 and 4 views to match.
     */
    private lateinit var firstAnswerViews: List<TextView>
    private lateinit var secondAnswerViews: List<TextView>

    // ==================== 生命周期 ====================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initData, which reads answer views from it; the presenter
        // must exist before initData, whose presenter?. call would otherwise silently do nothing.
        binding = SwitchServiceAreaGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        initPresenter()
        initData()
    }

    override fun getPageName() = "SwitchServiceAreaActivity"

    override fun initToolbar() {
        super.initToolbar()
        setDisplayHomeAsUpEnabled()
    }

    private fun initPresenter() {
        L.i(pageName, "initPresenter,context:$this")
        presenter = ServiceAreaPresenter(this, this)
    }

    private fun initData() {
        switchType = intent.getIntExtra("switchType", -1)
        originArea = intent.getStringExtra("originArea")
        targetArea = intent.getStringExtra("targetArea")
        firstAnswerViews = listOf(
            binding.llQuestionView.tvQues1Answ1, binding.llQuestionView.tvQues1Answ2
        )
        secondAnswerViews = listOf(
            binding.llQuestionView.tvQues2Answ1, binding.llQuestionView.tvQues2Answ2,
            binding.llQuestionView.tvQues2Answ3, binding.llQuestionView.tvQues2Answ4
        )
        // Each QuestionBean takes question text, options and the index of the correct option, so
        // question 0 expects option 1 and question 1 expects option 0.
        questions = listOf(
            QuestionBean(
                getString(R.string.areaStringRes15),
                listOf(getString(R.string.areaStringRes13), getString(R.string.areaStringRes14)),
                1
            ),
            QuestionBean(
                getString(R.string.areaStringRes20),                    listOf(
                        getString(R.string.areaStringRes17), getString(R.string.areaStringRes19),
                        getString(R.string.areaStringRes18), getString(R.string.areaStringRes16)
                    ),
                0
            )
        )
        // Called last so that questions and the view lists are ready for any view callback; the !!
        // throws if either area extra is missing from the intent.
        presenter?.switchServiceArea(originArea!!, targetArea!!)
    }

    // ==================== 页面状态管理 ====================

    private fun showQuestions() {
        pageState.set(1)
        binding.llQuestionView.llQuestionContent.visibility = View.VISIBLE
        binding.llSwitchInfo.visibility = View.GONE
    }

    private fun showSwitchPanel() {
        // Going back to the switch panel also wipes the quiz answers, so reopening the questions
        // starts with nothing selected.
        pageState.set(0)
        clearAnswerSelection()
        binding.llSwitchInfo.visibility = View.VISIBLE
        binding.llQuestionView.llQuestionContent.visibility = View.GONE
    }

    // ==================== 问题回答逻辑 ====================

    private fun clearAnswerSelection() {
        // Only the views that were selected get restyled. The call to updateSubmitButton at the
        // end then disables submit, since both indices are -1.
        if (firstSelectedIndex != -1) {
            firstAnswerViews[firstSelectedIndex].apply {
                setTextAppearance(this@SwitchServiceAreaGuideActivity, R.style.areaStyleRes02)
                background = getDrawable(R.drawable.service_area_unselect_background)
            }
            firstSelectedIndex = -1
        }
        if (secondSelectedIndex != -1) {
            secondAnswerViews[secondSelectedIndex].apply {
                setTextAppearance(this@SwitchServiceAreaGuideActivity, R.style.areaStyleRes02)
                background = getDrawable(R.drawable.service_area_unselect_background)
            }
            secondSelectedIndex = -1
        }
        updateSubmitButton()
    }

        /**
         * Tapping the selected option again deselects it. Tapping another option resets every view
         * in that question to the unselected style, then highlights the tapped one. For example,
         * with firstSelectedIndex 1, tapping index 1 gives -1, and tapping index 0 gives 0. A
         * questionNum other than 0 or 1 changes nothing.
         */
        private fun selectOption(index: Int, questionNum: Int, textView: TextView) {
            when (questionNum) {
                0 -> {
                    if (index == firstSelectedIndex) {
                        firstSelectedIndex = -1
                        textView.setTextAppearance(this, R.style.areaStyleRes02)
                        textView.background = getDrawable(R.drawable.service_area_unselect_background)
                    } else {
                        firstSelectedIndex = index
                        firstAnswerViews.forEach {
                            it.setTextAppearance(this, R.style.areaStyleRes02)
                            it.background = getDrawable(R.drawable.service_area_unselect_background)
                        }
                        textView.setTextAppearance(this, R.style.areaStyleRes01)
                        textView.background = getDrawable(R.drawable.service_area_selected_background)
                    }
                }
                1 -> {
                    if (index == secondSelectedIndex) {
                        secondSelectedIndex = -1
                        textView.setTextAppearance(this, R.style.areaStyleRes02)
                        textView.background = getDrawable(R.drawable.service_area_unselect_background)
                    } else {
                        secondSelectedIndex = index
                        secondAnswerViews.forEach {
                            it.setTextAppearance(this, R.style.areaStyleRes02)
                            it.background = getDrawable(R.drawable.service_area_unselect_background)
                        }
                        textView.setTextAppearance(this, R.style.areaStyleRes01)
                        textView.background = getDrawable(R.drawable.service_area_selected_background)
                    }
                }
            }
        }

    private fun updateSubmitButton() {
        // Submit is enabled only when both questions have an answer.
        binding.llQuestionView.btnSubmit.isEnabled = (firstSelectedIndex != -1 && secondSelectedIndex != -1)
    }

    // ==================== 业务逻辑 ====================

    fun requestSwitch() {
        // Puts the confirm button into its loading state before handing the switch off to the
        // presenter.
        binding.llSwitchResult.btnConfirm.setLoading(true)
        presenter?.onSwitchComplete(this)
    }

    private fun submitAnswers() {
        // Only the exact pair first=1, second=0 reaches stopSwitch; any other pair, or null
        // questions, shows the confirm dialog instead, whose confirm clears the answers so the
        // user can try again.
        if (questions != null &&
            firstSelectedIndex == questions!![0].correctAnswer &&
            secondSelectedIndex == questions!![1].correctAnswer
        ) {
            presenter?.stopSwitch()
        } else {
            DialogHelper.showConfirmDialog(this, object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    clearAnswerSelection()
                }

                override fun onCancelClick() {}
            })
        }
    }

    // ==================== Presenter 回调 ====================

    override fun showSwitchConfirm(currentServer: String, targetServer: String) {
        this.currentServer = currentServer
        this.targetServer = targetServer
        // For example, switchType 0 fills the title format with areaStringRes22 and the target
        // server name.
        val switchTypeStr =
            if (switchType == 0) getString(R.string.areaStringRes22) else getString(R.string.areaStringRes21)
        binding.tvSwitchTitle.text = getString(
            R.string.areaStringRes24, switchTypeStr, targetServer
        )
        binding.tvSwitchContent.text = getString(R.string.areaStringRes23, currentServer, targetServer)
        binding.llQuestionView.tvQues1Title.text = questions?.get(0)?.question
        binding.llQuestionView.tvQues2Title.text = questions?.get(1)?.question
        // Starts disabled because no answer is selected yet; afterwards each option's click runs
        // selectOption and then updateSubmitButton.
        binding.llQuestionView.btnSubmit.isEnabled = false
        // All of the screen's button and option click handlers are attached here, so they do
        // nothing until this callback has run.
        binding.btnNext.setOnClickListener { showQuestions() }
        binding.llQuestionView.btnSubmit.setOnClickListener { submitAnswers() }
        binding.llSwitchResult.btnConfirm.setOnClickListener { requestSwitch() }
        firstAnswerViews.forEachIndexed { index, textView ->
            textView.text = questions?.get(0)?.options?.get(index) ?: ""
            textView.setTextAppearance(this, R.style.areaStyleRes02)
            textView.setOnClickListener {
                selectOption(index, 0, textView)
                updateSubmitButton()
            }
        }
        secondAnswerViews.forEachIndexed { index, textView ->
            textView.text = questions?.get(1)?.options?.get(index) ?: ""
            textView.setTextAppearance(this, R.style.areaStyleRes02)
            textView.setOnClickListener {
                selectOption(index, 1, textView)
                updateSubmitButton()
            }
        }
    }

    override fun showServiceAreas(list: List<UserMultiRegionIndexBean>) {
        // no-op
    }

    override fun showAreaCount(count: Int) {
        // Both listener methods return true, and only the confirm path goes on to hideLoading.
        DialogHelper.showCountDialog(count, this, object : BooleanConfirmAndCancelListener {
            override fun onConfirm(p0: Any?): Boolean {
                hideLoading()
                return true
            }

            override fun onCancel(p0: Any?): Boolean {
                return true
            }
        })
    }

    override fun showCurrentArea(areaName: String) {
        // State 2 matches no branch in onBackPressed, so the back key does nothing once the result
        // panel is shown.
        pageState.set(2)
        hideToolBarView()
        resultShown.compareAndSet(false, true)
        binding.llSwitchResult.ivResultIcon.setColorFilter(
            ContextCompat.getColor(
                this, ThemeR.color.colorResLowerD0
            )
        )
        val currentAreaStr = when {
            // An empty area name uses the fixed text areaStringRes03; any other name is formatted
            // into areaStringRes01.
            areaName.isEmpty() -> getString(R.string.areaStringRes03)
            else -> getString(R.string.areaStringRes01, areaName)
        }
        binding.llSwitchResult.tvResultTitle.text = currentAreaStr
        // The confirm button now shows areaStringRes02, and its click, wired in showSwitchConfirm,
        // goes to requestSwitch.
        binding.llSwitchResult.btnConfirm.setText(getString(R.string.areaStringRes02))
        binding.llSwitchResult.llResultTip.visibility = View.VISIBLE
        binding.llQuestionView.llQuestionContent.visibility = View.GONE
    }

    override fun showLoading() {
        DialogHelper.dismissLoadingDialog(this)
    }

    override fun hideLoading() {
        // Depends on showSwitchConfirm having stored both server names and on the targetArea
        // extra; if any is null, the !! throws.
        presenter?.showSwitchLoading(this, currentServer!!, targetServer!!, targetArea!!)
    }

    // ==================== 返回键 ====================

    override fun onBackPressed() {
        // From the questions, back returns to the switch panel and clears the answers; only from
        // the switch panel does it leave the activity.
        when (pageState.get()) {
            0 -> super.onBackPressed()
            1 -> showSwitchPanel()
        }
    }
}
