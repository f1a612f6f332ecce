/*
 * Maps recommended scene data to UI item data for display, one item per scene, in order. For paid
 * scenes the title starts with a localized tag drawn with a gradient background span, then a
 * space. The scene tag follows in every case.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.core.content.ContextCompat
import com.calverex.smart.scene.model.recommend.AIGCRecommendScene
import com.calverex.smart.scene.recommend.R as RecommendR
import com.calverex.smart.theme.R

private fun buildSceneTitle(recommendSceneData: AIGCRecommendScene.RecommendSceneData): SpannableStringBuilder = SpannableStringBuilder().apply {
    if (recommendSceneData.payment) {
        val context = ServiceLocator.getApplication()
        val tagText = context.getString(RecommendR.string.stringResF)
        append(tagText)
        // The builder is empty before the tag is appended, so the span runs from length -
        // tagText.length, which is 0, to length; a 3-character tag covers 0..3. The exclusive end
        // keeps the space and scene tag appended afterwards outside the span.
        setSpan(
            GradientTagSpan(
                backgroundStartColor = ContextCompat.getColor(context, R.color.colorResW),
                backgroundEndColor = ContextCompat.getColor(context, R.color.colorResU),
                backgroundHeight = context.resources.getDimension(R.dimen.dimenResLowerC),
                backgroundPadding = context.resources.getDimensionPixelSize(com.calverex.dimencompat.R.dimen.smallDimen15),
            ),
            length - tagText.length,
            length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        append(" ")
    }
    append(recommendSceneData.getSceneTag())
}

/**
 * The unnamed null and false are positional arguments and fill the AigcInfo parameters at those
 * positions, so reordering that constructor's parameters would shift them.
 */
fun List<AIGCRecommendScene.RecommendSceneData>.toSceneItems(): List<AigcComprehensiveUiItemData> = map { data ->
    AigcComprehensiveUiItemData(
        aigcNormalData = AigcInfo(
            templateId = data.templateId,
            sceneName = data.getSceneName(),
            sceneTag = buildSceneTitle(data),
            sceneIconUrl = data.getSceneIconUrl(),
            null,
            hotCount = data.hotCount.toInt(),
            viewCount = data.getViewCount().toInt(),
            userCount = data.getUserCount().toInt(),
            isPayment = data.payment,
            false,
        ),
    )
}
