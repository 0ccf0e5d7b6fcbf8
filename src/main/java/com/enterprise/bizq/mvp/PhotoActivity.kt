/*
 * Runs one image request for a calling screen and then finishes with the outcome. On a fresh
 * start, onCreate reads the mode extra and launches one of three things: the single-image picker,
 * the multi-image picker, or the camera after a permission check. Picked and captured images are
 * copied into app-private storage by getRealPathFromURI. A single pick with cropping enabled goes
 * through CropImage instead and comes back in onActivityResult. Every path ends in returnResult,
 * which sets RESULT_OK with file paths under PATH_RESULT, or RESULT_CANCELED.
 */
package com.enterprise.bizq.mvp

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import com.enterprise.bizq.R
import com.enterprise.bizq.tools.showToast
import com.nguyenhoanglam.imagepicker.model.Config
import com.theartofdev.edmodo.cropper.CropImage
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.min

class PhotoActivity : AppCompatActivity() {
    private lateinit var mContext: Context

    private val TAG = "PhotoActivity"

    /**
     * Used only by the single-pick callback; mode 2 forces it to false.
     */
    private var needCrop  = false
    /**
     * Destination the camera writes into. It is created before the permission check, so the
     * permission callback can reuse it. It is saved in onSaveInstanceState so it still exists if
     * the activity is recreated while the camera is open.
     */
    private var uriResult : Uri? = null

    // Registered lazily so that the picker uses the max item count read from the intent
    // (GetContent/GetMultipleContents: the photo-picker contracts need androidx.activity 1.7+)
    private val pickMultipleMedia: ActivityResultLauncher<String> by lazy {
        // Only the first maxItems Uris are kept. For example, 14 selected with maxItems 10 yields
        // at most 10 paths. Uris whose copy returns null are dropped, and an empty list still ends
        // as RESULT_CANCELED in returnResult.
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            if (uris.isNotEmpty()) {
                Log.d("PhotoPicker", "Number of items selected: ${uris.size}")
                val pathImage = uris.take(maxItems).mapNotNull {
                    getRealPathFromURI(it, mContext)
                }
                returnResult(ArrayList(pathImage))

            } else {
                Log.d("PhotoPicker", "No media selected")
                returnResult(null)

            }
        }
    }
    private val pickMedia = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        // Callback is invoked after the user selects a media item or closes the
        // photo picker.
        if (uri != null) {
            Log.d("PhotoPicker", "Selected URI: $uri")
            if (needCrop) {
                // The cropper is started with startActivityForResult, so its result arrives in
                // onActivityResult, not in this callback.
                CropImage.activity(uri).start(this)
            } else {
                val picture = getRealPathFromURI(uri, mContext)
                val lsPicture = if (!picture.isNullOrEmpty()) ArrayList<String>().also {
                    it.add(picture)
                } else null
                returnResult(lsPicture)
            }
        } else {
            Log.d("PhotoPicker", "No media selected")
            returnResult(null)
        }
    }
    /**
     * TakePicture only reports success; the image itself is read back from uriResult and copied to
     * local storage.
     */
    private val takePictureLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { isSuccess: Boolean ->
        if (isSuccess) {
            uriResult?.apply {
                val picture = getRealPathFromURI(this, mContext)
                val lsPicture = if (!picture.isNullOrEmpty()) ArrayList<String>().also {
                    it.add(picture)
                } else null
                returnResult(lsPicture)
            } ?: run {
                Log.i(TAG, "Fail get picture result")
                returnResult(null)
            }

        } else {
            Log.i(TAG, "Fail take picture result")
            returnResult(null)
        }
    }

    /**
     * Upper bound on paths returned by the multi-picker when the caller passes no
     * REQUEST_MAX_ITEMS.
     */
    private var  maxItems = 10
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        // On recreation the picker or camera is already open, so launching again is skipped and
        // only the settings and camera Uri are restored.
        if (savedInstanceState == null) {
            getIntentData()
        } else {
            // The launch already happened before recreation; only restore state and re-register.
            maxItems = intent.getIntExtra(REQUEST_MAX_ITEMS, 10)
            needCrop = intent.getBooleanExtra(REQUEST_CROP, false)
            @Suppress("DEPRECATION")
            uriResult = savedInstanceState.getParcelable(STATE_URI_RESULT)
            // Reading the lazy property registers the multi-picker during onCreate. A result
            // pending from before recreation can only be delivered to a launcher registered this
            // early.
            pickMultipleMedia.hashCode()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_URI_RESULT, uriResult)
    }

    private fun getIntentData() {
        maxItems = intent.getIntExtra(REQUEST_MAX_ITEMS, 10)
        needCrop = intent.getBooleanExtra(REQUEST_CROP, false)
        // Mode 0 picks one image, 1 takes a photo, and 2 picks several. A missing extra reads as
        // -1, and it and any other value launch nothing.
        intent?.getIntExtra(REQUEST_PICK_TAKE, -1)?.apply {
            when(this) {
                0-> {
                    pickMedia.launch("image/*")
                    return
                }
                1-> {
                    uriResult = createImageFileUri(mContext)
                    checkCameraPermissionAndOpenCamera()
                    return
                }
                2-> {
                    // Cropping is not applied to multiple selections.
                    needCrop = false
                    pickMultipleMedia.launch("image/*")
                    return
                }
                else-> {
                    return
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the cropper's request code is handled here; the pickers and camera report through
        // their launchers.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == RESULT_OK) {
                // Returns the cropped image's own file path; it is not copied through
                // getRealPathFromURI.
                val resultPath = result.uri.path

                val lsPicture = if (!resultPath.isNullOrEmpty()) ArrayList<String>().also {
                    it.add(resultPath)
                } else null
                returnResult(lsPicture)
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Log.e(TAG, "onActivityResult: Crop Error ", result.error)
                showToast(getString(R.string.toast_unexpected_erro_try_again))
                returnResult(null)
            } else {
                returnResult(null)
            }
        }
    }

    /**
     * A null or empty list is reported as RESULT_CANCELED with no data. Both branches finish the
     * activity, so each flow must call this exactly once at its end.
     */
    private fun returnResult(paths : ArrayList<String>?){
        if (!paths.isNullOrEmpty()) {
            val mIntent = Intent().also {
                it.putExtra(PATH_RESULT, paths)
            }
            setResult(Activity.RESULT_OK, mIntent)
        }else{
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    /**
     * Copies the content behind the Uri into filesDir under its display name and returns that
     * file's path. The path is returned even if the copy throws, so the file may be partial or
     * absent.
     */
    private fun getRealPathFromURI(uri: Uri, context: Context): String? {
        val returnCursor = context.contentResolver.query(uri, null, null, null, null)!!
        /*
       * Get the column indexes of the data in the Cursor,
       *     * move to the first row in the Cursor and read the data.
       * */
        val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        val sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE)
        returnCursor.moveToFirst()
        // Taking name drops any directory parts of the display name. Two sources with the same
        // name overwrite one copy.
        val name = File(returnCursor.getString(nameIndex)).name
        val size = returnCursor.getLong(sizeIndex).toString()
        val file = File(context.filesDir, name)
        try {
            val inputStream = context.contentResolver.openInputStream(uri)
            val outputStream = FileOutputStream(file)
            var read = 0
            val maxBufferSize = 1 * 1024 * 1024
            val bytesAvailable: Int = inputStream?.available() ?: 0

            // A zero-length buffer would never reach end of stream
            val bufferSize = if (bytesAvailable > 0) min(bytesAvailable, maxBufferSize) else maxBufferSize
            val buffers = ByteArray(bufferSize)
            // Copies chunk by chunk until read reports -1 at end of stream.
            while (inputStream?.read(buffers)?.also { read = it } != -1) {
                outputStream.write(buffers, 0, read)
            }
            Log.e("File Size", "Size " + file.length())
            inputStream?.close()
            outputStream.close()
            Log.e("File Path", "Path " + file.path)
        } catch (e: Exception) {
            Log.e("Exception", e.message!!)
        }
        return file.path
    }

    companion object {
        /**
         * Request code the caller pairs with shouldHandleResult.
         */
        const val REQUEST_GALLERY_PHOTO = 222
        const val REQUEST_MAX_ITEMS = "REQUEST_MAX_ITEMS" //int
        const val REQUEST_CROP = "REQUEST_CROP" //boolean
        const val PATH_RESULT = "PATH_RESULT" //String ArrayList
        const val REQUEST_PICK_TAKE = "REQUEST_PICK_TAKE" // 0 : Pick, 1 : take, 2 : Pick multiple
        private const val REQ_CAMERA = 1
        private const val STATE_URI_RESULT = "STATE_URI_RESULT"

        /**
         * Returns null when data is null or carries no path list.
         */
        fun getImages(data: Intent?): ArrayList<String>? {
            return data
                ?.getStringArrayListExtra(PATH_RESULT)
        }

        fun getFiles(paths: ArrayList<String>): List<File> {
            return paths.map { File(it) }
        }

        /**
         * Checks only the request code and RESULT_OK; the data intent is not consulted.
         */
        fun shouldHandleResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
            return requestCode == REQUEST_GALLERY_PHOTO && resultCode == Activity.RESULT_OK
        }
    }

    /************Camera************* */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQ_CAMERA) {
            // An empty grant array, as when the request is interrupted, counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePictureLauncher.launch(uriResult)
            } else {
                showDialogPermissionStorage()
            }
        }
    }

    /**
     * If permission is already granted, the camera opens at once. Otherwise it opens later from
     * onRequestPermissionsResult.
     */
    private fun checkCameraPermissionAndOpenCamera() {
        val manifest = Manifest.permission.CAMERA

        // Kiểm tra quyền CAMERA
        if (ActivityCompat.checkSelfPermission(this, manifest) != PackageManager.PERMISSION_GRANTED) {
            // Nếu chưa cấp quyền, yêu cầu quyền
            ActivityCompat.requestPermissions(this,
                arrayOf(manifest),
                REQ_CAMERA
            )
            return
        }

        // Nếu đã cấp quyền, mở camera
        takePictureLauncher.launch(uriResult)
    }

    /**
     * Builds the camera's output Uri with a file name of "IMG_" plus the current time as
     * yyyyMMdd_HHmmss. Returns null for an unsupported root on Android 10+, or when FileProvider
     * rejects the file below that.
     */
    private fun createImageFileUri(
        context: Context,
        rootDirectory: String = Config.ROOT_DIR_DCIM,
        directory: String = getDefaultDirectoryName(mContext)
    ): Uri? {
        val fileName = "IMG_${SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())}.jpg"

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 trở lên: Lưu vào thư mục công khai sử dụng MediaStore
            val path = "$rootDirectory/$directory"
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.RELATIVE_PATH, path)
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")

            }

            // DCIM and Pictures go to the images collection and Download to the downloads
            // collection; any other root gets no Uri.
            when (rootDirectory) {
                Config.ROOT_DIR_DCIM, Config.ROOT_DIR_PICTURES -> {
                    context.contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                }

                Config.ROOT_DIR_DOWNLOAD -> {
                    context.contentResolver.insert(
                        MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                }

                else -> null
            }
        } else {
            // Android 9 trở xuống: Sử dụng Environment.getExternalStoragePublicDirectory
            val publicDir =
                Environment.getExternalStoragePublicDirectory(rootDirectory.toString())
            // The app-named folder under the public directory is created when missing, so the
            // camera can write there.
            val file = File(publicDir, "/$directory/$fileName")
            file.parentFile?.takeIf { !it.exists() }?.mkdirs() // Tạo thư mục nếu chưa tồn tại

            val applicationContext = context.applicationContext
            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws and null is returned.
            val providerIdentifier = "${applicationContext.packageName}.fileprovider"
            try {
                FileProvider.getUriForFile(
                    applicationContext,
                    providerIdentifier,
                    file
                )
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Returns the app label as the folder name, or "Camera" if the package info cannot be read.
     */
    private fun getDefaultDirectoryName(context: Context): String {
        val packageManager = context.packageManager
        val applicationInfo = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getApplicationInfo(
                    packageName,
                    PackageManager.ApplicationInfoFlags.of(0)
                )
            } else {
                packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        val applicationName = applicationInfo?.let { packageManager.getApplicationLabel(it) }
            ?: "Camera"
        return applicationName as String
    }

    /**
     * The dialog cannot be dismissed by tapping outside. Accept opens this app's system settings
     * page and leaves this activity open. Cancel finishes with the default canceled result.
     */
    private fun showDialogPermissionStorage() {
        val alertDialogBuilder = AlertDialog.Builder(mContext)
            .setTitle(mContext.getString(R.string.alert_title_generic))
            .setMessage(getString(R.string.go_setting_permission_storage))
            .setCancelable(false)
            .setPositiveButton(mContext.getString(R.string.btn_accept)) { _, _ ->
                val uri = Uri.parse("package:" + mContext.packageName)
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                mContext.startActivity(intent)
            }
            .setNegativeButton(mContext.getString(R.string.btn_cancel)) { _, _ ->
                finish()
            }
            .show()
    }
}
