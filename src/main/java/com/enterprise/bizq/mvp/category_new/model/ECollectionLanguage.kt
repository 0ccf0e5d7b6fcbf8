/*
 * Pairs each language with the name of the category field holding its text.
 */
package com.enterprise.bizq.mvp.category_new.model

enum class ECollectionLanguage(val language: String){
    english("name"),
    spanish("esName"),
    chinese("zhName")
}
