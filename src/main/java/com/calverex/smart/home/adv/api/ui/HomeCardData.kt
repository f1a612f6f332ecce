package com.calverex.smart.home.adv.api.ui

/**
 * One card of the card home (the home's card list that the AI assistant service may refresh).
 * Its fields come in with the card module.
 */
open class HomeCardData
