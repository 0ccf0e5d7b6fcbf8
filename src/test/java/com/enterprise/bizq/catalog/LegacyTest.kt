/*
 * Runs the older attribute, attribute-value, category and specification screens directly with the
 * extras they read. Each test seeds the stub server and checks both the on-screen lists and the
 * stored records. Name dialogs are answered by answerAlert, and the value screen is prepared by
 * valuesOf. The custom ordering tab is driven through its ItemTouchHelper callback by drag, and
 * stored orders are read back as doubles, highest first, to match the shown order. LegacySpecTest
 * builds a specification from a fixed attribute's values and reads the SKU list from the result
 * intent.
 */
package com.enterprise.bizq.catalog

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.attribute.VAttributeActivity
import com.enterprise.bizq.mvp.attribute.VAttributeContentActivity
import com.enterprise.bizq.mvp.category.VAddCategoryActivity
import com.enterprise.bizq.mvp.category.VCategoryActivity
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.acceptAlert
import com.enterprise.bizq.testing.busy
import com.enterprise.bizq.testing.idle
import com.enterprise.bizq.testing.latestAlert
import com.enterprise.bizq.testing.opened
import com.enterprise.bizq.testing.pickPictures
import com.enterprise.bizq.testing.pictureFile
import com.enterprise.bizq.testing.row
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** Legacy screens no code starts, run by their intent as the host would. */
@Config(qualifiers = "w411dp-h1400dp")
class LegacyTest : AppTest() {

    /**
     * Counts the BaseQuickAdapter's data list rather than itemCount, so only data rows are read.
     * When row throws an AssertionError before layout, the result is an empty list, which a wait
     * comparing lists just sees as unequal.
     */
    private fun RecyclerView.texts(id: Int) = try {
        (0 until ((adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.size)).map { row(it).findViewById<TextView>(id).text.toString() }
    } catch (e: AssertionError) { emptyList() } // not laid out yet

    /** Types [text] into the latest edit-text alert (AlertUtil.showAlertWithEditText) and accepts. */
    private fun answerAlert(text: String) {
        // Uses the editText view inside the latest alert; the !! fails the test if that alert has
        // no such field.
        latestAlert().findViewById<EditText>(R.id.editText)!!.setText(text)
        acceptAlert()
    }

    /**
     * This shop's attribute names sorted by ascending stored order, which matches the order they
     * were created here.
     */
    private fun attributeNames(shopId: String) = server.records("attributes") { it["shopId"].asString == shopId }
        .sortedBy { it["order"].asDouble }.map { it["name"].asString }

    @Test
    fun manageMyAttributesCreateRenameDelete() {
        val shopId = loginAsShop()
        val screen = Robolectric.buildActivity(VAttributeActivity::class.java).setup().get()
        val list = screen.binding.rcvAttribute
        // Each new attribute needs its name dialog answered; the on-screen list is waited on, and
        // the store is checked afterwards.
        screen.binding.tvNew.tap()
        answerAlert("Talla")
        waitFor("Talla stored and listed") { list.texts(R.id.tv_name_attribute) == listOf("Talla") }
        screen.binding.tvNew.tap()
        answerAlert("Material")
        waitFor("two attributes") { list.texts(R.id.tv_name_attribute) == listOf("Talla", "Material") }
        assertEquals(listOf("Talla", "Material"), attributeNames(shopId))

        // Row 1's edit menu renames Material to Tejido, and it must keep its place both on screen
        // and in stored order.
        list.row(1).findViewById<View>(R.id.fr_menu_edit).tap()
        answerAlert("Tejido")
        waitFor("renamed") { list.texts(R.id.tv_name_attribute) == listOf("Talla", "Tejido") }
        assertEquals(listOf("Talla", "Tejido"), attributeNames(shopId))

        // Deleting asks for confirmation first; the store is waited on before the row list.
        list.row(0).findViewById<View>(R.id.fr_menu_delete).tap()
        acceptAlert() // sure?
        waitFor("Talla deleted") { attributeNames(shopId) == listOf("Tejido") }
        waitFor("one row left") { list.texts(R.id.tv_name_attribute) == listOf("Tejido") }
    }

    @Test
    fun manageAnAttributesValues() { // opened from the attribute list
        val shopId = loginAsShop()
        // Seeds attribute Talla, whose id filters the values checked below.
        val attr = server.insert("attributes", "shopId" to shopId, "name" to "Talla", "type" to "shop", "order" to 1, "isDefault" to false)
        val attrs = Robolectric.buildActivity(VAttributeActivity::class.java).setup().get()
        waitFor("the attribute") { attrs.binding.rcvAttribute.adapter!!.itemCount == 1 }
        // Tapping the row's cl_out area opens the value screen, titled with the attribute name.
        attrs.binding.rcvAttribute.row(0).findViewById<View>(R.id.cl_out).tap()
        val values = opened(attrs, VAttributeContentActivity::class.java)
        assertEquals("Talla", values.binding.include.tvMainTitle.text.toString())
        values.binding.rlAdd.tap()
        answerAlert("XS")
        // XS must be stored before XXL is added; ascending stored order must then give XS, XXL.
        waitFor("XS stored") { server.records("attributeContents") { it["attributeId"].asString == attr }.map { it["name"].asString } == listOf("XS") }
        values.binding.rlAdd.tap()
        answerAlert("XXL")
        waitFor("both values listed") { !values.busy() && values.binding.rcvAttr.adapter!!.itemCount == 2 }
        assertEquals(listOf("XS", "XXL"), server.records("attributeContents") { it["attributeId"].asString == attr }
            .sortedBy { it["order"].asDouble }.map { it["name"].asString })
    }

    /** My attribute Talla with [values] (name to order), its values screen run by its intent and loaded. */
    private fun valuesOf(vararg values: Pair<String, Int>): VAttributeContentActivity {
        // Each pair becomes a value of Talla with that order. The screen is started with the name
        // and id extras and is returned only once it is idle and lists as many rows as pairs were
        // given.
        val shopId = loginAsShop()
        val attr = server.insert("attributes", "shopId" to shopId, "name" to "Talla", "type" to "shop", "order" to 1, "isDefault" to false)
        for ((name, order) in values)
            server.insert("attributeContents", "attributeId" to attr, "shopId" to shopId, "type" to "shop", "order" to order, "name" to name)
        val screen = Robolectric.buildActivity(VAttributeContentActivity::class.java, Intent(app, VAttributeContentActivity::class.java)
            .putExtra(VAttributeContentActivity.INTENT_ATTRIBUTE_NAME, "Talla")
            .putExtra(VAttributeContentActivity.INTENT_ATTRIBUTE_ID, attr)).setup().get()
        waitFor("the values") { !screen.busy() && screen.binding.rcvAttr.adapter!!.itemCount == values.size }
        return screen
    }

    /**
     * Stored order of the single value with this name; it fails if the name is missing or
     * repeated.
     */
    private fun valueOrder(name: String) = server.records("attributeContents") { it["name"].asString == name }.single()["order"].asDouble

    /** Stored values, highest order first, as the custom tab lists them. */
    private fun valuesHighestFirst() = server.records("attributeContents").sortedByDescending { it["order"].asDouble }.map { it["name"].asString }

    /** A long-press drag from row [from] to row [to], passing each row between, then the release. */
    private fun RecyclerView.drag(from: Int, to: Int) {
        // Takes the one ItemTouchHelper attached as an item decoration and reads its private
        // mCallback by reflection. The drag then goes through the same callback that a touch would
        // use.
        val helper = (0 until itemDecorationCount).map { getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // Selects the start row for dragging, then calls onMove once per adjacent step; from 0 to
        // 2 that is 0 to 1, then 1 to 2.
        callback.onSelectedChanged(findContainingViewHolder(row(from)), ItemTouchHelper.ACTION_STATE_DRAG)
        var at = from
        while (at != to) {
            val next = if (to > at) at + 1 else at - 1
            callback.onMove(this, findViewHolderForAdapterPosition(at)!!, findViewHolderForAdapterPosition(next)!!)
            row(next) // laid out again after the move
            at = next
        }
        // Ending in the idle state finishes the drag as a release would.
        callback.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE)
    }

    @Test
    fun dragAValueDownTheCustomTab() {
        // Orders 4 down to 1 make the custom tab, which shows highest first, list XS, S, M, L.
        val values = valuesOf("XS" to 4, "S" to 3, "M" to 2, "L" to 1)
        values.binding.rcvOrder.row(2).tap() // custom
        assertEquals(listOf("XS", "S", "M", "L"), values.binding.rcvAttr.texts(R.id.tv_name_attribute))
        // XS moves from row 0 to row 2. The test waits only for XS's stored order to change, then
        // expects S, M, XS, L by stored order.
        values.binding.rcvAttr.drag(0, 2)
        waitFor("XS's new order") { valueOrder("XS") != 4.0 }
        assertEquals(listOf("S", "M", "XS", "L"), valuesHighestFirst())
    }

    @Test
    fun dragAValueToTheTopOfTheCustomTab() {
        val values = valuesOf("XS" to 4, "S" to 3, "M" to 2, "L" to 1)
        values.binding.rcvOrder.row(2).tap()
        // L moves from row 3 to row 0 in three steps and must end above XS in stored order.
        values.binding.rcvAttr.drag(3, 0)
        waitFor("L's new order") { valueOrder("L") != 1.0 }
        assertEquals(listOf("L", "XS", "S", "M"), valuesHighestFirst())
    }

    @Test
    fun firstDragAfterRepeatedOrdersStoresTheShownOrder() { // S and M share an order: the whole list is sent
        // With S and M tied at 2, the expected XS, S, L, M puts S strictly above L and L above M
        // in stored order.
        val values = valuesOf("XS" to 3, "S" to 2, "M" to 2, "L" to 1)
        values.binding.rcvOrder.row(2).tap()
        assertEquals(listOf("XS", "S", "M", "L"), values.binding.rcvAttr.texts(R.id.tv_name_attribute))
        values.binding.rcvAttr.drag(3, 2)
        waitFor("the list stored") { valueOrder("L") != 1.0 }
        assertEquals(listOf("XS", "S", "L", "M"), valuesHighestFirst())
    }

    @Test
    fun theCustomTabKeepsItsOrderAfterSortingByName() {
        // Stored order shows XS, L, M on the custom tab. The name sort gives L, M, XS, and
        // returning to custom must restore the stored order, not keep the name sort.
        val values = valuesOf("XS" to 3, "L" to 2, "M" to 1)
        val tabs = values.binding.rcvOrder
        tabs.row(2).tap()
        tabs.row(0).tap() // by name
        assertEquals(listOf("L", "M", "XS"), values.binding.rcvAttr.texts(R.id.tv_name_attribute))
        tabs.row(2).tap()
        assertEquals(listOf("XS", "L", "M"), values.binding.rcvAttr.texts(R.id.tv_name_attribute))
    }

    @Test
    fun renamingAValueKeepsItsPlace() {
        val values = valuesOf("XS" to 3, "S" to 2, "M" to 1)
        val list = values.binding.rcvAttr // the time tab
        // The first shown name is read from the screen, and its stored order is kept to compare
        // after the rename.
        val name = list.texts(R.id.tv_name_attribute)[0]
        val order = valueOrder(name)
        list.row(0).findViewById<View>(R.id.fr_menu_edit).tap()
        answerAlert("XXS")
        waitFor("renamed") { server.records("attributeContents").any { it["name"].asString == "XXS" } }
        // A delta of 0.0 means the rename must leave the order exactly as it was.
        assertEquals(order, valueOrder("XXS"), 0.0)
    }

    @Test
    fun manageMyCategoryTree() {
        val shopId = loginAsShop()
        // Keeps the controller so the screen can be paused and resumed to reload once the add
        // screen is done.
        val controller = Robolectric.buildActivity(VCategoryActivity::class.java).setup()
        val screen = controller.get()
        screen.binding.tvCreate.tap()
        val add = opened(screen, VAddCategoryActivity::class.java)
        add.binding.tvCreate.tap()
        // An empty name is refused as an obligatory-field error on the name field itself.
        assertEquals(add.getString(R.string.error_field_obligatory), add.binding.edtName.error?.toString()) // no name
        add.binding.edtName.setText("Bebidas")
        add.binding.frImage.tap()
        pickPictures(add, pictureFile("drinks.png"))
        // The add screen's private image field is non-null after the upload, so the create tap
        // below has a picture to send.
        waitFor("the picture uploaded") { add.javaClass.getDeclaredField("image").apply { isAccessible = true }.get(add) != null }
        add.binding.tvCreate.tap()
        waitFor("the created alert") { alertShown() }
        val saved = server.records("categories") { it["shopId"].asString == shopId }.single()
        assertEquals("Bebidas", saved["name"].asString)
        // Only checks that some non-empty picture value was stored.
        assert(saved["picture"].asString.isNotEmpty())
        acceptAlert()
        controller.pause().resume()
        waitFor("the category listed") { screen.binding.rcvCategory.texts(R.id.tv_name_category) == listOf("Bebidas") }
    }
}

/** A product specification from one of my attributes (fixed list), by the screen's intent. */
@Config(qualifiers = "w411dp-h1400dp")
class LegacySpecTest : AppTest() {
    @Test
    fun buildASpecificationFromAFixedAttribute() {
        val shopId = loginAsShop()
        val attr = server.insert("attributes", "shopId" to shopId, "name" to "Talla", "type" to "shop", "order" to 1, "isDefault" to false)
        // Values S, M and L get orders 1, 2 and 3.
        for ((i, n) in listOf("S", "M", "L").withIndex())
            server.insert("attributeContents", "attributeId" to attr, "shopId" to shopId, "type" to "shop", "order" to i + 1, "name" to n)
        val screen = Robolectric.buildActivity(com.enterprise.bizq.mvp.attribute.VCreateAttributeActivity::class.java).setup().get()
        // The private getAttrViewSettings is reached by reflection. The wait needs the first entry
        // of its attributesSystem list to hold all three values.
        val settings = screen.javaClass.getDeclaredMethod("getAttrViewSettings").apply { isAccessible = true }.invoke(screen)
                as com.enterprise.bizq.mvp.attribute.CreateAttributeViewSetting
        waitFor("my attributes with their values") { settings.attributesSystem.firstOrNull()?.attributeContent?.size == 3 }

        screen.binding.rcvSpec.row(5).performClick() // "choose one of my attributes"
        idle()
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // The latest dialog is the options sheet, and its ListView's first item is the attribute
        // name.
        val options = sheet.findViewById<android.widget.ListView>(R.id.listView)
        assertEquals("Talla", options.adapter.getItem(0))
        // Picking item 0 shows exactly one VFixAttributeFragment, whose rows list the values in
        // stored order.
        options.performItemClick(null, 0, 0)
        idle()
        val fix = screen.supportFragmentManager.fragments.filterIsInstance<com.enterprise.bizq.mvp.attribute.VFixAttributeFragment>().single()
        val rows = fix.binding.rcvFix
        assertEquals(listOf("S", "M", "L"), (0 until 3).map { rows.row(it).findViewById<TextView>(R.id.tv_name).text.toString() })
        // L is tapped before S; S then shows 2 as its pick position, and the result lists L before
        // S.
        rows.row(2).tap() // L first, then S
        rows.row(0).tap()
        assertEquals("2", rows.row(0).findViewById<TextView>(R.id.tv_sel).text.toString())
        // Saving finishes the screen and puts the picked SKUs under SKUS_RESULT in the result
        // intent as a serializable list.
        fix.binding.tvSave.tap()
        assert(screen.isFinishing)
        @Suppress("UNCHECKED_CAST")
        val skus = org.robolectric.Shadows.shadowOf(screen).resultIntent.getSerializableExtra(
            com.enterprise.bizq.mvp.attribute.VCreateAttributeActivity.SKUS_RESULT) as List<com.enterprise.bizq.mvp.product_create.model.MySku>
        assertEquals(listOf("L", "S"), skus.map { it.name })
    }
}
