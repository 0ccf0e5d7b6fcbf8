/*
 * Robolectric tests for the checks around contacts, groups, coupons, access requests and clients.
 * They cover local checks that stop a save before any request is sent, and refusals from the
 * server. Several tests change the server store after a screen has loaded, so the screen acts on
 * data that is stale. The tests then check that the failure is reported by a toast or dialog and
 * that the list keeps its rows. Toast counts are read before an action, so only a toast shown
 * after it counts as the reply.
 */
package com.enterprise.bizq.crm

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.mvp.contact.VAddFriendActivity
import com.enterprise.bizq.mvp.contact.VContactUserDetailActivity
import com.enterprise.bizq.mvp.contact.VContactsFragment
import com.enterprise.bizq.mvp.contact.VSelectContactsActivity
import com.enterprise.bizq.mvp.contact.group.VAddUserGroupActivity
import com.enterprise.bizq.mvp.contact.model.MyContactModel
import com.enterprise.bizq.mvp.coupon.VCreateCouponActivity
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.dialog
import com.enterprise.bizq.testing.pressDialog
import com.enterprise.bizq.testing.row
import com.enterprise.bizq.testing.rowTexts
import com.enterprise.bizq.testing.settle
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The checks behind contacts, groups, coupons, access requests and clients: search, duplicates, required fields, limits, server refusals, request states. */
class CrmRulesTest : AppTest() {

    @Test
    fun contactSearchKeepsMatchingNamesAndClosingItBringsAllBack() {
        val me = loginAsUser()
        addContact(server, me, "user", server.createUser("bea", "34", "600000011", "secret1"))
        addContact(server, me, "user", server.createUser("carlos", "34", "600000012", "secret1"))
        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_contacts
        val tab = main.currentFragment as VContactsFragment
        val list = tab.binding.rcvContact
        waitFor("the contacts") { list.rowTexts().containsAll(listOf("bea", "carlos")) }
        tab.binding.searchBar.setQuery("arl", true)
        waitFor("only carlos") { list.rowTexts().contains("carlos") && !list.rowTexts().contains("bea") }
        tab.binding.searchBar.setQuery("Arl", true) // the match is case-sensitive
        // With an upper-case query no row matches, which shows the filter compares case as typed.
        waitFor("nobody") { !list.rowTexts().contains("carlos") }
        tab.binding.searchBar.findViewById<View>(R.id.search_close_btn).tap()
        waitFor("everyone again") { list.rowTexts().containsAll(listOf("bea", "carlos")) }
    }

    @Test
    fun addingSomeoneAlreadyInMyContactsShowsTheRefusal() {
        val me = loginAsUser()
        val bea = server.createUser("bea", "34", "600000011", "secret1")
        addContact(server, me, "user", bea)
        // The add screen only needs the user's id and name, so the bean is built from a minimal
        // JSON object.
        val user = Gson().fromJson("{\"id\":\"$bea\",\"name\":\"bea\"}", UserAccountBean::class.java)
        val add = Robolectric.buildActivity(VAddFriendActivity::class.java,
            Intent(app, VAddFriendActivity::class.java).putExtra(VAddFriendActivity.INTENT_ADD_CONTACT_USER, user)).setup().get()
        add.binding.tvSave.tap()
        waitFor("the refusal") { ShadowToast.shownToastCount() > 0 }
        assertNull(dialog())
        assertEquals(1, records(server, "contacts").size)
    }

    @Test
    fun aNewGroupNeedsANameAndAPicture() {
        loginAsUser()
        val create = Robolectric.buildActivity(VAddUserGroupActivity::class.java).setup().get()
        create.binding.tvSave.tap()
        assertEquals(create.getString(R.string.error_field_name_obligatory), create.binding.edtName.error?.toString())
        assertEquals(create.getString(R.string.toast_need_image_group), lastToast())
        create.binding.edtName.setText("Amigos")
        create.binding.tvSave.tap()
        // Leaves time for any request a save might send, so the empty store shows that none was
        // made.
        settle(300)
        assertTrue(records(server, "contactGroups").isEmpty())
    }

    @Test
    fun pickingMoreContactsThanAllowedIsUndone() {
        val me = loginAsUser()
        addContact(server, me, "user", server.createUser("bea", "34", "600000011", "secret1"))
        addContact(server, me, "user", server.createUser("carlos", "34", "600000012", "secret1"))
        val pick = Robolectric.buildActivity(VSelectContactsActivity::class.java, Intent(app, VSelectContactsActivity::class.java)
            .putExtra("INTENT_MODE_SELECT_CHAT", VSelectContactsActivity.ShowMode.SELECT).putExtra("INTENT_MAX_ITEMS", 1)).setup().get()
        val list = pick.binding.rcvContacts
        waitFor("the contacts") { list.rowTexts().containsAll(listOf("bea", "carlos")) }
        list.row("bea").findViewById<CheckBox>(R.id.checkBox).tap()
        val carlos = list.row("carlos").findViewById<CheckBox>(R.id.checkBox)
        carlos.tap()
        // Ticking past the limit unticks the box again and names the limit in a toast, so the
        // result keeps only the first pick.
        assertFalse(carlos.isChecked)
        assertEquals(pick.getString(R.string.max_select_contacts, 1), lastToast())
        pick.binding.tvFinish.tap()
        assertEquals(listOf("bea"), (shadowOf(pick).resultIntent.getSerializableExtra("result") as List<MyContactModel>).map { it.friend?.name })
    }

    @Test
    fun couponFormChecksItsFieldsAndTheServerLimits() {
        loginAsShop()
        val create = Robolectric.buildActivity(VCreateCouponActivity::class.java).setup().get()
        create.binding.rbPercent.tap()
        create.binding.tvSave.tap()
        assertEquals(create.getString(R.string.wrong_value), create.binding.edtDtoPercent.error?.toString())
        assertEquals(create.getString(R.string.field_mandatory), create.binding.tvUseBefore.error?.toString())

        create.binding.edtDtoPercent.setText("150")
        create.binding.edtMinBuy.setText("10")
        create.binding.tvCollect.tap()
        pickDate(2027, 1, 31)
        create.binding.tvUseBefore.tap()
        pickDate(2027, 3, 31)
        // Counts toasts before saving, so only a toast shown after this save counts as the
        // server's reply.
        val toasts = ShadowToast.shownToastCount()
        create.binding.tvSave.tap()
        waitFor("the server's refusal") { ShadowToast.shownToastCount() > toasts }
        assertTrue(records(server, "coupons").isEmpty())
        assertNull(dialog()?.takeIf { it.isShowing })
    }

    @Test
    fun aVoucherNeedsAnAmountAndOtherwiseNeverExpires() {
        val shop = loginAsShop()
        val create = Robolectric.buildActivity(VCreateCouponActivity::class.java,
            Intent(app, VCreateCouponActivity::class.java).putExtra(VCreateCouponActivity.INTENT_VOUCHER, true)).setup().get()
        assertEquals(View.GONE, create.binding.frCollect.visibility)
        create.binding.tvSave.tap()
        assertEquals(create.getString(R.string.wrong_value), create.binding.edtDtoAmountVoucher.error?.toString())
        create.binding.edtDtoAmountVoucher.setText("15")
        create.binding.tvSave.tap()
        waitFor("the voucher stored") { records(server, "coupons").isNotEmpty() }
        val v = records(server, "coupons").single()
        assertEquals(listOf("voucher", shop), listOf(v.s("type"), v.s("shopId")))
        assertEquals(15.0, v.get("deductionValue").asDouble, 0.0)
        assertTrue(v.s("useExpiredDate")!!.startsWith("2999-12-31"))
    }

    @Test
    fun aProfileShowsTheStateOfMyPrivateWallRequest() {
        val me = loginAsUser()
        val bea = server.createUser("bea", "34", "600000011", "secret1")
        val carlos = server.createUser("carlos", "34", "600000012", "secret1")
        // The requests are inserted directly, one pending and one allowed, from me to two
        // different users.
        insert(server, "accessRequests", "srcType", "user", "srcId", me, "dstType", "user", "dstId", bea, "type", "privatePublication", "status", "pending", "hideForDst", false)
        insert(server, "accessRequests", "srcType", "user", "srcId", me, "dstType", "user", "dstId", carlos, "type", "privatePublication", "status", "allowed", "hideForDst", false)

        val pending = Robolectric.buildActivity(VContactUserDetailActivity::class.java,
            Intent(app, VContactUserDetailActivity::class.java).putExtra(VContactUserDetailActivity.INTENT_CONTACT_DETAIL, bea)).setup().get()
        waitFor("bea's profile") { pending.binding.tvName.text.toString() == "bea" }
        assertEquals(pending.getString(R.string.request_sent), pending.binding.tvRequestPermission.text.toString())
        assertFalse(pending.binding.tvRequestPermission.isEnabled)
        assertEquals(pending.getString(R.string.btn_add), pending.binding.btnAddContact.text.toString())
        pending.binding.btnAddContact.tap()
        assertEquals(VAddFriendActivity::class.java.name, shadowOf(pending).nextStartedActivity.component?.className)

        val allowed = Robolectric.buildActivity(VContactUserDetailActivity::class.java,
            Intent(app, VContactUserDetailActivity::class.java).putExtra(VContactUserDetailActivity.INTENT_CONTACT_DETAIL, carlos)).setup().get()
        waitFor("carlos's profile") { allowed.binding.tvName.text.toString() == "carlos" }
        assertEquals(View.GONE, allowed.binding.tvRequestPermission.visibility)
    }

    @Test
    fun acceptingARequestWithdrawnMeanwhileSaysItCouldNotBeDone() {
        val shop = loginAsShop()
        val bea = server.createUser("bea", "34", "600000011", "secret1")
        val id = insert(server, "accessRequests", "srcType", "user", "srcId", bea, "dstType", "shop", "dstId", shop, "type", "shop", "status", "pending", "hideForDst", false)
        val screen = Robolectric.buildActivity(com.enterprise.bizq.mvp.permissions.VPermissionsActivity::class.java,
            Intent(app, com.enterprise.bizq.mvp.permissions.VPermissionsActivity::class.java).putExtra("INTENT_REQUEST_TO_ME", true)).setup().get()
        settle(100)
        // Collects fragments at any depth, because the list fragment sits inside another
        // fragment's child fragment manager.
        fun all(fs: List<androidx.fragment.app.Fragment>): List<androidx.fragment.app.Fragment> = fs.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        val pending = all(screen.supportFragmentManager.fragments).filterIsInstance<com.enterprise.bizq.mvp.permissions.VPermissionListFragment>().single { it.isResumed }
        waitFor("the request") { pending.binding.rcvPermissions.rowTexts().contains("bea") }
        // Soft-deletes the record while holding the store's lock, after the screen has already
        // listed it.
        synchronized(server.store) { server.store.softDelete(server.store.get("accessRequests", id)) }
        // The row's button accepts the request, and pressDialog confirms the question it raises.
        pending.binding.rcvPermissions.row("bea").findViewById<View>(R.id.button).tap()
        pressDialog()
        waitFor("the failure") { dialog()?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString() == screen.getString(R.string.toast_info_could_not_done_action) }
        assertTrue(pending.binding.rcvPermissions.rowTexts().contains("bea"))
    }

    @Test
    fun aCouponHeldByAnotherOrderIsReleasedToUseItHere() {
        val me = loginAsUser()
        val shop = server.createShop(server.createUser("owner", "34", "600000021", "secret1"), "Tienda Sol", "Retailer")
        val held = addCoupon(server, shop, "coupon", 10.0, null, 0.0, "2027-06-30T00:00:00.000Z", belongTo = me, useStatus = "okupa", remark = "Diez")
        val intent = Intent(app, com.enterprise.bizq.mvp.coupon.VSelectCouponActivity::class.java).putExtra("INTENT_SHOP_SELLER_ID", shop)
            .putExtra("INTENT_TYPE", 2).putExtra("INTENT_AMOUNT_OF_ORDER", 100.0).putExtra("INTENT_SHIPMENT_COST", 0.0).putExtra("INTENT_ORDER_ID", "o2")
        val select = Robolectric.buildActivity(com.enterprise.bizq.mvp.coupon.VSelectCouponActivity::class.java, intent).setup().get()
        waitFor("the held coupon") { select.binding.rcvCoupon.rowTexts().contains("Diez") }
        select.binding.rcvCoupon.row("Diez").findViewById<View>(R.id.rb_item).tap()
        assertEquals(select.getString(R.string.ask_use_coupon_is_ocupated), dialog()!!.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        pressDialog() // use it here
        waitFor("released") { records(server, "coupons") { it.s("id") == held }.single().s("useStatus") == "idle" }
        waitFor("the total with it") { select.binding.tvTotal.text.toString() == com.enterprise.bizq.tools.toMoneyOrZero(90.0) }
    }

    @Test
    fun deletingAClientAlreadyRemovedShowsTheError() {
        val shop = loginAsShop()
        val bea = server.createUser("bea", "34", "600000011", "secret1")
        // One order from the user to this shop is what makes that user a client.
        addOrder(server, shop, "user", bea, 10.0, 1, "2026-01-10T10:00:00.000Z")
        val clients = Robolectric.buildActivity(com.enterprise.bizq.mvp.client_provider.VCustomerActivity::class.java).setup().get()
        val list = clients.binding.rcvCustomers
        waitFor("the client") { list.rowTexts().contains("bea") }
        // Soft-deletes every client record while holding the store's lock, after the list has
        // loaded.
        synchronized(server.store) { server.store.find("clients") { true }.forEach { server.store.softDelete(it) } }
        list.row("bea").findViewById<View>(R.id.iv_delete).tap()
        // Option 0 of the bottom sheet asks to delete, and pressDialog confirms it.
        pickBottomOption(clients, 0)
        pressDialog()
        waitFor("the error") { ShadowToast.shownToastCount() > 0 }
        assertNull(dialog()?.takeIf { it.isShowing })
        assertTrue(list.rowTexts().contains("bea"))
    }
}
