/*
 * Goes from the shop settings to the shop's categories screen and opens the common-category picker
 * from the empty children list. It ticks one child of the first platform parent and saves. The
 * stub server must then hold a single paramSync record keyed by the shop whose value nests that
 * child under its parent. Finally the categories screen is paused and resumed, and it must list
 * only that child.
 */
package com.enterprise.bizq.catalog

import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.category_new.VCategoryNewActivity
import com.enterprise.bizq.mvp.category_new.VCommonCategoryActivity
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.acceptAlert
import com.enterprise.bizq.testing.busy
import com.enterprise.bizq.testing.openShopSettings
import com.enterprise.bizq.testing.opened
import com.enterprise.bizq.testing.row
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The shop's platform categories from its settings: pick common categories, saved to the server. */
@Config(qualifiers = "w411dp-h1400dp")
class CategoriesTest : AppTest() {

    /**
     * Text of the view with this id in each adapter position, in adapter order.
     */
    private fun RecyclerView.texts(id: Int) = (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun pickCommonCategoriesAndSeeThemInMyCategories() {
        val shopId = loginAsShop()
        val settings = openShopSettings(startMain())
        // Settings row 7 starts the activity taken next from the settings' shadow, which is built
        // here as VCategoryNewActivity.
        settings.binding.rcvSetting.row(7).tap()
        val mine = Robolectric.buildActivity(VCategoryNewActivity::class.java, shadowOf(settings).nextStartedActivity).setup()
        val screen = mine.get()
        waitFor("my (no) categories") { !screen.busy() }
        // nothing chosen yet: the children list offers the common categories
        screen.binding.rcvChild.row(0).findViewById<Button>(R.id.button).tap()
        val common = opened(screen, VCommonCategoryActivity::class.java)
        waitFor("the platform tree") { !common.busy() && common.binding.rcvParent.adapter!!.itemCount > 0 }
        assertEquals("Food and drinks", common.binding.rcvParent.texts(R.id.tv_title)[0])
        assertEquals(listOf("Fresh food", "Drinks"), common.binding.rcvChild.texts(R.id.tv_cat_name))
        common.binding.rcvChild.row(1).findViewById<CheckBox>(R.id.checkbox).performClick() // Drinks
        common.binding.btnSave.tap()
        waitFor("the saved alert") { alertShown() }
        val sync = server.records("paramSync").single()
        // The key is the shop id followed by -BQCategoryTreeModel-local, which ties the stored
        // tree to the logged-in shop.
        assertEquals("$shopId-BQCategoryTreeModel-local", sync["key"].asString)
        // single() means only the parent with a ticked child is stored; food keeps food-drinks
        // only, not Fresh food.
        val parent = sync["value"].asJsonObject["categories"].asJsonArray.single().asJsonObject
        assertEquals("food", parent["catId"].asString)
        assertEquals(listOf("food-drinks"), parent["children"].asJsonArray.map { it.asJsonObject["catId"].asString })
        acceptAlert()

        // The test relies on pause and resume to reload the screen, then waits for exactly one
        // parent row.
        mine.pause().resume()
        waitFor("my categories reloaded") { !screen.busy() && screen.binding.rcvParent.adapter!!.itemCount == 1 }
        assertEquals(listOf("Drinks"), screen.binding.rcvChild.texts(R.id.tv_cat_name))
    }
}
