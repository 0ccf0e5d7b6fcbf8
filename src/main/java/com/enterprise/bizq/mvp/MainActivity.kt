package com.enterprise.bizq.mvp

import android.content.Intent
import android.util.Log
import androidx.fragment.app.Fragment
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.BQBuildType
import com.enterprise.bizq.databinding.ActivityMainBinding
import com.enterprise.bizq.mvp.chat_new.VListChatsFragment
import com.enterprise.bizq.mvp.contact.VContactsFragment
import com.enterprise.bizq.mvp.home.home_publication.VHomePublicationFragment
import com.enterprise.bizq.mvp.login_register.VUploadBusinessDocumentActivity
import com.enterprise.bizq.mvp.profile.VProfileFragment
import com.enterprise.bizq.mvp.profile.VProfileShopFragment
import com.enterprise.bizq.socket.NotificationChannelType
import com.enterprise.bizq.socket.NotifyInfoModel
import com.enterprise.bizq.socket.SocketManager
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.AppVersionManager
import com.enterprise.bizq.utils.BQPendingService
import com.enterprise.bizq.utils.RemoteConfigUtil
import io.socket.emitter.Emitter
import java.util.EnumMap

/**
 * The root screen: bottom navigation with the tabs Home, Chats, Contacts and Me, one fragment shown
 * at a time in home_container. A guest sees Home; the other tabs ask to log in. It also connects
 * the notification socket (unread badge on Me), checks for an update and reminds a shop of its
 * pending verification.
 */
class MainActivity : KBaseActivity<ActivityMainBinding, BasePresenter<*, *>>() {

    /**
     * The tab fragment on screen.
     */
    var currentFragment: Fragment? = null
        private set

    private lateinit var appVersionManager: AppVersionManager

    /**
     * The include's id (include38) replaces the loading layout's own fr_loading, so it is given
     * back here for KBaseActivity's startLoading/stopLoading, which the tabs call on this host.
     */
    override fun inflateBinding(): ActivityMainBinding =
        ActivityMainBinding.inflate(layoutInflater).apply { include38.root.id = R.id.fr_loading }

    /**
     * The shell has no requests of its own; every tab brings its presenter.
     */
    override fun createPresenter() {
    }

    override fun initView() {
        binding.bottomNavigationView.inflateMenu(R.menu.menu_main_bottom)
        binding.bottomNavigationView.setOnItemSelectedListener { item ->
            if (item.itemId != R.id.nav_home && !AccountUtil.isLogin()) {
                AlertUtil.showInitSession(mContext)
                false
            } else {
                showTab(item.itemId)
                true
            }
        }
        showTab(R.id.nav_home)

        startSocket()
        RemoteConfigUtil().setDefaultVersionCode(BQBuildType.buildType)
        appVersionManager = AppVersionManager(this)
        appVersionManager.scanUpdateVersion()
        remindPendingVerification()
    }

    /**
     * Shows the tab's fragment and hides the one shown before. Fragments are kept under their tab's
     * tag, so each is created once.
     */
    private fun showTab(itemId: Int) {
        val tag = if (itemId == R.id.nav_me && AccountUtil.isShop()) "tab_me_shop" else "tab_$itemId"
        val fragment = supportFragmentManager.findFragmentByTag(tag) ?: when (itemId) {
            R.id.nav_chats -> VListChatsFragment()
            R.id.nav_contacts -> VContactsFragment()
            R.id.nav_me -> if (AccountUtil.isShop()) VProfileShopFragment() else VProfileFragment()
            else -> VHomePublicationFragment()
        }
        if (fragment === currentFragment) return
        val transaction = supportFragmentManager.beginTransaction()
        currentFragment?.let { transaction.hide(it) }
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.home_container, fragment, tag)
        transaction.commitNow()
        currentFragment = fragment
    }

    /**
     * Connects the notification socket for a logged-in account. The unread listener can only be
     * set on a connected socket, so it is set once the connection is up, and at once when it
     * already is.
     */
    private fun startSocket() {
        if (!AccountUtil.isLogin()) return
        SocketManager.onConnect = Emitter.Listener { runOnUiThread { listenUnread() } }
        SocketManager.connectSocket(AccountUtil.getToken())
        listenUnread()
    }

    private fun listenUnread() {
        SocketManager.setOnDataChangeListener { data -> runOnUiThread { showUnread(data) } }
    }

    /**
     * The Me tab carries the sum of the unread counts of all channels.
     */
    private fun showUnread(data: EnumMap<NotificationChannelType, NotifyInfoModel?>) {
        val unread = data.values.sumOf { it?.value ?: 0 }
        Log.d(TAG, "unread: $unread")
        if (unread > 0) {
            binding.bottomNavigationView.getOrCreateBadge(R.id.nav_me).number = unread
        } else {
            binding.bottomNavigationView.removeBadge(R.id.nav_me)
        }
    }

    /**
     * A shop that registered and still has to send its documents is offered the upload screen,
     * once.
     */
    private fun remindPendingVerification() {
        val pendingService = BQPendingService(AccountUtil.isLogin(), AccountUtil.isShop(), AccountUtil.getAccountShop()?.outId)
        if (pendingService.needVerificationShop()) {
            AlertUtil.showMessagePositive(mContext, getString(R.string.msg_pending_verification_shop)) { _, _ ->
                pendingService.cancelNeedVerificationShop()
                startActivity(VUploadBusinessDocumentActivity::class.java)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        appVersionManager.onManagerResume()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        appVersionManager.checkForResult(requestCode, resultCode)
    }

    override fun onDestroy() {
        SocketManager.stopDataChangeListener()
        appVersionManager.onManagerDestroy()
        super.onDestroy()
    }
}
