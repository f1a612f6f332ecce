package com.calverex.smart.scene.home.dashboard

import androidx.fragment.app.Fragment

/** The scene dashboard's page, as the scene home service holds it (it never makes one: no file shows it). */
class SceneDashboardFragment : Fragment()
