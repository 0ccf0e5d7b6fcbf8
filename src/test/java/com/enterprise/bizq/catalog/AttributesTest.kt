/*
 * Tests the shop's variant attributes screen, run with a 411 by 1400 dp screen qualifier. Shop
 * values of the platform Color attribute are seeded straight into the server's attributeContents
 * by shopValue, the screen is opened from shop settings entry 9, and results are read from
 * server.records and the list rows. The tests cover browsing, reordering by driving the list's
 * drag callback, deleting through the swipe menu, picking several values in SELECTION_SHOP mode,
 * and creating a value with names in three languages, a colour and a platform reference.
 * openColorValues is shared by the tests that need the Color values page.
 */
package com.enterprise.bizq.catalog

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.attribute_new.VAttributeNewActivity
import com.enterprise.bizq.mvp.attribute_new.VCreateAttributeNewActivity
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.acceptAlert
import com.enterprise.bizq.testing.busy
import com.enterprise.bizq.testing.entry
import com.enterprise.bizq.testing.idle
import com.enterprise.bizq.testing.openShopSettings
import com.enterprise.bizq.testing.openedForResult
import com.enterprise.bizq.testing.pickOption
import com.enterprise.bizq.testing.row
import com.enterprise.bizq.testing.sheet
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** The shop's variants, its own values of a platform attribute, and a new value. */
@Config(qualifiers = "w411dp-h1400dp")
class AttributesTest : AppTest() {

    /**
     * Reads tv_item of every adapter position in order, for comparing the list with expected
     * names.
     */
    private fun RecyclerView.names() = (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(R.id.tv_item).text.toString() }

    /** Shop settings > Variants, then the platform's Color attribute with the shop's own values. */
    private fun openColorValues(): VAttributeNewActivity {
        // Entry 9 of shop settings is the Variants screen.
        val attrs = openShopSettings(startMain()).entry(9, VAttributeNewActivity::class.java)
        val list = attrs.binding.rcvAttr
        waitFor("the variant attributes") { list.adapter!!.itemCount > 0 && !attrs.busy() }
        assertEquals(listOf("Color", "Shoe size", "Size", "Storage"), list.names()) // sell attributes, alphabetical
        // The first row carries a letter header, "C" for Color.
        assertEquals("C", list.row(0).findViewById<TextView>(R.id.tv_letter).text.toString())
        // Tapping Color switches the same activity to the shop's values; the wait ends when
        // loading is done and the title reads "Color".
        list.row(0).findViewById<android.view.View>(R.id.cl_out).performClick()
        idle()
        waitFor("the shop's colours") { !attrs.busy() && attrs.binding.include.tvMainTitle.text == "Color" }
        return attrs
    }

    /**
     * Inserts one shop-owned value of sys-color with the same name in all three language fields;
     * order sets its place in the list, and the returned id is what olive is compared against.
     */
    private fun shopValue(shopId: String, name: String, order: Double) = server.insert("attributeContents",
        "attributeId" to "sys-color", "shopId" to shopId, "type" to "shop", "order" to order, "name" to name, "esName" to name, "zhName" to name)

    @Test
    fun browseVariantsAndReorderMyValues() {
        val shopId = loginAsShop()
        // Orders 1, 2 and 3 put the list in the order Burgundy, Navy, Olive.
        shopValue(shopId, "Burgundy", 1.0); shopValue(shopId, "Navy", 2.0); val olive = shopValue(shopId, "Olive", 3.0)
        val attrs = openColorValues()
        val list = attrs.binding.rcvAttr
        waitFor("3 values") { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("Burgundy", "Navy", "Olive"), list.names())

        // drag Olive to the top: the drag helper sends its new order when the drag ends
        val helper = attrs.javaClass.getDeclaredField("helper1").apply { isAccessible = true }.get(attrs) as ItemTouchHelper
        // Reflection reaches the drag helper's callback so a drag can be simulated without touch
        // events: select position 2, move it onto 0, then going idle ends the drag and sends
        // Olive's order as 0.0.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        val from = list.findViewHolderForAdapterPosition(2)!!
        callback.onSelectedChanged(from, ItemTouchHelper.ACTION_STATE_DRAG)
        callback.onMove(list, from, list.findViewHolderForAdapterPosition(0)!!)
        callback.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE)
        waitFor("Olive's new order") { server.records("attributeContents") { it["id"].asString == olive }[0]["order"].asDouble == 0.0 }
        assertEquals("Olive", list.names()[0])

        val navy = list.names().indexOf("Navy")
        list.row(navy).findViewById<android.view.View>(R.id.fr_menu_delete).performClick() // swipe menu: delete
        // The store must keep only Burgundy and Olive, and the list then shrinks to two rows.
        waitFor("Navy deleted") { server.records("attributeContents").map { it["name"].asString }.sorted() == listOf("Burgundy", "Olive") }
        waitFor("its row gone") { list.adapter!!.itemCount == 2 && "Navy" !in list.names() }
    }

    /** On a device in a language without its own names, a variant's platform categories show their default names. */
    @Test
    @Config(qualifiers = "fr-w411dp-h1400dp")
    fun variantCategoriesShowTheirNamesInAnotherDeviceLanguage() {
        loginAsShop()
        val attrs = openShopSettings(startMain()).entry(9, VAttributeNewActivity::class.java)
        val list = attrs.binding.rcvAttr
        waitFor("the variant attributes") { list.adapter!!.itemCount > 0 && !attrs.busy() }
        // The Storage row's categories must read "Phones" under the French qualifier.
        assertEquals("Phones", list.row(list.names().indexOf("Storage")).findViewById<TextView>(R.id.tv_cats).text.toString())
    }

    @Test
    fun pickSeveralOfMyValuesForAProductVariant() { // as product creation (CPVariantAdapter) opens it
        val shopId = loginAsShop()
        shopValue(shopId, "Burgundy", 1.0); shopValue(shopId, "Navy", 2.0); shopValue(shopId, "Olive", 3.0)
        // Only id and name are given; the id sys-color decides which shop values the picker loads.
        val color = com.enterprise.bizq.mvp.attribute_new.model.BQAttributeModel(id = "sys-color", name = "Color")
        val pick = org.robolectric.Robolectric.buildActivity(VAttributeNewActivity::class.java,
            android.content.Intent(app, VAttributeNewActivity::class.java)
                .putExtra(VAttributeNewActivity.INTENT_ATTR_MODE, com.enterprise.bizq.mvp.attribute_new.EAttributeMode.SELECTION_SHOP)
                .putExtra(VAttributeNewActivity.INTENT_VARIANT_SHOP_ATTR, color)).setup().get()
        val list = pick.binding.rcvAttr
        waitFor("my colours") { !pick.busy() && list.adapter!!.itemCount == 3 }
        // Rows 0 and 2 are Burgundy and Olive; topButton finishes with that list under "result"
        // and the attribute id under "result_id".
        list.row(0).findViewById<android.widget.CheckBox>(R.id.rb_item).performClick()
        list.row(2).findViewById<android.widget.CheckBox>(R.id.rb_item).performClick()
        pick.binding.include.topButton.tap()
        assertTrue(pick.isFinishing)
        val result = org.robolectric.Shadows.shadowOf(pick).resultIntent
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("Burgundy", "Olive"), (result.getSerializableExtra("result") as List<com.enterprise.bizq.mvp.attribute_new.model.BQAttributeModel>).map { it.name })
        assertEquals("sys-color", result.getStringExtra("result_id"))
    }

    @Test
    fun createAValueWithColourAndPlatformReference() {
        val shopId = loginAsShop()
        val attrs = openColorValues()
        // On the values page, topButton opens the create screen for a result; openedForResult
        // returns a handle with screen and back().
        attrs.binding.include.topButton.tap()
        val create = openedForResult(attrs, VCreateAttributeNewActivity::class.java)
        val form = create.screen
        val langs = form.binding.rcvLanguage
        // The final check maps row 0 to esName, the English row added next to name, and the
        // Chinese row to zhName.
        langs.row(0).findViewById<EditText>(R.id.edt_name).setText("Granate")
        form.binding.ivAdd.tap()
        form.pickOption(0) // English
        langs.row(1).findViewById<EditText>(R.id.edt_name).setText("Maroon")
        form.binding.ivAdd.tap() // then Chinese
        langs.row(2).findViewById<EditText>(R.id.edt_name).setText("酒红")

        form.binding.frColorId.tap() // Color uses the colour panel
        val picker = form.sheet<DialogFragment>("BS_COLOR_PICKER").requireView()
        picker.findViewById<RecyclerView>(R.id.rcvColor).row(1).performClick() // #1439f5
        picker.findViewById<android.view.View>(R.id.btnAccept).performClick()
        idle()
        // The colour is only checked to start with "#" and be longer than that; the same string
        // must be saved as colorPanel.
        val colour = form.binding.tvColorId.text.toString()
        assertTrue(colour, colour.startsWith("#") && colour.length > 1)

        form.binding.frSystemRef.tap()
        // The platform reference opens the attribute screen for a result; the platform Color has
        // five values, row 0 is Red, and back() delivers the pick to the form.
        val pick = openedForResult(form, VAttributeNewActivity::class.java)
        val system = pick.screen.binding.rcvAttr
        waitFor("the platform's colours") { system.adapter!!.itemCount == 5 && !pick.screen.busy() }
        system.row(0).findViewById<android.widget.CheckBox>(R.id.rb_item).performClick() // Red
        pick.screen.binding.include.topButton.tap()
        pick.back()
        assertEquals("Red", form.binding.tvSystemRef.text.toString())

        form.binding.btnSave.tap()
        waitFor("the saved alert") { alertShown() }
        // Exactly one value must exist for the shop; picking Red is expected to store relatedSysId
        // "sys-color-red".
        val saved = server.records("attributeContents") { it["shopId"].asString == shopId }.single()
        assertEquals(listOf("Maroon", "Granate", "酒红", colour, "sys-color-red", "sys-color"),
            listOf("name", "esName", "zhName", "colorPanel", "relatedSysId", "attributeId").map { saved[it].asString })
        acceptAlert()
        // Returning from the create screen makes the values page reload, showing the new value
        // with its Red reference.
        create.back()
        val list = attrs.binding.rcvAttr
        waitFor("the new value listed") { list.adapter!!.itemCount == 1 }
        assertEquals("Maroon", list.row(0).findViewById<TextView>(R.id.tv_item).text.toString())
        assertEquals("Red", list.row(0).findViewById<TextView>(R.id.tv_ref).text.toString())
    }
}
