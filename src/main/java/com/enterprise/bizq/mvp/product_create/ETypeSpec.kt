/*
 * Enumerates four spec kinds: SPEC, SUB_SPEC and their AUX counterparts.
 */
package com.enterprise.bizq.mvp.product_create

enum class ETypeSpec {
    SPEC,
    SUB_SPEC,
    AUX_SPEC,
    AUX_SUB_SPEC
}
