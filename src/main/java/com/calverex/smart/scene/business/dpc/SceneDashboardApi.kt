package com.calverex.smart.scene.business.dpc

/** The scene dashboard card's view model, as the home's dashboard holds it (no member is called). */
interface ISceneDashboadViewModel

/** The scene dashboard card's view manager, as the home's dashboard holds it (no member is called). */
interface ISceneDashboardViewManager
