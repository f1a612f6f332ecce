/*
 * Declares an abstract base for panel-more services built on BaseService.
 */
package com.calverex.smart.panel.usecase.panelmore.service

import unnamed.BaseService

abstract class PanelMoreBaseService : BaseService()
