/*
 * Drives the shop's showcase settings. The "new" day range and the discount percentage are typed
 * into input alerts, then checked both in the server's shop settings and in the screen's text. The
 * test then opens the new, discount and recommended lists and checks which edit controls each one
 * shows. Finally it recommends a further product through the product picker started for a result.
 * The enter helper fills the latest alert's field and accepts it, so it has to follow the tap that
 * opens that alert.
 */
package com.enterprise.bizq.products

import android.view.View
import android.widget.EditText
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.product_manage.VManageProductActivity
import com.enterprise.bizq.mvp.product_manage.VShowcaseActivity
import com.enterprise.bizq.mvp.product_user.product_list.VDetailMerchantActivity
import com.enterprise.bizq.testing.acceptAlert
import com.enterprise.bizq.testing.api
import com.enterprise.bizq.testing.latestAlert
import com.enterprise.bizq.testing.openShopSettings
import com.enterprise.bizq.testing.openedForResult
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.utils.AccountUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Settings -> showcase: the recommended list, the "new" day range and the discount %. */
class ShowcaseTest : ProductTestBase() {

    /**
     * The !! fails the test if the latest dialog has no editText field.
     */
    private fun enter(text: String) {
        latestAlert().findViewById<EditText>(R.id.editText)!!.setText(text)
        acceptAlert()
    }

    @Test
    fun shopConfiguresItsShowcase() {
        val shopId = loginAsShop()
        val a = addProduct("Camiseta", "CM-1")
        addProduct("Gorra", "GR-1")
        // Only Camiseta is marked recommended before the screen opens, so the recommended list
        // starts with one row.
        api("PATCH", "products", AccountUtil.getToken()!!, """{"productIds":["$a"],"isRecommend":true}""")
        val s = openShopSettings(startMain()).entry(3, VShowcaseActivity::class.java)
        // 15 is the day range shown before any edit.
        waitFor("the settings shown") { s.binding.tvNewInfo.text.contains("15") }

        s.binding.tvEditNew.tap()
        enter("30")
        waitFor("the day range stored") { synchronized(server.store) { server.shopSettings.settings(shopId).get("newProductDaysScope")?.asDouble } == 30.0 }
        waitFor("and shown") { s.binding.tvNewInfo.text.contains("30") }

        s.binding.tvDiscount.tap()
        enter("12.5")
        waitFor("the discount stored") { synchronized(server.store) { server.shopSettings.settings(shopId).get("discountProductScope")?.asDouble } == 12.5 }
        // The stored 12.5 is shown with two decimals, as "12.50%".
        waitFor("and shown") { s.binding.tvDiscountInfo.text.toString() == "Products with a discount of at least 12.50%" }

        // Tapping the entry only records the intent under Robolectric, so the list screen is built
        // from that intent and measured at 1080×1920 by hand.
        fun openList(entry: View): VDetailMerchantActivity {
            entry.tap()
            val intent = shadowOf(s).nextStartedActivity
            assertEquals(VDetailMerchantActivity::class.java.name, intent.component?.className)
            return synchronized(server.store) { // laid out before the first page comes (it drops the list's first child then)
                Robolectric.buildActivity(VDetailMerchantActivity::class.java, intent).setup().get().also {
                    it.window.decorView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                    it.window.decorView.layout(0, 0, 1080, 1920)
                }
            }
        }
        // the new and discount lists only show their products: no edit, add or delete
        for (entry in listOf(s.binding.frNew, s.binding.frDiscount)) with(openList(entry).binding) {
            // Neither the new list nor the discount list shows edit, add or delete.
            assertEquals(listOf(false, false, false), listOf(tvEdit, btnAdd, btnDelete).map { it.isShown })
        }

        val list = openList(s.binding.frRecommend)
        waitFor("the recommended product") { list.binding.rcvDetail.rows() == 1 }
        assertTrue(list.binding.rcvDetail.row(0).findViewById<android.widget.TextView>(R.id.tv_name).text.toString() == "Camiseta")
        // The recommended list shows only the edit control until edit mode is entered.
        assertEquals(listOf(true, false, false), with(list.binding) { listOf(tvEdit, btnAdd, btnDelete).map { it.isShown } })

        // "add": the shop's products in the picker, one ticked and confirmed, comes back recommended
        list.binding.tvEdit.tap()
        assertEquals(listOf(true, true), with(list.binding) { listOf(btnAdd, btnDelete).map { it.isShown } })
        list.binding.btnAdd.tap()
        // The picker is the product-management screen, started for a result. back() returns that
        // result to the list.
        val picker = openedForResult(list, VManageProductActivity::class.java)
        val offered = picker.screen.binding.rcvProduct
        waitFor("the picker's products") { offered.rows() == 2 }
        // Gorra's row is found by name, because the picker's order is not fixed.
        offered.row((0 until 2).first { offered.row(it).findViewById<android.widget.TextView>(R.id.tv_name).text.toString() == "Gorra" }).tap()
        picker.screen.binding.btnConfirm.tap()
        picker.back()
        // Success is judged on the server: Gorra's stored isRecommend becomes true.
        waitFor("the picked product recommended") { product("Gorra").get("isRecommend")?.asBoolean == true }
    }
}
