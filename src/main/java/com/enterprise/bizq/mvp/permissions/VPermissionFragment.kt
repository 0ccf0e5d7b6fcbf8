package com.enterprise.bizq.mvp.permissions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.enterprise.bizq.R
import com.enterprise.bizq.databinding.FragmentVPermissionBinding
import com.enterprise.bizq.mvp.permissions.adapter.StatusPermissionPagerAdapter
import com.enterprise.bizq.socket.NotificationChannelType
import com.enterprise.bizq.socket.SocketManager

/**
 * One page of VPermissionsActivity: the access requests of one type (shop or private wall), in two
 * status tabs, in progress and approved. The dot of a tab shows when the socket counters hold new
 * requests to me (in progress) or approvals of mine (approved) of this type.
 */
class VPermissionFragment : Fragment() {

    /**
     * query is the type value sent to and read from the server.
     */
    enum class TypePermission(val query: String) {
        SHOP("shop"),
        PRIVATE_WALL("privatePublication"),
    }

    private lateinit var binding: FragmentVPermissionBinding
    private var type: TypePermission = TypePermission.SHOP
    private var isRequestToMe: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getSerializable(ARG_TYPE) as? TypePermission ?: TypePermission.SHOP
            isRequestToMe = it.getBoolean(ARG_REQUEST_TO_ME)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentVPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = StatusPermissionPagerAdapter(type.query, childFragmentManager)
        // Set before the adapter is attached, so every status page gets the same direction.
        adapter.isRequestToMe = isRequestToMe
        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.getTabAt(VPermissionListFragment.StatusPermission.IN_PROGRESS.position)
            ?.text = getString(R.string.opt_pending)
        binding.tabLayout.getTabAt(VPermissionListFragment.StatusPermission.APPROVED.position)
            ?.text = getString(R.string.opt_approved)
    }

    override fun onResume() {
        super.onResume()
        val notifications = SocketManager.mapSocketResponse
        val newRequests = if (type == TypePermission.SHOP) NotificationChannelType.newshopaccessrequest
        else NotificationChannelType.newprivateaccessrequest
        val approvals = if (type == TypePermission.SHOP) NotificationChannelType.shopaccessrequestallowed
        else NotificationChannelType.privateaccessrequestallowed
        binding.viewProgress.visibility =
            if (isRequestToMe && (notifications[newRequests]?.value ?: 0) > 0) View.VISIBLE else View.GONE
        binding.viewAccepted.visibility =
            if (!isRequestToMe && (notifications[approvals]?.value ?: 0) > 0) View.VISIBLE else View.GONE
    }

    companion object {
        private const val ARG_TYPE = "ARG_TYPE"
        private const val ARG_REQUEST_TO_ME = "ARG_REQUEST_TO_ME"

        @JvmStatic
        fun newInstance(type: TypePermission, isRequestToMe: Boolean) =
            VPermissionFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_TYPE, type)
                    putBoolean(ARG_REQUEST_TO_ME, isRequestToMe)
                }
            }
    }
}
