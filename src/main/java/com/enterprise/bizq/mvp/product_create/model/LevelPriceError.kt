/*
 * Marks which LevelPrice field a validation error in errorType refers to.
 */
package com.enterprise.bizq.mvp.product_create.model

enum class LevelPriceError { PRICE, MIN_2_BUY, ORIGINAL_PRICE, DISCOUNT, COMMISION }
