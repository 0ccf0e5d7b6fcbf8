/*
 * Lets the user build product specification options (SKUs) and returns them to the calling screen
 * as an activity result. On start it asks the presenter for the system attributes, then requests
 * each one's content, and stores both in the shared CreateAttributeViewSetting. setupMode switches
 * the screen between attribute mode, which has image and no-image sections, and sub-attribute
 * mode, which has only the no-image section. Each option opens either a list of precreated
 * attributes that leads to VFixAttributeFragment, or VCustomAttributeFragment. Those sheets call
 * back through the listener methods, which either switch to sub-attribute mode or finish with the
 * SKUs under SKUS_RESULT.
 */
package com.enterprise.bizq.mvp.attribute

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityVnewCreateAttributeBinding
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.attribute.model.AttributeBean
import com.enterprise.bizq.mvp.attribute.model.AttributeComposeModel
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.AttributeModel
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.tools.loadDrawable
import com.enterprise.bizq.utils.AlertUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import java.io.Serializable

class VNewCreateAttributeActivity : KBaseActivity<ActivityVnewCreateAttributeBinding, PAttributeImpl>(),
    CAttribute.IVAttribute, VCustomAttributeFragment.OnCustomInteractionListener,
    VFixAttributeFragment.OnFixInteractionListener {

    /**
     * One sheet instance is reused for every show, and goCustomFragment replaces its arguments
     * before each show.
     */
    private val bsheetCustom: VCustomAttributeFragment by lazy {
        VCustomAttributeFragment()
    }

    private val bsheetFix: VFixAttributeFragment by lazy {
        VFixAttributeFragment()
    }

    /**
     * Shared screen state: the system attributes with their content, uploaded picture URLs, stored
     * SKUs and the mode flags. The same object is handed to the custom sheet as a Serializable
     * argument.
     */
    private val attrViewSettings: CreateAttributeViewSetting by lazy {
        CreateAttributeViewSetting()
    }

    override fun createPresenter() {
        _mPresenter = PAttributeImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVnewCreateAttributeBinding {
        return ActivityVnewCreateAttributeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.include23.tvMainTitle.text = getString(R.string.title_create_attribute)

        // The first layout follows whatever mode the settings object starts in.
        setupMode(attrViewSettings.isSubAttributeMode)

        // The spinner stays up until callbackAttributeBean hides it, whether that call succeeds or
        // fails.
        showLoading()
        mPresenter.getAttributes(false)
    }

    /**
     * hasImage is true only when callbackImage opens the sheet after an upload; every no-image
     * option passes false.
     */
    private fun goCustomFragment(hasImage: Boolean) {
        val bundle = Bundle().apply {
            putSerializable("BS_ATTR_SETTINGS", attrViewSettings as Serializable)
            putBoolean("BSDF_CUSTOM_HAS_IMAGE", hasImage)
        }
        bsheetCustom.arguments = bundle
        bsheetCustom.show(supportFragmentManager, TAG)
    }

    /**
     * Keeps only the attributes whose isDefault equals isFixedImage. Entries with a null attribute
     * give null and never match, so they are skipped.
     */
    private fun selectAttribute(isFixedImage: Boolean) {
        val attributesSystem = attrViewSettings.attributesSystem
        val attributesSystemFiltered = mutableListOf<AttributeBean>()

        attributesSystem.orEmpty().forEach {
            if (it.attribute?.isDefault == isFixedImage) {
                attributesSystemFiltered.add(it.attribute!!)
            }
        }

        // Shows a hint instead of an empty picker when nothing is loaded or nothing matches the
        // requested kind.
        if (attributesSystem.isNullOrEmpty() || attributesSystemFiltered.isEmpty()) {
            AlertUtil.showSnackBarInfo(
                mContext,
                binding.root,
                getString(R.string.alert_snackbar_info_how_add_attribute)
            )
            return
        }

        val attributeNamesList = attributesSystemFiltered.map { it.name }

        val bottomSheetDialog = BottomSheetDialog(mContext)
        bottomSheetDialog.setContentView(R.layout.item_bottomsheet_fixed_attribute)

        val listView = bottomSheetDialog.findViewById<ListView>(R.id.listView)
        val adapter = ArrayAdapter(mContext, android.R.layout.simple_list_item_1, attributeNamesList)

        // position indexes attributesSystemFiltered, because the adapter's names were built from
        // that list in the same order.
        listView?.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id -> // Handle item click
                val attributeId = attributesSystemFiltered[position].id
                // Looks the id up again in the full list to get the content that
                // callbackGetAttributeContentToCreate filled in later. If that content has not
                // arrived or the id is absent, an empty list is passed on.
                val attributeList =
                    attrViewSettings.attributesSystem.orEmpty().firstOrNull { it.attribute?.id == attributeId }
                        ?.attributeContent.orEmpty()

                goFixFragment(ArrayList(attributeList))
                bottomSheetDialog.dismiss()
            }

        listView?.adapter = adapter

        bottomSheetDialog.show()
    }

    /**
     * BS_IS_SUBSPEC is only put in sub-attribute mode; in attribute mode the key is absent, not
     * false.
     */
    private fun goFixFragment(attributes: List<AttributeBean>) {
        val bundle = Bundle().apply {
            putSerializable("BS_ATTRIBUTE_LIST", attributes as Serializable)

            if (attrViewSettings.isSubAttributeMode) {
                putBoolean("BS_IS_SUBSPEC", true)
            }
        }
        bsheetFix.arguments = bundle
        bsheetFix.show(supportFragmentManager, TAG)
    }

    /**
     * In sub-attribute mode the back arrow returns to attribute mode and keeps the screen open;
     * only attribute mode really exits.
     */
    override fun exitArrow(view: View?) {
        if (attrViewSettings.isSubAttributeMode) {
            attrViewSettings.changeToAttributeMode()
            setupMode(attrViewSettings.isSubAttributeMode)

        } else {
            super.exitArrow(view)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The flag decides who owns a picture result. The gallery option in setupMode sets it to
        // false, so those results are handled here; otherwise the result is forwarded to the
        // custom sheet.
        if (attrViewSettings.isManagePicturesFromBottomSheet) {
            bsheetCustom.onActivityResult(requestCode, resultCode, data)

        } else if (PhotoActivity.shouldHandleResult(requestCode, resultCode, data)) {
            val paths = PhotoActivity.getImages(data)
            if (!paths.isNullOrEmpty()) {
                val files = PhotoActivity.getFiles(paths)

                //loading
                showLoading()
                // Upload runs through the presenter; callbackImage hides the spinner and opens the
                // custom sheet with hasImage true.
                mPresenter.updateImage(files.toMutableList())
            }
        }
    }

    /**
     * Every call rebinds all click listeners. Sub-attribute mode clears the bottom section's
     * listeners so the hidden views cannot start an action.
     */
    private fun setupMode(isSubAttribute: Boolean) {
        if (isSubAttribute) {
            binding.imageviewTop.loadDrawable(R.drawable.img_attribute_no_image)
            binding.tvTitleTop.text = getString(R.string.spec_option_no_image)
            binding.tvTopOptTop.text = getString(R.string.spec_option_select_manually)
            binding.tvTopOptBottom.text = getString(R.string.spec_option_select_precreated)

            binding.tvTopOptTop.setOnClickListener {
                goCustomFragment(false)
            }

            binding.tvTopOptBottom.setOnClickListener {
                selectAttribute(false)
            }

            binding.imageviewBottom.visibility = View.GONE
            binding.lyBottom.visibility = View.GONE
            binding.tvBottomOptTop.setOnClickListener(null)
            binding.tvBottomOptBottom.setOnClickListener(null)

        } else {
            binding.imageviewTop.loadDrawable(R.drawable.img_attribute_image)
            binding.tvTitleTop.text = getString(R.string.spec_option_image)
            binding.tvTopOptTop.text = getString(R.string.spec_option_pick_from_gallery)
            binding.tvTopOptBottom.text = getString(R.string.spec_option_pick_precreated)

            binding.tvTopOptTop.setOnClickListener {
                attrViewSettings.isManagePicturesFromBottomSheet = false
                AlertUtil.showGetPictureOption(mContext, false, true)
            }
            binding.tvTopOptBottom.setOnClickListener {
                this.selectAttribute(true)
            }

            binding.imageviewBottom.visibility = View.VISIBLE
            binding.lyBottom.visibility = View.VISIBLE
            binding.imageviewBottom.loadDrawable(R.drawable.img_attribute_no_image)
            binding.tvTitleBottom.text = getString(R.string.spec_option_no_image)
            binding.tvBottomOptTop.text = getString(R.string.spec_option_select_manually)
            binding.tvBottomOptBottom.text = getString(R.string.spec_option_select_precreated)
            binding.tvBottomOptTop.setOnClickListener { goCustomFragment(false) }
            binding.tvBottomOptBottom.setOnClickListener {
                selectAttribute(false)
            }
        }
    }

    /**
     * When the code is 200 and the list is non-empty, wraps each bean, replaces attributesSystem,
     * then starts one content request per entry, passing its index. Entries without an id are
     * skipped. An empty successful list leaves the previous data in place.
     */
    override fun callbackAttributeBean(code: Int, list: List<AttributeBean>?, msg: String?) {
        if (code == 200) {
            if (!list.isNullOrEmpty()) {
                val attributesSystem = list.map {
                    AttributeComposeModel(it)
                }
                attrViewSettings.attributesSystem = ArrayList(attributesSystem)

                attrViewSettings.attributesSystem.orEmpty().forEachIndexed { index, it ->
                    mPresenter.getAttributeContentToCreate(it.attribute?.id ?: return@forEachIndexed, index)
                }
            }
        } else {
            showToast(msg)
        }
        // Content requests run after the spinner is hidden, so a quick pick may find content still
        // empty.
        hideLoading()
    }

    override fun callbackAttributeModel(code: Int, list: List<AttributeModel>?, msg: String?) {
    }

    override fun callbackAttributeContent(code: Int, list: List<AttributeBean>?, msg: String?, attributeId: String) {
    }

    /**
     * position is the index sent from callbackAttributeBean and is used to write back into
     * attributesSystem. An empty or null list leaves that entry's content unchanged.
     */
    override fun callbackGetAttributeContentToCreate(code: Int, list: List<AttributeBean>?, msg: String?, position: Int
    ) {
        if (code == 200) {
            if (!list.isNullOrEmpty()) {
                attrViewSettings.attributesSystem.orEmpty()[position].attributeContent =
                    ArrayList(list)
            }

        } else {
            showToast(msg)
        }
    }

    override fun callbackCreateAttribute(code: Int, msg: String?) {
    }

    override fun callbackUpdateAttribute(code: Int, msg: String?) {
    }

    override fun callbackDeleteAttribute(code: Int, msg: String?) {
    }

    override fun callbackCreateAttributeContent(code: Int, msg: String?) {
    }

    override fun callbackUpdateAttributeContent(code: Int, msg: String?) {
    }

    override fun callbackDeleteAttributeContent(code: Int, msg: String?) {
    }

    /**
     * Returned URLs are appended, so pictures build up across uploads. On code 200 the custom
     * sheet opens even when no URL came back.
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

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    /**
     * needSubSpec stores the chosen specs in the settings and switches to sub-attribute mode for a
     * second step. Otherwise the specs go straight back as the result.
     */
    override fun onCreateCustomSpec(spec: List<MySku>, needSubSpec: Boolean) {
        if (needSubSpec) {
            attrViewSettings.changeToSubAttributeMode(spec)
            setupMode(needSubSpec)
        } else {
            val intent = Intent()
            intent.putExtra(SKUS_RESULT, ArrayList(spec))
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Builds the cross product of the stored SKUs and the sub-spec texts. Example: stored "Red"
     * and "Blue" with subs "S", "M", "L" give six SKUs such as "Red S". attribute is set on the
     * stored SKU before copy, so each copy carries the parent name. An empty subSpec returns an
     * empty list.
     */
    override fun onCreateCustomSubSpec(subSpec: List<String>) {
        val resultSku = mutableListOf<MySku>()
        attrViewSettings.skus.orEmpty().forEach { subSku ->
            subSku.attribute = subSku.name
            subSpec.forEach { textSub ->
                val name = "${subSku.name} $textSub"
                val sub = subSku.copy(name = name)
                resultSku.add(sub)
            }
        }

        val intent = Intent()
        intent.putExtra(SKUS_RESULT, ArrayList(resultSku))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Same branching as onCreateCustomSpec, except setupMode reads the mode back from the settings
     * after the switch.
     */
    override fun createFixSpec(spec: List<MySku>, needSubSpec: Boolean) {
        if (needSubSpec) {
            attrViewSettings.changeToSubAttributeMode(spec)
            setupMode(attrViewSettings.isSubAttributeMode)
        } else {
            val intent = Intent()
            intent.putExtra(SKUS_RESULT, ArrayList(spec))
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Same cross product as onCreateCustomSubSpec. Example: one stored SKU "Cotton" with subs
     * "Red" and "Blue" yields "Cotton Red" and "Cotton Blue", each with attribute "Cotton".
     */
    override fun createFixSubSpec(subSpec: List<String>) {
        val resultSku = mutableListOf<MySku>()
        attrViewSettings.skus.orEmpty().forEach { subSku ->
            subSku.attribute = subSku.name
            subSpec.forEach { textSub ->
                val name = "${subSku.name} $textSub"
                val sub = subSku.copy(name = name)
                resultSku.add(sub)
            }
        }

        val intent = Intent()
        intent.putExtra(SKUS_RESULT, ArrayList(resultSku))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Uploads only newImages. callbackImage then appends the returned URLs to the settings'
     * pictures and reopens the custom sheet.
     */
    override fun onCreateImageUrl(currentList: List<String>, newImages: List<File>) {
        showLoading()

        mPresenter.updateImage(ArrayList(newImages))
    }

    companion object {
        /**
         * Intent extra key under which the finished ArrayList of MySku is returned with RESULT_OK.
         */
        const val SKUS_RESULT = "SKUS_RESULT"
    }
}
