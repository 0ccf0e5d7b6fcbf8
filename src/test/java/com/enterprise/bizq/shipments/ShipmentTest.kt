/*
 * Follows a shipment through the seller's screens. The first test creates a partial shipment with
 * a carrier and package measures. The second moves a stored shipment to departed, back to pending,
 * and then deletes it. Both check the screens and the server store, including the order status
 * after each change. Results are passed from one screen to the next by hand, and menu options are
 * picked by position, which depends on the shipment's status.
 */
package com.enterprise.bizq.shipments

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.shipment.shipment_process.VCreateShippingActivity
import com.enterprise.bizq.mvp.shipment.shipment_process.VLogisticInfoActivity
import com.enterprise.bizq.mvp.shipment.shipment_process.VShipmentDetailActivity
import com.enterprise.bizq.mvp.order_history.my_customer.VMyCustomerOrderActivity
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.shopsettings.field
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The seller ships part of an order; follow a shipment, move it on and back, delete it. */
class ShipmentTest : ShipmentTestBase() {

    /** The sku row named [name] of the first order shown on the create-shipping screen. */
    private fun skuRow(c: VCreateShippingActivity, name: String): View {
        val spus = row(c.binding.rcvProduct, 0).findViewById<RecyclerView>(R.id.rcv_order)
        val skus = row(spus, 0).findViewById<RecyclerView>(R.id.rcvSkus)
        return (0 until count(skus)).map { row(skus, it) }.first { it.findViewById<TextView>(R.id.tv_name).text.toString() == name }
    }

    @Test
    fun sellerShipsOneOfTwoShirtsWithACarrier() {
        shopAndBuyer()
        val order = newOrder(2, 1)
        confirm(order)
        // The carrier and sender ids are kept to compare with the stored shipment.
        val carrier = carrier("Mensajería Rápida")
        val sender = senderAddress()
        loginAs("shop", shopId)
        val d = openOrder(order)
        d.binding.tvRight.tap() // "ship" on a confirmed order
        val c = next(d, VCreateShippingActivity::class.java)
        press() // "the client has not paid yet, ship anyway?"
        waitFor("the order's lines") { (c.binding.rcvProduct.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        waitFor("the shop's carriers") { (c.field("transferList") as List<*>).isNotEmpty() } // its settings change nothing here
        // The order holds 2 S shirts.
        assertEquals("2", skuRow(c, "Camiseta S").findViewById<TextView>(R.id.tv_qty).text.toString())
        skuRow(c, "Camiseta S").findViewById<CheckBox>(R.id.checkbox).performClick()
        skuRow(c, "Camiseta S").findViewById<TextView>(R.id.tv_qty).performClick()
        // Ships 1 of the 2 S shirts.
        enterInDialog("1")
        assertEquals("1", skuRow(c, "Camiseta S").findViewById<TextView>(R.id.tv_qty).text.toString())
        c.binding.btnSave.performClick()
        idle()
        c.pickCarrier("Mensajería Rápida")
        val l = next(c, VLogisticInfoActivity::class.java)
        // The pick-up field shows the sender address the shop already has.
        waitFor("the sender address") { l.binding.tvPickup.text.contains("Calle Sol 5") }
        l.binding.edtNum.setText("1")
        l.binding.edtWeight.setText("2")
        l.binding.edtLarge.setText("30")
        l.binding.edtWidth.setText("20")
        l.binding.edtHeight.setText("10")
        l.binding.btnConfirm.performClick()
        waitFor("the shipment stored") { shipments().size == 1 }
        val sh = shipments().single()
        assertEquals("transferPending", Json.str(sh, "status"))
        assertEquals(carrier, Json.str(sh, "transferId"))
        assertEquals(sender, Json.str(sh, "senderAddressId"))
        // The shipment has one line, the S order line, with quantity 1.
        assertEquals(listOf(lineIds(order)[skuS] to 1), sh.getAsJsonArray("skus").map { Json.str(it.asJsonObject, "orderDetailId") to it.asJsonObject.get("quantity").asInt })
        // The weight typed as "2" is stored as the number 2.0.
        assertEquals(2.0, Json.num(sh.getAsJsonObject("packageInfo"), "weight")!!, 0.0)
        // With part of the order still unshipped, the order reads pending.
        assertEquals("pending", Json.str(stored("orders", order)!!, "status"))
        waitFor("the logistic screen closed") { l.isFinishing }
        // The new id is passed from the logistic screen's result on to the create screen's own
        // result.
        assertEquals(Json.str(sh, "id"), shadowOf(l).resultIntent.getStringExtra("RESULT_ORDER_SHIPPING_ID"))
        shadowOf(c).receiveResult(l.intent, Activity.RESULT_OK, shadowOf(l).resultIntent)
        assertEquals(Json.str(sh, "id"), shadowOf(c).resultIntent.getStringExtra("RESULT_ORDER_SHIPPING_ID"))
    }

    /** Me tab of the shop -> "my clients' orders" -> shipments tab -> option [option]. */
    private fun clientShipments(option: Int): VMyCustomerOrderActivity {
        val c = openClientOrders()
        // Tab index 1 is the shipments tab.
        c.binding.tabLayout.getTabAt(1)!!.select()
        idle()
        c.pickOption(option)
        return c
    }

    @Test
    fun sellerMovesAShipmentOnBackAndDeletesIt() {
        shopAndBuyer()
        val order = newOrder(2, 1)
        confirm(order)
        val sh = ship(order, skuS to 2)
        loginAs("shop", shopId)
        // Option 0 lists the pending shipments.
        val c = clientShipments(0)
        waitFor("the pending shipment") { (c.binding.recyclerview.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        row(c.binding.recyclerview, 0).findViewById<View>(R.id.view_click).performClick()
        val d = next(c, VShipmentDetailActivity::class.java)
        assertEquals("2", d.binding.tvShipmentQty.text.toString())
        assertEquals(Json.str(stored("orders", order)!!, "orderNumber"), d.binding.tvShipmentOrder.text.toString())
        // The pending label is kept to compare against after moving back.
        val pending = d.binding.tvShipmentStatus.text.toString()

        d.binding.ivMenu.performClick()
        idle()
        d.pickOption(3) // shipped
        // Accepts the confirmation prompt.
        press()
        waitFor("departed on the server") { Json.str(stored("shipments", sh)!!, "status") == "departed" }
        waitFor("the new status shown") { d.binding.tvShipmentStatus.text.toString() != pending }
        // The order stays pending, because its M shirt is still unshipped.
        assertEquals("pending", Json.str(stored("orders", order)!!, "status"))

        d.binding.ivMenu.performClick()
        idle()
        d.pickOption(1) // back to the previous status
        press()
        waitFor("back on the server") { Json.str(stored("shipments", sh)!!, "status") == "transferPending" }
        waitFor("the old status shown") { d.binding.tvShipmentStatus.text.toString() == pending }

        d.binding.ivMenu.performClick()
        idle()
        d.pickOption(1) // remove
        press()
        waitFor("removed on the server") { stored("shipments", sh) == null }
        waitFor("the screen closed") { d.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(d).resultCode)
        // With its only shipment removed, the order returns to confirmed.
        assertEquals("confirmed", Json.str(stored("orders", order)!!, "status"))
    }
}
