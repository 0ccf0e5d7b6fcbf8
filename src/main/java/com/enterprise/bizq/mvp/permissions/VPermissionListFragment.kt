/*
 * Shows one filtered list of permission requests, either those addressed to the current account or
 * those it sent. newInstance stores the type, status and direction in the arguments, and onCreate
 * copies them into fields. onResume asks the presenter for permissions using those values. The
 * result arrives in callbackPermissions, which fills the adapter and the total count. Accept and
 * review-again taps go from the adapter to the presenter; when either callback reports code 200
 * the list is reloaded with the same query, and an accepted request also sends a system chat
 * message to the other user.
 */
package com.enterprise.bizq.mvp.permissions

import android.os.Bundle
import android.view.View
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseFragment
import com.enterprise.bizq.bean.OwnerModel
import com.enterprise.bizq.databinding.FragmentVPermissionListBinding
import com.enterprise.bizq.mvp.chat.entity.UserEntity
import com.enterprise.bizq.mvp.permissions.adapter.PermissionsListAdapter
import com.enterprise.bizq.mvp.permissions.model.PermissionModel
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.BizQSystemUtils

class VPermissionListFragment() :
    KBaseFragment<FragmentVPermissionListBinding, PPermissionImpl>(FragmentVPermissionListBinding::inflate),
    CPermission.IvPermission {
    /**
     * Both are read from the arguments in onCreate; without arguments they stay null and are sent
     * as null values in the query map.
     */
    private var typeQuery: String? = null
    private var statusQuery: String? = null
    /**
     * Chooses whether the account id is sent as "dstId" (requests to this account) or "srcId"
     * (requests it made), and sets the adapter's mode.
     */
    private var isRequestToMe: Boolean = false


    /**
     * Lazy, so it is first built in onViewCreated, after onCreate has read isRequestToMe from the
     * arguments; building it earlier would always pass false.
     */
    private val adapter: PermissionsListAdapter by lazy {
        PermissionsListAdapter(isRequestToMe)
    }

    /**
     * Pairs each status with its position and the string sent as the "status" query value.
     */
    enum class StatusPermission(val position: Int, val query: String) {
        IN_PROGRESS(0, "pending"),
        APPROVED(1, "allowed"),
    }

    override fun initView() {

    }

    override fun createPresenter() {
        set_mPresenter(PPermissionImpl(mContext, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null request id reaches the presenter as an empty string.
        adapter.setOnAcceptListener { id, model -> mPresenter.acceptRequestPermission(id ?: "", model) }
        adapter.setOnReviewAgainListener { id, model -> mPresenter.reviewAgainRequest(id ?: "", model) }

        binding.rcvPermissions.adapter = adapter

    }

    override fun callbackPermissions(
        code: Int,
        permissions: List<PermissionModel>,
        msg: String?
    ) {
        // Any message is shown, whether or not the list came back empty.
        if (msg != null) {
            mContext.showToast(msg)
        }
        // The total is the size of the received list, so 3 items format the string with 3.
        binding.tvTotalRequest.text =
            getString(R.string.tv_total_requests, permissions.size)
        adapter.setNewData(permissions)
    }

    override fun callbackAcceptRequestPermission(code: Int, msg: String?, user: OwnerModel?) {
        // Only 200 counts as success; any other code shows the generic failure alert and then the
        // returned message.
        if (code == 200) {
            AlertUtil.showMessage(mContext, getString(R.string.alert_request_acepted_ok))
            // Reloads with the same query map as onResume, so the accepted request moves out of
            // the current status list.
            mPresenter.getPermissions(
                hashMapOf(
                    "type" to typeQuery,
                    "status" to statusQuery,
                    "hideForDst" to false,
                    (if (isRequestToMe) "dstId" else "srcId") to (AccountUtil.getAccountId() ?: "")
                )
            )

            //Send Message
            val type = when (typeQuery) {
                // typeQuery is matched against the query strings of
                // VPermissionFragment.TypePermission; any other value, including null, sends the
                // unknown message type.
                VPermissionFragment.TypePermission.SHOP.query -> BizQSystemUtils.MessageSystemType.MESSAGE_SEND_APPROVED_SHOP
                VPermissionFragment.TypePermission.PRIVATE_WALL.query -> BizQSystemUtils.MessageSystemType.MESSAGE_SEND_APPROVED_PRIVATE_WALL
                else -> BizQSystemUtils.MessageSystemType.MESSAGE_SEND_UNKNOWN
            }
            // The message is sent only when the user and its id are non-null; a null area code is
            // sent as "".
            user?.id?.let {
                BizQSystemUtils.sendChatMessage(
                    mContext,
                    type,
                    null,
                    receiverEntity = UserEntity(
                        id = it,
                        avatar = user.profileImage,
                        name = user.name,
                        isShop = user.isOwnerShop
                    ),
                    receiverAreaCode = user.areaCode ?: ""
                )
            }

        } else {
            AlertUtil.showMessage(
                mContext,
                getString(R.string.toast_info_could_not_done_action))
            mContext.showToast(msg)
        }
    }

    /**
     * Same flow as accepting, but no chat message is sent.
     */
    override fun callbackReviewAgainRequest(code: Int, msg: String?, user: OwnerModel?) {
        if (code == 200) {
            AlertUtil.showMessage(
                mContext,
                getString(R.string.alert_request_again),
            )


            mPresenter.getPermissions(
                hashMapOf(
                    "type" to typeQuery,
                    "status" to statusQuery,
                    "hideForDst" to false,
                    (if (isRequestToMe) "dstId" else "srcId") to (AccountUtil.getAccountId() ?: "")
                )
            )

        } else {
            AlertUtil.showMessage(
                mContext, getString(R.string.toast_info_could_not_done_action)
            )
            mContext.showToast(msg)
        }
    }

    override fun callbackMakeAsRead(code: Int, msg: String?) {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    companion object {
        /**
         * Keys shared by newInstance, which writes them, and onCreate, which reads them.
         */
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_PARAM3 = "param3"

        /**
         * Values go through the arguments Bundle, so onCreate can read them again when the
         * fragment is recreated.
         */
        @JvmStatic
        fun newInstance(typeQuery: String, statusQuery: String, isRequestToMe: Boolean) =
            VPermissionListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, typeQuery)
                    putString(ARG_PARAM2, statusQuery)
                    putBoolean(ARG_PARAM3, isRequestToMe)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the fields keep their defaults: null queries and isRequestToMe false.
        arguments?.let {
            typeQuery = it.getString(ARG_PARAM1)
            statusQuery = it.getString(ARG_PARAM2)
            isRequestToMe = it.getBoolean(ARG_PARAM3)
        }
    }

    /**
     * Runs on every resume, so returning to this screen always reloads the list.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.getPermissions(
            hashMapOf(
                "type" to typeQuery,
                "status" to statusQuery,
                "hideForDst" to false,
                (if (isRequestToMe) "dstId" else "srcId") to (AccountUtil.getAccountId() ?: "")
            )
        )
    }
}
