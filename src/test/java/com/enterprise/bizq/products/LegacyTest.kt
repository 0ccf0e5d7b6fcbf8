/*
 * Runs the legacy product editor and its specification screens straight from their intents under
 * Robolectric. Each test builds the first screen with a CreateManager or MySpecBean extra, then
 * follows the screens it opens with opened(), checking titles, row counts and the data handed
 * back. Saved products are read back from the test server's store, and the variant SKU needed for
 * the auxiliary import comes from answering the variant screen's result with receiveResult.
 * snackbars() finds snackbar texts by walking the window's views.
 */
package com.enterprise.bizq.products

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.attribute.VAuxiliarImportActivity
import com.enterprise.bizq.mvp.attribute.model.AttributeBean
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.VariantGroupContentModel
import com.enterprise.bizq.mvp.product_create.CreateManager
import com.enterprise.bizq.mvp.product_create.ETypeSpec
import com.enterprise.bizq.mvp.product_create.INTENT_ATTRIBUTE_LIST
import com.enterprise.bizq.mvp.product_create.INTENT_MY_SPEC
import com.enterprise.bizq.mvp.product_create.VCreateProductActivity
import com.enterprise.bizq.mvp.product_create.VSpecificationActivity
import com.enterprise.bizq.mvp.product_create.VSpecificationCustomActivity
import com.enterprise.bizq.mvp.product_create.VSpecificationFixActivity
import com.enterprise.bizq.mvp.product_create.bean.MySpecBean
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.mvp.product_create.model.ProductRequestModel
import com.enterprise.bizq.testing.api
import com.enterprise.bizq.testing.idle
import com.enterprise.bizq.testing.opened
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.utils.AccountUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The legacy editor (only order import starts it: run by its intent, creation mode). */
class LegacyTest : ProductTestBase() {

    @Test
    fun legacyEditorCreatesAProduct() {
        val shopId = loginAsShop()
        val intent = Intent(app, VCreateProductActivity::class.java)
            .putExtra(VCreateProductActivity.INTENT_MODE, CreateManager(CreateManager.MODE.Creation))
        val c = Robolectric.buildActivity(VCreateProductActivity::class.java, intent).setup().get()
        // In creation mode the info list's first row takes the serial number and the second the
        // name, as the stored product shows below; price row 0 becomes the single SKU's level1
        // price.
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
        // One price and no variants give exactly one SKU.
        assertEquals(1, skus.size)
        assertEquals(30.0, skus[0].getAsJsonObject("priceInfo").getAsJsonObject("level1").get("price").asDouble, 0.001)
    }

    /** The legacy editor with one variant SKU, and the auxiliary import its SKU row opens. */
    private fun auxiliaryImportOfAVariant(): VAuxiliarImportActivity {
        loginAsShop()
        val intent = Intent(app, VCreateProductActivity::class.java)
            .putExtra(VCreateProductActivity.INTENT_MODE, CreateManager(CreateManager.MODE.Creation))
        val c = Robolectric.buildActivity(VCreateProductActivity::class.java, intent).setup().get()
        c.binding.rlAddAttr.tap()
        val variants = shadowOf(c).nextStartedActivityForResult // the variant screen answers one SKU
        // The answer is one MySku with a single color combination, Rojo; idle() lets the editor
        // build its SKU row before row 0 is tapped.
        shadowOf(c).receiveResult(variants.intent, Activity.RESULT_OK, Intent().putExtra("SKUS_RESULT",
            arrayListOf(MySku(combinations = listOf(VariantGroupContentModel("color", "Rojo", null))))))
        idle()
        c.binding.rcvSku.row(0).findViewById<View>(R.id.ly_aux_import).tap()
        return opened(c, VAuxiliarImportActivity::class.java)
    }

    @Test
    fun aSkuRowOpensItsAuxiliaryImport() {
        val aux = auxiliaryImportOfAVariant()
        assertEquals(aux.getString(R.string.btn_add), aux.binding.btnReselec.text.toString()) // none yet
    }

    @Test
    fun anAuxiliarySpecificationEnteredByHandThenASubSpecification() {
        val aux = auxiliaryImportOfAVariant()
        aux.binding.btnReselec.tap()
        val s = opened(aux, VSpecificationActivity::class.java)
        s.binding.rcvSpec.row(4).tap() // no image, by hand
        val custom = opened(s, VSpecificationCustomActivity::class.java)
        custom.binding.btnSubAttr.tap()
        val sub = opened(custom, VSpecificationActivity::class.java)
        assertEquals(sub.getString(R.string.sub_spec), sub.binding.include23.tvMainTitle.text.toString())
    }

    @Test
    fun theWeightTypedForAnAuxiliarySkuIsKept() {
        loginAsShop()
        // One SKU, Rojo, holding one auxiliary SKU, Rojo S; position 0 points the screen at that
        // SKU, so the auxiliary SKU is its row 0.
        val spec = MySpecBean(ProductRequestModel(skus = mutableListOf(MySku(name = "Rojo", auxSkus = mutableListOf(MySku(name = "Rojo S"))))),
            ETypeSpec.AUX_SPEC, position = 0)
        val aux = Robolectric.buildActivity(VAuxiliarImportActivity::class.java,
            Intent(app, VAuxiliarImportActivity::class.java).putExtra(INTENT_MY_SPEC, spec)).setup().get()
        aux.binding.rcv.row(0).findViewById<EditText>(R.id.edt_weight).setText("1.5")
        aux.onBackPressed() // back to the product screen with the edited request
        // The edited request comes back as INTENT_EDIT_PRODUCT on the started intent, with the
        // typed 1.5 kept as that auxiliary SKU's weight.
        val back = shadowOf(aux).nextStartedActivity.getSerializableExtra("INTENT_EDIT_PRODUCT") as ProductRequestModel
        assertEquals(1.5, back.skus!![0].auxSkus!![0].weight!!, 0.0)
    }

    @Test
    fun legacyEditorNamesTheProductsCategories() {
        loginAsShop()
        // The category is created through the API and its id read from the store, because the
        // editor is given only ids and has to show the name itself.
        api("POST", "categories", AccountUtil.getToken()!!, """{"name":"Bebidas"}""")
        val catId = synchronized(server.store) { server.store.first("categories") { it.get("name").asString == "Bebidas" }!!.get("id").asString }
        val manager = CreateManager(CreateManager.MODE.Edition, nameProduct = "Agua", categories = listOf(catId))
        val intent = Intent(app, VCreateProductActivity::class.java).putExtra(VCreateProductActivity.INTENT_MODE, manager)
        val c = Robolectric.buildActivity(VCreateProductActivity::class.java, intent).setup().get()
        // Row 2 of the info list shows the category; the wait covers the name arriving after
        // setup.
        waitFor("the category's name") { c.binding.rcvProdInfo.row(2).findViewById<TextView>(R.id.tv_value).text.toString() == "Bebidas" }
    }

    /** The spec screen, run by its intent with a spec and my attributes ("Color" is a default one). */
    private fun startSpecification(shopId: String): VSpecificationActivity {
        // Talla's third argument is false and Color's true; the tests below see only Talla
        // offered, both in the by-hand type list and in the pick list.
        val attributes = arrayListOf(
            AttributeBean(1.0, null, false, shopId, "Talla", null, null, "a1"),
            AttributeBean(2.0, null, true, shopId, "Color", null, null, "a2"))
        // The spec is a bare request with only a name, typed as SPEC.
        val intent = Intent(app, VSpecificationActivity::class.java)
            .putExtra(INTENT_MY_SPEC, MySpecBean(ProductRequestModel(name = "Camiseta"), ETypeSpec.SPEC))
            .putExtra(INTENT_ATTRIBUTE_LIST, attributes)
        return Robolectric.buildActivity(VSpecificationActivity::class.java, intent).setup().get()
    }

    @Test
    fun specificationEnteredByHandThenASubSpecification() {
        val s = startSpecification(loginAsShop())
        s.binding.rcvSpec.row(4).tap() // no image, by hand
        val custom = opened(s, VSpecificationCustomActivity::class.java)
        assertEquals(1, custom.binding.rcvType.rows())
        assertEquals("Talla", custom.binding.rcvType.row(0).findViewById<TextView>(R.id.tv_name).text.toString())
        custom.binding.btnSubAttr.tap()
        val sub = opened(custom, VSpecificationActivity::class.java)
        assertEquals(sub.getString(R.string.sub_spec), sub.binding.include23.tvMainTitle.text.toString())
        // The sub-spec screen offers three rows, where the top screen offered at least six.
        assertEquals(3, sub.binding.rcvSpec.rows())
    }

    /** The texts of the snackbars shown on [screen]. */
    private fun snackbars(screen: android.app.Activity): List<String> {
        val out = mutableListOf<String>()
        // A local recursive function: each view with Material's snackbar_text id adds its text,
        // and every ViewGroup's children are visited in turn, so a snackbar anywhere in the window
        // is found; an empty list means none is showing.
        fun walk(v: android.view.View) {
            if (v.id == com.google.android.material.R.id.snackbar_text) out += (v as TextView).text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(screen.window.decorView)
        return out
    }

    @Test
    fun aRowEnteredByHandNeedsItsValuesBeforeSaving() {
        val s = startSpecification(loginAsShop())
        s.binding.rcvSpec.row(4).tap() // no image, by hand
        val custom = opened(s, VSpecificationCustomActivity::class.java)
        custom.binding.rlAdd.tap() // a row, no type picked yet
        assertEquals(1, custom.binding.rcvSpec.rows())
        custom.binding.tvSave.tap()
        // Saving a row with no type keeps the screen open and shows has_empty_fields as a
        // snackbar, which is why the text is searched in the view tree rather than among toasts.
        waitFor("the hint") { custom.getString(R.string.has_empty_fields) in snackbars(custom) }
        assertEquals(false, custom.isFinishing)
    }

    /** The spec screen, "Talla" picked from my attributes, then its sub-spec screen. */
    private fun subSpecificationOfOneOfMyAttributes(): VSpecificationActivity {
        val s = startSpecification(loginAsShop())
        s.binding.rcvSpec.row(5).tap() // no image, one of my attributes
        // The pick list of my attributes is the latest dialog; its first item is Talla, and
        // choosing it opens VSpecificationFixActivity.
        val options = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.listView)
        assertEquals("Talla", options.adapter.getItem(0))
        options.performItemClick(null, 0, 0)
        idle()
        val fix = opened(s, VSpecificationFixActivity::class.java)
        fix.binding.btnSubSpec.tap()
        return opened(fix, VSpecificationActivity::class.java)
    }

    @Test
    fun specificationFromOneOfMyAttributesThenASubSpecification() {
        val sub = subSpecificationOfOneOfMyAttributes()
        assertEquals(sub.getString(R.string.sub_spec), sub.binding.include23.tvMainTitle.text.toString())
        assertEquals(3, sub.binding.rcvSpec.rows())
    }

    @Test
    fun aSubSpecificationAfterOneOfMyAttributesStillOffersMyAttributes() {
        val sub = subSpecificationOfOneOfMyAttributes()
        // Row 1 of the sub-spec screen is the by-hand option; its type list still offers Talla
        // alone, as on the top screen.
        sub.binding.rcvSpec.row(1).tap() // by hand
        val custom = opened(sub, VSpecificationCustomActivity::class.java)
        assertEquals(1, custom.binding.rcvType.rows())
        assertEquals("Talla", custom.binding.rcvType.row(0).findViewById<TextView>(R.id.tv_name).text.toString())
    }
}
