/*
 * Screen for creating or editing one content entry of an attribute, with names in three languages,
 * an optional colour and an optional link to a system attribute. It reads a BQAttributeModel from
 * the launching intent and closes with an alert if none is there; a non-empty root id extra
 * switches it to edit mode and pre-fills the form. Save sends the form to the presenter's create
 * or update call, and the presenter answers through the callbacks, which close the screen with
 * RESULT_OK on code 200. The system reference is picked on a second screen started for result.
 */
package com.enterprise.bizq.mvp.attribute_new

import android.content.Intent
import android.view.View
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityVcreateAttributeNewBinding
import com.enterprise.bizq.mvp.attribute_new.model.BQAttributeModel
import com.enterprise.bizq.mvp.category_new.adapter.CollectionLanguageAdapter
import com.enterprise.bizq.mvp.category_new.model.ECollectionLanguage
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.PickerUtil

class VCreateAttributeNewActivity :
    KBaseActivity<ActivityVcreateAttributeNewBinding, PAttributeNewImpl>(),
    CAttributeNew.IVAttribute {
    override fun createPresenter() {
        _mPresenter = PAttributeNewImpl(mContext, this)
    }

    override fun inflateBinding() = ActivityVcreateAttributeNewBinding.inflate(layoutInflater)

    /**
     * Holds the entered language names; save reads its languages list, so whatever the adapter
     * holds is what gets sent.
     */
    private val adapter by lazy { CollectionLanguageAdapter() }
    /**
     * Id of the chosen system attribute; null when none was picked or it was cleared, and passed
     * to the presenter as it stands.
     */
    private var relatedSysId: String? = null
    /**
     * A non-empty value means edit mode, both when pre-filling in getIntentData and when save
     * picks update over create.
     */
    private var attributeRootId: String? = null
    private var attribute: BQAttributeModel? = null
    /**
     * Stored with a leading '#', so a picker value of "FF0000" becomes "#FF0000"; null after the
     * clear button.
     */
    var colorPanel: String? = null

    override fun initView() {
        binding.include66.tvMainTitle.text = getString(R.string.title_create_attribute_content)
        binding.rcvLanguage.adapter = adapter
        adapter.initEmptyAdapter()

        binding.ivAdd.setOnClickListener {
            adapter.addLanguage(supportFragmentManager)
        }

        binding.frColorId.setOnClickListener {
            PickerUtil.showColorPicker(supportFragmentManager) {
                this.colorPanel = "#$it"
                this.binding.tvColorId.text = this.colorPanel
            }
        }
        binding.btnCleanColor.setOnClickListener {
            this.colorPanel = null
            this.binding.tvColorId.text = ""
        }
        binding.frSystemRef.setOnClickListener {
            val intent = Intent(mContext, VAttributeNewActivity::class.java)
            intent.putExtra("INTENT_ATTR_MODE", EAttributeMode.SELECTION)
            // Passes the root id when present, otherwise the attribute's own id, as the system
            // attribute id for the selection screen.
            val id = attributeRootId ?: attribute?.id
            intent.putExtra("INTENT_SYSTEM_ATTR_ID", id)
            startActivityForResult(intent, REQUEST_SYSTEM_REF)
        }
        binding.btnCleanRef.setOnClickListener {
            binding.tvSystemRef.text = ""
            relatedSysId = null
        }

        binding.btnSave.setOnClickListener {
            val langs = adapter.languages
            // An empty list only shows a toast, and no request is sent.
            if (langs.isEmpty()) {
                showToast(getString(R.string.info_add_spanish_at_least))
            } else {
                // Edit mode calls update and create mode calls create, with the same arguments.
                if (!attributeRootId.isNullOrEmpty()) {
                    showLoading()
                    // Each of English, Spanish and Chinese must be in the list, since first throws
                    // NoSuchElementException when a language is absent; a null attribute id is
                    // sent as "".
                    mPresenter.updateAttributeContent(
                        attribute?.id ?: "",
                        langs.first { it.language == ECollectionLanguage.english }.name,
                        langs.first { it.language == ECollectionLanguage.spanish }.name,
                        langs.first { it.language == ECollectionLanguage.chinese }.name,
                        colorPanel,
                        relatedSysId
                    )
                } else {
                    showLoading()
                    mPresenter.createAttributeContent(
                        attribute?.id ?: "",
                        langs.first { it.language == ECollectionLanguage.english }.name,
                        langs.first { it.language == ECollectionLanguage.spanish }.name,
                        langs.first { it.language == ECollectionLanguage.chinese }.name,
                        colorPanel,
                        relatedSysId
                    )
                }
            }
        }

        // Runs after the adapter is attached and emptied, so edit-mode data replaces the empty
        // state.
        getIntentData()
    }

    private fun getIntentData() {
        // The safe cast yields null both when the extra is missing and when it has another type.
        val isOkay = intent?.getSerializableExtra(INTENT_ATTRIBUTE) as? BQAttributeModel
        if (isOkay != null) {
            attributeRootId = intent?.getStringExtra(INTENT_ATTRIBUTE_ROOT)
            attribute = isOkay
            // The colour row shows only when useColorPanel is true; false or null hide it.
            binding.frColorId.visibility =
                if (attribute?.useColorPanel == true) View.VISIBLE else View.GONE
            // Only edit mode pre-fills colour, reference and language names; create mode starts
            // blank.
            if (!attributeRootId.isNullOrEmpty()) {
                binding.btnSave.text = getString(R.string.btn_update)
                adapter.setNewDataFromObject(attribute!!)
                colorPanel = attribute?.colorPanel
                binding.tvColorId.text = attribute?.colorPanel
                binding.tvSystemRef.text = attribute?.relatedSysContent?.name
                relatedSysId = attribute?.relatedSysContent?.id
            }
        } else {
            // Without an attribute the screen cannot work, so the alert finishes it.
            AlertUtil.showMessageFinish(
                mContext,
                getString(com.enterprise.bizq.R.string.info_error_main_attribute_id_not_found)
            )
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to tell the system reference result apart.
         */
        private const val REQUEST_SYSTEM_REF = 0x0E
        const val INTENT_ATTRIBUTE = "INTENT_ATTRIBUTE"
        const val INTENT_ATTRIBUTE_ROOT = "INTENT_ATTRIBUTE_ROOT"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and a missing or mistyped "result" extra leave the current reference
        // unchanged.
        if (requestCode == REQUEST_SYSTEM_REF && resultCode == RESULT_OK) {
            val model = data?.getSerializableExtra("result") as? BQAttributeModel
            if (model != null) {
                binding.tvSystemRef.text = model.name
                relatedSysId = model.id
            }
        }
    }

    override fun callbackGetAttribute(code: Int, attributes: List<BQAttributeModel>, msg: String?) {
    }

    override fun callbackGetSystemAttributeContent(
        code: Int,
        attributes: List<BQAttributeModel>,
        msg: String?
    ) {
    }

    override fun callbackUpdatePosition(code: Int, msg: String?) {
        TODO("Not yet implemented")
    }

    override fun callbackGetAttributeContent(
        code: Int,
        attributes: List<BQAttributeModel>,
        msg: String?
    ) {
    }

    override fun callbackDeleteAttrContent(
        code: Int,
        msg: String?,
        position: Int
    ) {
    }

    /**
     * On 200 the screen closes only after the user confirms the dialog; the loading indicator is
     * hidden at once in either branch.
     */
    override fun callbackCreateAttributeContent(code: Int, msg: String?) {
        if (code == 200) {
            AlertUtil.showMessagePositive(
                mContext,
                getString(R.string.alert_info_created_successfuly)
            ) { _, _ ->
                setResult(RESULT_OK)
                finish()
            }
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    /**
     * Mirrors the create callback: RESULT_OK and finish wait for the dialog's positive button,
     * while failures show the message and keep the form open.
     */
    override fun callbackUpdateAttributeContent(code: Int, msg: String?) {
        if (code == 200) {
            AlertUtil.showMessagePositive(
                mContext,
                getString(R.string.alert_info_saved_successfuly)
            ) { _, _ ->
                setResult(RESULT_OK)
                finish()
            }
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
}
