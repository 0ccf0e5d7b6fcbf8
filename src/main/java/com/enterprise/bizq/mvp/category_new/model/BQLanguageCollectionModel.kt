/*
 * Pairs an ECollectionLanguage with a mutable name that starts empty.
 */
package com.enterprise.bizq.mvp.category_new.model

data class BQLanguageCollectionModel(
    val language: ECollectionLanguage,
    var name: String = ""
)
