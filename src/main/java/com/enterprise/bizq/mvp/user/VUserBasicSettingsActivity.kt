/*
 * Read-only settings screen for the logged-in account. It shows the stored account's outId and
 * phone and offers two rows that open other screens: one for changing the password and one for
 * deleting the account.
 */
package com.enterprise.bizq.mvp.user

import android.content.Intent
import android.os.Bundle
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KSimpleBaseActivity
import com.enterprise.bizq.databinding.ActivityVUserBasicSettingsBinding
import com.enterprise.bizq.mvp.login_register.VChangePasswordActivity
import com.enterprise.bizq.utils.AccountUtil

class VUserBasicSettingsActivity : KSimpleBaseActivity<ActivityVUserBasicSettingsBinding>() {
    override fun inflateBinding(): ActivityVUserBasicSettingsBinding {
        return ActivityVUserBasicSettingsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.include.tvMainTitle.text = getString(R.string.basic_settings)
        val accountUser = AccountUtil.getAccountUser()
        // Values go into hints rather than text; with no stored account both hints become null and
        // the fields show nothing.
        binding.tvUserName.hint = accountUser?.outId
        binding.tvphone.hint = accountUser?.phone
        binding.frPassword.setOnClickListener {
            startActivity(
                Intent(
                    this@VUserBasicSettingsActivity,
                    VChangePasswordActivity::class.java
                )
            )
        }
        // The delete row only navigates; the actual removal and phone confirmation happen in
        // VRemoveUserActivity.
        binding.frDelete.setOnClickListener {
            startActivity(
                Intent(
                    this@VUserBasicSettingsActivity,
                    VRemoveUserActivity::class.java
                )
            )
        }
    }
}
