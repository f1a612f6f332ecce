package com.calverex.smart.personal.change.service.area.bean

/** A question of the switch guide: its text, its options, and the index of the right option. */
class QuestionBean(val question: String, val options: List<String>, val correctAnswer: Int)
