/*
 * Serves as a click handler that flips the password field between masked and visible text and
 * swaps the icon to match.
 */
package com.enterprise.bizq.widget.bottomsheet

import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.enterprise.bizq.R

internal class PasswordVisibilityToggle(
    private val edtPassword: EditText,
    private val ivPassword: ImageView
) : (View) -> Unit {
    /**
     * Only the exact text-plus-password inputType counts as masked; any other value, including one
     * with extra flags, is switched back to masked.
     */
    override fun invoke(p1: View) {
        if (edtPassword.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            edtPassword.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            ivPassword.setImageResource(R.drawable.ic_close_eye)
        } else {
            edtPassword.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            ivPassword.setImageResource(R.drawable.ic_home_unselect)
        }
    }
}
