/*
 * Seeds three products, deletes two through the API, then restores one from the shop's
 * removed-products screen and checks both the store and the list. Bufanda stays active and never
 * appears, so the screen starts with exactly two rows.
 */
package com.enterprise.bizq.products

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.product_manage.VProductsDeletedActivity
import com.enterprise.bizq.testing.acceptAlert
import com.enterprise.bizq.testing.api
import com.enterprise.bizq.testing.idle
import com.enterprise.bizq.testing.openShopSettings
import com.enterprise.bizq.testing.sheet
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.utils.AccountUtil
import org.junit.Assert.assertEquals
import org.junit.Test

/** Settings -> removed products: see them and restore some. */
class DeletedTest : ProductTestBase() {

    @Test
    fun shopRestoresADeletedProduct() {
        loginAsShop()
        val a = addProduct("Camiseta", "CM-1")
        val b = addProduct("Gorra", "GR-1")
        addProduct("Bufanda", "BF-1")
        // One DELETE call takes both ids as repeated productIds[] query parameters.
        api("DELETE", "products?productIds[]=$a&productIds[]=$b", AccountUtil.getToken()!!)
        val d = openShopSettings(startMain()).entry(13, VProductsDeletedActivity::class.java)
        waitFor("the 2 deleted products") { d.binding.rcvProduct.rows() == 2 }
        // Rows are matched by name, so the test does not rely on the list's order.
        val gorra = (0 until 2).first { d.binding.rcvProduct.row(it).findViewById<TextView>(R.id.tv_name).text.toString() == "Gorra" }

        // Edit mode makes a row tap select it; the select-mode button then opens the BS_MENU
        // sheet, whose first row restores the selection once the alert is accepted.
        d.binding.tvEditMode.performClick()
        d.binding.rcvProduct.row(gorra).performClick()
        d.binding.ivSelectMode.performClick()
        d.sheet<DialogFragment>("BS_MENU").requireView().findViewById<RecyclerView>(R.id.rcvMenu).row(0).performClick()
        idle()
        acceptAlert()
        waitFor("Gorra restored") { product("Gorra").get("isDeleted").asBoolean.not() }
        assertEquals(true, product("Camiseta").get("isDeleted").asBoolean)
        waitFor("the list shows the one left") { d.binding.rcvProduct.rows() == 1 }
        assertEquals("Camiseta", d.binding.rcvProduct.row(0).findViewById<TextView>(R.id.tv_name).text.toString())
    }
}
