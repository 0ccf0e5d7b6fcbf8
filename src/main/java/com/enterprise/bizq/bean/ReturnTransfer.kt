/*
 * Serializable return transfer setting: an enabled flag and a fee, both null until assigned.
 */
package com.enterprise.bizq.bean

import java.io.Serializable

data class ReturnTransfer(var enabled:Boolean? = null,
                          var fee:Double? = null): Serializable {

}
