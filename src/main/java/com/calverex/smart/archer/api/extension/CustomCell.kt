package com.calverex.smart.archer.api.extension

/** A cell a page's config service adds to its archer list; callers only pass the lists on. */
class CustomCell
