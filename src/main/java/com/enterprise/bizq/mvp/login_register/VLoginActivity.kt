/*
 * Hosts the login screen, a view pager fed by a PagerAdapter built on the activity's fragment
 * manager, with a tab strip that decides which page shows. Picking a tab moves the pager to that
 * tab's position and hides the keyboard. The exit icon closes the activity.
 */
package com.enterprise.bizq.mvp.login_register

import android.os.Bundle
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi
import com.bytedance.sdk.open.tiktok.authorize.model.Authorization
import com.enterprise.bizq.base.KSimpleBaseActivity
import com.enterprise.bizq.databinding.ActivityVloginBinding
import com.enterprise.bizq.mvp.login_register.adapter.PagerAdapter
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.google.android.material.tabs.TabLayout

class VLoginActivity : KSimpleBaseActivity<ActivityVloginBinding>() {

    private var request: Authorization.Request? = null
    private var tiktokOpenApi: TikTokOpenApi? = null

    override fun inflateBinding(): ActivityVloginBinding {
        return ActivityVloginBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val adapter = PagerAdapter(supportFragmentManager)
        binding.vpLogin.adapter = adapter

        binding.tabLogin.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0. Only the tab-to-pager direction is wired here,
                // so swiping the pager is not copied back onto the tabs by this listener.
                binding.vpLogin.currentItem = tab?.position ?: 0
                hideKeyboard()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        binding.ivExit.setSafeOnClickListener {
            finish()
        }

    }


}
