package com.calverex.smart.homepage.api

/**
 * Handles the clicks on a custom home toolbar's menu, handed to the custom toolbar service.
 */
interface MenuClickProcessor
