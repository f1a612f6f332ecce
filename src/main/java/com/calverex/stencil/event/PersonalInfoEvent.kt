package com.calverex.stencil.event

import unnamed.PersonalInfoModel

/** A page that takes the user's personal information changes ([PersonalInfoModel]) from the SDK's event bus. */
interface PersonalInfoEvent {
    fun onEvent(personalInfoEvent: PersonalInfoModel?)
}
