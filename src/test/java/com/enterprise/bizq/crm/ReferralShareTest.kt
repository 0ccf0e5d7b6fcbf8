/*
 * Covers a shop's referral screen and the post visibility picker against the stub server. The
 * first test reaches VShowReferralSystemActivity through contacts, the shop page and its banner.
 * It checks the rule text, the invitationLinks record the screen creates for me, and the
 * ACTION_SEND intent wrapped in the share chooser. The second test starts the screen directly on
 * expired rules and expects a dialog that finishes it, with no link stored. The third builds
 * VSharePostActivity twice, once choosing a contact who can see and once a supplier who can not,
 * and hands each picker's result back by hand. The last test builds ReferralSystemActivity with no
 * extras.
 */
package com.enterprise.bizq.crm

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.contact.VContactsFragment
import com.enterprise.bizq.mvp.contact.VSelectContactsActivity
import com.enterprise.bizq.mvp.publications.VSharePostUsersActivity
import com.enterprise.bizq.mvp.publications.model.SimpleAccount
import com.enterprise.bizq.mvp.referral_system.VShowReferralSystemActivity
import com.enterprise.bizq.mvp.share_block.VSharePostActivity
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.mvp.shop_detail.store_view.VMerchantShopFragment
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.shopsettings.field
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.dialog
import com.enterprise.bizq.testing.pressDialog
import com.enterprise.bizq.testing.row
import com.enterprise.bizq.testing.rowTexts
import com.enterprise.bizq.testing.rows
import com.enterprise.bizq.testing.settle
import com.enterprise.bizq.testing.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A shop's invite-a-friend rules and my link; who may see a post. */
class ReferralShareTest : AppTest() {

    /**
     * Lists fragments depth first, each followed by its child fragments. VMerchantShopFragment is
     * looked up this way below.
     */
    private fun all(fs: List<Fragment>): List<Fragment> = fs.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    @Test
    fun shopPageShowsItsReferralRulesAndSharesMyLink() {
        val me = loginAsUser()
        val shop = server.createShop(server.createUser("owner", "34", "600000021", "secret1"), "Tienda Sol", "Retailer")
        // These rule numbers are what the content check below looks for: 7 days to order, 15 off
        // for the sender, and a 5 deduction for the receiver. rules is the stored record, and its
        // id is matched against the created link.
        val rules = server.coupons.createInvitation(shop, Json.obj("viewable", true, "couponNeedsOrder", true, "days2createOrder2getCoupon", 7,
            "minOrderAmount2getCoupon", 30.0, "senderCoupon", Json.obj("discountValue", 15.0, "minOrderAmount", 20.0, "expiredDays", 60),
            "receiverCoupon", Json.obj("deductionValue", 5.0, "minOrderAmount", 10.0, "expiredDays", 30)))
        // The contact makes Tienda Sol a row of my contacts tab, which is the way into the shop
        // page.
        addContact(server, me, "shop", shop)

        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_contacts
        val tab = main.currentFragment as VContactsFragment
        waitFor("the shop contact") { tab.binding.rcvContact.rowTexts().contains("Tienda Sol") }
        tab.binding.rcvContact.row("Tienda Sol").findViewById<View>(R.id.cl_out).tap()
        val shopPage = next(main, VShopDetailActivity::class.java)
        // store is a lambda, so each call searches the fragment tree again and takes the first
        // VMerchantShopFragment found.
        val store = { all(shopPage.supportFragmentManager.fragments).filterIsInstance<VMerchantShopFragment>().first() }
        // The frame is visible from the layout on, so the wait also requires invitationModel to be
        // set. Visibility alone would pass before the rules load.
        waitFor("the referral banner") { store().field("invitationModel") != null && store().binding.frReferralSys.visibility == View.VISIBLE } // shown from the layout on
        store().binding.frReferralSys.tap()

        val referral = next(shopPage, VShowReferralSystemActivity::class.java)
        assertEquals("Tienda Sol", referral.binding.textView12.text.toString())
        val content = referral.binding.tvContent.text.toString()
        assertTrue(content, content.contains("7") && content.contains("15") && content.contains("5"))
        waitFor("my link") { referral.binding.tvReferralLink.text.toString().contains("/invitation/") }
        // Showing the screen stores exactly one link. It ties the rules' id to me as owner.
        val link = records(server, "invitationLinks").single()
        assertEquals(listOf(Json.str(rules, "id"), me), listOf(link.s("invitationId"), link.s("ownerId")))
        // The link text is the stub server's url, then "/invitation/", then the stored link's id.
        assertEquals(server.url() + "/invitation/" + link.s("id"), referral.binding.tvReferralLink.text.toString())

        referral.binding.ivShare.tap()
        // ivShare starts a chooser. The actual send intent travels in its EXTRA_INTENT and carries
        // the shown link as EXTRA_TEXT.
        val chooser = shadowOf(referral).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(referral.binding.tvReferralLink.text.toString(), send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun rulesNoLongerAvailableCloseTheScreen() {
        loginAsUser()
        val shop = server.createShop(server.createUser("owner", "34", "600000021", "secret1"), "Tienda Sol", "Retailer")
        // Rules with only status "expired" set.
        val rules = server.coupons.createInvitation(shop, Json.obj("status", "expired"))
        // Built directly from an intent that carries only the invitation id, with no shop page in
        // between.
        val screen = Robolectric.buildActivity(VShowReferralSystemActivity::class.java,
            Intent(app, VShowReferralSystemActivity::class.java).putExtra(VShowReferralSystemActivity.INTENT_INVITATION_ID, Json.str(rules, "id"))).setup().get()
        waitFor("the refusal") { dialog()?.isShowing == true }
        assertEquals(screen.getString(R.string.info_not_permission_to_view_content_screem),
            dialog()!!.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        pressDialog()
        // Answering the refusal finishes the screen. No link record is created for rules that
        // cannot be viewed.
        assertTrue(screen.isFinishing)
        assertTrue(records(server, "invitationLinks").isEmpty())
    }

    @Test
    fun shopSharesAPostWithAContactAndBlocksASupplier() {
        val shop = loginAsShop()
        val bea = server.createUser("bea", "34", "600000011", "secret1")
        // This contact is inserted directly because addContact always stores ownerType "user", and
        // here the owner is a shop.
        insert(server, "contacts", "ownerType", "shop", "ownerId", shop, "friendType", "user", "friendId", bea, "groupIds", com.google.gson.JsonArray())
        val maker = server.createShop(server.createUser("maker", "34", "600000021", "secret1"), "Fabrica Sol", "Manufacturer")
        // This finished order, with the shop as buyer and maker as seller, is the only tie between
        // the two shops. The supplier picker below must list maker from it.
        addOrder(server, maker, "shop", shop, 10.0, 1, "2026-01-10T10:00:00.000Z")

        // as VCreatePostActivity's share row starts it
        val share = Robolectric.buildActivity(VSharePostActivity::class.java, Intent(app, VSharePostActivity::class.java)).setup().get()
        val rows = share.binding.rcvShare
        // Checking the header's checkbox comes before tapping the contacts row beneath it. That
        // row then starts the contact picker for a result.
        rows.row(share.getString(R.string.menu_share_post_header_who_can_see)).findViewById<View>(R.id.checkbox).tap()
        rows.rows().first { it.texts().contains(share.getString(R.string.menu_share_post_contacts)) }.tap()
        // The picker is built from the very intent the share screen asked for, so its extras are
        // preserved.
        val ask = shadowOf(share).nextStartedActivityForResult
        val pick = Robolectric.buildActivity(VSelectContactsActivity::class.java, ask.intent).setup().get()
        waitFor("my contacts") { pick.binding.rcvContacts.rowTexts().contains("bea") }
        pick.binding.rcvContacts.row("bea").findViewById<android.widget.CheckBox>(R.id.checkBox).tap()
        pick.binding.tvFinish.tap()
        // Nothing returns results between built activities, so the picker's result code and intent
        // are delivered by hand. Afterwards a row shows the count "(1)".
        shadowOf(share).receiveResult(ask.intent, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        assertTrue(rows.rowTexts().toString(), rows.rowTexts().contains("(1)"))
        share.binding.tvConfirm.tap()
        // The confirmed selection comes back as a serialized SimpleAccount list under
        // RESULT_SHARE. It must hold only bea's id.
        val shared = shadowOf(share).resultIntent.getSerializableExtra(VSharePostActivity.RESULT_SHARE) as List<SimpleAccount>
        assertEquals(listOf(bea), shared.map { it.accountId })

        // block: suppliers come from the server
        val block = Robolectric.buildActivity(VSharePostActivity::class.java, Intent(app, VSharePostActivity::class.java)).setup().get()
        // The supplier label is matched only among visible rows. single asserts that, once the
        // "who can not see" header is checked, exactly one such row is visible.
        block.binding.rcvShare.row(block.getString(R.string.menu_post_header_who_can_not_see)).findViewById<View>(R.id.checkbox).tap()
        block.binding.rcvShare.rows().filter { it.visibility == View.VISIBLE && it.texts().contains(block.getString(R.string.menu_share_post_provider)) }
            .single().tap()
        val askSuppliers = shadowOf(block).nextStartedActivityForResult
        val users = Robolectric.buildActivity(VSharePostUsersActivity::class.java, askSuppliers.intent).setup().get()
        waitFor("my suppliers") { users.binding.recyclerview.rowTexts().contains("Fabrica Sol") }
        users.binding.recyclerview.row("Fabrica Sol").findViewById<View>(R.id.checkbox).tap()
        users.binding.tvConfirm.tap()
        block.binding.rcvShare.rows()
        // The supplier picker's result is handed back the same way as the contact picker's.
        // Confirming then returns maker's id under RESULT_BLOCK.
        shadowOf(block).receiveResult(askSuppliers.intent, shadowOf(users).resultCode, shadowOf(users).resultIntent)
        block.binding.tvConfirm.tap()
        val blocked = shadowOf(block).resultIntent.getSerializableExtra(VSharePostActivity.RESULT_BLOCK) as List<SimpleAccount>
        assertEquals(listOf(maker), blocked.map { it.accountId })
    }

    @Test
    fun theEmptyReferralScreenOpensByItsIntent() {
        val screen = Robolectric.buildActivity(com.enterprise.bizq.mvp.referral_system.ReferralSystemActivity::class.java).setup().get()
        // With no extras, the content root must hold exactly one child view.
        assertTrue(screen.findViewById<View>(android.R.id.content).let { it is android.view.ViewGroup && it.childCount == 1 })
    }
}
