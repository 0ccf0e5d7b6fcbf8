/*
 * Validation helpers for a password-change form. areEmpty and hasRightLengthPassword each check
 * two inputs. They set or clear the error on the matching TextInputLayout and return false or true
 * only after both fields are checked. The equality helpers just compare strings, and the minimum
 * length is PASSWORD_LENGTH.
 */
package com.enterprise.bizq.utils

import android.content.Context
import com.enterprise.bizq.R
import com.google.android.material.textfield.TextInputLayout

class PasswordUtil{
    companion object{
        const val PASSWORD_LENGTH = 8
        fun areEmpty(mContext: Context, oldPass: String, tilOldPass: TextInputLayout, newPass: String, tilNewPass: TextInputLayout): Boolean {
            // No early return, so both layouts always get their error set or cleared in one call.
            var areEmpty = false
            if (oldPass.isEmpty()) {
                tilOldPass.error = mContext.resources.getString(R.string.error_field_obligatory)
                areEmpty = true
            } else {
                tilOldPass.error = null
            }

            if (newPass.isEmpty()) {
                tilNewPass.error = mContext.resources.getString(R.string.error_field_obligatory)
                areEmpty = true
            } else {
                tilNewPass.error = null
            }

            return areEmpty
        }

        /**
         * True when the new password equals the old one.
         */
        fun areRepeated(oldPassword: String, newPassword: String): Boolean {
            return oldPassword == newPassword
        }

        fun areSame(newPassword: String, repeatedPassword: String): Boolean {
            return newPassword == repeatedPassword
        }

        fun hasRightLengthPassword(mContext: Context, newPassLength : Int, tilNewPass: TextInputLayout, repeatPass : Int, tilRepeatedPass: TextInputLayout): Boolean {
            var hasRightLengthPassword = true

            // The message is the resource text followed by a space and 8.
            val messageError = mContext.resources.getString(R.string.error_lenght_password) + " $PASSWORD_LENGTH"

            // Example: a length of 7 sets the error and fails, while 8 passes.
            if (newPassLength < PASSWORD_LENGTH) {
                tilNewPass.error = messageError
                hasRightLengthPassword = false
            } else {
                tilNewPass.error = null
            }
            if (repeatPass < PASSWORD_LENGTH) {
                tilRepeatedPass.error = messageError
                hasRightLengthPassword = false
            } else {
                tilRepeatedPass.error = null
            }

            return hasRightLengthPassword
        }

    }
}
