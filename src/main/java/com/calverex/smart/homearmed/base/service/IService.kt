package com.calverex.smart.homearmed.base.service

/** A data service of the home security module. */
interface IService
