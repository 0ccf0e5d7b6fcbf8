/*
 * Checks the shop's tag management, reached from its settings: a seeded tag is listed, then a tag
 * is created, renamed and deleted through VCreateTagActivity. Each change is checked twice: first
 * in the server's tags for the shop once the result alert appears, then in the visible list. The
 * list screen is kept as a Robolectric controller, so after each change the test can pause and
 * resume it to make the list reload.
 */
package com.enterprise.bizq.catalog

import android.widget.TextView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.category_new.VCreateTagActivity
import com.enterprise.bizq.mvp.category_new.VTagActivity
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.acceptAlert
import com.enterprise.bizq.testing.openShopSettings
import com.enterprise.bizq.testing.opened
import com.enterprise.bizq.testing.row
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The shop's product tags from its settings: list, create, rename, delete. */
@Config(qualifiers = "w411dp-h1400dp")
class TagsTest : AppTest() {

    /**
     * Reads each row's name in adapter order. When a row isn't laid out yet, row throws
     * AssertionError, which becomes an empty list so the surrounding waitFor simply tries again.
     */
    private fun names(tags: VTagActivity) = try {
        (0 until tags.binding.rcvTag.adapter!!.itemCount).map { tags.binding.rcvTag.row(it).findViewById<TextView>(R.id.tv_name).text.toString() }
    } catch (e: AssertionError) { emptyList() } // not laid out yet

    /**
     * The assertions compare ordered lists, so they expect the store to return the shop's tags in
     * creation order.
     */
    private fun tagNames(shopId: String) = server.records("tags") { it["shopId"].asString == shopId }.map { it["name"].asString }

    @Test
    fun listCreateRenameAndDeleteTags() {
        val shopId = loginAsShop()
        server.insert("tags", "name" to "Oferta", "shopId" to shopId, "type" to "shop")
        val settings = openShopSettings(startMain())
        settings.binding.rcvSetting.row(11).tap()
        // The started intent is taken from the settings shadow and built by hand. This keeps a
        // controller for the pause and resume steps below.
        val screen = Robolectric.buildActivity(VTagActivity::class.java, shadowOf(settings).nextStartedActivity).setup()
        val tags = screen.get()
        waitFor("the shop's tags") { names(tags) == listOf("Oferta") }

        tags.binding.tvCreate.tap()
        val create = opened(tags, VCreateTagActivity::class.java)
        create.binding.edtTag.setText("Verano")
        create.binding.tvCreate.tap()
        waitFor("the created alert") { alertShown() }
        // The test expects the server write to be done once the success alert shows, so the store
        // is checked before the alert is dismissed.
        assertEquals(listOf("Oferta", "Verano"), tagNames(shopId))
        acceptAlert()
        assertTrue(create.isFinishing)
        screen.pause().resume()
        waitFor("two tags") { names(tags) == listOf("Oferta", "Verano") }

        // tv_opt1 reopens the create screen in edit mode, prefilled with the row's current name.
        tags.binding.rcvTag.row(1).findViewById<TextView>(R.id.tv_opt1).tap()
        val edit = opened(tags, VCreateTagActivity::class.java)
        assertEquals("Verano", edit.binding.edtTag.text.toString())
        edit.binding.edtTag.setText("Verano 2026")
        edit.binding.tvCreate.tap()
        waitFor("the updated alert") { alertShown() }
        assertEquals(listOf("Oferta", "Verano 2026"), tagNames(shopId))
        acceptAlert()
        screen.pause().resume()
        waitFor("the renamed tag") { names(tags) == listOf("Oferta", "Verano 2026") }

        // Row 0 is "Oferta" at this point, so deleting it must leave only the renamed tag.
        tags.binding.rcvTag.row(0).findViewById<TextView>(R.id.tv_opt1).tap()
        val delete = opened(tags, VCreateTagActivity::class.java)
        delete.binding.btnDelete.tap()
        acceptAlert() // sure?
        // Deletion shows a confirmation first and a result alert after. Waiting on both the alert
        // and the store avoids checking before the request completes.
        waitFor("the deleted alert") { alertShown() && tagNames(shopId) == listOf("Verano 2026") }
        acceptAlert()
        screen.pause().resume()
        waitFor("one tag left") { names(tags) == listOf("Verano 2026") }
    }
}
