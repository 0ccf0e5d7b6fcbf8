/*
 * Drives the order-import flow end to end against the test server, whose store the test reads
 * directly. Two shops are set up, and the importer buys one order with two shirt sizes and a pair
 * of trousers. That order is confirmed, shipped, departed and received before the importer logs
 * in. The test then opens the import screen from the order's menu, checks the create page and the
 * editor it starts, and finally checks the stock-in page. Each step relies on the server state the
 * previous one left, so the calls must stay in this order.
 */
package com.enterprise.bizq.shipments

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.order_import.VImportActivity
import com.enterprise.bizq.mvp.order_import.VImportFragment
import com.enterprise.bizq.mvp.product_create.CreateManager
import com.enterprise.bizq.mvp.product_create.VCreateProductActivity
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.testing.api
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.widget.bottomsheet.BsMenuType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A shop imports the products of an order it bought and received, from the order's menu. */
class ImportTest : ShipmentTestBase() {

    @Test
    fun shopAddsTheMissingSkuAndStocksTheOneItAlreadySells() {
        shopAndBuyer()
        // The trousers are a second product of the selling shop, so the order spans two products
        // and the import screen is expected to list two.
        api("POST", "products", shopToken, """{"name":"Pantalón","serialNumber":"PT-1","skus":[{"name":"Pantalón 40","attribute":"40","stock":9,"isAvailable":true,"priceInfo":{"level1":{"price":20.0,"minToBuy":1}}}]}""")
        // Reads the store while holding its lock, as every direct store read in these tests does;
        // the !! fails the test here if the sku was never created.
        val skuP = synchronized(server.store) { Json.str(server.store.first("skus") { Json.str(it, "name") == "Pantalón 40" }, "id")!! }
        // the importer: a shop that already sells the S shirt it bought before
        val importer = server.createShop(server.createUser("luna", "34", "600000031", "secret1"), "Tienda Luna", "Retailer")
        val importerToken = server.signIn("shop", importer)
        // The importer's own S shirt links back to the bought sku through originSkuId and starts
        // with stock 1; the later steps expect S to be treated as already sold.
        api("POST", "products", importerToken, """{"name":"Camiseta","serialNumber":"L-CM","skus":[{"name":"Camiseta S","attribute":"S","stock":1,"originSkuId":"$skuS","isAvailable":true,"priceInfo":{"level1":{"price":15.0,"minToBuy":1}}}]}""")
        // At this point the importer has only this one sku, so the first sku carrying its shopId
        // is that sku.
        val mine = synchronized(server.store) { Json.str(server.store.first("skus") { Json.str(it, "shopId") == importer }, "id")!! }
        // Buys 2 S shirts, 1 M shirt and 1 pair of trousers from the selling shop, using the
        // importer's token.
        val order = api("POST", "orders", importerToken, """{"shopId":"$shopId","products":[{"skuId":"$skuS","quantity":2},{"skuId":"$skuM","quantity":1},{"skuId":"$skuP","quantity":1}]}""")
            .asJsonObject["orderHistoryId"].asString
        confirm(order)
        val sh = ship(order, skuS to 2, skuM to 1, skuP to 1)
        setShipment(sh, "departed")
        // The receipt is set with the importer's token, because the importer is the buyer of the
        // order.
        setShipment(sh, "recved", importerToken)
        loginAs("shop", importer)

        // the received order's menu offers the import
        val d = openOrder(order)
        menu(d, BsMenuType.ORDER_IMPORT)
        val imp = next(d, VImportActivity::class.java)
        // The import screen is started with the order number rather than the order id.
        assertEquals(Json.str(stored("orders", order)!!, "orderNumber"), imp.intent.getStringExtra(VImportActivity.INTENT_IMPORT_ORDER_NUMBER))
        // The list only fills once the order has loaded, so the test waits for both products
        // instead of asserting at once.
        waitFor("the order's products") { (imp.binding.rcvStatus.adapter as BaseQuickAdapter<*, *>).data.size == 2 }
        assertEquals("Camiseta", imp.binding.tvName.text.toString())
        // The count of 3 is the number of shirts in the order: 2 S plus 1 M.
        assertEquals("3", imp.binding.tvQty.text.toString())

        // page 1: the lines to create; S exists already, so only M is offered and the button edits the own product
        val create = imp.shown(VImportFragment::class.java)
        val rows = create.requireView().findViewById<RecyclerView>(R.id.rcvItems)
        val boxes = (0 until count(rows)).associate { row(rows, it).findViewById<TextView>(R.id.tv_name).text.toString() to row(rows, it).findViewById<View>(R.id.checkBox).visibility }
        // S gets no checkbox because the importer already sells it; M is not sold yet, so it can
        // be ticked.
        assertEquals(mapOf("Camiseta S" to View.GONE, "Camiseta M" to View.VISIBLE), boxes)
        val button = create.requireView().findViewById<TextView>(R.id.tvButton)
        // The importer already has a shirt product, so the button edits that product instead of
        // creating a new one.
        assertEquals(imp.getString(R.string.btn_edit), button.text.toString())
        button.tap()
        // Robolectric records the activity started for a result instead of running it, so the test
        // inspects the recorded intent.
        val editor = shadowOf(imp).nextStartedActivityForResult.intent
        assertEquals(VCreateProductActivity::class.java.name, editor.component?.className)
        val manager = editor.getSerializableExtra("INTENT_MODE") as CreateManager
        // The manager lists the new M line first and the existing S line after it, and the M line
        // keeps the bought sku as its origin.
        assertEquals(listOf("Camiseta M", "Camiseta S"), manager.skus.map { it.name })
        assertEquals(skuM, manager.skus[0].originSkuId)

        // page 2: stock the bought S shirts into the own product
        imp.binding.vpImport.currentItem = 1
        val stockIn = imp.shown(VImportFragment::class.java)
        val stockButton = stockIn.requireView().findViewById<TextView>(R.id.tvButton)
        assertEquals(imp.getString(R.string.warehouse), stockButton.text.toString())
        stockButton.tap()
        // Stock goes from 1 to 3, which is the importer's starting 1 plus the 2 S shirts received.
        waitFor("stocked on the server") { Json.num(stored("skus", mine)!!, "stock") == 3.0 }
        waitFor("the button shows it") { stockButton.text.toString() == imp.getString(R.string.btn_warehousing) }
        assertEquals(true, stored("orders", order)!!.getAsJsonArray("lines").map { it.asJsonObject }.single { Json.str(it, "skuId") == skuS }["alreadyWarehoused"].asBoolean)
    }
}
