/*
 * Screen for creating or editing a shop collection. The user enters names per language, one
 * picture, parent collections, and then either tags and system categories (the top option) or
 * child collections (the bottom option). The starting data comes from the launching intent, either
 * as an id that the presenter fetches or as a ready model, and setupView fills the form from that
 * model. Picker screens hand back selections through onActivityResult, which stores them in the
 * list fields; saveInfo later turns those lists into id lists for the presenter. Loading is shown
 * before each presenter call and hidden in the matching callback, and a successful create or
 * update returns the stored position and finishes.
 */
package com.enterprise.bizq.mvp.category_new

import android.annotation.SuppressLint
import android.content.Intent
import android.text.method.ScrollingMovementMethod
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityVcreateCollectionBinding
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.category_new.adapter.ChildrenCollectionAdapter
import com.enterprise.bizq.mvp.category_new.adapter.CollectionLanguageAdapter
import com.enterprise.bizq.mvp.category_new.model.BQLanguageCollectionModel
import com.enterprise.bizq.mvp.category_new.model.BQTagModel
import com.enterprise.bizq.mvp.category_new.model.ChildrenCategoryModel
import com.enterprise.bizq.mvp.category_new.model.ECollectionLanguage
import com.enterprise.bizq.mvp.category_new.model.ParentCategoryModel
import com.enterprise.bizq.mvp.category_new.model.ShopCollectionModel
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.PickerUtil
import kotlin.properties.Delegates

class VCreateCollectionActivity :
    KBaseActivity<ActivityVcreateCollectionBinding, PCategoryNew>(),
    CCategoryNew.IVCategoryNew {
    /**
     * Intent extra keys this screen reads, plus the request codes that onActivityResult uses to
     * tell the tag, category and child-collection picker results apart.
     */
    companion object {
        const val INTENT_COLLECTION = "INTENT_COLLECTION"
        const val INTENT_KEEP_IN_ROOT = "INTENT_KEEP_IN_ROOT"
        const val INTENT_FATHER = "INTENT_FATHER"
        const val INTENT_POSITION = "INTENT_POSITION"

        private const val REQUEST_TAG = 20
        private const val REQUEST_CATEGORY = 21
        private const val REQUEST_CHILDREN = 22
    }


    /**
     * Whether the collection also stays at root level. It is combined with fathers to build the
     * parent label and is written to keepInRoot on save.
     */
    internal var keepInRoot: Boolean = false
    /**
     * Parent collections. Every assignment re-renders tvFather through setParentText using the
     * current keepInRoot, so keepInRoot must be updated before fathers whenever both change, as
     * both getIntentData and the btnEdit callback do.
     */
    private var fathers: List<ShopCollectionModel>? by Delegates.observable(
        null,
    ) { _, _, newValue ->
        setParentText(keepInRoot, newValue ?: emptyList())
    }
    private val languageAdapter by lazy { CollectionLanguageAdapter() }
    private val adapterChildren by lazy { ChildrenCollectionAdapter() }
    /**
     * Children used by the bottom option. tagList and childrenCategoryList hold the top option's
     * selections, and saveInfo keeps only the lists that belong to the checked option.
     */
    private var childrenCollectionList: List<ShopCollectionModel>? = null
    private var tagList: List<BQTagModel>? = null
    private var childrenCategoryList: List<ChildrenCategoryModel>? = null
    /**
     * URL of the uploaded image, set by callbackUploadImage or taken from a loaded collection. The
     * save click refuses to continue while it is null or empty.
     */
    private var picture: String? = null
    /**
     * The loaded collection. When it is non-null the screen edits: saveInfo writes into this same
     * object and calls update instead of create.
     */
    private var collection: ShopCollectionModel? = null
    /**
     * Position handed back in returnPosition. It is -2 when the intent carries none.
     */
    private var position: Int = -2


    override fun createPresenter() {
        set_mPresenter(PCategoryNew(getMContext(), this))
    }

    override fun inflateBinding(): ActivityVcreateCollectionBinding =
        ActivityVcreateCollectionBinding.inflate(layoutInflater)

    override fun initView() {
        binding.include64.tvMainTitle.text = "Collection"
        binding.rcvLanguage.adapter = languageAdapter

        binding.rcvChild.adapter = adapterChildren

        // A single ScrollingMovementMethod is shared by both text views so that long comma-joined
        // lists of tags and categories can scroll.
        val movementMethod = ScrollingMovementMethod()
        binding.tvCategories.movementMethod = movementMethod
        binding.tvTag.movementMethod = movementMethod

        // Checks run in this order: at least one language entry, then a picture, then one of the
        // two options. Only after all three pass does saveInfo run, and it adds its own per-option
        // check.
        binding.tvSave.setOnClickListener {
            val languages = languageAdapter.languages
            if (languages.isEmpty()) {
                showToast("Debe ponerle al menos un nombre en español")
                return@setOnClickListener
            }
            if (picture.isNullOrEmpty()) {
                showToast("Debe tener al menos una imagen")
                return@setOnClickListener
            }
            if (!binding.rbTop.isChecked && !binding.rbBottom.isChecked) {
                showToast("Debe seleccionar al menos una opción: Vínculo o Categoría Hija")
                return@setOnClickListener
            }
            saveInfo(languages, picture!!)
        }
        binding.btnAdd.setOnClickListener {
            languageAdapter.addLanguage(supportFragmentManager)
        }
        binding.btnAddPhoto.setOnClickListener {
            AlertUtil.showGetPictureOption(mContext)
        }
        binding.btnAddTag.setOnClickListener {
            val intent = Intent(mContext, VTagActivity::class.java)
            intent.putExtra("INTENT_REQUEST_TAG", true)
            startActivityForResult(intent, REQUEST_TAG)
        }
        binding.btnAddCategory.setOnClickListener {
            val intent = Intent(mContext, VCategoryNewActivity::class.java)
            intent.putExtra("INTENT_IS_MODE_SETTING", false)
            intent.putExtra("INTENT_CHILDREN_MODE_VIEW", false)
            startActivityForResult(intent, REQUEST_CATEGORY)
        }
        binding.tvAddChildren.setOnClickListener {
            val intent = Intent(mContext, VCollectionActivity::class.java)
            intent.putExtra("INTENT_COLLECTION_SELECTABLE", true)
            startActivityForResult(intent, REQUEST_CHILDREN)
        }
        // rbTop and rbBottom are kept mutually exclusive by hand. If bottom was off, bottom is set
        // to the opposite of the now-checked top. If bottom was on, both are briefly checked and a
        // non-cancelable dialog asks: accepting clears bottom, cancelling clears top again.
        binding.rbTop.setOnClickListener {
            if (!binding.rbBottom.isChecked) {
                binding.rbBottom.isChecked = !binding.rbTop.isChecked
            } else {
                AlertDialog.Builder(mContext)
                    .setTitle(mContext.getString(R.string.alert_title_generic))
                    .setMessage("Al cambiar de opción, la información previamente seleccionada en '${getString(R.string.children_categories)}' será reemplazada por la que elija en '${getString(R.string.link_collection)}'.\n¿Seguro que desea cambiar de opción?")
                    .setCancelable(false)
                    .setPositiveButton(mContext.getString(R.string.btn_accept)) { dialog, _ ->
                        binding.rbBottom.isChecked = !binding.rbTop.isChecked
                        dialog?.dismiss()
                    }
                    .setNegativeButton(mContext.getString(R.string.btn_cancel)) { dialog, _ ->
                        binding.rbTop.isChecked = !binding.rbTop.isChecked
                        dialog?.dismiss()
                    }
                    .show()
            }
        }
        // Visibility is driven from the checked state rather than the click, so setChecked calls
        // made from code, such as those in setupView and the dialogs, also show or hide the add
        // buttons.
        binding.rbTop.setOnCheckedChangeListener { _, checked ->
            binding.btnAddTag.isVisible = checked
            binding.btnAddCategory.isVisible = checked
        }
        // Mirror of the rbTop click handler with the roles swapped. Accepting clears top;
        // cancelling clears bottom.
        binding.rbBottom.setOnClickListener {
            if (!binding.rbTop.isChecked) {
                binding.rbTop.isChecked = !binding.rbBottom.isChecked
            } else {
                AlertDialog.Builder(mContext)
                    .setTitle(mContext.getString(R.string.alert_title_generic))
                    .setMessage("Al cambiar de opción, la información previamente seleccionada en '${getString(R.string.link_collection)}' será reemplazada por la que elija en '${getString(R.string.children_categories)}'.\n¿Seguro que desea cambiar de opción?")
                    .setCancelable(false)
                    .setPositiveButton(mContext.getString(R.string.btn_accept)) { dialog, _ ->
                        binding.rbTop.isChecked = !binding.rbBottom.isChecked
                        dialog?.dismiss()
                    }
                    .setNegativeButton(mContext.getString(R.string.btn_cancel)) { dialog, _ ->
                        binding.rbBottom.isChecked = !binding.rbBottom.isChecked
                        dialog?.dismiss()
                    }
                    .show()
            }
        }
        binding.rbBottom.setOnCheckedChangeListener { _, checked ->
            binding.tvAddChildren.isVisible = checked
        }

        // The picker may return a root entry among real parents. Any isRoot item sets keepInRoot,
        // and only non-root items become fathers. For example, selecting root plus A gives
        // keepInRoot true, fathers [A] and the label "Root, A".
        binding.btnEdit.setOnClickListener {
            PickerUtil.showBottomParentCollection(
                supportFragmentManager,
                keepInRoot,
                fathers ?: emptyList()
            ) { selectedList ->
                keepInRoot = false
                selectedList.forEach {
                    if (it.isRoot)
                        keepInRoot = true
                }
                fathers = selectedList.filter { !it.isRoot }
            }
        }
        getIntentData()
    }

    /**
     * The edit button is shown only when parents arrived with the intent, and those parents are
     * marked isSelected before being handed to the parent picker. If INTENT_COLLECTION holds a
     * string id, the detail is fetched asynchronously and callbackGetShopCategoryDetail fills the
     * form. If it holds a model, the form is filled immediately.
     */
    private fun getIntentData() {
        keepInRoot = intent?.getBooleanExtra(INTENT_KEEP_IN_ROOT, false) ?: false
        fathers = intent?.getSerializableExtra(INTENT_FATHER) as? List<ShopCollectionModel>
        binding.btnEdit.isVisible = !fathers.isNullOrEmpty()
        position = intent?.getIntExtra(INTENT_POSITION, -2) ?: -2

        fathers?.forEach {
            it.isSelected = true
        }

        val id = intent.getStringExtra(INTENT_COLLECTION)
        if (id != null) {
            showLoading()
            mPresenter.getShopCategoryDetail(id)
        } else {
            languageAdapter.initEmptyAdapter()
        }
        val collection = intent.getSerializableExtra(INTENT_COLLECTION) as? ShopCollectionModel
        if (collection != null) {
            this.collection = collection
            setupView(collection)
        } else {
            languageAdapter.initEmptyAdapter()
        }
    }

    /**
     * Builds the model sent to the presenter, reusing the loaded collection when editing. Parent
     * and child ids prefer id and fall back to _id, and entries with neither are dropped. The two
     * options exclude each other: the top option empties children, and the bottom option empties
     * tagIds and sysCatIds. For example, with the top option, two tags and no categories, the
     * result is two tagIds, empty sysCatIds and empty children.
     */
    private fun saveInfo(languaeList: List<BQLanguageCollectionModel>, picture: String) {
        val categoryXTag = collection ?: ShopCollectionModel()
        categoryXTag.fathers = fathers?.mapNotNull { it.id ?: it._id } ?: emptyList()
        categoryXTag.keepInRoot = keepInRoot
        if (binding.rbTop.isChecked) {
            if (tagList.isNullOrEmpty() && childrenCategoryList.isNullOrEmpty()) {
                showToast("No ha añadido ningún Tag o Categoría BizQ")
                return
            }
            categoryXTag.tagIds = tagList?.mapNotNull { it.id } ?: emptyList()
            categoryXTag.sysCatIds = childrenCategoryList?.mapNotNull { it.catId } ?: emptyList()
            categoryXTag.children = emptyList()
        } else {
            if (childrenCollectionList.isNullOrEmpty()) {
                showToast("No ha añadido niguna categoría hija")
                return
            }
            categoryXTag.children = childrenCollectionList?.mapNotNull { it.id ?: it._id } ?: emptyList()
            categoryXTag.tagIds = emptyList()
            categoryXTag.sysCatIds = emptyList()
        }
        // Each language entry fills name, esName or zhName. Other languages are ignored, and a
        // later entry for the same language overwrites an earlier one.
        languaeList.forEach { collectionModel ->
            when (collectionModel.language) {
                ECollectionLanguage.english -> categoryXTag.name = collectionModel.name
                ECollectionLanguage.spanish -> categoryXTag.esName = collectionModel.name
                ECollectionLanguage.chinese -> categoryXTag.zhName = collectionModel.name
                else -> {}
            }
        }
        categoryXTag.pictures = listOf(picture)
        showLoading()
        // Whether to create or update depends only on whether a collection was loaded. The result
        // arrives in callbackCreateShopCategory or callbackUpdateShopCategory.
        if (collection == null) {
            mPresenter.createShopCategory(categoryXTag)
        } else {
            mPresenter.updateShopCategory(categoryXTag)
        }
    }

    /**
     * Fills the form from a model and relabels save as update. Only the first picture is used.
     */
    private fun setupView(collection: ShopCollectionModel) {
        binding.tvSave.text = mContext.getString(R.string.btn_update)
        binding.btnEdit.isVisible = !fathers.isNullOrEmpty()
        languageAdapter.setNewDataFromObject(collection)
        val pictures = collection.pictures
        if (!pictures.isNullOrEmpty()) {
            picture = pictures.getOrNull(0)
            binding.ivPicture.loadUrl(pictures.getOrNull(0))
        }

        // Non-empty child details select the bottom option, and tags and sysCats are then not
        // shown at all.
        val childrens = collection.childrenDetails
        if (!childrens.isNullOrEmpty()) {
            binding.rbBottom.isChecked = true
            binding.tvAddChildren.text = mContext.getText(R.string.btn_replace)
            childrenCollectionList = collection.childrenDetails
            adapterChildren.setNewData(collection.childrenDetails)
        } else {
            val tags = collection.tags
            var myRbTop = false
            if (!tags.isNullOrEmpty()) {
                myRbTop = true
                tagList = collection.tags
                binding.btnAddTag.text = mContext.getText(R.string.btn_replace)
                binding.tvTag.text = tags.joinToString(", ") {
                    it.name ?: ""
                }
            }
            val children = collection.sysCats
            if (!children.isNullOrEmpty()) {
                myRbTop = true
                childrenCategoryList = collection.sysCats
                binding.btnAddCategory.text = mContext.getText(R.string.btn_replace)
                binding.tvCategories.text = children.joinToString(", ") {
                    it.name ?: ""
                }
            }
            // Top is checked only if tags or sysCats were present. With neither, both options stay
            // unchecked until the user picks one, which the save check requires.
            binding.rbTop.isChecked = myRbTop
        }
    }

    /**
     * Photo picker results are checked first, before the request-code switch. Only the first
     * picked file is uploaded, and callbackUploadImage stores its URL. Every other result needs
     * RESULT_OK, so a cancelled picker leaves the stored lists unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (PhotoActivity.shouldHandleResult(requestCode, resultCode, data)) {
            val images = PhotoActivity.getImages(data)
            if (!images.isNullOrEmpty()) {
                val files = PhotoActivity.getFiles(images)
                showLoading()
                mPresenter.uploadImage(files[0])
            }
        } else if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_TAG -> {
                    (data?.getSerializableExtra("result") as? List<BQTagModel>)?.let {
                        tagList = it
                        binding.tvTag.text = it.joinToString(", ") { tag -> tag.name ?: "" }
                        if (it.isEmpty()) {
                            binding.btnAddTag.text = mContext.getText(R.string.btn_add)
                        } else {
                            binding.btnAddTag.text = mContext.getText(R.string.btn_replace)
                        }
                    }
                }

                // The category picker returns parent categories with nested children. Only
                // selected leaves, gathered by getChildrenList, are kept as childrenCategoryList.
                REQUEST_CATEGORY -> {
                    (data?.getSerializableExtra("result") as? List<ParentCategoryModel>)?.let {
                        val list = arrayListOf<ChildrenCategoryModel>()
                        it.forEach { model ->
                            model.children?.let { children ->
                                val filter = getChildrenList(children)
                                list.addAll(filter)
                            }
                        }
                        childrenCategoryList = list
                        binding.tvCategories.text = list.joinToString(", ") { category ->
                            category.name ?: ""
                        }
                        if (it.isEmpty()) {
                            binding.btnAddCategory.text = mContext.getText(R.string.btn_add)
                        } else {
                            binding.btnAddCategory.text = mContext.getText(R.string.btn_replace)
                        }
                    }
                }

                REQUEST_CHILDREN -> {
                    (data?.getSerializableExtra("result") as? List<ShopCollectionModel>)?.let {
                        childrenCollectionList = it
                        adapterChildren.setNewData(it)
                        if (it.isEmpty()) {
                            binding.tvAddChildren.text = mContext.getText(R.string.btn_add)
                        } else {
                            binding.tvAddChildren.text = mContext.getText(R.string.btn_replace)
                        }
                    }
                }
            }
        }
    }

    /**
     * Depth-first walk that collects selected leaves. A selected node whose isLeaf is not true
     * contributes the selected leaves beneath it, and an unselected node is skipped together with
     * its whole subtree. For example, a selected non-leaf A with a selected leaf B and an
     * unselected leaf C yields [B].
     */
    private fun getChildrenList(chilCategoryModels: List<ChildrenCategoryModel>): List<ChildrenCategoryModel> {
        val list = arrayListOf<ChildrenCategoryModel>()
        chilCategoryModels.forEach {
            if (it.isSelected) {
                if(it.isLeaf == true) {
                    list.add(it)
                } else {
                    it.children?.let { children ->
                        val filter = getChildrenList(children)
                        list.addAll(filter)
                    }
                }
            }
        }
        return list
    }
    /**
     * When the joined parent names are empty the label is "Root" whatever keepInRoot says.
     * Otherwise "Root, " is prefixed only when keepInRoot is true.
     */
    @SuppressLint("SetTextI18n")
    internal fun setParentText(keepInRoot: Boolean, parents: List<ShopCollectionModel>) {
        val join = parents.joinToString(", ") { it.name ?: "" }
        binding.tvFather.text = if (join.isEmpty()) "Root" else if(keepInRoot) "Root, $join" else join
    }

    /**
     * Code 200 means success. The URL becomes the picture that save requires, and the add-photo
     * icon switches to the edit icon. Loading is hidden in both cases.
     */
    override fun callbackUploadImage(code: Int, url: String?, msg: String?) {
        if (code == 200) {
            picture = url
            binding.btnAddPhoto.setImageResource(R.drawable.ic_edit)
            binding.ivPicture.loadUrl(url)
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    /**
     * Required by the shared view interface; this screen takes no action on these presenter
     * results.
     */
    override fun callbackGetShopCategories(code: Int, collections: List<ShopCollectionModel>, msg: String) {
    }

    override fun callbackGetCategories(code: Int, categories: List<ParentCategoryModel>, msg: String) {
    }

    override fun getSyncCategoryTree(code: Int, value: List<ParentCategoryModel>?, msg: String?) {
    }

    /**
     * On success the parents are taken from fathersDetails and marked isSelected before setupView
     * fills the form. A 200 response with no collection shows the not-found alert through
     * AlertUtil.showMessageFinish.
     */
    override fun callbackGetShopCategoryDetail(code: Int, collection: ShopCollectionModel?, msg: String, position: Int) {
        hideLoading()
        if (code == 200) {
            if(collection != null) {
                this.collection = collection
                fathers = collection.fathersDetails
                fathers?.forEach {
                    it.isSelected = true
                }
                setupView(collection)
            } else {
                AlertUtil.showMessageFinish(mContext, getString(R.string.alert_error_id_not_fount))
            }
        } else {
            showToast(msg)
        }
    }

    /**
     * The dialog cannot be cancelled, so its accept button is the only path to returnPosition
     * after a successful create.
     */
    override fun callbackCreateShopCategory(code: Int, msg: String) {
        if (code == 200) {
            AlertDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.alert_title_generic))
                .setMessage(getString(R.string.alert_created_ok))
                .setCancelable(false)
                .setPositiveButton(mContext.getString(R.string.btn_accept)) { _, _ -> returnPosition() }
                .show()
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    /**
     * Same flow as create, using the updated message.
     */
    override fun callbackUpdateShopCategory(code: Int, msg: String) {
        if (code == 200) {
            AlertDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.alert_title_generic))
                .setMessage(getString(R.string.alert_updated_ok))
                .setCancelable(false)
                .setPositiveButton(mContext.getString(R.string.btn_accept)) { _, _ -> returnPosition() }
                .show()
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    /**
     * Returns RESULT_OK with the position received from the intent, or -2 if none was given, and
     * closes the screen.
     */
    private fun returnPosition() {
        val intent = Intent()
        intent.putExtra("position", position)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun callbackDeleteShopCategory(code: Int, msg: String, position: Int) {
    }

    override fun callbackSyncCategoryTree(code: Int, msg: String?) {}

    /**
     * Maps the view interface's loading calls onto the base activity's startLoading and
     * stopLoading.
     */
    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    override fun callbackUpdateTag(code: Int, msg: String) {
    }

    override fun callbackDeleteTag(code: Int, msg: String) {
    }

    override fun callbackGetTags(code: Int, tags: List<BQTagModel>, msg: String) {
    }

    override fun callbackCreateTag(code: Int, msg: String) {
    }
}
