package com.enterprise.bizq.products

import android.content.Intent
import android.widget.EditText
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.product_create.CreateManager
import com.enterprise.bizq.mvp.product_create.VCreateProductActivity
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/** The legacy editor (only order import starts it: run by its intent, creation mode). */
class LegacyTest : ProductTestBase() {

    @Test
    fun legacyEditorCreatesAProduct() {
        val shopId = loginAsShop()
        val intent = Intent(app, VCreateProductActivity::class.java)
            .putExtra(VCreateProductActivity.INTENT_MODE, CreateManager(CreateManager.MODE.Creation))
        val c = Robolectric.buildActivity(VCreateProductActivity::class.java, intent).setup().get()
        c.binding.rcvProdInfo.row(0).findViewById<EditText>(R.id.edt_value).setText("LG-100")
        c.binding.rcvProdInfo.row(1).findViewById<EditText>(R.id.edt_value).setText("Chaqueta")
        c.binding.rcvPrice.row(0).findViewById<EditText>(R.id.editText).setText("30")
        c.binding.frAdd.tap()
        pickPicture(c)
        waitFor("the uploaded picture") { c.binding.rcvImage.rows() == 1 }
        c.binding.tvSave.tap()
        waitFor("the product stored") { synchronized(server.store) { server.store.first("products") { it.get("name").asString == "Chaqueta" } != null } }
        val p = product("Chaqueta")
        assertEquals(shopId, p.get("shopId").asString)
        assertEquals("LG-100", p.get("serialNumber").asString)
        val skus = skusOf(p.get("id").asString)
        assertEquals(1, skus.size)
        assertEquals(30.0, skus[0].getAsJsonObject("priceInfo").getAsJsonObject("level1").get("price").asDouble, 0.001)
    }
}
