/*
 * Holds one optional URI string, null by default, in a Serializable object.
 */
package com.enterprise.bizq.bean

import java.io.Serializable

class SingleFileModel(val uri: String? = null) : Serializable
