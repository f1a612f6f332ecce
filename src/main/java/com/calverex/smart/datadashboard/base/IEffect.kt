package com.calverex.smart.datadashboard.base

/** A one-time effect a dashboard view model hands its page (e.g. DashboardEffect.Loading). */
interface IEffect
