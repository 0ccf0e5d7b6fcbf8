/*
 * Serializable pair of an optional name and id, both defaulting to null.
 */
package com.enterprise.bizq.mvp.contact.model

import java.io.Serializable

class Group(
    val name:String? = null,
    val id:String? = null
):Serializable
