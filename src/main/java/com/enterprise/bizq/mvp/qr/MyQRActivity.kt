/*
 * Shows the signed-in account's share QR code and lets the user save it to external storage.
 * onCreate wires the back and save buttons and fills in the avatar and name, then initViews builds
 * the share text from the intent flag and the account id. That text is rendered by generateQRCode
 * into mBitmap and shown on screen. Tapping save passes that same mBitmap to saveImageToGallery,
 * which writes a timestamped file and asks the media scanner to index it.
 */
package com.enterprise.bizq.mvp.qr

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KSimpleBaseActivity
import com.enterprise.bizq.databinding.ActivityQrBinding
import com.enterprise.bizq.tools.loadUserHeadImg
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class MyQRActivity: KSimpleBaseActivity<ActivityQrBinding>(), View.OnClickListener {
    companion object {
        const val INTENT_QR = "INTENT_QR"
    }

    private lateinit var textContent: String
    private lateinit var mBitmap: Bitmap

    override fun inflateBinding(): ActivityQrBinding {
        return ActivityQrBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.miqrBackIV.setOnClickListener(this)
        binding.miqrSaveTV.setOnClickListener(this)

        binding.miqrLogoIV.loadUserHeadImg(AccountUtil.getAccountAvatar()) // Logo
        binding.miqrNameTV.text = AccountUtil.getAccountUser()?.outId
        initViews()
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.miqrBackIV -> finish()
            binding.miqrSaveTV -> {
                // Relies on initViews having assigned mBitmap.
                saveImageToGallery(this, mBitmap)
            }
        }
    }

    fun initViews() {

        // The flag defaults to true when the extra is absent, giving isShop=false; passing false
        // gives isShop=true.
        textContent = if (intent.getBooleanExtra(INTENT_QR, true))
            "https://share.example/page/share?id=${AccountUtil.getAccountId()}&isShop=false"
        else "https://share.example/page/share?id=${AccountUtil.getAccountId()}&isShop=true"

        val qrSize = 500 // Tamaño del QR en píxeles
        val bitmap = generateQRCode(textContent, qrSize, qrSize)

        if (bitmap != null) {
            mBitmap = bitmap
            binding.miqrQRIV.setImageBitmap(mBitmap) // Mostrar QR en la UI
        } else {
            AlertUtil.showMessageFinish(mContext, "Error al generar QR")
        }
    }

    /**
     * Returns null only on WriterException, and initViews then shows an error message instead of
     * the image.
     */
    private fun generateQRCode(content: String, width: Int, height: Int): Bitmap? {
        return try {
            val writer = MultiFormatWriter()
            val matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height)
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            for (x in 0 until width) {
                for (y in 0 until height) {
                    // Each pixel is set one at a time from the matrix, where true marks a dark
                    // module; at 500×500 that is 250,000 setPixel calls.
                    bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
                }
            }
            bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
            null
        }
    }

    fun saveImageToGallery(context: Context, bmp: Bitmap): Boolean {
        // Any state other than "mounted" (compared case-insensitively) falls back to the fixed
        // path.
        val storePath: String? =
            if (Environment.getExternalStorageState()
                    .equals("mounted", true)
            ) Environment.getExternalStorageDirectory().absolutePath else "/mnt/sdcard"
        val appDir = File("$storePath/MyAppImage/")
        // mkdir creates only the last directory level, so the storage root must already exist.
        if (!appDir.exists()) appDir.mkdir()
        // A millisecond timestamp name keeps repeated saves from overwriting each other.
        val fileName: String = "${System.currentTimeMillis()}.png"
        val file = File(appDir, fileName)
        try {
            if (!file.exists()) file.createNewFile()
            val fos = FileOutputStream(file)
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return false
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }

        //通知系统更新相册
        val uri = Uri.fromFile(file)
        context.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri))
        // The toast is shown only after the file was written without an exception.
        Toast.makeText(mContext,getString(R.string.toast_info_saved_ok),Toast.LENGTH_SHORT).show()
        return true
    }

}
