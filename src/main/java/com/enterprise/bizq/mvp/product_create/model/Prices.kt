/*
 * Groups up to three optional LevelPrice tiers; only level1 can be replaced after construction.
 */
package com.enterprise.bizq.mvp.product_create.model

import java.io.Serializable

data class Prices(
        var level1: LevelPrice? = null,
        val level2: LevelPrice? = null,
        val level3: LevelPrice? = null
): Serializable
