package com.enterprise.bizq.utils

import java.io.Serializable

/**
 * Stored as Gson JSON per account. isRequired is mutable because cancelling clears it.
 */
data class BQPendingServiceModel(
    // Indica si se requiere mostrar la verificación
    var isRequired: Boolean,

    // Indica que acciones hacer
    val type: BQPendingServiceType,

    // Indica si requiere login
    val needLogin: Boolean,
    val title: String?,
    val message: String?
): Serializable
