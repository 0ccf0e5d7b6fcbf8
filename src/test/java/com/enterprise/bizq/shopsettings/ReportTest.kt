/*
 * Checks the report screen for shops and posts: the reasons it lists, the checks before sending,
 * and the report the test server stores. One test reaches the screen from a shop page's menu; the
 * other builds the screen directly from an origin id and a type. Stored reports are read back as
 * deep copies, so later server writes cannot change what a test asserts on.
 */
package com.enterprise.bizq.shopsettings

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.report.VReportActivity
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.acceptAlert
import com.enterprise.bizq.testing.opened
import com.enterprise.bizq.testing.pickOption
import com.enterprise.bizq.testing.pickPictures
import com.enterprise.bizq.testing.pictureFile
import com.enterprise.bizq.testing.read
import com.enterprise.bizq.testing.row
import com.enterprise.bizq.testing.waitFor
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Reporting a shop or a post. */
@Config(qualifiers = "w411dp-h1400dp")
class ReportTest : AppTest() {

    private fun reports(): List<JsonObject> = server.read { store.list("reports").map { it.deepCopy() } }

    /**
     * Starts the report screen with no calling screen, passing the origin id and a type such as
     * Shop or Publication.
     */
    private fun report(type: String, originId: String): VReportActivity =
        Robolectric.buildActivity(VReportActivity::class.java, Intent(app, VReportActivity::class.java)
            .putExtra(VReportActivity.INTENT_ORIGIN_ID, originId).putExtra(VReportActivity.INTENT_TYPE, type)).setup().get()

    @Test
    fun aUserReportsAnotherShopWithAScreenshot() {
        // A second shop, owned by another user, is the one reported; its id is kept to check
        // originId.
        val bob = server.createShop(server.createUser("bob", "34", "600999888", "secret1"), "Tienda Bob", "Retailer")
        val userId = loginAsUser()
        startMain()
        // the shop's page, as a shop card of the feed, the map or the contacts opens it
        val page = Robolectric.buildActivity(VShopDetailActivity::class.java,
            Intent(app, VShopDetailActivity::class.java).putExtra("INTENT_SHOP_ID", bob)).setup().get()
        page.binding.frMenu.performClick()
        // Option 0 of the page's menu sheet opens the report screen.
        page.pickOption(0)
        val report = opened(page, VReportActivity::class.java)

        assertEquals(7, report.binding.rcvReport.adapter!!.itemCount) // the reasons for a shop
        // Reason row 1 is sent as reportType phoneError.
        report.binding.rcvReport.row(1).findViewById<View>(R.id.rb_item).performClick() // wrong phone
        report.binding.reportET.setText("El teléfono no existe")
        report.binding.reportImageIV.performClick()
        pickPictures(report, pictureFile("shot.png"))
        // The report is sent only after the screenshot appears in the screen's attachments, read
        // reflectively, so the stored report carries its URL.
        waitFor("the screenshot uploaded") { (report.field("attachments") as List<*>).isNotEmpty() }
        report.binding.reportOKTV.performClick()
        waitFor("the report stored") { reports().isNotEmpty() }
        // A success alert follows the send, and accepting it finishes the screen.
        waitForAlert(report.getString(R.string.alert_report_succesful))
        acceptAlert()
        assertTrue(report.isFinishing)

        val r = reports().single()
        assertEquals("Shop", r["type"].asString)
        assertEquals(bob, r["originId"].asString)
        assertEquals("phoneError", r["reportType"].asString)
        assertEquals("El teléfono no existe", r["description"].asString)
        assertEquals(userId, r["reporterId"].asString)
        assertTrue(r["attachments"].asJsonArray[0].asString.startsWith("http"))
    }

    @Test
    fun aReportNeedsAReasonAndAShopCannotReportItself() {
        val shopId = loginAsShop()
        val post = report("Publication", "post-1")
        assertEquals(11, post.binding.rcvReport.adapter!!.itemCount)
        post.binding.reportET.setText("sin motivo")
        // A description with no chosen reason is refused with the select_any_option toast.
        post.binding.reportOKTV.performClick()
        assertEquals(post.getString(R.string.select_any_option), ShadowToast.getTextOfLatestToast())
        post.binding.rcvReport.row(10).findViewById<View>(R.id.rb_item).performClick() // others
        post.binding.reportOKTV.performClick()
        waitFor("the post report stored") { reports().size == 1 }
        waitForAlert(post.getString(R.string.alert_report_succesful))
        // Row 10 of the post's 11 reasons is stored as others, and with no picture the report has
        // no attachments field at all.
        assertEquals("others", reports().single()["reportType"].asString)
        assertEquals(null, reports().single().at("attachments"))

        // A shop opening a report on its own page gets the can_not_report_own_shop alert, and
        // accepting it finishes the screen.
        val own = report("Shop", shopId)
        assertEquals(own.getString(R.string.can_not_report_own_shop), alertMessage())
        acceptAlert()
        assertTrue(own.isFinishing)
    }
}
