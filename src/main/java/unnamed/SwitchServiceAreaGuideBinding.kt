/*
 * Looks up the service area guide's views once, when the binding is built, and groups them in
 * three parts. One is the switch info with its title, content and next button. Another is a
 * question panel with two questions, of two and four answers, and a submit button. The last is a
 * result panel with an icon, a title and a confirm button. Each nested class searches only inside
 * its own panel view, so its ids are resolved within that panel.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calverex.smart.personal.change.service.area.ui.LoadingButton
import com.example.smarthome.R

/** The views of the service area switch guide (layout service_area_guide): the switch, its questions, its result. */
class SwitchServiceAreaGuideBinding private constructor(val root: View) {
    val llSwitchInfo: View = root.findViewById(R.id.service_area_guide_info)
    val tvSwitchTitle: TextView = root.findViewById(R.id.service_area_guide_title)
    val tvSwitchContent: TextView = root.findViewById(R.id.service_area_guide_content)
    val btnNext: View = root.findViewById(R.id.service_area_guide_next)
    /**
     * The question panel is found under root first; its own views are then looked up inside it.
     */
    val llQuestionView = QuestionView(root.findViewById(R.id.service_area_guide_questions))
    val llSwitchResult = SwitchResult(root.findViewById(R.id.service_area_guide_result))

    class QuestionView(val llQuestionContent: View) {
        val tvQues1Title: TextView = llQuestionContent.findViewById(R.id.service_area_question1)
        val tvQues1Answ1: TextView = llQuestionContent.findViewById(R.id.service_area_question1_answer1)
        val tvQues1Answ2: TextView = llQuestionContent.findViewById(R.id.service_area_question1_answer2)
        val tvQues2Title: TextView = llQuestionContent.findViewById(R.id.service_area_question2)
        val tvQues2Answ1: TextView = llQuestionContent.findViewById(R.id.service_area_question2_answer1)
        val tvQues2Answ2: TextView = llQuestionContent.findViewById(R.id.service_area_question2_answer2)
        val tvQues2Answ3: TextView = llQuestionContent.findViewById(R.id.service_area_question2_answer3)
        val tvQues2Answ4: TextView = llQuestionContent.findViewById(R.id.service_area_question2_answer4)
        val btnSubmit: View = llQuestionContent.findViewById(R.id.service_area_question_submit)
    }

    class SwitchResult(val llResultTip: View) {
        val ivResultIcon: ImageView = llResultTip.findViewById(R.id.service_area_result_icon)
        val tvResultTitle: TextView = llResultTip.findViewById(R.id.service_area_result_title)
        val btnConfirm: LoadingButton = llResultTip.findViewById(R.id.service_area_result_confirm)
    }

    companion object {
        /**
         * JvmStatic lets Java callers use SwitchServiceAreaGuideBinding.inflate directly; the
         * layout is inflated with no parent, so the caller must add root to a view itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SwitchServiceAreaGuideBinding =
            SwitchServiceAreaGuideBinding(inflater.inflate(R.layout.service_area_guide, null, false))
    }
}
