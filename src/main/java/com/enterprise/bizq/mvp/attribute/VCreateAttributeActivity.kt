/*
 * Builds a list of product SKUs from attributes and returns it to the caller as the SKUS_RESULT
 * extra. The user types attributes in a custom bottom sheet or picks system attributes that the
 * presenter loads. The list can be built in two stages: parent specs first, then a sub-spec that
 * is combined with every parent. initView requests the attributes, and callbackAttributeBean
 * stores them in attrViewSettings and then asks for each attribute's content by index. Menu taps
 * open the custom sheet, the fixed sheet or the picture options, and picked images are uploaded
 * before the custom sheet reopens. The sheets report back through the listener methods, which
 * either switch to sub-attribute mode or finish the activity.
 */
package com.enterprise.bizq.mvp.attribute

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityVspecification2Binding
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.attribute.adapter.MenuSpecAdapter
import com.enterprise.bizq.mvp.attribute.model.AttributeBean
import com.enterprise.bizq.mvp.attribute.model.AttributeComposeModel
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.AttributeModel
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.SnackBarUtil
import com.enterprise.bizq.utils.getMenuData
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import java.io.Serializable

class VCreateAttributeActivity :
    KBaseActivity<ActivityVspecification2Binding, PAttributeImpl>(),
    CAttribute.IVAttribute, VCustomAttributeFragment.OnCustomInteractionListener,
    VFixAttributeFragment.OnFixInteractionListener {
    /**
     * Each sheet is created once and reused, and its arguments are replaced before every show.
     */
    private val bsheetCustom by lazy { VCustomAttributeFragment() }
    private val bsheetFix by lazy { VFixAttributeFragment() }
    /**
     * The menu starts with the parent-mode entries (false) and is swapped through setNewData
     * whenever the mode changes.
     */
    private val adapter by lazy { MenuSpecAdapter(getMenuData(mContext, false)) }
    /**
     * This is the state shared across the screen: loaded system attributes with their content,
     * parent skus, uploaded pictures and the mode flags. The custom sheet receives it as a
     * Serializable argument.
     */
    private val attrViewSettings by lazy { CreateAttributeViewSetting() }

    companion object {
        const val SKUS_RESULT = "SKUS_RESULT"
        const val VARIANTS_RESULT = "VARIANTS_RESULT"
    }

    override fun createPresenter() {
        _mPresenter = PAttributeImpl(mContext, this)
    }

    override fun inflateBinding() = ActivityVspecification2Binding.inflate(layoutInflater)

    override fun initView() {
        binding.include23.tvMainTitle.text = getString(R.string.title_create_attribute)

        adapter.setOnInfoClickListener { msg ->
            SnackBarUtil.showSnackBarInfo(mContext, binding.root, msg)
        }

        // Positions 4 and 5 act the same in both modes. Position 1 depends on the mode. Position 2
        // selects default attributes in parent mode and non-default ones in sub mode. Any other
        // position does nothing.
        adapter.setOnItemClickListener { _, _, position ->
            when (position) {
                4 -> goCustomFragment(false)

                5 -> selectAttribute(false)

                //Tạo size phân giải
                1 -> {
                    //CHECK IF IS SUBSPEC
                    if (attrViewSettings.isSubAttributeMode) {
                        goCustomFragment(false)
                    } else {
                        // Clearing the flag makes onActivityResult handle the picker result here
                        // instead of forwarding it to the custom sheet.
                        attrViewSettings.isManagePicturesFromBottomSheet = false
                        AlertUtil.showGetPictureOption(mContext)
                    }
                }
                //Tạo dựa trên bộ có sẵn
                2 -> {
                    selectAttribute(!attrViewSettings.isSubAttributeMode)
                }
            }
        }

        binding.rcvSpec.adapter = adapter

        // The spinner stays up until callbackAttributeBean. The per-attribute content requests
        // that follow run without it.
        showLoading()
        mPresenter.getAttributes(false)
    }

    private fun goCustomFragment(hasPictures: Boolean) {

        val bundle = Bundle().apply {
            putSerializable("BS_ATTR_SETTINGS", attrViewSettings as Serializable)
            putBoolean("BSDF_CUSTOM_HAS_IMAGE", hasPictures)
        }

        bsheetCustom.arguments = bundle
        bsheetCustom.show(supportFragmentManager, TAG)
    }

    /**
     * True keeps only attributes marked isDefault and false keeps the rest. A snackbar is shown
     * instead when nothing is loaded or nothing of the requested kind exists.
     */
    private fun selectAttribute(isFixedImage: Boolean) {
        val attrs = attrViewSettings.attributesSystem
        if (attrs.isNullOrEmpty()) {
            AlertUtil.showSnackBarInfo(mContext, binding.root, getString(R.string.alert_snackbar_info_how_add_attribute))
            return
        }

        val listAttr =
            when (isFixedImage) {
                //- Default attributes
                true -> attrs
                    .mapNotNull { it.attribute }
                    .filter { it.isDefault }
                //- Attributes that are not default
                else -> attrs
                    .mapNotNull { it.attribute }
                    .filter { !it.isDefault }
            }

        if (listAttr.isNullOrEmpty()) {
            AlertUtil.showSnackBarInfo(mContext, binding.root, getString(R.string.alert_snackbar_info_how_add_attribute))
            return
        }
        //- Map hiển thị
        val displayValues = listAttr.map { it.name }

        val bottomSheetDialog = BottomSheetDialog(mContext).apply {
            setContentView(R.layout.item_bottomsheet_fixed_attribute)
        }

        val lvOptions = bottomSheetDialog.findViewById<ListView>(R.id.listView)

        val arrayAdapter =
            ArrayAdapter(mContext, android.R.layout.simple_list_item_1, displayValues)

        lvOptions?.apply {
            onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                val attributeId = listAttr[position].id
                // Content is looked up by id in attributesSystem. If the attribute's content has
                // not arrived yet, an empty list is passed on.
                val attributes: List<AttributeBean> = attrViewSettings.attributesSystem
                    .firstOrNull { it.attribute?.id == attributeId }
                    ?.attributeContent ?: listOf()
                goFixFragment(attributes)
                bottomSheetDialog.dismiss()
            }
            adapter = arrayAdapter
        }

        bottomSheetDialog.show()

    }

    private fun goFixFragment(attributes: List<AttributeBean>) {
        val bundle = Bundle().apply {
            putSerializable("BS_ATTRIBUTE_LIST", attributes as Serializable)
            //- Khong phai la fragment tao sku parent.so sku values
            if (attrViewSettings.isSubAttributeMode) putBoolean("BS_IS_SUBSPEC", true)
        }
        // Overwriting the arguments drops any previous BS_IS_SUBSPEC, so the fixed sheet sees it
        // only in sub-attribute mode.
        bsheetFix.arguments = bundle
        bsheetFix.show(supportFragmentManager, TAG)
    }

    /**
     * In sub-attribute mode the back arrow returns to parent mode and restores its menu instead of
     * closing the screen.
     */
    override fun exitArrow(view: View?) {
        if (attrViewSettings.isSubAttributeMode) {
            attrViewSettings.changeToAttributeMode()
            adapter.setNewData(getMenuData(mContext, attrViewSettings.isSubAttributeMode))
        } else super.exitArrow(view)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // While the flag is set, the picker result belongs to the custom sheet and is forwarded
        // unchanged.
        if (attrViewSettings.isManagePicturesFromBottomSheet) {
            bsheetCustom.onActivityResult(requestCode, resultCode, data)
        } else if (PhotoActivity.shouldHandleResult(requestCode, resultCode, data)) {
            val resultImages: ArrayList<String>? = PhotoActivity.getImages(data)
            // Only a non-empty selection is uploaded; the upload answer arrives in callbackImage.
            if (!resultImages.isNullOrEmpty()) {
                val files = PhotoActivity.getFiles(resultImages)
                showLoading()
                mPresenter.updateImage(files.toMutableList())
            }
        }
    }

    /**
     * With needSubSpec, the spec goes to changeToSubAttributeMode and the menu switches. The
     * sub-spec handlers later read attrViewSettings.skus as the parents. Otherwise the spec is
     * returned at once.
     */
    override fun onCreateCustomSpec(spec: List<MySku>, needSubSpec: Boolean) {
        if (needSubSpec) {
            attrViewSettings.changeToSubAttributeMode(spec)
            adapter.setNewData(getMenuData(mContext, needSubSpec))
        } else {
            val resultIntent = Intent()
            resultIntent.putExtra(SKUS_RESULT, spec as Serializable)
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Each parent is paired with each sub value, for example parents Red and Blue with S and M
     * give Red S, Red M, Blue S and Blue M. The result holds parents times sub values items. Each
     * stored parent's attribute is set to its own name before copying, so every variant keeps the
     * parent name there. An empty subSpec still finishes with RESULT_OK and an empty list.
     */
    override fun onCreateCustomSubSpec(subSpec: List<String>) {
        val variants = mutableListOf<MySku>()
        val parents = attrViewSettings.skus
        parents.forEach { myParent ->
            myParent.attribute = myParent.name
            subSpec.forEach { str ->
                variants.add(myParent.copy(name = myParent.name + " " + str))
            }
        }
        val resultIntent = Intent()
        resultIntent.putExtra(SKUS_RESULT, variants as Serializable)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Works like onCreateCustomSpec, but it is reached from the fixed sheet.
     */
    override fun createFixSpec(spec: List<MySku>, needSubSpec: Boolean) {
        if (needSubSpec) {
            attrViewSettings.changeToSubAttributeMode(spec)
            adapter.setNewData(getMenuData(mContext, attrViewSettings.isSubAttributeMode))
        } else {
            val resultIntent = Intent()
            resultIntent.putExtra(SKUS_RESULT, spec as Serializable)
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Combines parents and sub values exactly as onCreateCustomSubSpec does, for the fixed sheet.
     */
    override fun createFixSubSpec(subSpec: List<String>) {
        val variants = mutableListOf<MySku>()
        val parents = attrViewSettings.skus
        parents.forEach { myParent ->
            myParent.attribute = myParent.name
            subSpec.forEach { str ->
                variants.add(myParent.copy(name = myParent.name + " " + str))
            }
        }
        val resultIntent = Intent()
        resultIntent.putExtra(SKUS_RESULT, variants as Serializable)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * currentList is not read; only newImages are uploaded.
     */
    override fun onCreateImageUrl(currentList: List<String>, newImages: List<File>) {
        showLoading()
        mPresenter.updateImage(newImages.toMutableList())
    }

    override fun hideLoading() {
        stopLoading()
    }

    override fun showLoading() {
        startLoading()
    }

    /**
     * A 200 response with a non-empty list replaces attributesSystem. One content request is then
     * sent per attribute that has an id, and its index is passed as the position. An empty list
     * keeps the earlier attributes. The spinner is hidden on every path.
     */
    override fun callbackAttributeBean(code: Int, list: List<AttributeBean>?, msg: String?) {
        if (code == 200) {
            if (!list.isNullOrEmpty()) {
                attrViewSettings.attributesSystem = list.map { AttributeComposeModel(attribute = it) }
                attrViewSettings.attributesSystem.forEachIndexed { index, model ->
                    model.attribute?.id?.let { id ->
                        mPresenter.getAttributeContentToCreate(id, index)
                    }
                }
            }
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    override fun callbackAttributeContent(code: Int, list: List<AttributeBean>?, msg: String?, attributeId: String) {
    }

    override fun callbackAttributeModel(code: Int, list: List<AttributeModel>?, msg: String?) {}

    override fun callbackCreateAttribute(code: Int, msg: String?) {}

    override fun callbackCreateAttributeContent(code: Int, msg: String?) {}

    override fun callbackDeleteAttribute(code: Int, msg: String?) {}

    override fun callbackDeleteAttributeContent(code: Int, msg: String?) {}

    override fun callbackUpdateAttribute(code: Int, msg: String?) {}

    override fun callbackUpdateAttributeContent(code: Int, msg: String?) {}

    /**
     * position is the index sent from callbackAttributeBean and is written straight into
     * attributesSystem. An empty answer leaves that attribute without content.
     */
    override fun callbackGetAttributeContentToCreate(code: Int, list: List<AttributeBean>?, msg: String?, position: Int) {
        if (code == 200) {
            if (!list.isNullOrEmpty()) {
                attrViewSettings.attributesSystem[position].attributeContent = list
            }
        } else {
            showToast(msg)
        }
    }

    /**
     * On success the uploaded URLs are appended to the shared pictures. The custom sheet then
     * reopens with the image flag, even when the list came back empty.
     */
    override fun callbackImage(code: Int, pictures: List<String>?, msg: String?, position: Int?) {
        if (code == 200) {
            if (!pictures.isNullOrEmpty()) {
                attrViewSettings.pictures.addAll(pictures)
            }
            goCustomFragment(true)
        } else {
            showToast(msg)
        }
        hideLoading()
    }
}
