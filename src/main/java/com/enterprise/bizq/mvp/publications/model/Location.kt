/*
 * Serializable value holder of id, coordinates and type, each defaulting to null.
 */
package com.enterprise.bizq.mvp.publications.model

import java.io.Serializable

data class Location(
        val _id: String? = null,
        val coordinates: List<Double>? = null,
        val type: String? = null
):Serializable
