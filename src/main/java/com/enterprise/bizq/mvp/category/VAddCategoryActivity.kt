/*
 * Runs the screen for creating one category from a required name and an optional picture. Tapping
 * the image area shows picture options. A picked image comes back through onActivityResult and
 * goes to the presenter for upload. callbackImage then stores the returned value and shows a
 * preview. The create button sends the name and that stored value to the presenter, which reports
 * back through callbackCreateCategory. The delete, list and update callbacks of the shared view
 * interface do nothing here.
 */
package com.enterprise.bizq.mvp.category

import android.content.Intent
import android.view.View
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityVaddCategoryBinding
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.category.bean.CategoryBean
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AlertUtil

class VAddCategoryActivity : KBaseActivity<ActivityVaddCategoryBinding, PCategoryImpl>(), CCategory.IVCategory {

    /**
     * Set only when an upload returns code 200, and null until then, so a category can be created
     * without a picture; a later failed upload keeps the earlier value.
     */
    private var image: String? = null

    override fun inflateBinding() = ActivityVaddCategoryBinding.inflate(layoutInflater)

    override fun createPresenter() {
        _mPresenter = PCategoryImpl(mContext, this@VAddCategoryActivity)
    }

    override fun initView() {
        binding.include12.tvMainTitle.text = getString(R.string.title_add_category)
        binding.tvCreate.setSafeOnClickListener {
            submit()
        }
        binding.frImage.setSafeOnClickListener {
            AlertUtil.showGetPictureOption(mContext)
        }
    }

    private fun submit() {
        val edt = binding.edtName.text.toString()
        // check errors
        if (edt.isEmpty()) {
            binding.edtName.error = getString(R.string.error_field_obligatory)
            return
        }
        mPresenter.createCategory(edt, image, null, null)
    }

    private fun handlerImage(imagePath: String?) {
        // A null or empty path leaves the placeholder frame visible and the preview hidden.
        if (!imagePath.isNullOrEmpty()) {
            binding.ivAdd.visibility = View.VISIBLE
            binding.frAdd.visibility = View.GONE
            binding.ivAdd.loadUrl(imagePath)
        }
    }

    /**
     * Only code 200 counts as success; hideLoading runs in both branches to close the loading
     * started before the upload.
     */
    override fun callbackImage(code: Int, sValue: String?, msg: String?) {
        when (code) {
            200 -> {
                image = sValue
                handlerImage(sValue)
            }
            else -> {
                showToast(msg)
            }
        }
        hideLoading()
    }

    /**
     * On any other code the message is toasted and the screen stays open, so the user can retry.
     */
    override fun callbackCreateCategory(code: Int, msg: String?) {
        when (code) {
            200 -> {
                AlertUtil.showMessageFinish(
                    mContext,
                    getString(R.string.alert_info_category_created_ok)
                )
            }
            else -> {
                showToast(msg)
            }
        }
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (PhotoActivity.shouldHandleResult(requestCode, resultCode, data)) {
            val images = PhotoActivity.getImages(data)
            if (!images.isNullOrEmpty()) {
                // Only the first of the picked files is uploaded.
                val files = PhotoActivity.getFiles(images)
                showLoading()
                mPresenter.updateImage(files[0])
            }
        }
    }

    /**
     * Empty because this screen never asks the presenter for these results.
     */
    override fun callbackDeleteCategory(code: Int, msg: String?, position: Int) {}

    override fun callbackGetCategories(code: Int, list: List<CategoryBean>, msg: String?) {}

    override fun callbackUpdateCategory(code: Int, msg: String?, position: Int) {}
}
