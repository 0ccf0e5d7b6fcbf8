/*
 * Tests a shop's client and supplier screens against orders seeded on the test server. They cover
 * the list order, the per-row statistics, the turnover sort tab, the filter sheet, delete, and the
 * detail pages. The asserted totals show that turnover is the order amount times the quantity,
 * summed per partner. Both delete flows run the same way: a row's delete icon, the first
 * bottom-sheet option, a confirm dialog, then a result dialog that must be closed. The detail
 * pages are built straight from their intents, using records fetched through the app's own API
 * client.
 */
package com.enterprise.bizq.crm

import android.view.View
import android.widget.EditText
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.client_provider.VCustomerActivity
import com.enterprise.bizq.mvp.client_provider.VProviderActivity
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.dialog
import com.enterprise.bizq.testing.pressDialog
import com.enterprise.bizq.testing.row
import com.enterprise.bizq.testing.rowTexts
import com.enterprise.bizq.testing.settle
import com.enterprise.bizq.testing.texts
import com.enterprise.bizq.tools.toMoney
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A shop's clients and suppliers with their order statistics, filters, sorting, delete. */
class ClientsTest : AppTest() {

    /**
     * Keeps only the given names, in the order the list shows them, so other rows on the server do
     * not affect the order checks.
     */
    private fun names(list: androidx.recyclerview.widget.RecyclerView, vararg of: String) = list.rowTexts().filter { it in of }

    @Test
    fun clientsShowOrderStatisticsFilterSortAndDelete() {
        val shop = loginAsShop()
        val bea = server.createUser("bea", "34", "600000011", "secret1")
        val carlos = server.createUser("carlos", "34", "600000012", "secret1")
        addOrder(server, shop, "user", bea, 50.0, 2, "2026-01-10T10:00:00.000Z")
        addOrder(server, shop, "user", bea, 30.0, 1, "2026-02-10T10:00:00.000Z")
        addOrder(server, shop, "user", carlos, 20.0, 1, "2026-03-01T10:00:00.000Z")

        val clients = openShopSetting(startMain(), 15, VCustomerActivity::class.java)
        val list = clients.binding.rcvCustomers
        waitFor("the clients") { names(list, "bea", "carlos").size == 2 }
        // By default the newest order comes first: carlos ordered last, so he heads the list.
        assertEquals(listOf("carlos", "bea"), names(list, "bea", "carlos")) // last order first
        val beaRow = list.row("bea").texts()
        // The turnover is 50×2 + 30×1 = 130 over two orders. The assert message prints the row's
        // texts when the check fails.
        assertTrue(beaRow.toString(), beaRow.contains(toMoney(130.0)) && beaRow.contains("2 ${clients.getString(R.string.orders)}"))
        // The row shows the date of the latest order in day-month-year form.
        assertTrue(beaRow.toString(), beaRow.any { it.endsWith("10-02-2026") })

        // sort by turnover (right tab: highest first)
        clients.binding.orderBar.findViewById<View>(R.id.ly_right).tap()
        // The right tab sorts by turnover, highest first: 130 for bea against 20×1 = 20 for
        // carlos.
        waitFor("sorted by turnover") { names(list, "bea", "carlos") == listOf("bea", "carlos") }

        // filter: at least 2 orders
        clients.binding.frFilter.tap()
        // settle lets the filter sheet open before it is looked up by tag.
        settle(100)
        val sheet = clients.supportFragmentManager.findFragmentByTag("bsCustomerFilter")!!.requireView()
        // A minimum of 2 orders keeps bea, who has two, and drops carlos, who has one.
        sheet.findViewById<EditText>(R.id.edtOrderNumStart).setText("2")
        sheet.findViewById<View>(R.id.btnAccept).tap()
        waitFor("only bea") { names(list, "bea", "carlos") == listOf("bea") }

        // delete bea
        list.row("bea").findViewById<View>(R.id.iv_delete).tap()
        pickBottomOption(clients, 0)
        pressDialog()
        // Requires both the result dialog and the removed clients record before the second press,
        // so the press closes that result dialog.
        waitFor("deleted") { dialog()?.isShowing == true && records(server, "clients") { it.s("clientId") == bea }.isEmpty() }
        pressDialog()
        // After a delete the list reloads with the filter still applied, so neither name remains.
        waitFor("the list without bea, still filtered") { names(list, "bea", "carlos").isEmpty() }
        // Only the other client's record is left for this shop.
        assertEquals(1, records(server, "clients") { it.s("shopId") == shop }.size)
    }

    @Test
    fun suppliersShowWhatIBoughtAndCanBeRemovedFromMyList() {
        val shop = loginAsShop()
        val maker = server.createShop(server.createUser("maker", "34", "600000021", "secret1"), "Fabrica Sol", "Manufacturer")
        val seller = server.createShop(server.createUser("seller", "34", "600000022", "secret1"), "Mayorista Luna", "Wholesaler")
        // Here the logged-in shop is the buyer, which makes the selling shops its suppliers; 10×10
        // = 100 is the turnover checked below.
        addOrder(server, maker, "shop", shop, 10.0, 10, "2026-01-10T10:00:00.000Z")
        addOrder(server, seller, "shop", shop, 5.0, 3, "2026-02-10T10:00:00.000Z")

        val suppliers = openShopSetting(startMain(), 16, VProviderActivity::class.java)
        val list = suppliers.binding.rcvProviders
        waitFor("the suppliers") { names(list, "Fabrica Sol", "Mayorista Luna").size == 2 }
        assertTrue(list.row("Fabrica Sol").texts().contains(toMoney(100.0)))

        suppliers.binding.frFilter.tap()
        settle(100)
        val sheet = suppliers.supportFragmentManager.findFragmentByTag("bsProviderFilter")!!.requireView()
        // A turnover of at least 50 keeps the 100 supplier and drops the one at 5×3 = 15.
        sheet.findViewById<EditText>(R.id.edtTurnoverStart).setText("50")
        sheet.findViewById<View>(R.id.btnAccept).tap()
        waitFor("only the big one") { names(list, "Fabrica Sol", "Mayorista Luna") == listOf("Fabrica Sol") }

        list.row("Fabrica Sol").findViewById<View>(R.id.iv_delete).tap()
        pickBottomOption(suppliers, 0)
        pressDialog()
        // Removing a supplier does not delete the record. The seller's clients record, whose
        // shopId is the maker, stays and gets supplierHidden set to true.
        waitFor("deleted") { dialog()?.isShowing == true && records(server, "clients") { it.s("shopId") == maker }.single().get("supplierHidden")?.asBoolean == true }
        pressDialog()
        waitFor("the list without it, still filtered") { names(list, "Fabrica Sol", "Mayorista Luna").isEmpty() }
    }

    @Test
    fun clientAndSupplierDetailPagesShowTheRecordTheyAreOpenedWith() {
        val shop = loginAsShop()
        val bea = server.createUser("bea", "34", "600000011", "secret1")
        val maker = server.createShop(server.createUser("maker", "34", "600000021", "secret1"), "Fabrica Sol", "Manufacturer")
        addOrder(server, shop, "user", bea, 50.0, 2, "2026-01-10T10:00:00.000Z")
        addOrder(server, maker, "shop", shop, 10.0, 10, "2026-01-10T10:00:00.000Z")
        // nothing starts these screens: they are run by their intent with the records the lists hold
        val api = object : com.enterprise.bizq.base.BaseModel() {}.apiService()
        val token = com.enterprise.bizq.utils.AccountUtil.getToken()
        val client = api.getMyCustomer(token, hashMapOf()).blockingFirst().single()
        val supplier = api.getMyProvider(token, true, hashMapOf()).blockingFirst().single()

        // The fetched record is passed under the extra key that the detail screen reads.
        val clientPage = org.robolectric.Robolectric.buildActivity(com.enterprise.bizq.mvp.client_provider.VCustomerDetailActivity::class.java,
            android.content.Intent(app, com.enterprise.bizq.mvp.client_provider.VCustomerDetailActivity::class.java)
                .putExtra("INTENT_CUSTOMER_DETAIL_MODEL", client)).setup().get()
        assertEquals(clientPage.getString(R.string.title_customer_detail), clientPage.binding.include33.tvMainTitle.text.toString())
        assertTrue(clientPage.binding.rcvMenu.rowTexts().toString(), clientPage.binding.rcvMenu.rowTexts().contains("bea"))

        val supplierPage = org.robolectric.Robolectric.buildActivity(com.enterprise.bizq.mvp.client_provider.ProviderDetailActivity::class.java,
            android.content.Intent(app, com.enterprise.bizq.mvp.client_provider.ProviderDetailActivity::class.java)
                .putExtra("INTENT_CUSTOMER_DETAIL_MODEL", supplier)).setup().get()
        assertTrue(supplierPage.binding.rcvMenu.rowTexts().toString(), supplierPage.binding.rcvMenu.rowTexts().contains("Fabrica Sol"))
    }
}
