package com.calverex.smart.scene.model.constant

/** A condition page's genre (its "extra_condition_genre"): a trigger of the scene ("when"). */
const val CONDITION_STYLE_TRIGGER = 1

/** A condition page's genre: a state the scene's trigger is checked against ("while"). */
const val CONDITION_STYLE_STATUS = 2
