package com.calverex.smart.archer.api.extension

/** A visibility setting a page's config service gives its archer list; callers only pass the lists on. */
interface ICellShow
