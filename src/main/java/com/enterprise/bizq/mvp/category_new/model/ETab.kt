/*
 * Lists the two tab choices, alphabet and time, as enum constants.
 */
package com.enterprise.bizq.mvp.category_new.model

enum class ETab{
    alphabet,
    time
}
