/*
 * Walks the stepped product editor under Robolectric, checking both what each step refuses and
 * what the finished product looks like in the test server's store. The editor holds one fragment
 * at a time in R.id.container: step() returns the current fragment's view and on<F>() asserts
 * which step is showing. After each btnRight press the test fetches the view again and checks
 * whether the editor moved on (main info, prices, SKUs) or stayed with an error. Only the last
 * step's btnRight saves, after which the product and its SKUs are read back from the store.
 */
package com.enterprise.bizq.products

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.product_create_v2.VCreateProductNewActivity
import com.enterprise.bizq.mvp.product_create_v2.fragments.VCreateProductMainFragment
import com.enterprise.bizq.mvp.product_create_v2.fragments.VCreateProductPriceFragment
import com.enterprise.bizq.mvp.product_create_v2.fragments.VCreateProductSkusFragment
import com.enterprise.bizq.mvp.product_manage.VManageDetailProductActivity
import com.enterprise.bizq.mvp.product_manage.VManageProductActivity
import com.enterprise.bizq.mvp.profile.VProfileShopFragment
import com.enterprise.bizq.testing.idle
import com.enterprise.bizq.testing.openShopSettings
import com.enterprise.bizq.testing.opened
import com.enterprise.bizq.testing.openedForResult
import com.enterprise.bizq.testing.pickOption
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The product editor in steps (main info -> prices -> SKUs), new and edit. */
class CreateTest : ProductTestBase() {

    /**
     * Looked up again on every call because btnRight swaps the fragment, and a view kept from an
     * earlier step would belong to the old one; the !! fails the test if the container is empty.
     */
    private fun VCreateProductNewActivity.step(): View = supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
    /**
     * Inline and reified so that `is F` can test the real fragment class at run time; the
     * assertion fails if the editor is on any other step.
     */
    private inline fun <reified F> VCreateProductNewActivity.on() = assertTrue(supportFragmentManager.findFragmentById(R.id.container) is F)
    private fun View.text(id: Int, value: String) = findViewById<EditText>(id).setText(value)

    @Test
    fun shopCreatesAProductInSteps() {
        val shopId = loginAsShop()
        val main = startMain()
        // Switching the bottom navigation to the profile tab and idling lets the profile fragment
        // attach before its add button is tapped.
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_me
        idle()
        (main.currentFragment as VProfileShopFragment).binding.lyAdd.tap()
        val c = opened(main, VCreateProductNewActivity::class.java)
        c.on<VCreateProductMainFragment>()

        c.step().findViewById<View>(R.id.btnRight).performClick() // nothing filled in
        // An empty form keeps the editor on the main step, with field_mandatory as the name
        // field's error.
        assertEquals(c.getString(R.string.field_mandatory), c.step().findViewById<EditText>(R.id.edtName).error?.toString())
        c.on<VCreateProductMainFragment>()

        c.step().findViewById<View>(R.id.tvAdd).performClick()
        pickPicture(c)
        // The picture row is waited for rather than checked at once, since it appears only after
        // the picked picture is uploaded.
        waitFor("the uploaded picture") { c.step().findViewById<RecyclerView>(R.id.rcvPictures).rows() == 1 }
        c.step().text(R.id.edtName, "Camiseta lino")
        c.step().text(R.id.edtSn, "CL-100")
        c.step().text(R.id.edtDescription, "Camiseta de lino blanca")
        c.step().findViewById<View>(R.id.btnRight).performClick()
        c.on<VCreateProductPriceFragment>()

        c.step().text(R.id.edtPrice, "12.5")
        c.step().text(R.id.edtOriginPrice, "15")
        // Two taps on tvPlusMin take the minimum quantity to 3, which later comes back as minToBuy
        // on the first SKU's level1 price.
        c.step().findViewById<View>(R.id.tvPlusMin).performClick()
        c.step().findViewById<View>(R.id.tvPlusMin).performClick()
        assertEquals("3", c.step().findViewById<TextView>(R.id.tvQtyMin).text.toString())
        c.step().findViewById<View>(R.id.btnRight).performClick()
        c.on<VCreateProductSkusFragment>()

        // tvGenerate builds the SKU rows; their count n is not set by the test, only checked to be
        // at least one, and the same count must be stored.
        c.step().findViewById<View>(R.id.tvGenerate).performClick()
        val skus = c.step().findViewById<RecyclerView>(R.id.rcvSku)
        assertTrue(skus.rows() >= 1)
        val n = skus.rows()
        skus.row(0).findViewById<View>(R.id.btn_edit).performClick()
        // The row's edit button opens VEditSkuDetailActivity for a result; after its topButton and
        // back(), the editor's first row shows the new price 11.
        val sku = openedForResult(c, com.enterprise.bizq.mvp.product_create_v2.VEditSkuDetailActivity::class.java)
        sku.screen.binding.edtPrice.setText("11")
        sku.screen.binding.edtStock.setText("40")
        sku.screen.binding.include.topButton.performClick()
        sku.back()
        assertTrue(c.step().findViewById<RecyclerView>(R.id.rcvSku).row(0).findViewById<TextView>(R.id.tv_price).text.toString().contains("11"))
        c.step().findViewById<View>(R.id.btnRight).performClick()
        // Saving happens on this last btnRight; the wait polls the store, under its lock, for a
        // product with the typed name.
        waitFor("the product stored") { synchronized(server.store) { server.store.first("products") { it.get("name").asString == "Camiseta lino" } != null } }
        val p = product("Camiseta lino")
        assertEquals(shopId, p.get("shopId").asString)
        assertEquals("CL-100", p.get("serialNumber").asString)
        assertEquals(1, p.getAsJsonArray("pictures").size())
        val stored = skusOf(p.get("id").asString)
        assertEquals(n, stored.size)
        // The first stored SKU carries the edited price 11.0 and stock 40 together with minToBuy 3
        // from the price step, so values from two steps reach the same SKU.
        val l1 = stored[0].getAsJsonObject("priceInfo").getAsJsonObject("level1")
        assertEquals(11.0, l1.get("price").asDouble, 0.001)
        assertEquals(40, stored[0].get("stock").asInt)
        assertEquals(3, l1.get("minToBuy").asInt)
        waitFor("the done message") { alertMessage() == c.getString(R.string.info_operation_successful) }
    }

    @Test
    fun shopEditsAProductWithTheSameSteps() {
        loginAsShop()
        // Seeded with one picture and a tax of 21, so the main step accepts it with only the name
        // changed.
        val id = addProduct("Camiseta", "CM-1", 10.0, extra = ""","pictures":["http://x/1.jpg"],"tax":21""")
        val m = openShopSettings(startMain()).entry(8, VManageProductActivity::class.java)
        waitFor("the product") { m.binding.rcvProduct.rows() == 1 }
        m.binding.rcvProduct.row(0).performClick()
        val d = opened(m, VManageDetailProductActivity::class.java)
        d.binding.frMore.tap()
        d.pickOption(0)
        // The detail's more menu, first option, opens the editor for a result; edit.screen is that
        // editor.
        val edit = openedForResult(d, VCreateProductNewActivity::class.java)
        val c = edit.screen
        // Waits on the name field itself, null-safely, because the step's fields are filled only
        // once the product has loaded.
        waitFor("the product loaded") { c.supportFragmentManager.findFragmentById(R.id.container)?.view?.findViewById<EditText>(R.id.edtName)?.text?.toString() == "Camiseta" }
        assertEquals("CM-1", c.step().findViewById<EditText>(R.id.edtSn).text.toString())
        c.step().text(R.id.edtName, "Camiseta larga")
        c.step().findViewById<View>(R.id.btnRight).performClick()
        c.on<VCreateProductPriceFragment>()
        c.step().text(R.id.edtCost, "4")
        c.step().findViewById<View>(R.id.btnRight).performClick()
        c.on<VCreateProductSkusFragment>()
        assertEquals(1, c.step().findViewById<RecyclerView>(R.id.rcvSku).rows())
        c.step().findViewById<View>(R.id.btnRight).performClick()
        // In edit mode the last btnRight finishes the editor; the product keeps its id and its one
        // SKU, and only the name changes.
        waitFor("the edit saved") { c.isFinishing }
        assertEquals("Camiseta larga", product("Camiseta larga").get("name").asString)
        assertEquals(id, product("Camiseta larga").get("id").asString)
        assertEquals(1, skusOf(id).size)
        // Handing the editor's result back makes the detail screen reload and show the new name.
        edit.back()
        waitFor("the detail reloaded") { d.binding.tvName.text.toString() == "Camiseta larga" }
    }

    @Test
    fun eachStepKeepsTheUserUntilItsFieldsAreRight() {
        loginAsShop()
        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_me
        idle()
        (main.currentFragment as VProfileShopFragment).binding.lyAdd.tap()
        val c = opened(main, VCreateProductNewActivity::class.java)
        // Two characters: the name needs at least 3, so field_lenght formatted with 3 becomes its
        // error, while the serial number gets none.
        c.step().text(R.id.edtName, "Ca")
        c.step().text(R.id.edtSn, "CL-1")
        c.step().findViewById<View>(R.id.btnRight).performClick()
        assertEquals(c.getString(R.string.field_lenght, 3), c.step().findViewById<EditText>(R.id.edtName).error?.toString())
        assertEquals(null, c.step().findViewById<EditText>(R.id.edtSn).error)
        c.on<VCreateProductMainFragment>() // and no picture yet

        c.step().findViewById<View>(R.id.tvAdd).performClick()
        pickPicture(c)
        waitFor("the uploaded picture") { c.step().findViewById<RecyclerView>(R.id.rcvPictures).rows() == 1 }
        c.step().text(R.id.edtName, "Camisa")
        c.step().findViewById<View>(R.id.btnRight).performClick()
        c.on<VCreateProductPriceFragment>()
        c.step().findViewById<View>(R.id.btnRight).performClick() // no price
        assertEquals(c.getString(R.string.field_mandatory), c.step().findViewById<EditText>(R.id.edtPrice).error?.toString())
        c.on<VCreateProductPriceFragment>()

        // A price equal to the original price passes this step.
        c.step().text(R.id.edtPrice, "9")
        c.step().text(R.id.edtOriginPrice, "9")
        c.step().findViewById<View>(R.id.btnRight).performClick()
        c.on<VCreateProductSkusFragment>()
        c.step().findViewById<View>(R.id.btnRight).performClick() // no SKU generated
        // With no SKU generated the last step stays, shows this toast, and no product reaches the
        // store.
        assertEquals("Debe tener al menos 1 SKU", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(0, synchronized(server.store) { server.store.list("products").size })
    }
}
