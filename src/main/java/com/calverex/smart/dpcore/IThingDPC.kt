package com.calverex.smart.dpcore

/**
 * Marks a page that hosts a DPC container (ThingDPCFragment).
 */
interface IThingDPC
