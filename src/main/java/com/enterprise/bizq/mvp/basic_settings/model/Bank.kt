/*
 * Mutable serializable bank entry with an image int, name, checked flag and type.
 */
package com.enterprise.bizq.mvp.basic_settings.model

import java.io.Serializable

class Bank(var image: Int, var name: String, var checked: Boolean, var type: BankType) : Serializable
