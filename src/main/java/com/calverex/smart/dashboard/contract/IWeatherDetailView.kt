package com.calverex.smart.dashboard.contract

/** The weather detail page. */
interface IWeatherDetailView
