package com.calverex.smart.device.list.management.base

/** Marker of the user actions an MVI view model takes through dispatch. */
interface IAction
