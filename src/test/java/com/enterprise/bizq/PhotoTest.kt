/*
 * Drives PhotoActivity through Robolectric's started-activity and result shadows, giving the
 * gallery and cropper answers by hand. It covers three cases. A multi-select gallery pick returns
 * file paths. A shop banner is cropped by the real CropImageActivity, handed back to
 * VBannerManagerActivity and uploaded to the test server. A file that cannot be read makes the
 * crop fail, which leaves PhotoActivity cancelled with an error toast. Each file holds distinct
 * text, so comparing contents proves which file went where.
 */
package com.enterprise.bizq

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.shop_settings.VBannerManagerActivity
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.read
import com.enterprise.bizq.testing.tap
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Pictures picked from the gallery come back to the asking screen as file paths (one to crop: the crop screen's file). */
class PhotoTest : AppTest() {

    @Test
    fun picturesPickedFromTheGalleryComeBackAsPaths() {
        loginAsUser()
        val screen = startMain()
        AlertUtil.showGetPictureOption(screen, isMultiSelect = true, maxSize = 5)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0) // gallery
        // Choosing gallery in the dialog makes the calling screen start PhotoActivity for a
        // result; the request code identifies that request.
        val asked = shadowOf(screen).nextStartedActivityForResult
        assertEquals(PhotoActivity.REQUEST_GALLERY_PHOTO, asked.requestCode)

        // PhotoActivity is built from the captured intent, so it gets the same extras the screen
        // sent, such as multi-select and the maximum count.
        val photo = Robolectric.buildActivity(PhotoActivity::class.java, asked.intent).setup().get()
        val gallery = shadowOf(photo).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        // The gallery's answer: two pictures another app shares as content:// (OpenableColumns)
        val provider = app.packageManager.resolveContentProvider("${app.packageName}.fileprovider", PackageManager.GET_META_DATA)!!
        Robolectric.buildContentProvider(FileProvider::class.java).create(provider)
        // The empty string is only the ClipData label. Two items in clipData imitate a
        // multi-select answer.
        val picked = ClipData.newRawUri("", picture("beach.jpg", "sand"))
        picked.addItem(ClipData.Item(picture("dog.jpg", "woof")))
        shadowOf(photo).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().apply { clipData = picked })

        assertEquals(Activity.RESULT_OK, shadowOf(photo).resultCode)
        val paths = PhotoActivity.getImages(shadowOf(photo).resultIntent)!!
        // Reading each returned path gives back the original texts in pick order, so every URI
        // became a readable file path.
        assertEquals(listOf("sand", "woof"), paths.map { File(it).readText() })

        // a shop's new banner is cropped first (the crop window keeps it whole), then uploaded and stored
        val shopId = loginAsShop()
        val banners = Robolectric.buildActivity(VBannerManagerActivity::class.java).setup().get()
        banners.binding.frAdd.tap()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0) // gallery
        val bannerAsked = shadowOf(banners).nextStartedActivityForResult
        // Replays a gallery answer with a single URI through setData, then passes the cropper's
        // result back to PhotoActivity. Each call builds a new PhotoActivity from the same banner
        // request.
        fun cropped(picked: Uri): PhotoActivity {
            val photo = Robolectric.buildActivity(PhotoActivity::class.java, bannerAsked.intent).setup().get()
            shadowOf(photo).receiveResult(shadowOf(photo).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
            val crop = shadowOf(photo).nextStartedActivityForResult
            assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode)
            val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get()
            // The cropper's result code and data pass through unchanged, so a failed crop reaches
            // PhotoActivity as well.
            shadowOf(photo).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
            return photo
        }
        val banner = cropped(picture("shoes.jpg", "zapatos"))
        assertEquals(Activity.RESULT_OK, shadowOf(banner).resultCode)
        shadowOf(banners).receiveResult(bannerAsked.intent, Activity.RESULT_OK, shadowOf(banner).resultIntent)
        // The upload and save happen asynchronously; they are done once the cached shop account
        // holds one banner.
        waitFor("the banner saved") { AccountUtil.accountShop!!.banner?.size == 1 }
        val stored = server.read { store.get("shops", shopId)["banner"].asJsonArray[0].asJsonObject["picture"].asString }
        // The stored picture URL leads to a file in the server's file store whose text is still
        // the original content.
        assertEquals("zapatos", String(server.files.byUrl(stored).data()))

        // a picture the crop screen can't read: PhotoActivity says so and answers nothing
        val gone = cropped(FileProvider.getUriForFile(app, "${app.packageName}.fileprovider", File(Environment.getExternalStorageDirectory(), "Pictures/gone.jpg")))
        // gone.jpg was never written, so the crop screen cannot read it.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gone).resultCode)
        assertEquals(app.getString(R.string.toast_unexpected_erro_try_again), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Writes the given text into a file under Pictures in external storage and returns that file's
     * FileProvider content URI.
     */
    private fun picture(name: String, content: String): Uri {
        val file = File(Environment.getExternalStorageDirectory(), "Pictures/$name")
        file.parentFile!!.mkdirs()
        file.writeText(content)
        return FileProvider.getUriForFile(app, "${app.packageName}.fileprovider", file)
    }
}
