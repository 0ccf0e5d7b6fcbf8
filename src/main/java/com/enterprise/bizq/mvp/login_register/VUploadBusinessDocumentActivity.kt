/*
 * Lets the user attach two sets of documents, a certificate and a NIF, upload each set through the
 * presenter, and then send all the returned URLs for validation. Tapping an upload icon sets
 * `type` and opens a chooser. onActivityResult then reads what was picked, resets `type` and calls
 * the presenter's upload method for that slot. The presenter answers through callbackCertificate
 * or callbackNif, which turn the returned URLs into list rows. Confirm sends one URL per row, but
 * only when both lists are non-empty. `type` is the only link between a tap and its later result,
 * so each result has to arrive after the tap that set it.
 */
package com.enterprise.bizq.mvp.login_register

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.SizeImage
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.databinding.ActivityVuploadBusinessDocumentBinding
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.PDFThumbnailUtils
import com.enterprise.bizq.utils.PickerUtil
import com.enterprise.bizq.utils.SnackBarUtil
import droidninja.filepicker.FilePickerBuilder
import java.io.File

class VUploadBusinessDocumentActivity :
    KBaseActivity<ActivityVuploadBusinessDocumentBinding, PLoginRegisterImp>(),
    CLoginRegister.IVLogReg {

    // PERMISION TO PICK PDF FILE
    private val REQUEST_CODE_PERMISSIONS = 101
    /**
     * Storage permissions that are checked as a group: pickDocument opens the PDF picker only when
     * every entry is granted, and the request is sent with REQUEST_CODE_PERMISSIONS (101).
     */
    private val REQUIRED_PERMISSIONS = arrayOf(
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
    )

    companion object {
        private const val REQUEST_CERTIFICATION = 23
        private const val REQUEST_NIF = 22
    }

    /**
     * One adapter per document slot; the rows each one holds are exactly what Confirm later turns
     * into URLs.
     */
    private val certificateAdapter: BusinessDocumentAdapter by lazy { BusinessDocumentAdapter() }
    private val nifAdapter: BusinessDocumentAdapter by lazy { BusinessDocumentAdapter() }

    override fun createPresenter() {
        set_mPresenter(PLoginRegisterImp(getMContext(), this))
    }

    override fun inflateBinding(): ActivityVuploadBusinessDocumentBinding {
        return ActivityVuploadBusinessDocumentBinding.inflate(layoutInflater)
    }

    /**
     * Tells the result handlers which slot the next pick belongs to, with -1 meaning none. Each
     * tap sets it, and it is reset to -1 just before an upload, so a result that arrives while it
     * is -1 matches no branch and is dropped.
     */
    private var type: Int = -1
    private val typeCertificate: Int = 1
    private val typeNif: Int = 2
    override fun initView() {

        binding.include4.tvMainTitle.text =
            getString(R.string.title_upload_business_document_activity)


        binding.rcvCertificate.adapter = certificateAdapter
        // Both lists start as empty mutable lists, so addData can append to them and Confirm's
        // emptiness check sees zero rows until an upload succeeds.
        certificateAdapter.setNewData(mutableListOf())

        binding.rcvNif.adapter = nifAdapter
        nifAdapter.setNewData(mutableListOf())

        binding.btnLater.setOnClickListener {
            finish()
        }

        // The certificate list is checked before the NIF list, so when both are empty only the
        // certificate message is shown.
        binding.btnConfirm.setOnClickListener {
            if (certificateAdapter.data.isNullOrEmpty()) {
                SnackBarUtil.showSnackBarInfo(
                    getMContext(),
                    binding.root,
                    getString(R.string.toast_error_info_certification_obligatory)
                )
                return@setOnClickListener
            }
            if (nifAdapter.data.isNullOrEmpty()) {
                SnackBarUtil.showSnackBarInfo(
                    getMContext(),
                    binding.root,
                    getString(R.string.toast_error_dni_nie_obligatory)
                )
                return@setOnClickListener
            }
            // Each row contributes one URL: pdfUrl when it is non-empty, otherwise imageUrl, and
            // mapNotNull drops rows where both are missing. For example, rows {pdfUrl "a.pdf"} and
            // {imageUrl "b.jpg"} give ["a.pdf", "b.jpg"].
            mPresenter.uploadValidationDocuments(
                urlsCertification = certificateAdapter.data.mapNotNull { if (it.pdfUrl.isNullOrEmpty()) it.imageUrl else it.pdfUrl },
                urlsNif = nifAdapter.data.mapNotNull { if (it.pdfUrl.isNullOrEmpty()) it.imageUrl else it.pdfUrl },
            )
        }

        binding.ivUploadCertificate.setOnClickListener {
            // Set before any chooser opens, so that whichever result comes back is routed to the
            // certificate upload.
            type = typeCertificate

            // On API 29 (Q) and below the user chooses between images and one PDF; newer versions
            // skip the choice and open only the picture option, so PDFs can be picked only on Q
            // and below.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                PickerUtil.showBottomOption(
                    supportFragmentManager,
                    options = arrayOf(
                        getString(R.string.option_pick_images),
                        getString(R.string.option_pick_pdf_file),
                    ),
                    listener = { index ->
                        when (index) {
                            // Index 0 is the images option and 1 is the PDF option, matching the
                            // order of `options`; any other index does nothing.
                            0 -> {
                                AlertUtil.showGetPictureOption(
                                    mContext = getMContext(),
                                    isMultiSelect = true
                                )
                            }

                            1 -> pickDocument()

                        }
                    }
                )
            } else {
                AlertUtil.showGetPictureOption(
                    mContext = getMContext(),
                    isMultiSelect = true
                )
            }
        }

        // Same flow as the certificate icon, but routes results to the NIF upload.
        binding.ivUploadNif.setOnClickListener {
            type = typeNif

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                PickerUtil.showBottomOption(
                    supportFragmentManager,
                    options = arrayOf(
                        getString(R.string.option_pick_images),
                        getString(R.string.option_pick_pdf_file),
                    ),
                    listener = { index ->
                        when (index) {
                            0 -> {
                                AlertUtil.showGetPictureOption(
                                    mContext = getMContext(),
                                    isMultiSelect = true
                                )
                            }

                            1 -> pickDocument()

                        }
                    }
                )

            } else {
                AlertUtil.showGetPictureOption(
                    mContext = getMContext(),
                    isMultiSelect = true
                )
            }
        }
    }

    /**
     * With the permissions granted, opens the file picker limited to a single `.pdf` file;
     * onActivityResult handles its result under request code 234. Without them, requests the
     * permissions instead of opening the picker.
     */
    fun pickDocument() {
        if (allPermissionsGranted()) {
            FilePickerBuilder.getInstance()
                .addFileSupport("PDF", arrayOf(".pdf"))
                .setMaxCount(1)
                .pickFile(this)
        } else {
            requestPermissions(REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS)
        }
    }

    /**
     * Returns false at the first permission that is not granted, and true only when every entry in
     * REQUIRED_PERMISSIONS is granted.
     */
    private fun allPermissionsGranted(): Boolean {
        for (permission in REQUIRED_PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(
                    getMContext(),
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Branches are tested in order and only the first match runs, so a result with code 234
        // that is not RESULT_OK falls through to the later branches.
        when {
            // 234: request code of the file picker's document selection
            requestCode == 234 && resultCode == Activity.RESULT_OK && data != null -> {
                //has selected a file
                val docPaths =
                    data.getParcelableArrayListExtra<Uri>("SELECTED_DOCS")

                // Only the first selected URI is used, since the picker allows one file. If it
                // cannot be resolved to a path, the method returns while `type` is still set.
                val result = getRealPathFromUri(getMContext(), docPaths!![0]) ?: return
                // For a PDF the file goes in the second argument and images are null; the photo
                // branch below does the reverse.
                when (type) {
                    typeCertificate -> {
                        type = -1
                        mPresenter.uploadCertificate(null, File(result))
                    }

                    typeNif -> {
                        type = -1
                        mPresenter.uploadNif(null, File(result))
                    }
                }
            }
            // Checks again: if everything is granted it retries the PDF picker, otherwise it shows
            // a prompt that leads to the settings screen.
            requestCode == REQUEST_CODE_PERMISSIONS -> if (allPermissionsGranted()) {
                pickDocument()
            } else {
                AlertUtil.showGoToSettings(
                    this,
                    binding.root,
                    getString(R.string.go_setting_permission_storage)
                )
            }
            // A null or empty image list returns before `type` is touched, so the slot stays
            // selected for the next pick.
            PhotoActivity.shouldHandleResult(requestCode, resultCode, data) -> {
                val images = PhotoActivity.getImages(data)
                if (images.isNullOrEmpty()) return
                val files = PhotoActivity.getFiles(images)
                when (type) {
                    typeCertificate -> {
                        type = -1
                        mPresenter.uploadCertificate(
                            images = files, null
                        )

                    }
                    typeNif -> {
                        type = -1
                        mPresenter.uploadNif(
                            images = files, null
                        )
                    }
                }
            }
        }
    }

    /**
     * Looks up the MediaStore DATA column for the URI and returns the first row's value. It
     * returns null when the query gives no cursor, and the finally block closes the cursor on
     * every path, including that early return.
     */
    private fun getRealPathFromUri(context: Context, contentUri: Uri): String? {
        var cursor: Cursor? = null
        return try {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            cursor = context.contentResolver.query(contentUri, proj, null, null, null)
            if (cursor == null) return null
            val column_index: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.moveToFirst()
            cursor.getString(column_index)
        } finally {
            cursor?.close()
        }
    }

    /**
     * On code 200: an empty list shows an error toast, a single URL becomes one PDF or image row,
     * and several URLs become one image row each. Any other code shows the server message.
     */
    override fun callbackNif(code: Int, urls: List<String>, msg: String?, pdf: File?) {
        if (code == 200) {
            if (urls.isEmpty()) {
                showToast(getString(R.string.toast_error_upload_documents_to_validation))
            } else if (urls.size == 1) {
                val it = urls[0]
                // The test matches ".pdf" anywhere in the URL, not only at its end. For example,
                // "…/x.pdf" gives a PDF row, with a thumbnail when the local file was passed.
                if (it.contains(".pdf")) {
                    val pdfImage: Bitmap? = if (pdf != null) {
                        PDFThumbnailUtils.convertPDFtoBitmap(
                            this,
                            Uri.fromFile(pdf),
                            0
                        )
                    } else {
                        null
                    }
                    nifAdapter.addData(
                        BusinessDocumentModel(
                            pdfThumb = pdfImage,
                            pdfUrl = it,
                            imageUrl = null
                        )
                    )
                } else {
                    nifAdapter.addData(
                        BusinessDocumentModel(
                            pdfThumb = null,
                            pdfUrl = null,
                            imageUrl = it
                        )
                    )
                }
            } else if (urls.size > 1) {
                // With several URLs there is no ".pdf" check, so every entry is stored as an image
                // row.
                nifAdapter.addData(
                    urls.map {
                        BusinessDocumentModel(
                            pdfThumb = null,
                            pdfUrl = null,
                            imageUrl = it
                        )
                    }
                )
            }
        } else {
            showToast(msg)
        }
    }

    /**
     * Same logic as callbackNif, but it fills the certificate list.
     */
    override fun callbackCertificate(code: Int, urls: List<String>, msg: String?, pdf: File?) {
        if (code == 200) {
            if (urls.isEmpty()) {
                showToast(getString(R.string.toast_error_upload_documents_to_validation))
            } else if (urls.size == 1) {
                val it = urls[0]
                if (it.contains(".pdf")) {
                    val pdfImage: Bitmap? = if (pdf != null) {
                        PDFThumbnailUtils.convertPDFtoBitmap(
                            this,
                            Uri.fromFile(pdf),
                            0
                        )
                    } else {
                        null
                    }
                    certificateAdapter.addData(
                        BusinessDocumentModel(
                            pdfThumb = pdfImage,
                            pdfUrl = it,
                            imageUrl = null
                        )
                    )
                } else {
                    certificateAdapter.addData(
                        BusinessDocumentModel(
                            pdfThumb = null,
                            pdfUrl = null,
                            imageUrl = it
                        )
                    )
                }
            } else if (urls.size > 1) {
                certificateAdapter.addData(
                    urls.map {
                        BusinessDocumentModel(
                            pdfThumb = null,
                            pdfUrl = null,
                            imageUrl = it
                        )
                    }
                )
            }
        } else {
            showToast(msg)
        }
    }

    /**
     * On success, shows a message through AlertUtil.showMessageFinish; any other code shows the
     * server message as a toast.
     */
    override fun callbackValidationDocuments(code: Int, msg: String?) {
        if (code == 200) {
            AlertUtil.showMessageFinish(
                getMContext(),
                getString(R.string.toast_info_validation_documents_send_ok),
            )
        } else {
            showToast(msg)
        }
    }

    override fun callbackGetOwnerInfo(code: Int, user: UserAccountBean?, msg: String?) {
        TODO("Not yet implemented")
    }


    /*----------------------------------------------------Global stuff-----------------------------------------------*/

    override fun showLoading() {
        // Forwards the presenter's loading signals to the base activity's loading indicator.
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    /*-----------------------------Not handled callbacks---------------------------------------------------*/

    override fun callbackChangePassword(code: Int, msg: String?) {

    }

    /**
     * This callback, the ones after it and callbackChangePassword above have empty bodies, so any
     * results the presenter sends to them are ignored here.
     */
    override fun callbackCheckIfSocialAlreadyBind(code: Int, accountExists: Boolean?, msg: String?) {

    }

    override fun callbackGetArea(code: Int, areaList: List<AreaModel>, msg: String?, isCountry: Boolean) {

    }

    override fun callbackGetIndustries(code: Int, industries: List<IndustryModel>, msg: String?) {

    }

    override fun callbackGetShop(code: Int, shop: ShopAccountBean?, msg: String) {

    }


    override fun callbackGetUser(code: Int, user: UserAccountBean?, msg: String) {
    }

    override fun callbackImage(
        code: Int,
        sValue: String?,
        msg: String
    ) {
    }

    override fun callbackLogin(code: Int, token: String?, msg: String) {
    }

    override fun callbackLoginShopStep1(code: Int, outId: String, userToken: String, msg: String?) {
    }

    override fun callbackLoginShopStep2(code: Int, shopToken: String, msg: String?) {
    }

    override fun callbackRegister(code: Int, msg: String?) {
    }

    override fun callbackRegisterShopAndUser(code: Int, shopOutId: String?, msg: String?) {

    }

    override fun callbackResetPassword(code: Int, msg: String?) {
    }

    override fun callbackSocialLogin(code: Int, token: String?, msg: String
    ) {
    }

    override fun callbackVerifyCode(code: Int, msg: String) {
    }

    /**
     * Each row shows imageUrl at SizeImage.SMALL when it is present, otherwise the PDF thumbnail
     * bitmap through Glide. When neither is set, the ImageView is left untouched.
     */
    private class BusinessDocumentAdapter :
        BaseQuickAdapter<BusinessDocumentModel, BaseViewHolder>(R.layout.item_business_document) {
        override fun convert(helper: BaseViewHolder, item: BusinessDocumentModel?) {
            val imageview = helper.getView<ImageView>(R.id.imageview)
            // The click reads layoutPosition when it happens, not when the row was bound, so it
            // removes the right row even after earlier rows were deleted; a removed row is no
            // longer sent on Confirm.
            helper.getView<ImageView>(R.id.iv_exit).setOnClickListener {
                remove(helper.layoutPosition)
            }
            if (!item?.imageUrl.isNullOrEmpty()) {
                imageview.loadUrl(item?.imageUrl, SizeImage.SMALL)
            } else if (item?.pdfThumb != null) {
                Glide.with(mContext).load(item.pdfThumb).into(imageview)
            }
        }
    }

    /**
     * The callbacks set exactly one of pdfUrl and imageUrl. pdfThumb is set only on PDF rows, and
     * it is null when no local PDF file was passed to the callback.
     */
    private data class BusinessDocumentModel(
        val pdfThumb: Bitmap?,
        val pdfUrl: String?,
        val imageUrl: String?,
    )
}
