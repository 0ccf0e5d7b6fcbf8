package com.enterprise.bizq.testing

import android.app.Application
import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.mvp.MainActivity
import com.enterprise.bizq.server.StubServer
import com.enterprise.bizq.socket.SocketManager
import com.enterprise.bizq.utils.AccountUtil
import com.google.gson.Gson
import io.socket.client.Socket
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Base of the app's tests: the stand-in backend (started by StubServerPlugin) is emptied and the
 * app is logged out before each test; the notification socket is closed after it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected val server: StubServer = StubServer.shared()
    protected val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startClean() {
        server.reset()
        AccountUtil.logOut()
    }

    @After
    fun closeSocket() {
        // SocketManager.disconnectSocket() is empty; the socket would outlive the test and its login
        val socket = SocketManager::class.java.getDeclaredField("mSocket").apply { isAccessible = true }
        (socket.get(null) as Socket?)?.disconnect()
        SocketManager.mapSocketResponse.clear()
    }

    /** A new user, logged in as the app stores it (token; user from GET me, as the Home tab keeps it). */
    protected fun loginAsUser(name: String = "ana", phone: String = "600000001"): String {
        val id = server.createUser(name, "34", phone, "secret1")
        val token = server.signIn("user", id)
        val user = Gson().fromJson(Gson().toJson(me(token).operator?.payload?.data), UserAccountBean::class.java)
        AccountUtil.setToken(token)
        AccountUtil.setAccountUser(user, Gson().toJson(user))
        return id
    }

    /** A new shop with its owner, logged in as VShopLoginFragment stores it (owner, shop, shop token). */
    protected fun loginAsShop(name: String = "Tienda Ana", phone: String = "600000002"): String {
        val shopId = server.createShop(server.createUser("owner$phone", "34", phone, "secret1"), name, "Retailer")
        val token = server.signIn("shop", shopId)
        val shop = Gson().fromJson(Gson().toJson(me(token).operator?.payload?.data), ShopAccountBean::class.java)
        AccountUtil.setAccountUser(shop.owner, Gson().toJson(shop.owner))
        AccountUtil.setAccountShop(shop, Gson().toJson(shop))
        AccountUtil.setToken(token)
        return shopId
    }

    private fun me(token: String) = object : BaseModel() {}.apiService().getMyInformation(token).blockingFirst()

    protected fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
}
