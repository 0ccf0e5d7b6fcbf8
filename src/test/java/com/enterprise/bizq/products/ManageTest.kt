/*
 * Drives the shop's product-management screen through clicks against the in-process test server.
 * Products are created through the API, the screen is opened from shop settings, and each step
 * waits for the list to reflect a filter, selection or bulk-menu action. The helpers chain
 * together: openManage reaches the screen, filter and select drive it, menu picks a bulk action,
 * and names and stored read results back. Results are read from both the list adapter's data and
 * the server store. Settings and menu entries are reached by fixed position, so reordering either
 * menu moves what these tests tap.
 */
package com.enterprise.bizq.products

import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.product_manage.VManageProductActivity
import com.enterprise.bizq.mvp.product_manage.adapter.FixedValueFilterAdapter
import com.enterprise.bizq.testing.acceptAlert
import com.enterprise.bizq.testing.idle
import com.enterprise.bizq.testing.latestAlert
import com.enterprise.bizq.testing.openShopSettings
import com.enterprise.bizq.testing.sheet
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test

/** The shop's product list (settings -> products): filters, selection, bulk edits. */
class ManageTest : ProductTestBase() {

    /**
     * Position 8 counts the settings list's header rows too, and the started screen is returned by
     * entry.
     */
    private fun openManage(): VManageProductActivity = openShopSettings(startMain()).entry(8, VManageProductActivity::class.java)

    /**
     * Each row() call scrolls to and lays out its position before the name is read. Sorting keeps
     * the assertions independent of the server's list order.
     */
    private fun names(m: VManageProductActivity) =
        (0 until m.binding.rcvProduct.rows()).map { m.binding.rcvProduct.row(it).findViewById<TextView>(R.id.tv_name).text.toString() }.sorted()

    /**
     * The filter button has to be clicked before the sheet can be found by its "bsFilterProduct"
     * tag. The lambda then edits the sheet's views, tv_filter applies the filter, and idle() runs
     * the pending main-thread work. An empty lambda applies the sheet's current state again.
     */
    private fun filter(m: VManageProductActivity, change: (View) -> Unit) {
        m.binding.frFilter.performClick()
        val sheet = m.sheet<DialogFragment>("bsFilterProduct").requireView()
        change(sheet)
        sheet.findViewById<View>(R.id.tv_filter).performClick()
        idle()
    }

    @Test
    fun shopSearchesFiltersAndSelectsItsProducts() {
        loginAsShop()
        // extra is spliced into the JSON body right after the description, so it has to start with
        // a comma.
        addProduct("Camiseta", "CM-1", 20.0, extra = ""","categoryIds":["fashion-men"]""")
        addProduct("Gorra", "GR-1", extra = ""","categoryIds":["fashion-women"]""")
        addProduct("Bufanda", "BF-1", extra = ""","isAvailable":false""")
        val m = openManage()
        waitFor("3 products") { m.binding.rcvProduct.rows() == 3 }
        assertEquals(listOf("Bufanda", "Camiseta", "Gorra"), names(m))

        // "GR" appears in no product name, only in Gorra's serial GR-1, so one row here expects
        // the search to cover serial numbers.
        filter(m) { it.findViewById<SearchView>(R.id.searchView).setQuery("GR", false) }
        waitFor("the search result") { m.binding.rcvProduct.rows() == 1 }
        assertEquals(listOf("Gorra"), names(m))

        filter(m) {
            // The sheet keeps the previous query, so it is cleared in the same pass that ticks
            // "unavailable only". Only Bufanda was created with isAvailable false.
            it.findViewById<SearchView>(R.id.searchView).setQuery("", false)
            it.findViewById<CheckedTextView>(R.id.ctvAvailableN).performClick()
        }
        waitFor("the unavailable products") { m.binding.rcvProduct.rows() == 1 && names(m) == listOf("Bufanda") }

        // A second click on the same check unticks it, which brings back all three products.
        filter(m) { it.findViewById<CheckedTextView>(R.id.ctvAvailableN).performClick() }
        waitFor("all again") { m.binding.rcvProduct.rows() == 3 }

        // a price range, then both price fields emptied: no bound stays behind
        filter(m) { it.findViewById<EditText>(R.id.edtPriceStart).setText("5"); it.findViewById<EditText>(R.id.edtPriceEnd).setText("15") }
        // With the range 5 to 15, Gorra and Bufanda (both at the default price of 10) pass, and
        // Camiseta at 20 falls out.
        waitFor("the products in the range") { names(m) == listOf("Bufanda", "Gorra") }
        filter(m) { it.findViewById<EditText>(R.id.edtPriceStart).setText(""); it.findViewById<EditText>(R.id.edtPriceEnd).setText("") }
        waitFor("all again, unbounded") { m.binding.rcvProduct.rows() == 3 }

        // one bound after a range: the range's other bound does not stay behind
        addProduct("Chaqueta", "CH-1", 34.5)
        // Both fields are set on every call, so an empty argument clears that bound rather than
        // leaving the earlier value in place.
        fun price(from: String, to: String) = filter(m) { it.findViewById<EditText>(R.id.edtPriceStart).setText(from); it.findViewById<EditText>(R.id.edtPriceEnd).setText(to) }
        price("15", "25")
        waitFor("the products from 15 to 25") { names(m) == listOf("Camiseta") }
        // A lower bound of 20 keeps Camiseta at exactly 20, so the bound is inclusive. Chaqueta at
        // 34.5 shows that the earlier upper bound of 25 is gone.
        price("20", "")
        waitFor("the products from 20 up") { names(m) == listOf("Camiseta", "Chaqueta") }
        price("5", "15")
        waitFor("the products from 5 to 15") { names(m) == listOf("Bufanda", "Gorra") }
        // An upper bound of 20 admits 10, 10 and the 20 of Camiseta, and drops 34.5.
        price("", "20")
        waitFor("the products up to 20") { names(m) == listOf("Bufanda", "Camiseta", "Gorra") }

        // Edit mode turns row taps into selections, and rcvSelected lists the picked products.
        m.binding.tvEditMode.performClick()
        m.binding.rcvProduct.row(0).performClick()
        m.binding.rcvProduct.row(2).performClick()
        assertEquals(2, m.binding.rcvSelected.rows())

        // an industry of the sheet: only its products, on the next page too
        filter(m) { sheet ->
            val industries = sheet.findViewById<RecyclerView>(R.id.rcvCategory)
            // The sheet's entry is found by its value rather than by a fixed row. Both fashion-men
            // and fashion-women products are expected under "fashion".
            industries.row((industries.adapter as FixedValueFilterAdapter).data.indexOfFirst { it.value == "fashion" }).tap()
        }
        waitFor("the fashion products") { names(m) == listOf("Camiseta", "Gorra") }
        // This adds 50 more fashion-men products, making 52 that match the filter.
        repeat(50) { addProduct("Polo $it", "PL-$it", extra = ""","categoryIds":["fashion-men"]""") }
        filter(m) { } // the same filter again
        // The first page holds 50 rows, so the 52 matches span two pages. The scroll past the end
        // loads the remaining 2.
        waitFor("the first page") { m.binding.rcvProduct.rows() == 50 }
        m.binding.rcvProduct.smoothScrollBy(0, 1_000_000) // to the end of the list
        waitFor("the next page") { m.binding.rcvProduct.rows() > 50 }
        assertEquals(52, m.binding.rcvProduct.rows())
    }

    /**
     * ivSelectMode opens the "BS_MENU" sheet, and the action at the given position in rcvMenu is
     * tapped.
     */
    private fun menu(m: VManageProductActivity, position: Int) {
        m.binding.ivSelectMode.performClick()
        m.sheet<DialogFragment>("BS_MENU").requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvMenu).row(position).performClick()
        idle()
    }

    private fun select(m: VManageProductActivity, vararg positions: Int) {
        m.binding.tvEditMode.performClick()
        positions.forEach { m.binding.rcvProduct.row(it).performClick() }
    }

    /**
     * Reads under the store's lock, which the test-side helpers also take around their store
     * access. deepCopy detaches the result from the live store. first() throws if no product has
     * that id.
     */
    private fun stored(id: String) = synchronized(server.store) { server.store.findAll("products") { it.get("id").asString == id }.first().deepCopy() }

    @Test
    fun shopBulkEditsSelectedProducts() {
        loginAsShop()
        val a = addProduct("Camiseta", "CM-1", 20.0)
        val b = addProduct("Gorra", "GR-1", 10.0)
        val m = openManage()
        waitFor("2 products") { m.binding.rcvProduct.rows() == 2 }

        // Taking both products off has to reach the server before the reload check. The menu
        // position decides the action, so menu order matters.
        select(m, 0, 1)
        menu(m, 2) // take off
        waitFor("both taken off") { !stored(a).get("isAvailable").asBoolean && !stored(b).get("isAvailable").asBoolean }
        waitFor("the list reloaded") { m.binding.tvEditMode.visibility == View.VISIBLE && m.binding.rcvProduct.rows() == 2 } // the reply left select mode, then the reload came

        select(m, 0, 1)
        menu(m, 3) // book only
        waitFor("both bookable") { stored(a).get("needBook").asBoolean && stored(b).get("isAvailable").asBoolean }
        waitFor("the list reloaded") { m.binding.tvEditMode.visibility == View.VISIBLE && m.binding.rcvProduct.rows() == 2 } // the reply left select mode, then the reload came

        // Camiseta's row is located by name. The index is then reused for later selections, which
        // relies on the row order staying the same across reloads.
        val camiseta = (0 until 2).first { m.binding.rcvProduct.row(it).findViewById<TextView>(R.id.tv_name).text.toString() == "Camiseta" }
        select(m, camiseta)
        menu(m, 0) // discount
        latestAlert().findViewById<android.widget.EditText>(R.id.editText)!!.setText("25")
        acceptAlert()
        // A 25% discount on Camiseta's price of 20 gives 20 × 0.75 = 15.0 on the level1 price of
        // its first sku.
        waitFor("the discount on its sku") { skusOf(a)[0].getAsJsonObject("priceInfo").getAsJsonObject("level1").get("price").asDouble == 15.0 }
        waitFor("the list reloaded") { m.binding.tvEditMode.visibility == View.VISIBLE && m.binding.rcvProduct.rows() == 2 } // the reply left select mode, then the reload came

        select(m, camiseta)
        menu(m, 6) // delete
        acceptAlert()
        // The product stays in the store with isDeleted set. The safe call covers the case where
        // the field is absent before deletion.
        waitFor("the product deleted") { stored(a).get("isDeleted")?.asBoolean == true }
        waitFor("the row gone") { m.binding.rcvProduct.rows() == 1 }
        assertEquals(listOf("Gorra"), names(m))
    }

    @Test
    fun aBulkActionWithNothingSelectedOnlyAsks() {
        loginAsShop()
        val a = addProduct("Camiseta", "CM-1")
        val m = openManage()
        waitFor("1 product") { m.binding.rcvProduct.rows() == 1 }
        m.binding.tvEditMode.performClick()
        // Edit mode is on but no row is ticked, so "take off" only raises the choose-a-product
        // alert. The product stays available on the server.
        menu(m, 2)
        assertEquals(m.getString(R.string.alert_choose_some_product), alertMessage())
        assertEquals(true, stored(a).get("isAvailable").asBoolean)
    }
}
