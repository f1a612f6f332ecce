// Stand-in for the floating-view library's view side: the floating view a provider shows.
package com.calverex.smart.floatingx.view

interface IFxInternalHelper
