/*
 * Exercises the shop's document upload screen: reaching it from the shop's settings, picking
 * pictures for the certificate and the ID, and sending them. Pictures are supplied through
 * answerPhoto, and each upload is awaited through the matching list adapter's item count before
 * the next step. A successful send must store the files on the shop record and move its status
 * from reviewing to normal. The second test checks that each missing document blocks the send with
 * its own snackbar and saves nothing.
 */
package com.enterprise.bizq.account

import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.login_register.VUploadBusinessDocumentActivity
import com.enterprise.bizq.mvp.profile.VProfileShopFragment
import com.enterprise.bizq.server.Json
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** A shop sends its verification documents (pictures; the PDF choice is offered up to Android 10 only). */
class DocumentTest : AppTest() {

    @Test
    fun shopUploadsCertificateAndIdPicturesFromItsSettings() {
        // loginAsShop returns the id of the shop the session acts as.
        val shopId = loginAsShop()
        // Sets the shop's status to reviewing on the server, so the test can see the send change
        // it.
        server.store.get("shops", shopId).addProperty("status", "reviewing")
        val main = startMain()
        // Selecting the Me item shows the shop profile fragment, whose settings row opens the shop
        // settings screen.
        main.binding.bottomNavigationView.selectedItemId = R.id.nav_me
        (main.currentFragment as VProfileShopFragment).binding.lySetting.tap()
        val settings = opened(main, com.enterprise.bizq.mvp.shop_settings.VSettingShopActivity::class.java)
        // Row 18 of the settings list opens the document upload screen, as the opened() check on
        // the next line requires.
        tapRow(settings.binding.rcvSetting, 18)
        val docs = opened(settings, VUploadBusinessDocumentActivity::class.java)

        docs.binding.ivUploadCertificate.tap()
        answerPhoto(docs, pictureFile("certificate.jpg"))
        waitFor("the certificate upload") { docs.binding.rcvCertificate.adapter!!.itemCount == 1 }
        docs.binding.ivUploadNif.tap()
        // One pick for the ID supplies two pictures, so the ID list must reach two items.
        answerPhoto(docs, pictureFile("id-front.jpg"), pictureFile("id-back.jpg"))
        waitFor("the ID upload") { docs.binding.rcvNif.adapter!!.itemCount == 2 }
        docs.binding.btnConfirm.tap()

        waitFor("the confirmation") { dialogMessage() == docs.getString(R.string.toast_info_validation_documents_send_ok) }
        val shop = server.store.get("shops", shopId)
        // The shop record keeps one certification and two ID entries.
        assertEquals(1, Json.strs(shop, "certification").size)
        assertEquals(2, Json.strs(shop, "idCard").size)
        assertEquals("normal", Json.str(shop, "status"))
        pressDialog()
        assertTrue(docs.isFinishing)
    }

    /** The texts of the snackbars shown on [screen]. */
    private fun snackbars(screen: android.app.Activity): List<String> {
        com.enterprise.bizq.testing.settle(2000) // a shown snackbar gives way to the next one
        val out = mutableListOf<String>()
        // Walks the window's views depth-first and collects the text of every view carrying the
        // material snackbar text id. Starting at the decor view reaches any snackbar attached to
        // this activity.
        fun walk(v: android.view.View) {
            if (v.id == com.google.android.material.R.id.snackbar_text) out += (v as android.widget.TextView).text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(screen.window.decorView)
        return out
    }

    @Test
    fun bothDocumentsAreRequiredBeforeSending() {
        val shopId = loginAsShop()
        val docs = Robolectric.buildActivity(VUploadBusinessDocumentActivity::class.java).setup().get()
        // With nothing picked, the certificate error comes first. Once the certificate is
        // uploaded, the ID error appears instead.
        docs.binding.btnConfirm.tap()
        assertTrue(docs.getString(R.string.toast_error_info_certification_obligatory) in snackbars(docs))
        docs.binding.ivUploadCertificate.tap()
        answerPhoto(docs, pictureFile("certificate.jpg"))
        waitFor("the certificate upload") { docs.binding.rcvCertificate.adapter!!.itemCount == 1 }
        docs.binding.btnConfirm.tap()
        assertTrue(docs.getString(R.string.toast_error_dni_nie_obligatory) in snackbars(docs))
        // The shop record stays without certification because the send never went through.
        assertTrue(Json.strs(server.store.get("shops", shopId), "certification").isEmpty())
    }
}
