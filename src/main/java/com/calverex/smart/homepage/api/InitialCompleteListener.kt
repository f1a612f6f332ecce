package com.calverex.smart.homepage.api

import androidx.fragment.app.FragmentActivity

interface InitialCompleteListener {
    fun initComplete(activity: FragmentActivity,logicContainer: LogicContainer)
}
