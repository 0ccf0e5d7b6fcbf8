/*
 * Creates a collection from the shop settings' collection list and deletes it again. A tag is
 * seeded first so the tag picker has one row. The form gets a Spanish name, an English name, an
 * uploaded picture and that tag through the link option. The saved shopCategories record is then
 * compared field by field with what was entered, and the list row's delete icon must remove both
 * the record and the row.
 */
package com.enterprise.bizq.catalog

import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.category_new.VCollectionActivity
import com.enterprise.bizq.mvp.category_new.VCreateCollectionActivity
import com.enterprise.bizq.mvp.category_new.VTagActivity
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.acceptAlert
import com.enterprise.bizq.testing.busy
import com.enterprise.bizq.testing.entry
import com.enterprise.bizq.testing.idle
import com.enterprise.bizq.testing.openShopSettings
import com.enterprise.bizq.testing.openedForResult
import com.enterprise.bizq.testing.pickOption
import com.enterprise.bizq.testing.pickPictures
import com.enterprise.bizq.testing.pictureFile
import com.enterprise.bizq.testing.row
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** The shop's collections from its settings: create one with picture, names and a tag; delete it. */
@Config(qualifiers = "w411dp-h1400dp")
class CollectionsTest : AppTest() {

    /**
     * Collection names in adapter order, used to wait for the list to reload after the form
     * returns.
     */
    private fun names(list: VCollectionActivity) = (0 until list.binding.rcvCollection.adapter!!.itemCount).map {
        list.binding.rcvCollection.row(it).findViewById<TextView>(R.id.tv_name).text.toString()
    }

    @Test
    fun createACollectionLinkedToATagThenDeleteIt() {
        val shopId = loginAsShop()
        val tagId = server.insert("tags", "name" to "Oferta", "shopId" to shopId, "type" to "shop")
        // Opens settings entry 12, expected to be the collection list.
        val list = openShopSettings(startMain()).entry(12, VCollectionActivity::class.java)
        waitFor("the empty list") { !list.busy() }
        assertEquals(0, list.binding.rcvCollection.adapter!!.itemCount)

        list.binding.tvCreate.tap()
        val create = openedForResult(list, VCreateCollectionActivity::class.java)
        val form = create.screen
        // A form opened from the list starts with Root as its parent.
        assertEquals("Root", form.binding.tvFather.text.toString())
        form.binding.rcvLanguage.row(0).findViewById<EditText>(R.id.edt_name).setText("Verano")
        // btnAdd adds a language, option 0 of the picker is English, and it appears as row 1 under
        // the Spanish row 0.
        form.binding.btnAdd.tap()
        form.pickOption(0) // English
        form.binding.rcvLanguage.row(1).findViewById<EditText>(R.id.edt_name).setText("Summer")
        form.binding.btnAddPhoto.tap()
        pickPictures(form, pictureFile("summer.png"))
        // The upload is done once the form is idle, the button shows an image and the private
        // picture field has a value; the saved record must later carry that same value.
        waitFor("the picture uploaded") { !form.busy() && form.binding.btnAddPhoto.drawable != null && picture(form) != null }

        form.binding.rbTop.tap() // linked to tags / platform categories
        form.binding.btnAddTag.tap()
        val pick = openedForResult(form, VTagActivity::class.java)
        waitFor("the tags to pick") { pick.screen.binding.rcvTag.adapter!!.itemCount == 1 && !pick.screen.busy() }
        pick.screen.binding.rcvTag.row(0).findViewById<CheckBox>(R.id.cb_item).performClick()
        pick.screen.binding.btnSelect.tap()
        // Going back from the picker hands the chosen tag to the form, which shows its name.
        pick.back()
        assertEquals("Oferta", form.binding.tvTag.text.toString())

        form.binding.tvSave.tap()
        waitFor("the created alert") { alertShown() }
        // Filtered to this shop's records; single() shows the save created exactly one.
        val saved = server.records("shopCategories") { it["shopId"].asString == shopId }.single()
        assertEquals("Summer", saved["name"].asString)
        assertEquals("Verano", saved["esName"].asString)
        // The tag is stored by the id returned from insert, not by its name.
        assertEquals(listOf(tagId), saved["tagIds"].asJsonArray.map { it.asString })
        assertEquals(picture(form), saved["pictures"].asJsonArray[0].asString)
        acceptAlert()
        // Leaving the form returns to the list, which must show Summer, the English name stored as
        // name.
        create.back()
        waitFor("the new collection listed") { !list.busy() && names(list) == listOf("Summer") }

        list.binding.rcvCollection.row(0).findViewById<ImageView>(R.id.iv_delete).performClick()
        // idle() lets the delete request go out; the store is checked before the adapter.
        idle()
        waitFor("the collection deleted") { server.records("shopCategories").isEmpty() }
        waitFor("the row gone") { list.binding.rcvCollection.adapter!!.itemCount == 0 }
    }

    /**
     * Reflection on the form's private picture field, so renaming that field breaks this helper.
     */
    private fun picture(form: VCreateCollectionActivity): String? =
        form.javaClass.getDeclaredField("picture").apply { isAccessible = true }.get(form) as String?
}
