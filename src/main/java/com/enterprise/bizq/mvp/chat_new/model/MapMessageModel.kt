/*
 * Holds a location message's address, coordinates as strings, snapshot, zip and city; every field
 * defaults to an empty string.
 */
package com.enterprise.bizq.mvp.chat_new.model

import java.io.Serializable

class MapMessageModel (
    var address: String? ="",
    var lat : String?= "",
    var long : String?  = "",
    var snapshoot : String? = "",
    var zip : String? = "",
    var addressWithZip : String? = "",
    var city : String = ""
): Serializable {

}
