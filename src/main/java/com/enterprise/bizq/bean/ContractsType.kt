/*
 * Names the two contract types, CORREOS and SEUR.
 */
package com.enterprise.bizq.bean

enum class ContractsType {
    CORREOS,
    SEUR
}
