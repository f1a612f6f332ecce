package com.calverex.smart.archer.api.bean

/** What a bound cell shows, handed back by IArcherCell.onBindView. */
interface IThingBaseData
