/*
 * Robolectric UI tests for the coupon and voucher screens, for a shop that creates and sends them
 * and for a user who holds them and uses them at checkout. Records are seeded with addCoupon and
 * insert, or created through the create screen. Each test then waits until the list or the server
 * store reflects every tap. The list sits in a tabbed screen, so page finds the fragment that is
 * in front before rows are read. Actions on a row go through its more button and then a bottom
 * sheet option chosen by index, where the meaning of an index depends on the coupon's state.
 */
package com.enterprise.bizq.crm

import android.view.View
import androidx.fragment.app.Fragment
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.contact.VSelectContactsActivity
import com.enterprise.bizq.mvp.coupon.VCouponFragment
import com.enterprise.bizq.mvp.coupon.VCreateCouponActivity
import com.enterprise.bizq.mvp.coupon.VMyCouponActivity
import com.enterprise.bizq.mvp.coupon.VSelectCouponActivity
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.dialog
import com.enterprise.bizq.testing.pressDialog
import com.enterprise.bizq.testing.row
import com.enterprise.bizq.testing.rowTexts
import com.enterprise.bizq.testing.rows
import com.enterprise.bizq.testing.settle
import com.enterprise.bizq.testing.texts
import com.enterprise.bizq.tools.toMoneyOrZero
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** My coupons and vouchers, creating them, choosing them for an order. */
class CouponsTest : AppTest() {

    /**
     * Lets pending work settle, then takes the one resumed coupon fragment. The other tab's
     * fragment may also be attached, and single throws if none or more than one is resumed.
     */
    private fun VMyCouponActivity.page(): VCouponFragment {
        settle(50)
        return supportFragmentManager.fragments.filterIsInstance<VCouponFragment>().single { it.isResumed }
    }

    @Test
    fun shopCreatesAPercentCouponSeesItAndRemovesIt() {
        val shop = loginAsShop()
        val main = startMain()
        openFromMe(main, R.string.manage_coupon)
        // Keeps the ActivityController, not just the activity, so the test can later pause and
        // resume the screen.
        val mine = nextController(main, VMyCouponActivity::class.java)
        mine.get().binding.tvAdd.tap()
        val create = next(mine.get(), VCreateCouponActivity::class.java)
        // Choosing percent enables the percent field; pickDate answers the date dialog that each
        // date field opens.
        create.binding.rbPercent.tap()
        create.binding.edtDtoPercent.setText("10")
        create.binding.edtMinBuy.setText("50")
        create.binding.edtRemark.setText("Navidad")
        create.binding.tvCollect.tap()
        pickDate(2027, 1, 31)
        create.binding.tvUseBefore.tap()
        pickDate(2027, 3, 31)
        assertEquals("2027-03-31", create.binding.tvUseBefore.text.toString())
        create.binding.tvSave.tap()
        waitFor("the coupon stored") { records(server, "coupons").isNotEmpty() }
        val stored = records(server, "coupons").single()
        // The stored record is a coupon created by this shop, carrying the remark typed in the
        // form.
        assertEquals(listOf("coupon", "created", shop, "Navidad"), listOf(stored.s("type"), stored.s("source"), stored.s("shopId"), stored.s("remark")))
        assertEquals(10.0, stored.get("discountValue").asDouble, 0.0)
        assertEquals(50.0, stored.get("minAmount2Use").asDouble, 0.0)
        // Only the day part of each stored date is compared, because the stored value also carries
        // a time.
        assertTrue(stored.s("collectExpiredDate")!!.startsWith("2027-01-31") && stored.s("useExpiredDate")!!.startsWith("2027-03-31"))
        waitFor("the created alert") { dialog()?.isShowing == true }
        pressDialog()
        assertTrue(create.isFinishing)

        // Pausing and resuming the screen is relied on to reload the list, so the new coupon shows
        // without restarting it.
        mine.pause().resume()
        val list = mine.get().page().binding.recyclerview
        waitFor("the coupon listed") { list.rowTexts().contains("Navidad") }
        val row = list.row("Navidad").texts()
        // A percent coupon shows its number formatted by toMoneyOrZero with an empty currency
        // symbol, plus a separate "%".
        assertTrue(row.toString(), row.contains(10.0.toMoneyOrZero("")) && row.contains("%"))
        list.row("Navidad").findViewById<View>(R.id.iv_more).tap()
        // For the shop's own coupon, option 0 of the bottom sheet removes it.
        pickBottomOption(mine.get(), 0) // remove
        waitFor("removed") { records(server, "coupons").isEmpty() && !list.rowTexts().contains("Navidad") }
    }

    @Test
    fun shopSendsAVoucherToAContactAndGoesToTheChat() {
        // Resets the Firebase database and drops the app database's singleton instance, since this
        // test later starts the chat screen, which uses them.
        com.google.firebase.database.FirebaseDatabase.resetForTest()
        com.enterprise.bizq.db.ApplicationDataBase.destroyInstance()
        val shop = loginAsShop()
        val bea = server.createUser("bea", "34", "600000011", "secret1")
        // Writes the contact directly so that its owner is the shop, with an empty group list.
        insert(server, "contacts", "ownerType", "shop", "ownerId", shop, "friendType", "user", "friendId", bea, "groupIds", com.google.gson.JsonArray())
        // A voucher deducts a fixed 20 and has no percent discount or minimum amount.
        val voucher = addCoupon(server, shop, "voucher", null, 20.0, 0.0, "2027-06-30T00:00:00.000Z", remark = "Regalo")

        val main = startMain()
        openFromMe(main, R.string.manage_coupon)
        val mine = next(main, VMyCouponActivity::class.java)
        // Tab 1 lists vouchers.
        mine.binding.tabLayout.getTabAt(1)!!.select()
        val list = mine.page().binding.recyclerview
        waitFor("the voucher listed") { list.rowTexts().contains("Regalo") }
        list.row("Regalo").findViewById<View>(R.id.iv_more).tap()
        // Option 1 sends the voucher, which starts the contact picker for a result.
        pickBottomOption(mine, 1) // send to
        val ask = shadowOf(mine).nextStartedActivityForResult
        val pick = Robolectric.buildActivity(VSelectContactsActivity::class.java, ask.intent).setup().get()
        waitFor("my contacts") { pick.binding.rcvContacts.rowTexts().contains("bea") }
        pick.binding.rcvContacts.row("bea").findViewById<android.widget.CheckBox>(R.id.checkBox).tap()
        pick.binding.tvFinish.tap()
        // The picker's result is handed back to the list screen, which then asks the server to
        // transfer the voucher.
        shadowOf(mine).receiveResult(ask.intent, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)

        waitFor("the transfer") { records(server, "couponTransfers").isNotEmpty() }
        val transfer = records(server, "couponTransfers").single()
        // The transfer points at the voucher, goes to the chosen user, and stays pending until
        // that user acts on it.
        assertEquals(listOf(voucher, bea, "user", "pending"), listOf(transfer.s("couponId"), transfer.s("toId"), transfer.s("toType"), transfer.s("status")))
        // the newest screen started (the picker's intent stays on the list under it) is the chat that the reply opens
        waitFor("the chat opened") { shadowOf(mine).peekNextStartedActivity()?.component?.className == "com.enterprise.bizq.mvp.chat_new.VConversationChatActivity" }
        val chat = shadowOf(mine).nextStartedActivity
        // The chat intent carries a one-element message list whose content refers to the voucher's
        // id.
        val message = (chat.getSerializableExtra("INTENT_MESSAGE") as List<*>).single() as com.enterprise.bizq.mvp.chat.entity.MessageEntity
        assertTrue(message.content!!.contains(voucher))
        // the chat sends the card: it reaches the chat store and bea gets its push
        Robolectric.buildActivity(com.enterprise.bizq.mvp.chat_new.VConversationChatActivity::class.java, chat).setup()
        // Waits for a push sent to the receiving user with data type voucher.
        waitFor("the voucher card pushed to bea") { server.notifications().any { it.toId() == bea && it.data().get("type").asString == "voucher" } }
    }

    @Test
    fun userReleasesACouponHeldByAnOrderAndRemovesAnother() {
        // A coupon in use by an order (useStatus okupa) and a free one (idle), both owned by this
        // user, show in the user's list with their state.
        val me = loginAsUser()
        val shop = server.createShop(server.createUser("owner", "34", "600000021", "secret1"), "Tienda Sol", "Retailer")
        val held = addCoupon(server, shop, "coupon", 10.0, null, 0.0, "2027-06-30T00:00:00.000Z", belongTo = me, useStatus = "okupa", remark = "Primavera")
        val idle = addCoupon(server, shop, "coupon", null, 5.0, 0.0, "2027-06-30T00:00:00.000Z", belongTo = me, useStatus = "idle", remark = "Verano")

        val main = startMain()
        openFromMe(main, R.string.my_coupons)
        val mine = next(main, VMyCouponActivity::class.java)
        val list = mine.page().binding.recyclerview
        waitFor("my coupons") { list.rowTexts().containsAll(listOf("Primavera", "Verano")) }
        assertTrue(list.row("Primavera").texts().contains(mine.getString(R.string.okupa)))
        assertTrue(list.rowTexts().indexOf("Verano") < list.rowTexts().indexOf("Primavera")) // idle first

        list.row("Primavera").findViewById<View>(R.id.iv_more).tap()
        // For a held coupon, option 0 releases it, which sets useStatus back to idle on the server
        // and in the row.
        pickBottomOption(mine, 0) // release
        waitFor("released") { records(server, "coupons") { it.s("id") == held }.single().s("useStatus") == "idle" }
        waitFor("shown idle") { list.row("Primavera").texts().contains(mine.getString(R.string.idle)) }

        list.row("Verano").findViewById<View>(R.id.iv_more).tap()
        pickBottomOption(mine, 0) // remove (the only option of a free coupon)
        waitFor("removed") { records(server, "coupons") { it.s("id") == idle }.isEmpty() && !list.rowTexts().contains("Verano") }
    }

    @Test
    fun checkoutAppliesACouponAndAVoucherToTheTotal() {
        val me = loginAsUser()
        val shop = server.createShop(server.createUser("owner", "34", "600000021", "secret1"), "Tienda Sol", "Retailer")
        addCoupon(server, shop, "coupon", 10.0, null, 50.0, "2027-06-30T00:00:00.000Z", belongTo = me, useStatus = "idle", remark = "Diez")
        addCoupon(server, shop, "voucher", null, 20.0, 0.0, "2027-06-30T00:00:00.000Z", belongTo = me, useStatus = "idle", remark = "Veinte")
        addCoupon(server, shop, "coupon", 50.0, null, 500.0, "2027-06-30T00:00:00.000Z", belongTo = me, useStatus = "idle", remark = "Grande")
        val other = server.createShop(server.createUser("other", "34", "600000022", "secret1"), "Otra", "Retailer")
        addCoupon(server, other, "coupon", 30.0, null, 0.0, "2027-06-30T00:00:00.000Z", belongTo = me, useStatus = "idle", remark = "Ajeno")

        // as VPreviewOrderActivity asks (type 2: checkout of an order of 100 € at the shop)
        val intent = android.content.Intent(app, VSelectCouponActivity::class.java).putExtra("INTENT_SHOP_SELLER_ID", shop)
            .putExtra("INTENT_TYPE", 2).putExtra("INTENT_AMOUNT_OF_ORDER", 100.0).putExtra("INTENT_SHIPMENT_COST", 0.0).putExtra("INTENT_ORDER_ID", "o1")
        // Type 2 is the checkout case, set up here through the same intent extras the order
        // preview sends.
        val select = Robolectric.buildActivity(VSelectCouponActivity::class.java, intent).setup().get()
        val list = select.binding.rcvCoupon
        // both replies merged (the first one alone shows in the list unfiltered): the coupons and the voucher
        waitFor("the usable coupons") { list.rowTexts().contains("Diez") && list.rows().any { it.findViewById<View>(R.id.rb_item) is com.google.android.material.checkbox.MaterialCheckBox } }
        // Three rows: two coupons and the voucher; the other shop's coupon is left out.
        assertEquals(3, list.rows().size) // not the other shop's
        // Its minimum of 500 exceeds the order amount of 100, so the row hides its check box.
        assertEquals(View.GONE, list.rows().first { r -> r.texts().contains("Grande") }.findViewById<View>(R.id.rb_item).visibility) // minimum 500 €

        list.row("Diez").findViewById<View>(R.id.rb_item).tap()
        assertEquals(90.0.toMoneyOrZero(), select.binding.tvTotal.text.toString())
        // The voucher row is the one showing "20" that has a MaterialCheckBox, which sets it apart
        // from rows with another kind of selector.
        list.rows().first { r -> r.texts().any { it.contains("20") } && r.findViewById<View>(R.id.rb_item) is com.google.android.material.checkbox.MaterialCheckBox }
            .findViewById<View>(R.id.rb_item).tap()
        assertEquals(70.0.toMoneyOrZero(), select.binding.tvTotal.text.toString())
        select.binding.btnConfirm.tap()
        // The selection comes back as a serializable list of CouponModel under "data".
        val chosen = shadowOf(select).resultIntent.getSerializableExtra("data") as List<CouponModel>
        assertEquals(setOf("coupon", "voucher"), chosen.map { it.type }.toSet())
    }
}
