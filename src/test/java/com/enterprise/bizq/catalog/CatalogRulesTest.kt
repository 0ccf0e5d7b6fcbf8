/*
 * Robolectric tests that run the attribute-value, tag, collection and common-category forms
 * through their validation paths. Each test checks the refusal toast, and uses the stub server's
 * store to check that nothing was written. Each test logs in as a shop and seeds clashing records
 * with insert. It builds the activity with the extras it reads, taps save and waits for the form
 * to go idle. The one successful path edits a value in place, and accepting the saved alert then
 * finishes the form.
 */
package com.enterprise.bizq.catalog

import android.content.Intent
import android.widget.EditText
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.attribute_new.VCreateAttributeNewActivity
import com.enterprise.bizq.mvp.attribute_new.model.BQAttributeModel
import com.enterprise.bizq.mvp.category_new.VCommonCategoryActivity
import com.enterprise.bizq.mvp.category_new.VCreateCollectionActivity
import com.enterprise.bizq.mvp.category_new.VCreateTagActivity
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.acceptAlert
import com.enterprise.bizq.testing.busy
import com.enterprise.bizq.testing.pickPictures
import com.enterprise.bizq.testing.pictureFile
import com.enterprise.bizq.testing.row
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Rules and error paths of the attribute, tag, collection and category screens. */
@Config(qualifiers = "w411dp-h1400dp")
class CatalogRulesTest : AppTest() {

    /**
     * Text of the latest toast, or null if none was shown; a later refusal is only detected when
     * this text changes.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * Builds and sets up the value form with the attribute as an extra; root stays null unless a
     * test passes the parent attribute's id, as the edit test does.
     */
    private fun valueForm(attribute: BQAttributeModel, root: String? = null) = Robolectric.buildActivity(VCreateAttributeNewActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), VCreateAttributeNewActivity::class.java)
            .putExtra(VCreateAttributeNewActivity.INTENT_ATTRIBUTE, attribute).putExtra(VCreateAttributeNewActivity.INTENT_ATTRIBUTE_ROOT, root)).setup().get()

    @Test
    fun attributeValueNeedsANameAndAnUnusedOne() {
        val shopId = loginAsShop()
        val size = BQAttributeModel(id = "sys-size", name = "Size", useColorPanel = false)
        val form = valueForm(size)
        assertEquals(android.view.View.GONE, form.binding.frColorId.visibility) // sizes have no colour
        // With every language name empty, saving must show the Spanish-name toast and store
        // nothing in attributeContents.
        form.binding.btnSave.tap()
        assertEquals(form.getString(R.string.info_add_spanish_at_least), toast())
        assertTrue(server.records("attributeContents").isEmpty())

        // Seeds XS for this shop under sys-size, so typing xs in language row 0 clashes with it by
        // case only.
        server.insert("attributeContents", "attributeId" to "sys-size", "shopId" to shopId, "type" to "shop", "order" to 1, "name" to "XS", "esName" to "XS")
        form.binding.rcvLanguage.row(0).findViewById<EditText>(R.id.edt_name).setText("xs")
        form.binding.btnSave.tap()
        // The wait ends once the toast differs from the empty-name message and the form is idle,
        // whatever the refusal text is. That text is only printed; the checks are one stored
        // record and a form still open.
        waitFor("the server's refusal") { toast() != form.getString(R.string.info_add_spanish_at_least) && !form.busy() }
        println("duplicate value toast: " + toast())
        assertEquals(1, server.records("attributeContents").size)
        assertTrue(!form.isFinishing)
    }

    @Test
    fun editingAValueUpdatesItInPlace() { // edit mode (from the row's swipe menu)
        val shopId = loginAsShop()
        // The seeded value has three names, a colour and a system reference, and the model built
        // next repeats them so the form opens on that record.
        val id = server.insert("attributeContents", "attributeId" to "sys-color", "shopId" to shopId, "type" to "shop", "order" to 1,
            "name" to "Wine", "esName" to "Vino", "zhName" to "酒红", "colorPanel" to "#880000", "relatedSysId" to "sys-color-red")
        val value = BQAttributeModel(id = id, name = "Wine", esName = "Vino", zhName = "酒红", colorPanel = "#880000", useColorPanel = true,
            relatedSysContent = BQAttributeModel(id = "sys-color-red", name = "Red"))
        val form = valueForm(value, root = "sys-color")
        // Edit mode shows as the update label on save and as the reference name taken from
        // relatedSysContent.
        assertEquals(form.getString(R.string.btn_update), form.binding.btnSave.text.toString())
        assertEquals("Red", form.binding.tvSystemRef.text.toString())
        assertEquals(3, form.binding.rcvLanguage.adapter!!.itemCount) // es, en, zh
        // Row 1 becomes Burgundy, and the assertion below finds it stored as name while esName and
        // zhName keep their values.
        form.binding.rcvLanguage.row(1).findViewById<EditText>(R.id.edt_name).setText("Burgundy")
        form.binding.btnSave.tap()
        waitFor("the saved alert") { alertShown() }
        // single() shows the update changed the seeded record instead of adding a second one.
        val saved = server.records("attributeContents").single()
        assertEquals(listOf("Burgundy", "Vino", "酒红"), listOf("name", "esName", "zhName").map { saved[it].asString })
        // Colour and system reference were not edited and must survive the update; accepting the
        // alert then closes the form.
        assertEquals(listOf("#880000", "sys-color-red"), listOf("colorPanel", "relatedSysId").map { saved[it].asString })
        acceptAlert()
        assertTrue(form.isFinishing)
    }

    @Test
    fun tagNeedsANameAndAnUnusedOne() {
        val shopId = loginAsShop()
        // Existing tag Oferta; the second attempt types oferta, which differs only in case.
        server.insert("tags", "name" to "Oferta", "shopId" to shopId, "type" to "shop")
        val form = Robolectric.buildActivity(VCreateTagActivity::class.java).setup().get()
        form.binding.tvCreate.tap()
        assertEquals(form.getString(R.string.alert_info_write_name_first), toast())
        form.binding.edtTag.setText("oferta")
        form.binding.tvCreate.tap()
        waitFor("the server's refusal") { toast() != form.getString(R.string.alert_info_write_name_first) && !form.busy() }
        println("duplicate tag toast: " + toast())
        assertEquals(1, server.records("tags").size)
    }

    @Test
    fun collectionNeedsAPictureAndALinkOrChildren() {
        loginAsShop()
        val form = Robolectric.buildActivity(VCreateCollectionActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), VCreateCollectionActivity::class.java).putExtra("INTENT_KEEP_IN_ROOT", true)).setup().get()
        // The taps below pass the checks in order, and each step fixes just enough to reach the
        // next refusal: Spanish name, picture, link or children choice, then that choice's
        // content.
        form.binding.tvSave.tap()
        assertEquals("Debe ponerle al menos un nombre en español", toast())
        form.binding.rcvLanguage.row(0).findViewById<EditText>(R.id.edt_name).setText("Verano")
        form.binding.tvSave.tap()
        assertEquals("Debe tener al menos una imagen", toast())
        form.binding.btnAddPhoto.tap()
        pickPictures(form, pictureFile("verano.png"))
        // The private picture field is read by reflection and is non-null once the upload has
        // finished; renaming that field breaks this wait.
        waitFor("the picture uploaded") { form.javaClass.getDeclaredField("picture").apply { isAccessible = true }.get(form) != null }
        form.binding.tvSave.tap()
        assertEquals("Debe seleccionar al menos una opción: Vínculo o Categoría Hija", toast())
        // rbTop picks the link option, so the next refusal is about missing tags or BizQ
        // categories.
        form.binding.rbTop.tap()
        form.binding.tvSave.tap()
        assertEquals("No ha añadido ningún Tag o Categoría BizQ", toast())
        form.binding.rbBottom.tap() // switching asks first
        acceptAlert()
        form.binding.tvSave.tap()
        assertEquals("No ha añadido niguna categoría hija", toast())
        // None of the refused saves stored a collection.
        assertTrue(server.records("shopCategories").isEmpty())
    }

    @Test
    fun savingCommonCategoriesNeedsOnePicked() {
        loginAsShop()
        val common = Robolectric.buildActivity(VCommonCategoryActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), VCommonCategoryActivity::class.java).putExtra("INTENT_CHILDREN_MODE_VIEW", false)).setup().get()
        // Waits for the platform tree, so an empty selection is the only reason left for the
        // refusal.
        waitFor("the platform tree") { !common.busy() && common.binding.rcvParent.adapter!!.itemCount > 0 }
        common.binding.btnSave.tap()
        assertEquals(common.getString(R.string.toast_info_no_categories_selected), toast())
        // paramSync is where CategoriesTest finds a saved selection, so an empty list means
        // nothing was saved.
        assertTrue(server.records("paramSync").isEmpty())
    }
}
