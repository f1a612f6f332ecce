package com.calverex.smart.scene.model.ext

/** A recommended product's page, as RecommendRepository.fetchProductUrl answers (its caller reads no field). */
class ProductUrl
