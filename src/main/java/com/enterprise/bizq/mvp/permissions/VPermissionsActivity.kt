/*
 * Hosts two permission lists, shop and private wall, in a pager that the two top buttons switch
 * between. The INTENT_REQUEST_TO_ME extra chooses the direction. It is passed to the pager adapter
 * and also sets the title. For non-shop accounts it also picks the socket notification counts
 * shown as badges on the two buttons.
 */
package com.enterprise.bizq.mvp.permissions

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KSimpleBaseActivity
import com.enterprise.bizq.databinding.ActivityVPermissionsBinding
import com.enterprise.bizq.mvp.permissions.adapter.TypePermissionPagerAdapter
import com.enterprise.bizq.socket.NotificationChannelType
import com.enterprise.bizq.socket.SocketManager
import com.enterprise.bizq.utils.AccountUtil

class VPermissionsActivity : KSimpleBaseActivity<ActivityVPermissionsBinding>() {

    companion object {
        const val INTENT_REQUEST_TO_ME = "INTENT_REQUEST_TO_ME"
    }

    /**
     * Lazy. It is first used in onCreate, where its direction is set before it is attached to the
     * pager.
     */
    private val adapter: TypePermissionPagerAdapter by lazy {
        TypePermissionPagerAdapter(supportFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra defaults to false, which shows the requests this account made.
        val isRequestToMe = intent.getBooleanExtra(INTENT_REQUEST_TO_ME, false)

        adapter.isRequestToMe = isRequestToMe

        binding.include.tvMainTitle.text = if (isRequestToMe)
            getString(R.string.title_permissions_to_me)
        else getString(R.string.title_permissions_mine)

        // A non-shop account viewing requests to it gets no shop/wall buttons, so only the first
        // page is reachable.
        if (!AccountUtil.isShop() && isRequestToMe) {

            binding.lyTopOptions.visibility = View.GONE

        }

        // Badges are set only for non-shop accounts.
        if (!AccountUtil.isShop()) {
            setupNotificationBadge(isRequestToMe)
        }

        binding.viewPager.setPagingEnabled(false)

        binding.viewPager.adapter = adapter

        // The shop button starts selected, which matches the pager's first page.
        binding.btnShop.isSelected = true

        binding.btnShop.setOnClickListener {
            // Page 0 is shop and 1 is private wall; both buttons are updated so only one stays
            // selected.
            binding.viewPager.currentItem = 0
            binding.btnShop.isSelected = true
            binding.btnPrivateWall.isSelected = false

        }

        binding.btnPrivateWall.setOnClickListener {
            binding.viewPager.currentItem = 1
            binding.btnShop.isSelected = false
            binding.btnPrivateWall.isSelected = true
        }


    }

    override fun inflateBinding(): ActivityVPermissionsBinding {
        return ActivityVPermissionsBinding.inflate(layoutInflater)
    }

    private fun setupNotificationBadge(isRequestToMe: Boolean) {
        // The counts are read once here and are not refreshed while the activity is open.
        val mapNotifications = SocketManager.getMapSocketResponse()
        var requestShop: Int = 0
        var requestWall: Int = 0

        // Requests to this account use the new-request channels; its own requests use the allowed
        // channels. A missing entry counts as 0 and hides the badge.
        if (isRequestToMe) {
            requestShop =
                mapNotifications[NotificationChannelType.newshopaccessrequest]?.value ?: 0
            setBadge(requestShop, binding.tvNotificationShop)

            requestWall =
                mapNotifications[NotificationChannelType.newprivateaccessrequest]?.value ?: 0
            setBadge(requestWall, binding.tvNotificationWall)

        } else {
            requestShop =
                mapNotifications[NotificationChannelType.shopaccessrequestallowed]?.value ?: 0
            setBadge(requestShop, binding.tvNotificationShop)

            requestWall =
                mapNotifications[NotificationChannelType.privateaccessrequestallowed]?.value
                    ?: 0
            setBadge(requestWall, binding.tvNotificationWall)
        }


    }

    private fun setBadge(num: Int, view: TextView) {
        // A count of 5 shows "5"; zero or less hides the badge.
        if (num > 0) {
            view.visibility = View.VISIBLE
            view.text = num.toString()

        } else {
            view.visibility = View.GONE
        }
    }

}
