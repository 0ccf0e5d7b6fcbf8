/*
 * Starts the markdown viewer with a policy text in the "src" extra. It then reads the HTML the
 * viewer's WebView last loaded, through the Robolectric shadow, and checks the heading, bold and
 * list markup.
 */
package com.enterprise.bizq

import android.content.Intent
import com.enterprise.bizq.mvp.VMarkDownViewerActivity
import com.enterprise.bizq.testing.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A shop's policy text, as the order and return screens pass it, is shown rendered. */
class MarkDownViewerTest : AppTest() {

    @Test
    fun showsTheShopPolicyText() {
        // The four-space indent on the second line must not make it a code block: the assertion
        // expects it inside a plain paragraph.
        val policy = "# Returns\n    You have **14 days** to return an item.\n- Unused\n- In its box"
        val intent = Intent(app, VMarkDownViewerActivity::class.java).putExtra("src", policy)
        val viewer = Robolectric.buildActivity(VMarkDownViewerActivity::class.java, intent).setup().get()

        val html = shadowOf(viewer.binding.markdownView).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("<h1>Returns</h1>"))
        assertTrue(html, html.contains("<p>You have <strong>14 days</strong> to return an item."))
        assertTrue(html, html.contains("<li>In its box</li></ul>"))
    }
}
