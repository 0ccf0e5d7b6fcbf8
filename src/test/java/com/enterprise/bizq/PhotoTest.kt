package com.enterprise.bizq

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.utils.AlertUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** MEDIA-1: pictures picked from the gallery come back to the asking screen as file paths. */
class PhotoTest : AppTest() {

    @Test
    fun picturesPickedFromTheGalleryComeBackAsPaths() {
        loginAsUser()
        val screen = startMain()
        AlertUtil.showGetPictureOption(screen, isMultiSelect = true, maxSize = 5)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0) // gallery
        val asked = shadowOf(screen).nextStartedActivityForResult
        assertEquals(PhotoActivity.REQUEST_GALLERY_PHOTO, asked.requestCode)

        val photo = Robolectric.buildActivity(PhotoActivity::class.java, asked.intent).setup().get()
        val gallery = shadowOf(photo).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        // The gallery's answer: two pictures another app shares as content:// (OpenableColumns)
        val provider = app.packageManager.resolveContentProvider("${app.packageName}.fileprovider", PackageManager.GET_META_DATA)!!
        Robolectric.buildContentProvider(FileProvider::class.java).create(provider)
        val picked = ClipData.newRawUri("", picture("beach.jpg", "sand"))
        picked.addItem(ClipData.Item(picture("dog.jpg", "woof")))
        shadowOf(photo).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().apply { clipData = picked })

        assertEquals(Activity.RESULT_OK, shadowOf(photo).resultCode)
        val paths = PhotoActivity.getImages(shadowOf(photo).resultIntent)!!
        assertEquals(listOf("sand", "woof"), paths.map { File(it).readText() })
    }

    private fun picture(name: String, content: String): Uri {
        val file = File(Environment.getExternalStorageDirectory(), "Pictures/$name")
        file.parentFile!!.mkdirs()
        file.writeText(content)
        return FileProvider.getUriForFile(app, "${app.packageName}.fileprovider", file)
    }
}
