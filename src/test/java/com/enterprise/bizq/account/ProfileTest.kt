/*
 * Checks what the Me tab shows for a user and for a shop, which screens its rows and buttons
 * start, switching between a user and an owned shop, and the QR code screens. Follows, cart
 * entries, coupons and products are prepared on the server through api calls and store inserts
 * before the main screen opens. The counts and badges therefore come from the first replies. meTab
 * waits for the Home tab's account reply before switching tabs. The QR tests decode the shown
 * bitmap with ZXing and feed scan results back as activity results.
 */
package com.enterprise.bizq.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.widget.TextView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.MainActivity
import com.enterprise.bizq.mvp.profile.VChangeAccountActivity
import com.enterprise.bizq.mvp.profile.VProfileFragment
import com.enterprise.bizq.mvp.profile.VProfileShopFragment
import com.enterprise.bizq.mvp.qr.MyQRActivity
import com.enterprise.bizq.mvp.qr.MyScanQrActivity
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.api
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.utils.AccountUtil
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The Me tabs, switching accounts and the QR codes. */
class ProfileTest : AppTest() {

    /**
     * Returns the main screen and whichever Me fragment the account type gets, user or shop;
     * callers cast it to the one they expect.
     */
    private fun meTab(): Pair<MainActivity, Any> {
        val main = startMain()
        waitFor("the Home tab's own account reply (it rewrites AccountUtil)") { homeShowsAccount(main) }
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_me
        // currentFragment is read right after the selection; !! fails the test if no fragment is
        // attached by then.
        return main to main.currentFragment!!
    }

    /** A product of [shopId] with one SKU; returns the SKU id. */
    private fun skuOf(shopId: String): String {
        // Creates the product as the shop through the API, then finds it by name and takes its
        // first SKU's id. The name must be unique in the store for first() to return this product.
        api("POST", "products", server.signIn("shop", shopId),
            """{"name":"Naranjas","serialNumber":"N1","skus":[{"name":"kg","attribute":"kg","stock":10,"isAvailable":true,"priceInfo":{"level1":{"price":2.5,"minToBuy":1}}}]}""")
        return server.products.skus(server.store.first("products") { Json.str(it, "name") == "Naranjas" })[0].get("id").asString
    }

    /**
     * Inserts a coupon of the given type, owned by ownerId, already collected and idle, with an
     * expiry date far ahead.
     */
    private fun collectedCoupon(ownerId: String, type: String) = server.store.insert("coupons",
        Json.obj("type", type, "source", "collected", "belongToId", ownerId, "useStatus", "idle", "useExpiredDate", "20991231"))

    /**
     * Returns the notification badge view inside the list row at position.
     */
    private fun badgeOf(list: androidx.recyclerview.widget.RecyclerView, position: Int) =
        row(list, position).findViewById<TextView>(R.id.view_notification)

    @Test
    fun userMeTabShowsCountsBadgesAndOpensItsMenu() {
        val me = loginAsUser("ana")
        val shopId = server.createShop(server.createUser("olga", "34", "600000009", "secret1"), "Tienda Olga", "Retailer")
        val fan = server.createUser("pepe", "34", "600000010", "secret1")
        api("POST", "follows", server.signIn("user", fan), """{"dstType":"user","dstId":"$me"}""")
        api("POST", "follows", AccountUtil.getToken()!!, """{"dstType":"shop","dstId":"$shopId"}""")
        // Puts one SKU at quantity 2 in the cart; the cart badge later reads 1, not 2.
        api("POST", "myCart", AccountUtil.getToken()!!, """{"shopId":"$shopId","products":[{"skuId":"${skuOf(shopId)}","quantity":2}]}""")
        collectedCoupon(me, "coupon")
        collectedCoupon(me, "voucher")

        val (main, tab) = meTab()
        val profile = tab as VProfileFragment
        waitFor("the counts") { profile.binding.tvFollowers.text.toString() == "1" && profile.binding.tvFollowing.text.toString() == "1" }
        waitFor("the cart badge") { profile.binding.tvBadge.text.toString() == "1" }
        assertEquals("BizQ Id: ana", profile.binding.tvId.text.toString())
        // Row 2's badge shows 2, the total of one coupon and one voucher, while tapping the row
        // passes the two counts as separate extras.
        waitFor("the coupon count") { badgeOf(profile.binding.rcvProfile, 2).text.toString() == "2" }

        tapRow(profile.binding.rcvProfile, 1)
        assertEquals("VOrderHistoryActivity", startedName(main))
        tapRow(profile.binding.rcvProfile, 2)
        val coupons = lastStarted(main)!!
        assertEquals(1, coupons.getIntExtra("INTENT_COUPON_NUM", 0))
        assertEquals(1, coupons.getIntExtra("INTENT_VOUCHER_NUM", 0))
        // Row 3 starts a screen with INTENT_IS_PUBLIC false; the shop menu's row 5 passes true.
        tapRow(profile.binding.rcvProfile, 3)
        assertFalse(lastStarted(main)!!.getBooleanExtra("INTENT_IS_PUBLIC", true))
        tapRow(profile.binding.rcvProfile, 7) // create a shop: I own none
        awaitStarted(main, com.enterprise.bizq.mvp.shop_settings.VCreateShopActivity::class.java)
    }

    @Test
    fun userWhoOwnsAShopIsNotOfferedAnother() {
        val me = loginAsUser("ana")
        server.createShop(me, "Frutas Ana", "Retailer")
        val (main, tab) = meTab()
        // When the user already owns a shop, row 7 shows a refusal dialog and starts nothing.
        tapRow((tab as VProfileFragment).binding.rcvProfile, 7)
        waitFor("the refusal") { dialogMessage() == main.getString(R.string.alert_info_create_more_shops) }
        assertEquals(null, lastStarted(main))
    }

    @Test
    fun shopMeTabShowsItsNameAndTheShopMenu() {
        val shopId = loginAsShop("Tienda Ana")
        val fan = server.createUser("pepe", "34", "600000010", "secret1")
        api("POST", "follows", server.signIn("user", fan), """{"dstType":"shop","dstId":"$shopId"}""")
        val (main, tab) = meTab()
        val profile = tab as VProfileShopFragment
        // The name is checked at once, but the follower count only after waiting for its reply.
        assertEquals("Tienda Ana", profile.binding.tvName.text.toString())
        waitFor("the follower count") { profile.binding.tvFollowers.text.toString() == "1" }

        profile.binding.lySetting.tap()
        assertEquals("VSettingShopActivity", startedName(main))
        profile.binding.lyAdd.tap()
        assertEquals("VCreateProductNewActivity", startedName(main))
        tapRow(profile.binding.rcvProfile, 1)
        assertEquals("VMyCustomerOrderActivity", startedName(main))
        tapRow(profile.binding.rcvProfile, 4)
        // Row 4 of the shop menu opens coupons in manage mode.
        assertTrue(lastStarted(main)!!.getBooleanExtra("INTENT_MANAGE_COUPON", false))
        tapRow(profile.binding.rcvProfile, 5)
        assertTrue(lastStarted(main)!!.getBooleanExtra("INTENT_IS_PUBLIC", false))
    }

    @Test
    fun userSwitchesToTheOwnShopAndBack() {
        val me = loginAsUser("ana")
        val shopId = server.createShop(me, "Frutas Ana", "Retailer")
        val (main, tab) = meTab()
        tapRow((tab as VProfileFragment).binding.rcvProfile, 0)
        val change = opened(main, VChangeAccountActivity::class.java)
        waitFor("my shops") { change.binding.rcvShops.adapter!!.itemCount == 1 }
        tapRow(change.binding.rcvShops, 0)
        // Confirming the switch restarts MainActivity with the shop as the account, and the server
        // session becomes a shop session too.
        pressDialog()
        awaitStarted(change, MainActivity::class.java)
        assertTrue(AccountUtil.isShop())
        assertEquals(shopId, AccountUtil.getAccountId())
        assertTrue(server.store.session(AccountUtil.getToken()).isShop())

        // A fresh main screen opens for the shop account. Its switcher lists two entries: the user
        // at position 0 and the current shop at position 1, marked visibly.
        val (main2, tab2) = meTab()
        tapRow((tab2 as VProfileShopFragment).binding.rcvProfile, 0)
        val back = opened(main2, VChangeAccountActivity::class.java)
        waitFor("my accounts") { back.binding.rcvShops.adapter!!.itemCount == 2 }
        val current = row(back.binding.rcvShops, 1).findViewById<TextView>(R.id.tvCurrent)
        assertEquals(android.view.View.VISIBLE, current.visibility)
        tapRow(back.binding.rcvShops, 0)
        pressDialog()
        awaitStarted(back, MainActivity::class.java)
        assertFalse(AccountUtil.isShop())
        assertEquals(me, AccountUtil.getAccountId())
        // Switching back returns the session's id to the user's id.
        assertEquals(me, server.store.session(AccountUtil.getToken()).id())
    }

    @Test
    fun aRefusedSwitchKeepsTheCurrentAccount() {
        val me = loginAsUser("ana")
        val shopId = server.createShop(me, "Frutas Ana", "Retailer")
        val change = org.robolectric.Robolectric.buildActivity(VChangeAccountActivity::class.java).setup().get()
        waitFor("my shops") { change.binding.rcvShops.adapter!!.itemCount == 1 }
        // Soft-deleting the shop after the list has loaded makes the switch fail. The account
        // stays the user, a toast reports the failure and nothing is started.
        server.store.softDelete(server.store.get("shops", shopId)) // gone meanwhile
        tapRow(change.binding.rcvShops, 0)
        pressDialog()
        waitFor("the refusal") { lastToast() == change.getString(R.string.error_switch_account) }
        assertFalse(AccountUtil.isShop())
        assertEquals(me, AccountUtil.getAccountId())
        assertEquals(null, lastStarted(change))
    }

    @Test
    fun myQrCodeCarriesMyIdAndIsSaved() {
        val me = loginAsUser("ana")
        val (main, tab) = meTab()
        (tab as VProfileFragment).binding.imageView3.tap()
        val qr = opened(main, MyQRActivity::class.java)
        assertEquals("ana", qr.binding.miqrNameTV.text.toString())
        val bitmap = (qr.binding.miqrQRIV.drawable as BitmapDrawable).bitmap
        // The QR code encodes a share link carrying my id with isShop false.
        assertEquals("https://share.example/page/share?id=$me&isShop=false", decode(bitmap))

        // External storage must be mounted for the save. The save must write exactly one non-empty
        // file into MyAppImage under it.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        Environment.getExternalStorageDirectory().mkdirs()
        qr.binding.miqrSaveTV.tap()
        assertEquals(qr.getString(R.string.toast_info_saved_ok), lastToast())
        val saved = File(Environment.getExternalStorageDirectory(), "MyAppImage").listFiles()!!
        assertEquals(1, saved.size)
        assertTrue(saved[0].length() > 0)
    }

    @Test
    fun scannedCodesOpenTheShopOrTheUserTheyPointTo() {
        loginAsUser("ana")
        // Granting the camera permission lets the scan button launch the scanner without asking
        // first.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val shopId = server.createShop(server.createUser("olga", "34", "600000009", "secret1"), "Tienda Olga", "Retailer")
        val (main, tab) = meTab()
        val profile = tab as VProfileFragment

        // Each scan taps the scan button, checks that the scanner was requested, and answers with
        // a SCAN_RESULT extra. The bare lastStarted call takes the scanner's start out of the way,
        // so later lastStarted checks refer only to what the result starts.
        fun scan(result: String) {
            profile.binding.imageView2.tap()
            val asked = shadowOf(main).nextStartedActivityForResult
            lastStarted(main)
            assertEquals(MyScanQrActivity::class.java.name, asked.intent.component?.className)
            assertEquals("com.google.zxing.client.android.SCAN", asked.intent.action)
            shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", result))
        }

        scan("https://share.example/page/share?id=$shopId&isShop=true")
        val shop = lastStarted(main)!!
        assertEquals("VShopDetailActivity", shop.component?.className?.substringAfterLast('.'))
        assertEquals(shopId, shop.getStringExtra("INTENT_SHOP_ID"))

        // The id in a user link is not looked up on the server; it is passed as is to the user
        // detail screen.
        scan("https://share.example/page/share?id=u-42&isShop=false")
        val user = lastStarted(main)!!
        assertEquals("VContactUserDetailActivity", user.component?.className?.substringAfterLast('.'))
        assertEquals("u-42", user.getStringExtra("INTENT_CONTACT_DETAIL"))

        // A link not in the app's share form gives a format toast and starts nothing.
        scan("https://example.com/not-ours")
        assertEquals(main.getString(R.string.toast_error_qr_format), lastToast())
        assertEquals(null, lastStarted(main))
    }

    /**
     * Copies the bitmap's pixels row by row into an array, wraps them as a luminance source,
     * binarizes and decodes them. QRCodeReader throws if no code is found, which fails the test.
     */
    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }
}
