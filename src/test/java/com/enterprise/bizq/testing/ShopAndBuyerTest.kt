package com.enterprise.bizq.testing

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.db.ApplicationDataBase
import com.enterprise.bizq.mvp.order.VDetailOrderActivity
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.widget.bottomsheet.BottomSheetMenu
import com.enterprise.bizq.widget.bottomsheet.BsMenuModel
import com.enterprise.bizq.widget.bottomsheet.BsMenuType
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import org.junit.Before

/** Base of tests that switch between accounts they made: the chat store (and its local database) emptied before each test. */
abstract class LoginAsTest : AppTest() {
    @Before
    fun emptyChatStore() {
        FirebaseDatabase.resetForTest()
        ApplicationDataBase.destroyInstance()
    }

    /** Logs in as an existing user or shop, as the login screens store it. */
    protected fun loginAs(type: String, id: String) {
        AccountUtil.logOut()
        ApplicationDataBase.destroyInstance()
        val token = server.signIn(type, id)
        val data = Gson().toJson(object : BaseModel() {}.apiService().getMyInformation(token).blockingFirst().operator?.payload?.data)
        if (type == "shop") {
            val shop = Gson().fromJson(data, ShopAccountBean::class.java)
            AccountUtil.setAccountUser(shop.owner, Gson().toJson(shop.owner))
            AccountUtil.setAccountShop(shop, Gson().toJson(shop))
        } else {
            val user = Gson().fromJson(data, UserAccountBean::class.java)
            AccountUtil.setAccountUser(user, Gson().toJson(user))
        }
        AccountUtil.setToken(token)
    }
}

/** Base of the order and shipment tests: a shop selling "Camiseta" S/M, a buyer "ana" with an address, the order screen's menu and dialogs. */
abstract class ShopAndBuyerTest : LoginAsTest() {
    protected lateinit var shopId: String
    protected lateinit var shopToken: String
    protected lateinit var buyerId: String
    protected lateinit var buyerToken: String
    protected lateinit var skuS: String
    protected lateinit var skuM: String

    /** The shop's tax in % (prices without tax) that shopAndBuyer sets; none when null. */
    protected open val shopTax: Int? = null

    /** Shop "Moda Sol" (with [shopTax]) selling "Camiseta" S 10 € and M 12 €; buyer "ana" with an address. */
    protected fun shopAndBuyer() {
        shopId = server.createShop(server.createUser("owner9", "34", "600000009", "secret1"), "Moda Sol", "Retailer")
        shopToken = server.signIn("shop", shopId)
        shopTax?.let { tax -> synchronized(server.store) { server.shopSettings.settings(shopId).add("taxSetting", Json.obj("tax", tax, "taxInclude", false)) } }
        val sku = { n: String, p: Double -> """{"name":"$n","attribute":"$n","stock":50,"isAvailable":true,"priceInfo":{"level1":{"price":$p,"minToBuy":1}}}""" }
        api("POST", "products", shopToken, """{"name":"Camiseta","serialNumber":"CM-1","description":"algodón","skus":[${sku("Camiseta S", 10.0)},${sku("Camiseta M", 12.0)}]}""")
        synchronized(server.store) {
            val p = server.store.first("products") { Json.str(it, "name") == "Camiseta" }
            val ids = server.products.skus(p).map { Json.str(it, "id")!! }
            skuS = ids[0]; skuM = ids[1]
        }
        buyerId = server.createUser("ana", "34", "600000001", "secret1")
        buyerToken = server.signIn("user", buyerId)
        api("POST", "addresses", buyerToken, """{"recvName":"Ana","street":"Calle Mayor 1","city":"Madrid","zipcode":"28001","countryId":"ES","provinceId":"ES-M","phone":"600000001","areaCode":"34","isDefault":true,"isDefaultInvoice":true}""")
    }

    /** The seller confirms the order (server side, as its own detail screen would). */
    protected fun confirm(orderId: String) = api("PATCH", "orders/status/$orderId", shopToken, """{"status":"confirmed"}""")

    /** Opens the order's "more" menu and picks [type]. */
    protected fun menu(d: VDetailOrderActivity, type: BsMenuType) {
        d.binding.ivMoreMenu.tap()
        val sheet = d.supportFragmentManager.findFragmentByTag("BS_MENU") as BottomSheetMenu
        @Suppress("UNCHECKED_CAST")
        val options = sheet.requireArguments().getSerializable("BS_MENU") as List<BsMenuModel>
        val pos = options.indexOfFirst { it.type == type }
        check(pos >= 0) { "no $type in ${options.map { it.type }}" }
        row(sheet.requireView().findViewById(R.id.rcvMenu), pos).performClick()
        idle()
    }

    /** Types [text] into the open one-field dialog (AlertUtil.showAlertWithEditText) and accepts it. */
    protected fun enterInDialog(text: String) {
        waitFor("the input dialog") { dialog()?.isShowing == true && dialog()!!.findViewById<EditText>(R.id.editText) != null }
        dialog()!!.findViewById<EditText>(R.id.editText)!!.setText(text)
        press()
    }

    /** Waits for an alert and presses its [which] button. */
    protected fun press(which: Int = DialogInterface.BUTTON_POSITIVE) {
        waitFor("an alert") { dialog()?.isShowing == true }
        dialog()!!.getButton(which).performClick()
        idle()
    }

    protected fun row(rcv: RecyclerView, pos: Int): View {
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        rcv.layout(0, 0, 1080, 8000)
        return rcv.findViewHolderForAdapterPosition(pos)!!.itemView
    }
}
