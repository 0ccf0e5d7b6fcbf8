/*
 * Callback interface reporting whether an attribute was selected, as a boolean.
 */
package com.enterprise.bizq.mvp.product_create.adapter

interface AdapterListener {
    fun onAttributeSelected(hasAttribute : Boolean)
}
