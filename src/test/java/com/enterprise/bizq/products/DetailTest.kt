/*
 * Opens a seeded product from the shop's product list into its detail screen and drives the
 * controls that write back to the server: a SKU's status, the block-strangers switch and the more
 * menu's edit entry. Each change is checked first in the store, then on screen. The second test
 * removes the product before toggling, so the update fails and the switch must turn back.
 */
package com.enterprise.bizq.products

import android.widget.TextView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.product_create_v2.VCreateProductNewActivity
import com.enterprise.bizq.mvp.product_manage.VManageDetailProductActivity
import com.enterprise.bizq.mvp.product_manage.VManageProductActivity
import com.enterprise.bizq.testing.openShopSettings
import com.enterprise.bizq.testing.opened
import com.enterprise.bizq.testing.openedForResult
import com.enterprise.bizq.testing.pickOption
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test

/** One of my products (list row -> detail): SKUs, their status, block strangers, go to edit. */
class DetailTest : ProductTestBase() {

    @Test
    fun shopOpensAProductTogglesASkuBlocksStrangersAndGoesToEdit() {
        loginAsShop()
        val id = addProduct("Camiseta", "CM-1", skus = listOf(sku("Rojo", 12.0), sku("Azul", 14.0)))
        val m = openShopSettings(startMain()).entry(8, VManageProductActivity::class.java)
        waitFor("the product") { m.binding.rcvProduct.rows() == 1 }
        m.binding.rcvProduct.row(0).performClick()
        val d = opened(m, VManageDetailProductActivity::class.java)
        assertEquals("Camiseta", d.binding.tvName.text.toString())
        assertEquals("CM-1", d.binding.tvSn.text.toString())
        assertEquals(2, d.binding.rcvSku.rows())
        // The Rojo row is found by its tv_sku text, so the test does not rely on row order.
        val red = (0 until 2).first { d.binding.rcvSku.row(it).findViewById<TextView>(R.id.tv_sku).text.toString() == "Rojo" }
        val status = d.binding.rcvSku.row(red).findViewById<TextView>(R.id.tv_status)
        assertEquals(d.getString(R.string.available), status.text.toString())

        // Tapping the status opens a choice list; option 0 sets needBook on the server, after
        // which the same row reads to_book.
        status.performClick()
        d.pickOption(0) // book
        waitFor("the sku booked on the server") { skusOf(id).first { it.get("name").asString == "Rojo" }.get("needBook")?.asBoolean == true }
        waitFor("the row shows it") { d.binding.rcvSku.row(red).findViewById<TextView>(R.id.tv_status).text.toString() == d.getString(R.string.to_book) }

        d.binding.unknowSwitch.tap()
        waitFor("strangers blocked") { product("Camiseta").get("blockStranger").asBoolean }

        d.binding.frMore.tap()
        d.pickOption(0) // edit
        val edit = openedForResult(d, VCreateProductNewActivity::class.java)
        // The editor is only checked to be started with the product id as INTENT_EDIT_PRODUCT; it
        // is not driven here.
        assertEquals(id, edit.request.getStringExtra("INTENT_EDIT_PRODUCT"))
    }

    @Test
    fun aFailedUpdateTurnsTheSwitchBackAndSaysWhy() {
        loginAsShop()
        val id = addProduct("Camiseta", "CM-1")
        val m = openShopSettings(startMain()).entry(8, VManageProductActivity::class.java)
        waitFor("the product") { m.binding.rcvProduct.rows() == 1 }
        m.binding.rcvProduct.row(0).performClick()
        val d = opened(m, VManageDetailProductActivity::class.java)
        // Removing the record under the store's lock makes the switch's update fail: a toast
        // appears and the switch is unchecked again.
        synchronized(server.store) { server.store.remove("products", id) } // gone meanwhile (another device)
        d.binding.unknowSwitch.tap()
        waitFor("the failure shown") { org.robolectric.shadows.ShadowToast.getLatestToast() != null }
        assertEquals(false, d.binding.unknowSwitch.isChecked)
    }
}
