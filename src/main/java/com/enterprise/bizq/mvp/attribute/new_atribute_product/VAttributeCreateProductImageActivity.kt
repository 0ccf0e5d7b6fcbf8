/*
 * Lets the user attach pictures to each variant of one group and hands the result back to the
 * calling screen. initView reads the product pictures and the variant names from the intent and
 * builds one adapter row per variant. Tapping a row's add-image control stores that row's position
 * in itemPositionToPicker. The user then picks from the product pictures, which are applied at
 * once, or from the gallery or camera, which are uploaded through the presenter and come back in
 * callbackImage. Accept returns the adapter's variant groups under the "result" extra with
 * RESULT_OK.
 */
package com.enterprise.bizq.mvp.attribute.new_atribute_product

import android.app.Activity
import android.content.Intent

import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityVattributeCreateProductImageBinding
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.attribute.CAttribute
import com.enterprise.bizq.mvp.attribute.PAttributeImpl
import com.enterprise.bizq.mvp.attribute.model.AttributeBean
import com.enterprise.bizq.mvp.attribute.new_atribute_product.adapter.AttributeCreatePictureAdapter
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.AttributeContentModel
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.AttributeModel
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.VariantGroupContentModel
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.PickerUtil

import java.io.Serializable

class VAttributeCreateProductImageActivity :
        KBaseActivity<ActivityVattributeCreateProductImageBinding, PAttributeImpl>(),
    CAttribute.IVAttribute {

    /**
     * Product pictures passed in as "INTENT_PICTURES". Null when that extra is absent or is not a
     * List, and then the source choice sheet is skipped.
     */
    var pictures : List<String>? = null
    /**
     * Row waiting for a gallery or camera image. Set on each tap, sent with the upload, and
     * cleared in callbackImage.
     */
    var itemPositionToPicker : Int? = null

    companion object{
        const val INTENT_VARIANT = "INTENT_VARIANT"
        const val INTENT_VARIANT_NAME = "INTENT_VARIANT_NAME"
    }

    override fun createPresenter() {
        _mPresenter = PAttributeImpl(getMContext(), this)
    }

    override fun inflateBinding(): ActivityVattributeCreateProductImageBinding  =
        ActivityVattributeCreateProductImageBinding.inflate(layoutInflater)

    override fun initView() {
        binding.include9.tvMainTitle.text = getString(R.string.title_attribute_create_product_image)
        val pictureObj = intent.getSerializableExtra("INTENT_PICTURES")
        // Only checks that the extra is a List. The elements are cast unchecked, without checking
        // that they are Strings.
        pictures = if (pictureObj is List<*>) pictureObj as List<String> else null

        adapter.setOnAddImageListener { position ->
            itemPositionToPicker = position

            if (!pictures.isNullOrEmpty()){
                PickerUtil.showBottomOption(supportFragmentManager, arrayOf(
                    getString(R.string.option_select_from_product_pictures),
                    getString(R.string.option_select_from_gallery_camera)
                )){
                    // The index follows the order of the options array above: 0 means product
                    // pictures, 1 means gallery or camera.
                    when(it){
                        0 -> {
                            // Product pictures need no upload, so they are set straight onto the
                            // position captured by this listener.
                            PickerUtil.showProductPictures(supportFragmentManager, pictures?: emptyList()){ selectedPictures ->
                                adapter.setImages(position, selectedPictures)
                            }
                        }
                        1 -> {
                            // The picked photos arrive later in onActivityResult.
                            AlertUtil.showGetPictureOption(getMContext(), false, true)
                        }
                    }
                }
            }
            else{
                AlertUtil.showGetPictureOption(getMContext(), false, true)
            }
        }

        binding.rcvPictures.adapter = adapter

        val variantObj = intent.getSerializableExtra(INTENT_VARIANT)
        val variant = if (variantObj is List<*>) variantObj else null
        // A missing group name becomes an empty string, and every row shares it.
        val groupName  = intent.getStringExtra(INTENT_VARIANT_NAME)?: ""
        if (variant != null){
            // Each variant becomes one row holding the group name and the variant name (empty if
            // null), with no images yet.
            adapter.setNewData((variant as List<AttributeContentModel>).map {
                VariantGroupContentModel(groupName, it.name?: "", null)
            })
        }

        binding.btnAccept.setOnClickListener {
            val returnIntent = Intent()
            // The caller reads the group list back from the "result" key.
            returnIntent.putExtra("result", adapter.getColorVariantGroup() as Serializable)
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }
    }

    /**
     * Lazy, so the listener set up in initView and the RecyclerView both use this one instance.
     */
    private val adapter : AttributeCreatePictureAdapter by lazy { AttributeCreatePictureAdapter() }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An empty photo selection sends nothing and leaves itemPositionToPicker as it was, so the
        // next tap overwrites it.
        if (PhotoActivity.shouldHandleResult(requestCode, resultCode, data)){
            val photos = PhotoActivity.getImages(data)
            if (!photos.isNullOrEmpty()){
                val files = PhotoActivity.getFiles(photos)
                showLoading()
                mPresenter.updateImage(files.toMutableList(), itemPositionToPicker)
            }
        }
    }

    /**
     * Has no body, so the showLoading and hideLoading calls around the upload show nothing.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {
    }

    /**
     * This screen reacts only to callbackImage. The other presenter callbacks here have empty
     * bodies.
     */
    override fun callbackAttributeBean(
        code: Int,
        list: List<AttributeBean>?,
        msg: String?
    ) {

    }

    override fun callbackAttributeModel(
        code: Int,
        list: List<AttributeModel>?,
        msg: String?
    ) {
    }

    override fun callbackAttributeContent(
        code: Int,
        list: List<AttributeBean>?,
        msg: String?,
        attributeId: String
    ) {
    }

    override fun callbackGetAttributeContentToCreate(
        code: Int,
        list: List<AttributeBean>?,
        msg: String?,
        position: Int
    ) {
    }

    override fun callbackImage(
        code: Int,
        pictures: List<String>?,
        msg: String?,
        position: Int?
    ) {
        // A code of 200 counts as success. An empty list still shows the generic retry toast, and
        // any other code shows the presenter's msg.
        if (code == 200){
            if (!pictures.isNullOrEmpty()){
                // A null position returns here, which skips clearing itemPositionToPicker and the
                // hideLoading call.
                adapter.setImages(position?: return, pictures)
            }
            else{
                showToast(getString(R.string.toast_unexpected_erro_try_again))
            }
        }
        else showToast(msg)
        itemPositionToPicker = null
        hideLoading()
    }

    override fun callbackCreateAttribute(code: Int, msg: String?) {

    }

    override fun callbackUpdateAttribute(code: Int, msg: String?) {

    }

    override fun callbackCreateAttributeContent(code: Int, msg: String?) {

    }

    override fun callbackUpdateAttributeContent(code: Int, msg: String?) {

    }

    override fun callbackDeleteAttribute(code: Int, msg: String?) {

    }

    override fun callbackDeleteAttributeContent(code: Int, msg: String?) {

    }

}
