/*
 * Runs the product create and edit screen. getIntentData takes a CreateManager from the
 * INTENT_MODE extra, and its mode (Creation, Edition, ImportNew or ImportCreated) sets the title,
 * which fields get filled and whether Save calls createProduct or updateProduct. The image, info,
 * price and SKU adapters hold what the user types. The rich-text, category, attribute, share/block
 * and photo screens report back through onActivityResult into creationManager, the state that
 * every step reads and writes. Save checks the adapter values, writes them into creationManager
 * and passes them to the presenter, whose callbacks report the result and close the screen. In
 * Creation mode, leaving the screen stores a JSON draft in preferences, and the next Creation
 * launch offers to restore it.
 */
package com.enterprise.bizq.mvp.product_create

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.PublicStatusType
import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.databinding.ActivityVeditProductBinding
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.attribute.new_atribute_product.VAttributeCreateProductActivity
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.VariantGroupModel
import com.enterprise.bizq.mvp.basic_settings.model.SettingAdapterModel
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.category.bean.CategoryBean
import com.enterprise.bizq.mvp.category_new.VCategoryNewActivity
import com.enterprise.bizq.mvp.category_new.model.ChildrenCategoryModel
import com.enterprise.bizq.mvp.category_new.model.ParentCategoryModel
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.mvp.client_provider.model.Supplier
import com.enterprise.bizq.mvp.product_create.adapter.ImageEditProductAdapter
import com.enterprise.bizq.mvp.product_create.adapter.PriceHorizontalItemAdapter
import com.enterprise.bizq.mvp.product_create.adapter.ProductInfoAdapter
import com.enterprise.bizq.mvp.product_create.adapter.SkuCreateAdapter
import com.enterprise.bizq.mvp.product_create.model.ItemLevelPrice
import com.enterprise.bizq.mvp.product_create.model.LevelPrice
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.mvp.product_create.model.Prices
import com.enterprise.bizq.mvp.product_create.model.RestoreDataProductCreate
import com.enterprise.bizq.mvp.product_create.model.TypeItemLevelPrice
import com.enterprise.bizq.mvp.publications.model.SimpleAccount
import com.enterprise.bizq.mvp.share_block.VSharePostActivity
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.PickerUtil
import com.enterprise.bizq.utils.SPreferencesUtil
import com.enterprise.bizq.utils.getCreateProductsInfoFields
import com.google.gson.Gson

import java.io.Serializable

/**
 * This is the view side of CProductCreate: createPresenter gives the presenter this activity, and
 * the presenter reports each request through the callback overrides further down.
 */
class VCreateProductActivity :
    KBaseActivity<ActivityVeditProductBinding, PProductCreateImpl>(),
    CProductCreate.IVProduct {

    /**
     * Assigned only in getIntentData from the INTENT_MODE extra. Listeners registered earlier in
     * initView read it only when they fire, but the calls after getIntentData read it at once, so
     * getIntentData must stay ahead of them.
     */
    lateinit var creationManager: CreateManager
    /**
     * Set in callbackBasicSettings and stays null until that reply arrives; onActivityResult
     * copies it onto every SKU returned by the attribute screen.
     */
    var stockControl: SettingAdapterModel.StockControl?=null

    /**
     * Kept after the first successful tax request, so later taps on the tax row open the picker
     * without another request.
     */
    private var taxList: List<TaxModel>? = null

    /**
     * Row of the SKU whose image button was tapped; callbackImage uses it to send a single
     * uploaded image to that SKU instead of the gallery, then sets it back to null.
     */
    private var tempImgSkuPos: Int? = null

    /**
     * Preferences key of the unfinished-creation draft. fillDataOnCreationManager writes it, and
     * it is removed after any create callback or when the user chooses to start a new product.
     */
    private val filename = "createManager"
    /**
     * Minimum lengths for serial number and name, checked in the same way by createProduct and
     * updateProduct.
     */
    private val minLengthSn = 3
    private val minLengthName = 3

    private val imageAdapter by lazy {
        ImageEditProductAdapter()
    }

    private val prodInfoAdapter: ProductInfoAdapter by lazy {
        ProductInfoAdapter()
    }

    /**
     * Built on first use with the six rows from getPriceData; its level price becomes
     * creationManager.priceSpu on save, before the attribute screen opens, and in the draft.
     */
    internal val priceAdapter: PriceHorizontalItemAdapter by lazy {
        PriceHorizontalItemAdapter(getPriceData())
    }

    /**
     * Category tree last returned by the category screen, sent back to it so earlier picks come up
     * selected.
     */
    private var categorySelectedList: List<ParentCategoryModel> = emptyList()

    internal val skuAdapter: SkuCreateAdapter by lazy {
        SkuCreateAdapter(layoutInflater)
    }

    /**
     * suppliers is the current pick made through setProviders; allSuppliers is every supplier from
     * callbackGetMyProviders and is what the provider sheet offers.
     */
    private var suppliers: List<Supplier>  = emptyList()
    private var allSuppliers: List<Supplier> = emptyList()

    //PHOTO VARIABLES

    private var maxSelectSpuPicture: Int = 10
    /**
     * maxSelectSpuPicture is the number of free gallery slots and this field is the fixed cap;
     * updateMaxSize sets free slots to cap minus pictures held, e.g. 10 - 3 = 7, and the add
     * button refuses once free slots reach zero.
     */
    private val maxSizeSpuPictures: Int = 10

    /**
     * The presenter is built with this activity as its view, which is how its results reach the
     * callback methods.
     */
    override fun createPresenter() {
        _mPresenter = PProductCreateImpl(mContext, this)
    }


    /**
     * Shows or hides the overlay; a click on the overlay hides it again, see initView.
     */
    fun showForeGroundView(isVisible: Boolean) {
        if (isVisible) {
            binding.foregroundView.visibility = View.VISIBLE
        } else {
            binding.foregroundView.visibility = View.GONE
        }
    }

    override fun inflateBinding(): ActivityVeditProductBinding {
        return ActivityVeditProductBinding.inflate(layoutInflater)
    }


    /**
     * Wires listeners and adapters, reads the intent, then starts the settings, provider and,
     * outside Creation, category requests. The token and shop check only shows a message, and the
     * setup below still runs after it.
     */
    override fun initView() {
        //Check init token and shopId
        if (AccountUtil.getToken().isNullOrEmpty() || AccountUtil.getAccountShop()?.id.isNullOrEmpty()) {
            AlertUtil.showMessageFinish(
                mContext,
                getString(R.string.alert_info_shop_info_not_found_try_again)
            )
        }

        // Public shops hide the share/block row, so their visibility lists cannot be edited from
        // this screen.
        if (AccountUtil.getAccountShop()?.publicStatus == PublicStatusType.PUBLIC.type) {
            binding.rlBlockList.visibility = View.GONE
        }
        //HIDE FOREGROUND CLICKABLE VIEW
        binding.foregroundView.setOnClickListener {
            showForeGroundView(false)
        }

        //IMAGE ADAPTER
        binding.frAdd.setSafeOnClickListener {
            // Free slots limit how many pictures the multi-select picker may return.
            if (maxSelectSpuPicture <= 0) {
                showToast(getString(R.string.toast_max_10_images))
            } else {
                hideKeyboard()
                AlertUtil.showGetPictureOption(
                    mContext,
                    isMultiSelect = true,
                    maxSize = maxSelectSpuPicture
                )
            }
        }



        binding.tvSave.setSafeOnClickListener {
            hideKeyboard()
            // The mode picks the save path: Creation and ImportNew create, while Edition and
            // ImportCreated update. ImportNew also sends its origin id and order-history id.
            when (creationManager.mode) {
                is CreateManager.MODE.Creation -> createProduct()
                is CreateManager.MODE.Edition -> updateProduct()
                is CreateManager.MODE.ImportCreated -> updateProduct()
                is CreateManager.MODE.ImportNew -> {
                    // The smart cast from the when branch does not carry over to a property read
                    // again, so the mode is cast again to reach its ids.
                    val model = creationManager.mode as CreateManager.MODE.ImportNew
                    createProduct(model.originId, model.orderHistoryId)
                }

                else -> {}
            }

        }


        //COPY OPTION
        binding.btnCopy.setOnClickListener {
            // The chosen copy option is passed to a SkuFillToggleListener built on this activity.
            AlertUtil.showCopyOptions(mContext) { option ->
                SkuFillToggleListener(this)(option)
            }
        }

        //GO   TO RICH TEXT EDITOR

        binding.rlRichText.setSafeOnClickListener {
            hideKeyboard()
            val richTextIntent = Intent(mContext, VRichTextActivity::class.java)
            // The current details text goes out, and a REQUEST_RICH_TEXT result writes the edited
            // text back into creationManager.details.
            richTextIntent.putExtra("INTENT_RICH_TEXT", creationManager.details)
            startActivityForResult(richTextIntent, REQUEST_RICH_TEXT)
        }

        //GO TO ATTRIBUTE CREATOR

        binding.rlAddAttr.setSafeOnClickListener {
            hideKeyboard()
            // Stores the typed level price before leaving, because onActivityResult copies
            // priceSpu.level1 into every SKU that comes back.
            creationManager.priceSpu = Prices(priceAdapter.getLevelPrice())
            val createIntent = Intent(mContext, VAttributeCreateProductActivity::class.java)
            val data = imageAdapter.data
            if (!data.isNullOrEmpty()) {
                // Gallery pictures are sent only when there are any.
                createIntent.putExtra("INTENT_PICTURES", data as Serializable)
            }
            startActivityForResult(createIntent, REQUEST_CREATE_SKU)
        }

        //GO TO SHARE BLOCK LIST

        binding.rlBlockList.setSafeOnClickListener {
            hideKeyboard()
            val myIntent = Intent(mContext, VSharePostActivity::class.java)
            // Only one list is sent, with block checked first. onActivityResult keeps at most one
            // of the two non-empty after each visit to that screen.
            if (!creationManager.listBlock.isNullOrEmpty()) {
                myIntent.putExtra("RESULT_BLOCK", creationManager.listBlock as Serializable)
            } else if (!creationManager.listShare.isNullOrEmpty()) {
                myIntent.putExtra("RESULT_SHARE", creationManager.listShare  as Serializable)
            }
            startActivityForResult(myIntent, REQUEST_CREATE_BLOCK_LIST)
        }

        binding.edtCost.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Clearing the field does not reset cost: empty text leaves the previous value in
                // creationManager.
                if (s.isNullOrEmpty().not()) creationManager.cost = s.toString().toDouble()
            }

        })

        binding.edtStock.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // As with cost, empty text keeps the last stock value rather than clearing it.
                if (s.isNullOrEmpty().not()) creationManager.stock = s.toString().toInt()
            }

        })

        // Weight typed in the price list is copied at once, so new SKUs and a save without SKUs
        // use the latest value.
        priceAdapter.setOnWeightChangeListener {
            creationManager.weight = it
        }

        binding.lyTax.setOnClickListener {
            // Cached taxes open the picker at once. Otherwise the list for the country is
            // requested (the shop's country for a shop account, the user's otherwise), and
            // callbackGetTaxList opens the picker.
            if (taxList.isNullOrEmpty().not()) {
                showTaxBs()
            } else {
                val country = if (AccountUtil.isShop()) {
                    AccountUtil.getAccountShop()?.countryId
                } else {
                    AccountUtil.getAccountUser()?.countryId
                }
                showLoading()
                // A missing country is sent as an empty string inside the list.
                mPresenter.getTaxList(listOf(country ?: ""))
            }
        }



        //ADAPTERS

        //IMAGES ADAPTER
        imageAdapter.setOnDeleteListener {
            // Deleting a picture frees a slot, so the free count is worked out again.
            updateMaxSize()
        }
        binding.rcvImage.adapter = imageAdapter
        // The gallery starts empty; fillInfoFields replaces it when creationManager already holds
        // pictures.
        imageAdapter.setNewData(java.util.ArrayList())

        //INFO PRODUCT
        prodInfoAdapter.setOnItemClickListener { adapter, view, position ->
            when (position) {

                //CATEGORIES
                2 -> {
                    // Click positions are fixed: 2 opens the category screen with the previous
                    // selection and 3 opens the supplier sheet. Other positions do nothing on
                    // click here.
                    hideKeyboard()
                    val myIntent = Intent(mContext, VCategoryNewActivity::class.java)
                    myIntent.putExtra("INTENT_IS_MODE_SETTING", false)
                    myIntent.putExtra("INTENT_CHILDREN_MODE_VIEW", false)
                    myIntent.putExtra(
                        "INTENT_CATEGORY_SELECTED",
                        categorySelectedList as Serializable
                    )
                    startActivityForResult(myIntent, REQUEST_CATEGORY)
                }

                //PROVIDERS
                3 -> {
                    hideKeyboard()

                    // Offers allSuppliers, so the sheet is empty until callbackGetMyProviders has
                    // filled it; the pick is applied through setProviders.
                    PickerUtil.showBottomSheetProviders(
                        supportFragmentManager,
                        allSuppliers
                    ) { providers ->
                        setProviders(providers)
                    }

                }

            }

        }
        binding.rcvProdInfo.adapter = prodInfoAdapter
        prodInfoAdapter.setNewData(getCreateProductsInfoFields(mContext))


        //SKU ADAPTER
        skuAdapter.setOnImageClickListener {
            // Remembers the row, so the single picture chosen next is routed to this SKU by
            // callbackImage.
            tempImgSkuPos = it
            AlertUtil.showGetPictureOption(
                mContext,
                isMultiSelect = false
            )
        }

        skuAdapter.setOnRemoveItemListener { mySku, pos ->

            creationManager.removeSku(mySku, pos)
            // creationManager.removeSku runs first. Creation mode then removes the row through the
            // adapter, and other modes redraw the whole list.
            if (creationManager.mode is CreateManager.MODE.Creation) {
                skuAdapter.remove(pos)
            } else {
                if (skuAdapter.data.size < pos) {
                    skuAdapter.data.removeAt(pos)
                }
                skuAdapter.notifyDataSetChanged()
            }
        }

        binding.rcvSku.adapter = skuAdapter
        skuAdapter.setNewData(java.util.ArrayList())

        //PRICE ADAPTER

        binding.rcvPrice.adapter = priceAdapter
        // Must run after the adapters are attached and before the code below, which reads the
        // creationManager.mode set in it.
        getIntentData()

        //GETTING PRODUCT INFO NEEDED
        mPresenter.getBasicSettings()
        // Sent with an empty filter map; the reply fills allSuppliers and, outside Creation, the
        // provider label.
        mPresenter.getMyProvider(HashMap())
        // Category names are fetched only when a non-Creation mode brings category ids, so
        // callbackGetCategories can turn them into a label.
        if (creationManager.mode != CreateManager.MODE.Creation) {
            if (creationManager.categories.isNullOrEmpty().not()) {
                mPresenter.getCategories()
            }
        }



    }

    /**
     * The sheet returns either a list position or a typed tax value. A position takes priority,
     * and with neither a toast reports that no tax was found.
     */
    private fun showTaxBs() {
        PickerUtil.showBottomTax(
            supportFragmentManager,
            taxList.orEmpty()
        ) { pos, tax ->

            if (pos != null) {
                creationManager.tax = taxList?.get(pos)?.value
                binding.tvTax.text = taxList?.get(pos)?.value.toString()
            } else if (tax != null) {
                creationManager.tax = tax
                binding.tvTax.text = tax.toString()
            } else {
                showToast(getString(R.string.toast_error_can_not_fin_tax_saved))
            }
        }
    }

    /**
     * Reads the CreateManager passed under INTENT_MODE and sets up the screen for its mode;
     * without the extra it shows a message and logs.
     */
    private fun getIntentData() {

        val receivedIntent = intent
        if (receivedIntent != null) {
            val receivedManager = receivedIntent.getSerializableExtra(INTENT_MODE)
            if (receivedManager != null) {
                creationManager = receivedManager as CreateManager

                //SETTING VIEWS
                when (creationManager.mode) {
                    is CreateManager.MODE.Creation -> {
                        binding.include3.tvMainTitle.text =
                            getString(R.string.title_create_product_creation)
                        // Creation starts in single-price mode with the copy button hidden, until
                        // SKUs are added.
                        changeModePrice(false)

                        // A non-empty draft from an earlier creation is parsed with Gson, and the
                        // user chooses to continue it or start over.
                        val productReturn =
                            SPreferencesUtil.getValueString(filename)
                        if (productReturn.isNullOrEmpty().not()) {
                            val productObject: RestoreDataProductCreate? =
                                Gson().fromJson(
                                    productReturn,
                                    RestoreDataProductCreate::class.java
                                )
                            if (productObject != null) {
                                AlertDialog.Builder(mContext)
                                    .setTitle(this.mContext.getString(R.string.alert_title_generic))
                                    .setMessage(getString(R.string.alert_ask_product_not_end_create_yet))
                                    .setPositiveButton(getString(R.string.alert_btn_continue_same)) { dialog, _ ->
                                        creationManager.pictures =
                                            productObject.pictures?.toMutableList() ?: ArrayList()
                                        // Continue copies the draft into creationManager field by
                                        // field, then fillInfoFields pushes those values into the
                                        // views.
                                        creationManager.serialNumber = productObject.serialNumber

                                        creationManager.nameProduct = productObject.nameProduct
                                        creationManager.categories = productObject.categories
                                        creationManager.providers = productObject.providers
                                        creationManager.description = productObject.description

                                        creationManager.cost = productObject.cost
                                        creationManager.stock = productObject.stock
                                        creationManager.weight = productObject.weight

                                        creationManager.priceSpu = productObject.priceSpu
                                        creationManager.skus = productObject.skus?.toMutableList() ?: ArrayList()

                                        fillInfoFields()
                                        dialog?.dismiss()
                                    }
                                    .setNegativeButton(getString(R.string.alert_btn_create_new)) { dialog, _ ->
                                        SPreferencesUtil.removeValue(filename)
                                        // Starting over deletes the draft, so it is not offered on
                                        // the next launch.
                                        dialog?.dismiss()
                                    }
                                    .show()
                            }
                        }
                    }

                    is CreateManager.MODE.Edition -> {
                        binding.include3.tvMainTitle.text =
                            getString(R.string.title_create_product_edition)
                        fillInfoFields()
                        // Edition locks the cost and stock fields; fillInfoFields has already
                        // shown their values.
                        binding.edtCost.isEnabled = false
                        binding.edtStock.isEnabled = false
                    }
                    is CreateManager.MODE.ImportNew -> {
                        val mode = creationManager.mode as CreateManager.MODE.ImportNew
                        binding.include3.tvMainTitle.text =
                            getString(R.string.title_create_product_import_new)
                        // Import modes need an order-history id; without one only the error
                        // message is shown and no fields are filled.
                        if (creationManager.orderHistoryId.isNullOrEmpty()
                                .not()
                        ) {
                            // ImportNew passes the provider carried by the mode, so it starts as
                            // the selected supplier.
                            fillInfoFields(mode.provider)
                        } else {
                            AlertUtil.showMessageFinish(
                                mContext,
                                getString(R.string.alert_error_can_not_get_order_id)
                            )
                        }

                    }
                    is CreateManager.MODE.ImportCreated -> {
                        binding.include3.tvMainTitle.text =
                            getString(R.string.title_create_product_impor_created)
                        if (creationManager.orderHistoryId.isNullOrEmpty()
                                .not()
                        ) {
                            fillInfoFields()
                        } else {
                            AlertUtil.showMessageFinish(
                                mContext,
                                getString(R.string.alert_error_can_not_get_order_id)
                            )
                        }
                    }
                }


            } else {
                AlertUtil.showMessageFinish(
                    mContext,
                    getString(R.string.toast_info_could_not_done_peration_try_again)
                )
                Log.d(TAG, "getIntentData -> Couldn't get CreateManager.Mode")
            }
        }
    }


    /**
     * Pushes creationManager into the views, and a given supplier becomes the selected provider.
     * Only Edition loads the saved level-1 price into the price rows, and having SKUs switches the
     * price list to SKU mode.
     */
    private fun fillInfoFields(supplier: Supplier? = null) {
        if (creationManager.pictures.isNotEmpty()) {
            imageAdapter.setNewData(creationManager.pictures)
        }

        prodInfoAdapter.setMainDataInfo(
            creationManager.serialNumber,
            creationManager.nameProduct,
            creationManager.description
        )

        // Share names take priority over block names; with neither list, the label keeps the text
        // from the layout.
        if (creationManager.listShare.isNullOrEmpty().not()) {
            binding.tvNamesVisibility.text = creationManager.listShare.orEmpty()
                .joinToString(", ") { it.name.orEmpty() }
        } else if (creationManager.listBlock.isNullOrEmpty().not()) {
            binding.tvNamesVisibility.text = creationManager.listBlock.orEmpty()
                .joinToString(", ") { it.name.orEmpty() }
        }



        if (creationManager.mode == CreateManager.MODE.Edition) {
            creationManager.priceSpu?.level1?.let { priceAdapter.setLevelPrice(it) }
        }


        // Null cost and stock show as 0.0 and 0, and the text watchers then write these values
        // back into creationManager.
        binding.edtCost.setText((creationManager.cost ?: 0.0).toString())
        binding.edtStock.setText((creationManager.stock ?: 0).toString())
        changeModePrice(creationManager.skus.isNullOrEmpty().not())
        skuAdapter.isModeEditProduct = creationManager.mode is CreateManager.MODE.Edition
        // ImportNew and ImportCreated count as import mode; the edit flag is set just before, and
        // both are applied before the SKU rows are set.
        val isImportMode = when (creationManager.mode) {
            is CreateManager.MODE.ImportNew -> true
            is CreateManager.MODE.ImportCreated -> true
            else -> false
        }
        skuAdapter.setImportMode(isImportMode)
        skuAdapter.setNewData(creationManager.skus)

        if (supplier != null) {
            setProviders(listOf(supplier))
        }


    }


    /**
     * Shows the names joined by comma and space, and keeps only non-null ids, e.g. suppliers with
     * ids a and null store [a].
     */
    internal fun setProviders(list: List<Supplier>) {
        this.suppliers = list
        prodInfoAdapter.setProviders(suppliers.joinToString(", ") { it.name.orEmpty() })
        creationManager.providers = list.mapNotNull { it.id }
    }



    /**
     * Row order of the price list: Price, Min2Buy, OriginalPrice, Discount, Commission, Weight.
     */
    private fun getPriceData(): List<ItemLevelPrice> {

        return listOf(
            ItemLevelPrice(TypeItemLevelPrice.Price()),
            ItemLevelPrice(TypeItemLevelPrice.Min2Buy()),
            ItemLevelPrice(TypeItemLevelPrice.OriginalPrice()),
            ItemLevelPrice(TypeItemLevelPrice.Discount()),
            ItemLevelPrice(TypeItemLevelPrice.Commission()),
            ItemLevelPrice(TypeItemLevelPrice.Weight())

        )
    }

    /**
     * Collects selected leaves depth first. An unselected node is skipped together with its whole
     * subtree, and a selected node whose isLeaf is not true adds its selected descendants. E.g.
     * selected non-leaf A with selected leaf B and unselected leaf C gives [B].
     */
    private fun getChildrenList(list: List<ChildrenCategoryModel>): List<ChildrenCategoryModel> {
        val newList = mutableListOf<ChildrenCategoryModel>()
        list.forEach {
            if (it.isSelected) {
                if (it.isLeaf == true) {
                    newList.add(it)
                } else {
                    if (it.children.isNullOrEmpty().not()) {
                        newList.addAll(getChildrenList(it.children!!))
                    }
                }
            }
        }
        return newList
    }


    /**
     * Only RESULT_OK results change anything; closing a child screen any other way keeps the
     * current state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_RICH_TEXT -> {
                    creationManager.details = data?.getStringExtra("RICH_TEXT_RESULT")
                }
                REQUEST_CATEGORY -> {
                    (data?.getSerializableExtra("result") as? List<ParentCategoryModel>)?.let { catList ->
                        categorySelectedList = catList
                        // Only the children of each returned parent are walked, so a parent
                        // without children adds no id. Ids come from the collected leaves, and
                        // null catIds are dropped.
                        val newList = mutableListOf<ChildrenCategoryModel>()
                        catList.forEach {
                            if (it.children.isNullOrEmpty()
                                    .not()) newList.addAll(getChildrenList(it.children!!))
                        }
                        creationManager.categories = newList.mapNotNull { it.catId }
                        // The category label is joined with a bare comma, while the provider label
                        // uses comma and space.
                        prodInfoAdapter.setCategory(newList.joinToString(",") { it.name.orEmpty() })
                    }
                }

                REQUEST_CREATE_SKU -> {
                    // Returned variants are merged through addVariants. Each returned SKU is
                    // completed from the current SPU values, then added to both
                    // creationManager.skus and the adapter.
                    val listVariants =
                        data?.getSerializableExtra("VARIANTS_RESULT") as? List<VariantGroupModel>
                    if (listVariants != null) {
                        creationManager.addVariants(listVariants)
                    }
                    val listResultSkus =
                        data?.getSerializableExtra("SKUS_RESULT") as List<MySku>?
                    if (listResultSkus != null) {
                        listResultSkus.forEach { mySku ->
                            mySku.attribute = mySku.combinations?.joinToString(",") {
                                it.content
                            }
                            mySku.name = mySku.attribute
                            mySku.image = mySku.combinations?.getOrNull(0)?.images?.getOrNull(0)
                            // Each SKU gets its own copy() of the SPU level1, or an empty
                            // LevelPrice when there is none, so editing one SKU's price object
                            // does not touch the others.
                            mySku.priceInfo =
                                Prices(level1 = creationManager.priceSpu?.level1?.copy() ?: LevelPrice())
                            mySku.cost = creationManager.cost
                            mySku.stock = creationManager.stock
                            mySku.weight = creationManager.weight
                            mySku.stockControl = stockControl
                        }
                        creationManager.skus.addAll(listResultSkus)
                        skuAdapter.addData(listResultSkus)
                        // Once SKUs exist, the price list goes to SKU mode and the copy button
                        // shows.
                        changeModePrice(true)
                    }


                }
                REQUEST_CREATE_BLOCK_LIST -> {
                    // Public clears both lists. Otherwise each list that comes back replaces the
                    // other; block is read last, so it wins when both arrive.
                    creationManager.isPublicShare =
                        data?.getBooleanExtra("RESULT_PUBLIC", false) ?: false
                    if (creationManager.isPublicShare.not()) {
                        (data?.getSerializableExtra("RESULT_SHARE") as List<SimpleAccount>?)?.let {
                            binding.tvNamesVisibility.text =
                                it.joinToString(", ") { share -> share.name.orEmpty() }
                            creationManager.listShare = it
                            creationManager.listBlock = emptyList()
                        }
                        (data?.getSerializableExtra("RESULT_BLOCK") as List<SimpleAccount>?)?.let {
                            binding.tvNamesVisibility.text =
                                it.joinToString(", ") { block -> block.name.orEmpty() }
                            creationManager.listBlock = it
                            creationManager.listShare = emptyList()
                        }
                    } else {
                        binding.tvNamesVisibility.text = getString(R.string.tv_text_public)
                        creationManager.listShare = emptyList()
                        creationManager.listBlock = emptyList()
                    }


                }
                // This request code is checked by PhotoActivity.shouldHandleResult. The chosen
                // images become files and are uploaded, and callbackImage decides whether they go
                // to a SKU or the gallery.
                222 -> {
                    if (PhotoActivity.shouldHandleResult(requestCode, resultCode, data)) {
                        val list = PhotoActivity.getImages(data)
                        if (list.isNullOrEmpty().not()) {
                            val realPhotos = PhotoActivity.getFiles(list!!).toMutableList()
                            showLoading()
                            mPresenter.updateImage(realPhotos)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Checks the input and sends a new product; originProductId and orderHistoryId are set only by
     * the ImportNew save path. Every field error is marked before returning, so all bad fields
     * show at once.
     */
    private fun createProduct(originProductId: String? = null, orderHistoryId: String? = null) {
        var error = false

        // Adapter values go into creationManager before checking, so a failed save still keeps
        // what was typed.
        creationManager.priceSpu = Prices(priceAdapter.getLevelPrice())
        creationManager.serialNumber = prodInfoAdapter.getSerialNumber()
        creationManager.nameProduct = prodInfoAdapter.getName()
        creationManager.description = prodInfoAdapter.getDescription()

        val listImages: List<String> = imageAdapter.data

        val serialNumber = creationManager.serialNumber.orEmpty()
        val name = creationManager.nameProduct.orEmpty()
        val prices = creationManager.priceSpu
        val skus = creationManager.skus



        //Check serial number
        if (serialNumber.isEmpty()) {
            error = true
            prodInfoAdapter.setError(getString(R.string.error_field_sn_obligatory), 0)
        } else if (serialNumber.length < minLengthSn) {
            error = true
            prodInfoAdapter.setError("Mínimo $minLengthSn caracteres", 0)
        }

        //Check name
        if (name.isEmpty()) {
            error = true
            prodInfoAdapter.setError(getString(R.string.error_field_name_obligatory), 1)
        } else if (name.length < minLengthName) {
            error = true
            prodInfoAdapter.setError("Mínimo $minLengthName caracteres", 1)
        }


        // Cost, stock and weight are sent at product level only when there are no SKUs. With SKUs
        // they stay null and travel inside each SKU.
        var cost: Double? = null
        var stock: Int? = null
        var weight: Double? = null

        //Check if the product has skus to create main min price else create price spu
        if (skus.isNullOrEmpty()) {
            // Without SKUs, a missing level-1 price counts as an error.
            if (prices != null && prices.level1?.price == null) {
                error = true
            }

            cost = creationManager.cost
            stock = creationManager.stock
            weight = creationManager.weight

        } else {
            //Check min price sku
            val minPriceSku  = skuAdapter.checkMinPriceSku()
            if (minPriceSku == null) {
                error = true
            } else {
                if (prices != null && prices.level1 != null) {
                    prices.level1?.price = minPriceSku.level1?.price
                    prices.level1?.discount = minPriceSku.level1?.discount
                    prices.level1?.originalPrice = minPriceSku.level1?.originalPrice
                }else{
                    prices?.level1 = LevelPrice(minPriceSku.level1?.price, null, minPriceSku.level1?.originalPrice, minPriceSku.level1?.discount, null, null)
                }
            }
        }
        if (error) {
            AlertUtil.showSnackBarInfo(
                mContext = mContext,
                root = binding.root,
                msg = getString(R.string.alert_has_fields_obligatories_empty)
            )
            return
        }
        // The picture check runs only after the field checks pass, so it shows its own snackbar
        // separately.
        if (listImages.isNullOrEmpty()) {

            AlertUtil.showSnackBarInfo(
                mContext = mContext,
                root = binding.root,
                msg = getString(R.string.snackbar_need_at_least_1_image)
            )
            return
        }
        // A product without SKUs is sent with one SKU built from the first picture, the name, the
        // SPU prices and cost and stock (0.0 and 0 when null), and the variants are cleared.
        if (skus.isNullOrEmpty()) {
            skus.add(
                MySku(
                    "",
                    listImages.get(0),
                    name,
                    name,
                    prices,
                    creationManager.cost ?: 0.0,
                    creationManager.stock ?: 0,
                    "",
                    weight = creationManager.weight
                )
            )
            creationManager.setVariantEmpty()
        } else {
            // Returned SKUs without an attribute use their name instead.
            skus.forEach {
                if (it.attribute == null) {
                    it.attribute = it.name
                }
            }
        }

        showLoading()
        val accountId = AccountUtil.getAccountId()
        // The visibility lists go out as rightId lists only when the product is not public, and
        // public sends null for both. A missing account id is sent as an empty shop id.
        mPresenter.createProduct2(
            shopId = accountId ?: "",
            name = name,
            pictures = listImages,
            serialNumber = serialNumber,
            categoryIds = creationManager.categories,
            supplierId = creationManager.providers,
            isPublic = creationManager.isPublicShare,
            shareList = if (creationManager.isPublicShare.not()) creationManager.listShare?.map {
                it.rightId
            } else null,
            blockList = if (creationManager.isPublicShare.not()) creationManager.listBlock?.map {
                it.rightId
            } else null,
            description = creationManager.description,
            null,
            details = creationManager.details,
            true,
            null,
            priceInfo = prices,
            skus = skus,
            cost = cost,
            stock = stock,
            weight = weight,
            originProductId = originProductId,
            orderHistoryId = orderHistoryId,
            tax = creationManager.tax,
            variantGroup = creationManager.variants
        )

    }

    /**
     * Uses the same checks and assembly as createProduct, but needs creationManager.id and sends
     * no import ids. Existing SKUs are sent without the attribute fallback used on create.
     */
    private fun updateProduct() {
        var error = false
        creationManager.priceSpu = Prices(priceAdapter.getLevelPrice())
        creationManager.serialNumber = prodInfoAdapter.getSerialNumber()
        creationManager.nameProduct = prodInfoAdapter.getName()
        creationManager.description = prodInfoAdapter.getDescription()

        val listImages: List<String> = imageAdapter.data

        val serialNumber = creationManager.serialNumber.orEmpty()
        val name = creationManager.nameProduct.orEmpty()
        val prices = creationManager.priceSpu
        val skus = creationManager.skus
        // A missing id stops the save before any field is checked, with a message.
        val productId = creationManager.id ?: kotlin.run {
            AlertUtil.showMessage(
                mContext,
                getString(R.string.alert_error_product_has_not_id)
            )
            return
        }



        //Check serial number
        if (serialNumber.isEmpty()) {
            error = true
            prodInfoAdapter.setError(getString(R.string.error_field_sn_obligatory), 0)
        } else if (serialNumber.length < minLengthSn) {
            error = true
            prodInfoAdapter.setError("Mínimo $minLengthSn caracteres", 0)
        }

        //Check name
        if (name.isEmpty()) {
            error = true
            prodInfoAdapter.setError(getString(R.string.error_field_name_obligatory), 1)
        } else if (name.length < minLengthName) {
            error = true
            prodInfoAdapter.setError("Mínimo $minLengthName caracteres", 1)
        }


        var cost: Double? = null
        var stock: Int? = null
        var weight: Double? = null

        //Check if the product has skus to create main min price else create price spu
        if (skus.isNullOrEmpty()) {
            if (prices != null && prices.level1?.price == null) {
                error = true
            }

            cost = creationManager.cost
            stock = creationManager.stock
            weight = creationManager.weight

        } else {
            //Check min price sku
            val minPriceSku  = skuAdapter.checkMinPriceSku()
            if (minPriceSku == null) {
                error = true
            } else {
                if (prices != null && prices.level1 != null) {
                    prices.level1?.price = minPriceSku.level1?.price
                    prices.level1?.discount = minPriceSku.level1?.discount
                    prices.level1?.originalPrice = minPriceSku.level1?.originalPrice
                }else{
                    prices?.level1 = LevelPrice(minPriceSku.level1?.price, null, minPriceSku.level1?.originalPrice, minPriceSku.level1?.discount, null, null)
                }
            }
        }
        if (error) {
            AlertUtil.showSnackBarInfo(
                mContext = mContext,
                root = binding.root,
                msg = getString(R.string.alert_has_fields_obligatories_empty)
            )
            return
        }
        if (listImages.isNullOrEmpty()) {
            AlertUtil.showSnackBarInfo(
                mContext = mContext,
                root = binding.root,
                msg = getString(R.string.snackbar_need_at_least_1_image)
            )
            return
        }
        // As on create, a product without SKUs is sent with one SKU built from its own values, and
        // the variants are cleared.
        if (skus.isNullOrEmpty()) {
            skus.add(
                MySku(
                    "",
                    listImages.get(0),
                    name,
                    name,
                    prices,
                    creationManager.cost ?: 0.0,
                    creationManager.stock ?: 0,
                    "",
                    weight = creationManager.weight
                )
            )
            creationManager.setVariantEmpty()
        }

        showLoading()
        val accountId = AccountUtil.getAccountId()
        // The result arrives in callbackUpdateProduct.
        mPresenter.updateProduct2(
            id = productId,
            shopId = accountId ?: "",
            name = name,
            pictures = listImages,
            serialNumber = serialNumber,
            categoryIds = creationManager.categories,
            supplierId = creationManager.providers,
            isPublic = creationManager.isPublicShare,
            shareList = if (creationManager.isPublicShare.not()) creationManager.listShare?.map {
                it.rightId
            } else null,
            blockList = if (creationManager.isPublicShare.not()) creationManager.listBlock?.map {
                it.rightId
            } else null,
            description = creationManager.description,
            null,
            details = creationManager.details,
            true,
            null,
            priceInfo = prices,
            skus = skus,
            cost = cost,
            stock = stock,
            weight = weight,
            tax = creationManager.tax,
            variantGroup = creationManager.variants
        )

    }

    /**
     * On success the taxes are stored and the picker opens; hideLoading runs either way, ending
     * the loading shown by the tax-row click.
     */
    override fun callbackGetTaxList(code: Int, taxes: List<TaxModel>?, msg: String?) {
        if (code == 200) {
            taxList = taxes
            showTaxBs()
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    /**
     * On success importPositionSpu goes back to the caller and the screen closes. The draft key is
     * removed whatever the code.
     */
    override fun callbackCreateProduct(code: Int, msg: String?) {
        if (code == 200) {
            showToast(getString(R.string.toast_product_created_ok))
            val resultIntent = Intent()
            resultIntent.putExtra("result", creationManager.importPositionSpu as Serializable)
            setResult(RESULT_OK, resultIntent)
            finish()
        } else {
            showToast(msg)
        }
        SPreferencesUtil.removeValue(filename)
        hideLoading()
    }

    /**
     * Same success path as create, but the draft in preferences is left as it is.
     */
    override fun callbackUpdateProduct(code: Int, msg: String?) {
        if (code == 200) {
            showToast(getString(R.string.toast_product_updated_ok))
            val resultIntent = Intent()
            resultIntent.putExtra("result", creationManager.importPositionSpu as Serializable)
            setResult(RESULT_OK, resultIntent)
            finish()
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    /**
     * Same success path as create and update, with its own toast.
     */
    override fun callbackImportProduct(code: Int, msg: String?) {
        if (code == 200) {
            showToast(getString(R.string.toast_import_ok))
            val resultIntent = Intent()
            resultIntent.putExtra("result", creationManager.importPositionSpu as Serializable)
            setResult(RESULT_OK, resultIntent)
            finish()
        } else {
            showToast(msg)
        }
        hideLoading()
    }


    /**
     * A pending SKU row plus exactly one image sets that SKU's image and clears the row. Anything
     * else is added to the gallery and free slots are worked out again, e.g. row 2 with one image
     * goes to SKU 2, while three images go to the gallery.
     */
    override fun callbackImage(code: Int, sImages: List<String>?, msg: String?) {
        if (code == 200) {
            if (sImages.isNullOrEmpty().not()) {
                if (tempImgSkuPos != null && sImages?.size ?: 0 == 1) {
                    skuAdapter.setImageToSku(sImages?.first() ?: "", tempImgSkuPos ?: -1)
                    tempImgSkuPos = null
                } else {
                    imageAdapter.addData(sImages?.toMutableList() ?: ArrayList())
                    updateMaxSize()
                }
            }

        } else {
            showToast(msg)
        }
        hideLoading()
    }


    /**
     * Keeps the server categories whose id is in creationManager.categories and shows their names
     * comma-joined, in the server's order.
     */
    override fun callbackGetCategories(code: Int, list: List<CategoryBean>?, msg: String?) {

        if (code == 200) {
            if (list.isNullOrEmpty().not()) {
                val newList  = mutableListOf<CategoryBean>()

                for (i in list!!)  {
                    if (creationManager.categories!!.any { it == i.id })  {
                        newList.add(i)
                    }
                }

                val string = newList.joinToString(",") { it.name.orEmpty() }
                prodInfoAdapter.setCategory(string)
            }

        } else {
            showToast(msg)
        }
    }


    /**
     * Any message is toasted whatever the code. The settings set stockControl, the tax label and
     * creationManager.tax from the tax setting.
     */
    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) { // TO GET SETTING ESPECIALLY STOCK CONTROL
        msg?.let { showToast(it) }
        settings?.let {
           stockControl = it.stockControl
            binding.tvTax.text = it.taxSetting?.tax.toString()
            creationManager.tax =  it.taxSetting?.tax
        }
    }

    override fun callbackGetMyProviders(
        code: Int,
        providers: List<ProviderModel>?,
        msg: String?
    ) {
        // Entries without a supplier are dropped. Outside Creation, the saved provider ids are
        // turned into a name label; the local list hides the suppliers field, which is not changed
        // here.
        allSuppliers = providers.orEmpty().mapNotNull { it.supplier }
        if (creationManager.mode != CreateManager.MODE.Creation) {
            if (creationManager.providers.isNullOrEmpty().not()) {
                val suppliers: List<Supplier> =
                    allSuppliers.filter { it.id in creationManager.providers!! }
                prodInfoAdapter.setProviders(suppliers.joinToString(", ") { it.name.orEmpty() })
            }
        }
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }


    /**
     * Only Creation mode saves a draft before the normal exit.
     */
    override fun exitArrow(view: View?) {
        if (creationManager.mode is CreateManager.MODE.Creation) {
            fillDataOnCreationManager()
        }
        super.exitArrow(view)
    }

    /**
     * Back goes through exitArrow, so it saves the draft too.
     */
    override fun onBackPressed() {
        exitArrow(null)
    }


    /**
     * Builds the draft from the on-screen adapter values, plus creationManager for fields without
     * their own view. Nothing is saved when areAllEmptyOrNull reports that every field is empty.
     */
    private fun fillDataOnCreationManager() {

        val restoreManager = RestoreDataProductCreate()
        restoreManager.pictures = imageAdapter.data
        restoreManager.serialNumber = prodInfoAdapter.getSerialNumber()
        restoreManager.nameProduct = prodInfoAdapter.getName()
        restoreManager.categories = creationManager.categories
        restoreManager.providers = creationManager.providers
        restoreManager.description = prodInfoAdapter.getDescription()

        restoreManager.cost = creationManager.cost
        restoreManager.stock = creationManager.stock
        restoreManager.weight = creationManager.weight



        restoreManager.details = creationManager.details
        restoreManager.priceSpu = Prices(priceAdapter.getLevelPrice())

        restoreManager.skus = skuAdapter.data

        if (restoreManager.areAllEmptyOrNull().not()) {
            val json = Gson().toJson(restoreManager)
            SPreferencesUtil.save(filename, json)
        }

    }

    private fun updateMaxSize() {
        // Free slots are the cap minus the current gallery size, e.g. 10 - 4 = 6.
        maxSelectSpuPicture = maxSizeSpuPictures - imageAdapter.data.size
        if (maxSizeSpuPictures < 0) {
            maxSelectSpuPicture = 0
        }
    }

    private fun showCopyOptions(show: Boolean) {
        binding.btnCopy.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Keeps the price-list mode and the copy button in step, so the copy options appear only in
     * SKU mode.
     */
    private fun changeModePrice(isSkuMode: Boolean) {
        priceAdapter.changeModeSpu(isSkuMode)
        showCopyOptions(isSkuMode)
    }

    /**
     * Request codes for child screens; the photo picker result is matched by the literal 222 in
     * onActivityResult instead.
     */
    companion object {
        const val INTENT_MODE = "INTENT_MODE"
        const val INTENT_EDIT_PRODUCT = "INTENT_EDIT_PRODUCT"
        private const val REQUEST_RICH_TEXT = 0
        private const val REQUEST_CATEGORY = 1
        private const val REQUEST_CREATE_SKU = 2
        private const val REQUEST_CREATE_BLOCK_LIST = 3
    }

}
