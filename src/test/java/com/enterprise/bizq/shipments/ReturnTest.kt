/*
 * Covers the return and out-of-stock flows between buyer and seller, with each test building its
 * own order through the base class helpers. Each request is made through the screens. When a
 * screen is started for a result, its result is handed back by hand with receiveResult. Outcomes
 * are checked in the shipments the server stored. The private helpers open the buyer's returned
 * tab or the seller's pending-review list, and both end on a detail screen that has finished
 * loading.
 */
package com.enterprise.bizq.shipments

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.shipment.shipment_return.VReturnActivity
import com.enterprise.bizq.mvp.shipment.shipment_return.VReturnDetailActivity
import com.enterprise.bizq.mvp.shipment.shipment_return.VTransportAgencyActivity
import com.enterprise.bizq.mvp.shipment.shipment_return.VHistoryRefundActivity
import com.enterprise.bizq.mvp.shipment.shipment_return.VRefundDetailActivity
import com.enterprise.bizq.mvp.shipment.shipment_process.VLogisticNoApiActivity
import com.enterprise.bizq.testing.dialog
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.tools.toMoneyOrZero
import droidninja.filepicker.FilePickerActivity
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.shopsettings.field
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.widget.bottomsheet.BsMenuType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The buyer asks to return a line with a carrier's pick-up; reject / approve with the label PDF, see the refund; label document and tracking number. */
class ReturnTest : ShipmentTestBase() {

    /**
     * Finds a line row by the product name it shows; first() throws if no row matches, which fails
     * the test.
     */
    private fun lineRow(r: VReturnActivity, name: String): View =
        (0 until count(r.binding.rcv)).map { row(r.binding.rcv, it) }.first { it.findViewById<TextView>(R.id.tv_name).text.toString() == name }

    @Test
    fun buyerReturnsADamagedShirtWithAPickUpAtHome() {
        shopAndBuyer()
        val order = receivedOrder()
        returnAddress()
        // The carrier offers a home pick-up with a fee and package limits; the id it returns is
        // compared later with the stored return's transferId.
        val carrier = carrier("Recogida Express", ""","pickupAtHome":{"enabled":true,"fee":3},"packageLimitation":{"weight":30,"length":60,"width":40,"height":40}""")
        loginAs("user", buyerId)
        val d = openOrder(order)
        menu(d, BsMenuType.ORDER_RETURN)
        val r = next(d, VReturnActivity::class.java)
        // One row for each sku of the received order.
        assertEquals(2, count(r.binding.rcv))
        val s = lineRow(r, "Camiseta S")
        assertEquals("2", s.findViewById<TextView>(R.id.tv_qty).text.toString())
        // The line is ticked before its quantity is lowered, taking the return from the 2 ordered
        // down to 1.
        s.findViewById<View>(R.id.cb_sku).performClick()
        s.findViewById<View>(R.id.tv_less).performClick()
        assertEquals("1", s.findViewById<TextView>(R.id.tv_qty).text.toString())
        s.findViewById<View>(R.id.tv_reason).performClick()
        // Lets the reason sheet open before an option is picked from it.
        idle()
        r.pickOption(6) // itemIsDamaged
        s.findViewById<EditText>(R.id.edt_info).setText("Llegó rota")
        r.binding.btnConfirm.performClick()
        // The carrier screen starts only after the confirm click is handled, so the test waits for
        // it before taking it.
        waitFor("the carrier screen") { shadowOf(r).peekNextStartedActivity() != null }
        val t = next(r, VTransportAgencyActivity::class.java)
        waitFor("the shop's return carriers") { (t.binding.rcvTransport.adapter as BaseQuickAdapter<*, *>?)?.data?.size == 1 }
        row(t.binding.rcvTransport, 0).findViewById<View>(R.id.cb_item).performClick()
        // Lets the row update after the carrier is ticked and before the pick-up box is ticked.
        idle()
        row(t.binding.rcvTransport, 0).findViewById<View>(R.id.cb_pickup).performClick()
        // Once pick-up is ticked, the row shows the address to collect from.
        assertEquals(true, row(t.binding.rcvTransport, 0).findViewById<TextView>(R.id.tv_address).text.contains("Calle Mayor 1"))
        t.binding.tvConfirm.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(t).resultCode)
        // Robolectric does not deliver activity results on its own, so the carrier screen's result
        // is handed to the return screen so that it can go on.
        shadowOf(r).receiveResult(t.intent, Activity.RESULT_OK, shadowOf(t).resultIntent)

        waitFor("the return stored") { shipments().any { Json.str(it, "type") == "return" } }
        val ret = shipments().single { Json.str(it, "type") == "return" }
        // A new return starts out waiting for the seller's review.
        assertEquals("tobeReview", Json.str(ret, "status"))
        assertEquals(carrier, Json.str(ret, "transferId"))
        assertEquals("pickupAtHome", Json.str(ret, "returnPickupMethod"))
        val item = ret.getAsJsonArray("skus").single().asJsonObject
        // The return points at the order line of skuS and carries only one of that line's two
        // items.
        assertEquals(lineIds(order)[skuS], Json.str(item, "orderDetailId"))
        assertEquals(1, item.get("quantity").asInt)
        assertEquals("itemIsDamaged", Json.str(item, "reason"))
        assertEquals("Llegó rota", Json.str(item, "description"))
        // After storing the return, the screen opens its detail, passing the shipment id.
        waitFor("the return's detail opened") { shadowOf(r).peekNextStartedActivity() != null }
        val detail = shadowOf(r).nextStartedActivity
        assertEquals(VReturnDetailActivity::class.java.name, detail.component?.className)
        assertEquals(Json.str(ret, "id"), detail.getStringExtra("INTENT_SHIPMENT_ID"))
    }

    @Test
    fun sellerDeclaresALineOutOfStockAndTheBuyerAcceptsIt() { // out of stock
        shopAndBuyer()
        val order = newOrder(2, 1)
        confirm(order)
        loginAs("shop", shopId)
        val d = openOrder(order)
        menu(d, BsMenuType.ORDER_OUT_STOCK)
        val r = next(d, VReturnActivity::class.java)
        assertEquals(r.getString(R.string.title_out_of_stock), r.binding.include57.tvMainTitle.text.toString())
        val m = lineRow(r, "Camiseta M")
        // The out-of-stock mode hides the row's additional section, so no reason or description is
        // entered.
        assertEquals(View.GONE, m.findViewById<View>(R.id.fr_aditional).visibility)
        m.findViewById<View>(R.id.cb_sku).performClick()
        // The quantity is left unchanged, so the whole M line is declared.
        r.binding.btnConfirm.performClick()
        waitFor("the note stored") { shipments().any { Json.str(it, "type") == "outofstock" } }
        // single() also proves that the note is the only shipment stored.
        val note = shipments().single()
        assertEquals("tobeReview", Json.str(note, "status"))
        assertEquals(listOf(lineIds(order)[skuM] to 1), note.getAsJsonArray("skus").map { Json.str(it.asJsonObject, "orderDetailId") to it.asJsonObject["quantity"].asInt })
        // No reason was picked on screen, yet the note carries this one.
        assertEquals("itemMissingOrOutStock", Json.str(note.getAsJsonArray("skus")[0].asJsonObject, "reason"))
        waitFor("its detail opened") { shadowOf(r).peekNextStartedActivity() != null }
        // The default of true means a missing extra also fails; the detail must open in the
        // seller's mode.
        assertEquals(false, shadowOf(r).nextStartedActivity.getBooleanExtra("INTENT_IS_BUYER", true))

        // the buyer accepts it from its returns tab
        val detail = buyersReturn()
        // The right button reads approve only after the note has loaded; the second argument
        // builds a message showing both button labels.
        waitSaying("the note's detail", { "'${detail.binding.tvRight.text}' / '${detail.binding.tvLeft.text}'" }) { detail.binding.tvRight.text.toString() == detail.getString(R.string.btn_approve) }
        detail.binding.tvRight.performClick()
        waitFor("accepted on the server") { Json.str(stored("shipments", Json.str(note, "id")!!)!!, "status") == "approved" }
    }

    /** The buyer's order history -> returned tab -> the detail of its one row. */
    private fun buyersReturn(): VReturnDetailActivity {
        loginAs("user", buyerId)
        val h = openMyOrders()
        tapRow(h.binding.rcvTab, 5) // returned
        val page = h.shown(com.enterprise.bizq.mvp.order_history.VOrderHistoryFragment::class.java)
        val rows = page.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvOrders)
        // Waits until the tab lists exactly the one return.
        waitFor("the return") { (rows.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        row(rows, 0).findViewById<View>(R.id.view_click).performClick()
        return next(h, VReturnDetailActivity::class.java)
    }

    /** The shop's returns tab -> "pending review" -> the first row's detail. */
    private fun reviewReturn(): VReturnDetailActivity {
        val c = openClientOrders()
        // Tab index 2 is the returns tab, and option 0 picks "pending review", as the doc comment
        // above says.
        c.binding.tabLayout.getTabAt(2)!!.select()
        idle()
        c.pickOption(0)
        waitFor("the return to review") { (c.binding.recyclerview.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        row(c.binding.recyclerview, 0).findViewById<View>(R.id.view_click).performClick()
        val d = next(c, VReturnDetailActivity::class.java)
        // The reject label appears only once the detail has loaded, so callers always get a filled
        // screen.
        waitFor("the return") { d.binding.tvLeft.text.toString() == d.getString(R.string.btn_reject) }
        return d
    }

    @Test
    fun sellerRejectsAReturnWithAReason() {
        shopAndBuyer()
        val order = receivedOrder()
        returnAddress()
        val ret = returnOf(order, 1, carrier("Recogida Express"))
        loginAs("shop", shopId)
        val d = reviewReturn()
        // The detail shows the order number, not the order id.
        assertEquals(Json.str(stored("orders", order)!!, "orderNumber"), d.binding.tvOrderValue.text.toString())
        assertEquals(d.getString(R.string.btn_approve), d.binding.tvRight.text.toString())
        d.binding.tvLeft.performClick()
        // Rejecting asks for a reason in a dialog, and that text is sent with the rejection.
        enterInDialog("No se aprecian daños")
        waitFor("rejected on the server") { Json.str(stored("shipments", ret)!!, "status") == "rejected" }
        // The reason is kept as the only entry of the return's reject history.
        assertEquals(listOf("No se aprecian daños"), stored("shipments", ret)!!.getAsJsonArray("rejectHistory").map { it.asString })
        // A rejected return no longer shows the reject button.
        waitFor("the rejected view") { d.binding.tvLeft.visibility == View.GONE }
    }

    @Test
    fun sellerEntersTheReturnsTrackingNumber() {
        shopAndBuyer()
        val order = receivedOrder()
        returnAddress()
        val ret = returnOf(order, 1, carrier("Recogida Express"))
        loginAs("shop", shopId)
        val d = reviewReturn()
        // Tapping the tracking value opens an input dialog.
        d.binding.tvTrackingValue.performClick()
        enterInDialog("4455667788")
        waitFor("the tracking number stored") { Json.str(stored("shipments", ret)!!, "shipmentRef") == "4455667788" }
        // The number is shown only after the screen reloads the return.
        waitFor("shown after the reload") { d.binding.tvTrackingValue.text.toString() == "4455667788" }
    }

    @Test
    fun buyerSeesTheRefundOfAReturn() { // refunds
        shopAndBuyer()
        val order = receivedOrder()
        returnAddress()
        val ret = returnOf(order, 1)
        setShipment(ret, "refunding") // the shop's back office confirms the refund
        val d = buyersReturn()
        // The expected amount is taken from the refund the server stored, so the test does not
        // depend on how that amount is computed.
        val total = stored("shipments", ret)!!.getAsJsonArray("refunds")[0].asJsonObject["totalRefundAmount"].asDouble
        // frRefunding is visible from the layout on; the return's reply fills the amount
        waitFor("the refund") { d.binding.frRefunding.visibility == View.VISIBLE && d.binding.tvRefundValue.text.toString() == total.toMoneyOrZero() }
        // Requires a positive amount, so a zero refund cannot pass the text comparison above.
        assertTrue(total > 0)
        assertEquals(total.toMoneyOrZero(), d.binding.tvRefundValue.text.toString())
        d.binding.frHistoryRefund.performClick()
        // The history lists the single refund of this return.
        val list = next(d, VHistoryRefundActivity::class.java)
        assertEquals(1, count(list.binding.rcvHistory))
        row(list.binding.rcvHistory, 0).performClick()
        val detail = next(list, VRefundDetailActivity::class.java)
        assertEquals(total.toMoneyOrZero(), detail.binding.tvRefundAmount.text.toString())
        // The whole refund is shown as paid online.
        assertEquals(total.toMoneyOrZero(), detail.binding.tvOnline.text.toString())
    }

    @Test
    fun sellerApprovesAReturnWithTheCarriersLabelPdf() { // approve, upload the label PDF; the document
        shopAndBuyer()
        val order = receivedOrder()
        returnAddress()
        val ret = returnOf(order, 1, carrier("Recogida Express"))
        loginAs("shop", shopId)
        val d = reviewReturn()
        d.binding.tvRight.performClick()
        val l = next(d, VLogisticNoApiActivity::class.java)
        assertEquals(true, l.binding.tvDelivery.text.contains("Calle Luna 7"))
        // The pick-up text arrives later than the delivery text, so only the pick-up is waited
        // for.
        waitFor("the buyer's address") { l.binding.tvPickup.text.contains("Calle Mayor 1") }

        // without a label nothing is sent
        l.binding.btnConfirm.tap()
        // The status is still in review, which proves the first confirm sent nothing.
        assertEquals("tobeReview", Json.str(stored("shipments", ret)!!, "status"))

        // Grants the storage permissions so the screen can read the picked file.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A small PDF is written to the cache dir; its bytes are compared later with the uploaded
        // file.
        val pdf = java.io.File(app.cacheDir, "etiqueta.pdf").apply { writeBytes("%PDF-1.4 etiqueta".toByteArray()) }
        val uri = android.net.Uri.parse("content://com.enterprise.bizq.test.documents/77")
        shadowOf(app.contentResolver).setCursor(uri, object : org.robolectric.fakes.BaseCursor() { // the media store's row of the picked file
            // Every column name maps to index 0, and every read of that column returns the file
            // path, so any path lookup on this uri resolves to the cache file.
            override fun getColumnIndexOrThrow(columnName: String) = 0
            override fun moveToFirst() = true
            override fun getString(columnIndex: Int) = pdf.path
            override fun close() {}
        })
        // The uri is set as the picker's next result before the picker is opened.
        FilePickerActivity.setNextResult(listOf(uri))
        l.binding.ivAddImg.performClick()
        val picker = next(l, FilePickerActivity::class.java)
        // The picker's result is handed back by hand to the label screen.
        shadowOf(l).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        waitFor("the label uploaded") { server.files.all().any { it.name() == "ShipmentLabel.pdf" } }
        // Matching bytes show that the file was uploaded unchanged.
        assertEquals("%PDF-1.4 etiqueta", String(server.files.all().single { it.name() == "ShipmentLabel.pdf" }.data()))
        // pdfUrl is a delegated property, so its value is read by reflection through the
        // delegate's backing field.
        waitFor("the label on the screen") { l.field("pdfUrl\$delegate")!!.field("value") != "" } // frPdf shows from the layout on
        assertEquals(View.VISIBLE, l.binding.frPdf.visibility)

        l.binding.btnConfirm.tap()
        waitSaying("approved on the server") { Json.str(stored("shipments", ret)!!, "status") == "approved" }
        // A dialog reports that the approval is done.
        waitFor("done message") { dialog()?.isShowing == true }
        assertEquals(l.field("pdfUrl\$delegate")!!.field("value"), Json.str(stored("shipments", ret)!!, "labelUrl")) // the label went with it
    }
}
