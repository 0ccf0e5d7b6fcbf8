/*
 * Lists the kinds of action that a pending-service model's type field can name.
 */
package com.enterprise.bizq.utils

enum class BQPendingServiceType {
    MESSAGE, VERIFICATION, REDIRECT
}
