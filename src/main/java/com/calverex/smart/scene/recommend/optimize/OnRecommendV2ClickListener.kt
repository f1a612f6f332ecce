package com.calverex.smart.scene.recommend.optimize

/** Taps on the recommendation lists: a section's "more", a recommended scene's card, an automation's card. */
interface OnRecommendV2ClickListener {
    fun onSectionClick(sectionCode: String, ruleGenre: Int)

    fun onCardClick(id: String, ruleGenre: Int, filterRoom: Boolean)

    /** An automation's card: opened as any card is, unless the list says otherwise. */
    fun onAutoClick(ruleId: String, ruleGenre: Int, recommendSource: String?) = onCardClick(ruleId, ruleGenre, false)
}
