/*
 * Groups a content node with its provider wrappers and the skipped ones.
 */
package com.calverex.smart.dpcore.bean

import unnamed.ContentType

data class CheckSetProviderWrapper(
    val node: ContentType,
    val list: List<ProviderWrapper>,
    val skipList: List<ProviderWrapper>
)
