package com.calverex.security.vas.dealercode.api

import unnamed.BaseService

/**
 * Dealer Code Service
 */
abstract class VasDealerCodeService : BaseService() {
}
