package com.calverex.smart.scene.home.dashboard

/** The scene dashboard's page, as the scene home service holds it (it never makes one: no file shows it), on its first-commit Hilt base. */
class SceneDashboardFragment : Hilt_SceneDashboardFragment()
