/*
 * Product tags, each pairing a display title with a string code.
 */
package com.enterprise.bizq.bean

enum class ETagProduct(val title: String, val value: String) {
    HOT("Top Ventas", "0"),
    NEW("NUEVO", "1"),
    DISCOUNT("Descuento", "2"),
    OUT_OF_STOCK("Sin Stock", "3"),
    /**
     * Its code is "-1" rather than the next number, which sets removal apart from the real tags.
     */
    REMOVE_TAG("Eliminar etiqueta", "-1");
}
