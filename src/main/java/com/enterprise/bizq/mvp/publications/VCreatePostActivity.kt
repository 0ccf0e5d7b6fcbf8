/*
 * Lets a user compose a publication whose content is photos, products or a single coupon, and
 * sends it to the presenter. The starting intent sets the content type and whether the post is
 * public. initView reads the intent first, then picks a grid or list layout and an adapter, each
 * seeded with one placeholder item. Picker screens report back through onActivityResult, which
 * fills the product list, the coupon, or the share and block lists; picked photos are uploaded and
 * come back later in callbackImage. Pressing create needs at least one selected industry, and
 * createPost then builds the request from this shared state.
 */
package com.enterprise.bizq.mvp.publications

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.PublicationContentType
import com.enterprise.bizq.bean.PublicationType
import com.enterprise.bizq.databinding.ActivityVCreatePostBinding
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.mvp.coupon.VSelectCouponActivity
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.enterprise.bizq.mvp.permissions.model.PermissionModel
import com.enterprise.bizq.mvp.product_manage.VManageProductActivity
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.mvp.publications.adapter.CouponCreatePostAdapter
import com.enterprise.bizq.mvp.publications.adapter.ImageCreatePostAdapter
import com.enterprise.bizq.mvp.publications.model.BlockedList
import com.enterprise.bizq.mvp.publications.model.CommentModel
import com.enterprise.bizq.mvp.publications.model.PostModel
import com.enterprise.bizq.mvp.publications.model.SimpleAccount
import com.enterprise.bizq.mvp.share_block.VSharePostActivity
import com.enterprise.bizq.tools.MyLocationManager2
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.PickerUtil
import com.google.android.gms.maps.model.LatLng

/**
 * Acts as the view side of the publications contract: the presenter made in createPresenter
 * reports back through the callback methods below.
 */
class VCreatePostActivity : KBaseActivity<ActivityVCreatePostBinding, PPublicationsImpl>(),
    CPublications.IVPublications {

    companion object {
        /**
         * Request codes for the product, share and coupon pickers; onActivityResult dispatches on
         * them, and any other code falls through to the photo picker handling.
         */
        private const val REQUEST_POST = 21
        private const val REQUEST_SHARE = 22
        private const val REQUEST_COUPON = 23

        /**
         * Extra keys that callers use to pass the content type (a serialized
         * PublicationContentType) and the public flag; getIntentData reads both once.
         */
        const val INTENT_PUBLICATION_TYPE = "INTENT_PUBLICATION_TYPE"
        const val INTENT_PUBLICATION_IS_PUBLIC = "INTENT_PUBLICATION_IS_PUBLIC"
    }

    /**
     * Holds the industries marked in the bottom sheet and stays null until the sheet returns. The
     * create button will not go on while it is null or empty, which is why the createPost calls
     * there can force-unwrap it.
     */
    var selectedIndustryList: List<IndustryModel>? = null

    /**
     * Lazy because it needs binding.root, which exists only after the binding is inflated; the
     * first location tap creates it.
     */
    internal val myLocation by lazy {
        MyLocationManager2(this@VCreatePostActivity, binding.root)
    }

    private val imageAdapter: ImageCreatePostAdapter by lazy {
        ImageCreatePostAdapter()
    }

    private val couponAdapter: CouponCreatePostAdapter by lazy {
        CouponCreatePostAdapter()
    }

    /**
     * Defaults to POST, but getIntentData overwrites it before initView picks the adapter, so it
     * must be read only after that call.
     */
    private var typePublication: PublicationContentType = PublicationContentType.POST
    private var isPublic: Boolean = true
    /**
     * Products chosen so far, kept in selection order with no repeated ids; createPost sends their
     * ids, and onActivityResult rebuilds the image tiles from this list.
     */
    private val products = arrayListOf<DetailMerchantBean>()

    /**
     * Stored as longitude then latitude, both when seeded from the shop location and after a
     * location fix. It stays empty until one of those succeeds and is reset to empty when a lookup
     * fails; in that case createPost sends the empty array.
     */
    var myCoordinates = doubleArrayOf()
    /**
     * After a share result at most one of these two is non-null, because choosing recipients
     * clears the block list and the reverse. They are sent only for private posts.
     */
    private var listShare: List<SimpleAccount>? = null
    private var listBlock: List<SimpleAccount>? = null

    private var isPublicShare: Boolean = true

    /**
     * Read from the shop account on first access; when that is null, the industry sheet opens with
     * an empty list.
     */
    private val myIndustries: List<IndustryModel>? by lazy {
        AccountUtil.accountShop?.industries
    }

    override fun createPresenter() {
        mPresenter = PPublicationsImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVCreatePostBinding {
        return ActivityVCreatePostBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: getIntentData sets typePublication and the layout manager before the when
     * below chooses the adapter for the same RecyclerView.
     */
    override fun initView() {
        binding.include37.tvMainTitle.text = getString(R.string.title_create_post)

        binding.tietContent.apply {
            // A plain-text raw input type together with the Done action makes the keyboard offer
            // Done; the editor listener set in initClickListeners clears focus when it is pressed.
            imeOptions = EditorInfo.IME_ACTION_DONE
            setRawInputType(InputType.TYPE_CLASS_TEXT)
        }

        initClickListeners()

        getIntentData()

        AccountUtil.accountShop?.street?.let {
            binding.tvStreet.text = it
        }

        // Only a location with both coordinates replaces the empty default, for example lng -74.0
        // and lat 4.6 give [-74.0, 4.6].
        AccountUtil.accountShop?.location?.let {
            val lng = it.long
            val lat = it.lat

            if (lng != null && lat != null) {
                myCoordinates = doubleArrayOf(lng, lat)
            }
        }

        when (typePublication) {
            // Coupon mode shows one blank CouponModel; tapping it opens the coupon picker, whose
            // result replaces that single item.
            PublicationContentType.COUPON -> {
                couponAdapter.setOnItemClickListener { _, _, _ ->
                    addCoupon()
                }

                binding.rcvPhotos.adapter = couponAdapter
                couponAdapter.setNewData(listOf(CouponModel()))
            }

            else -> {
                // Position 0 holds the empty-string placeholder seeded below and acts as the add
                // button, and taps on other tiles do nothing. Product mode opens the product
                // picker and post mode opens the picture options.
                imageAdapter.setOnItemClickListener { _, _, i ->
                    if (i == 0) {
                        when (typePublication) {
                            PublicationContentType.PRODUCT -> addProduct()
                            PublicationContentType.POST -> addPhoto()
                            else -> {}
                        }
                    }
                }

                binding.rcvPhotos.adapter = imageAdapter
                // The empty string is the add tile. Product and photo updates both keep it at
                // index 0, which the position-0 click check relies on.
                imageAdapter.setNewData(listOf(""))
            }
        }
    }

    /**
     * The count includes the placeholder tile, so 10 entries mean 9 real images, which matches the
     * 9 in the toast.
     */
    private fun addPhoto() {
        if (imageAdapter.data.size >= 10) {
            showToast(
                getString(
                    R.string.toast_info_max_images,
                    9
                )
            )
        } else {
            // Passes the remaining room as maxSize: 4 tiles (the placeholder plus 3 images) allow
            // 6 more.
            val max = 10 - imageAdapter.data.size
            AlertUtil.showGetPictureOption(mContext, isMultiSelect = true, maxSize = max)
        }
    }

    /**
     * Uses the same limit as addPhoto, counted on the same tiles, which in product mode are one
     * per product plus the placeholder.
     */
    private fun addProduct() {
        if (imageAdapter.data.size >= 10) {
            showToast(
                getString(
                    R.string.toast_info_max_products,
                    9
                )
            )
        } else {
            // With 3 products chosen the grid holds 4 tiles, so the product screen gets
            // REQUEST_MAX_RESULT 6; its answer arrives under REQUEST_POST.
            val max = 10 - imageAdapter.data.size
            val intent = Intent(mContext, VManageProductActivity::class.java).apply {
                putExtra("REQUEST_NEED_RESULT", true)
                putExtra("REQUEST_MAX_RESULT", max)
            }
            startActivityForResult(intent, REQUEST_POST)
        }
    }

    /**
     * Opens the coupon picker with INTENT_TYPE 0; the chosen coupon comes back under
     * REQUEST_COUPON.
     */
    private fun addCoupon() {
        val intent = Intent(mContext, VSelectCouponActivity::class.java).apply {
            putExtra("INTENT_TYPE", 0)
        }

        startActivityForResult(intent, REQUEST_COUPON)
    }

    private fun getIntentData() {
        intent?.apply {
            // A missing or mismatched extra gives null through the safe cast and falls back to
            // POST; the public flag defaults to true.
            val intentType = getSerializableExtra(INTENT_PUBLICATION_TYPE) as? PublicationContentType

            typePublication = intentType ?: PublicationContentType.POST
            isPublic = getBooleanExtra(INTENT_PUBLICATION_IS_PUBLIC, true)

            when (typePublication) {
                PublicationContentType.PRODUCT -> {
                    binding.tvAlert.text = getString(R.string.toast_info_max_products, 9)
                    binding.rcvPhotos.layoutManager = GridLayoutManager(mContext, 4)
                }

                PublicationContentType.POST -> {
                    binding.tvAlert.text = getString(R.string.toast_info_max_images, 9)
                    binding.rcvPhotos.layoutManager = GridLayoutManager(mContext, 4)
                }

                PublicationContentType.COUPON -> {
                    // Coupons use a vertical list instead of the four-column grid used for photos
                    // and products.
                    binding.rcvPhotos.layoutManager = LinearLayoutManager(mContext)
                    binding.tvAlert.text = getString(R.string.tv_info_max_coupon_post)
                }

                else -> {}
            }

            // Public posts show the location row and private ones show the share row instead, so
            // the two are never visible together.
            binding.frLocation.visibility = if (isPublic) View.VISIBLE else View.GONE
            binding.frShare.visibility = if (isPublic) View.GONE else View.VISIBLE
        }
    }

    private fun initClickListeners() {
        binding.tvCreate.setSafeOnClickListener {
            // The text is captured when the button is pressed, before the alert opens, so edits
            // made while the alert is showing are not included.
            val contentText = binding.tietContent.text.toString()

            if (selectedIndustryList.isNullOrEmpty()) {
                AlertUtil.showMessage(
                    mContext,
                    "Debe seleccionar al menos 1 industria"
                )
            } else {
                // The two alert callbacks differ only in the showInPlatform flag: false for the
                // first and true for the second.
                AlertUtil.showCreatePostAlert(mContext, layoutInflater, {
                    createPost(contentText, selectedIndustryList!!, false)
                }, {
                    createPost(contentText, selectedIndustryList!!, true)
                })
            }
        }

        binding.frLocation.setSafeOnClickListener {
            myLocation.getCurrentLocation(object : MyLocationManager2.Callback<LatLng> {
                // A successful fix updates both the street label and myCoordinates; a null result
                // keeps the earlier coordinates and only shows an error.
                override fun onSuccess(result: LatLng?) {
                    if (result != null) {
                        val (address, _) = myLocation.getStreetFromLocation(result)
                        binding.tvStreet.text = address
                        myCoordinates = doubleArrayOf(result.longitude, result.latitude)
                        showToast(
                            getString(R.string.toast_info_location_updated)
                        )
                    } else {
                        showToast(
                            getString(R.string.toast_error_can_not_get_location)
                        )
                    }
                }

                // A non-empty message from the location manager is shown as it is, otherwise the
                // generic error. Either way the coordinates are cleared, so a later createPost
                // sends an empty array.
                override fun onFail(error: Exception, msg: String?) {
                    Log.d(TAG, "Location error: $error")
                    if (!msg.isNullOrEmpty()) {
                        showToast(msg)
                    } else {
                        showToast(
                            getString(R.string.toast_error_can_not_get_location)
                        )
                    }

                    myCoordinates = doubleArrayOf()
                }
            })
        }

        binding.frIndustries.setSafeOnClickListener {
            PickerUtil.showBottomIndustryOptions(
                supportFragmentManager,
                myIndustries ?: emptyList()
            ) { industries: List<IndustryModel> ->
                val selectedIndustries = industries.filter { it.isSelected } // the sheet hands back every industry, flagged
                // The label lists only the selected names, joined by commas. An empty selection
                // leaves the label empty and stores an empty list, which still blocks creation.
                binding.tvIndustries.text = selectedIndustries.joinToString(", ") { it.getLanguageName() }
                selectedIndustryList = selectedIndustries
            }
        }

        // The share screen's answer is handled under REQUEST_SHARE and decides whether listShare
        // or listBlock is kept.
        binding.frShare.setSafeOnClickListener {
            val intent = Intent(mContext, VSharePostActivity::class.java)
            startActivityForResult(intent, REQUEST_SHARE)
        }

        binding.tietContent.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.tietContent.clearFocus()
            }

            // Returning false leaves the default editor action handling in place after focus is
            // cleared.
            return@setOnEditorActionListener false
        }
    }

    /**
     * Each content type supplies its own source list, and all three send the same request.
     * Visibility comes from isPublic, and block and share ids are attached only for private posts,
     * otherwise null. An empty source list shows a toast instead of calling the presenter, and
     * content types outside these three do nothing.
     */
    internal fun createPost(
        contentText: String,
        industries: List<IndustryModel>,
        showInPlatform: Boolean
    ) {
        when (typePublication) {
            PublicationContentType.PRODUCT -> {
                // A product with no id adds an empty string, so the list has one entry for each
                // selected product.
                val listSource = products.map { it.id ?: "" }

                if (!listSource.isNullOrEmpty()) {
                    val publicationType = if (isPublic) {
                        PublicationType.PUBLIC
                    } else {
                        PublicationType.PRIVATE
                    }

                    // For a private post where neither list was chosen, both stay null.
                    val listBlocked = if (!isPublic) {
                        listBlock?.map { it.rightId }
                    } else {
                        null
                    }

                    val listShareIds = if (!isPublic) {
                        listShare?.map { it.rightId }
                    } else {
                        null
                    }

                    mPresenter.createPublication(
                        publicationType,
                        typePublication,
                        listSource,
                        contentText,
                        myCoordinates,
                        listBlocked,
                        listShareIds,
                        industries,
                        showInPlatform
                    )
                } else {
                    showToast(getString(R.string.toast_info_add_minimun_one_picture))
                }
            }

            PublicationContentType.POST -> {
                val listSource = imageAdapter.images

                if (!listSource.isNullOrEmpty()) {
                    val publicationType = if (isPublic) {
                        PublicationType.PUBLIC
                    } else {
                        PublicationType.PRIVATE
                    }

                    val listBlocked = if (!isPublic) {
                        listBlock?.map { it.rightId }
                    } else {
                        null
                    }

                    val listShareIds = if (!isPublic) {
                        listShare?.map { it.rightId }
                    } else {
                        null
                    }

                    mPresenter.createPublication(
                        publicationType,
                        typePublication,
                        listSource,
                        contentText,
                        myCoordinates,
                        listBlocked,
                        listShareIds,
                        industries,

                        showInPlatform
                    )
                } else {
                    showToast(getString(R.string.toast_info_add_minimun_one_picture))
                }
            }

            PublicationContentType.COUPON -> {
                val listSource = couponAdapter.coupons

                if (!listSource.isNullOrEmpty()) {
                    val publicationType = if (isPublic) {
                        PublicationType.PUBLIC
                    } else {
                        PublicationType.PRIVATE
                    }

                    val listBlocked = if (!isPublic) {
                        listBlock?.map { it.rightId }
                    } else {
                        null
                    }

                    val listShareIds = if (!isPublic) {
                        listShare?.map { it.rightId }
                    } else {
                        null
                    }

                    mPresenter.createPublication(
                        publicationType,
                        typePublication,
                        listSource,
                        contentText,
                        myCoordinates,
                        listBlocked,
                        listShareIds,
                        industries,
                        showInPlatform
                    )
                } else {
                    showToast(getString(R.string.toast_info_add_minimun_one_picture))
                }
            }

            else -> {}
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored entirely, including those from the photo picker.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_POST -> {
                    val productList = (data?.getSerializableExtra("product"))
                        as? List<DetailMerchantBean>

                    if (productList != null) {
                        // distinctBy keeps the first item for each id, so products already chosen
                        // keep their place and reselected ones are not doubled; for example [A, B]
                        // plus [B, C] gives [A, B, C]. All products with a null id share one key,
                        // so only the first of them is kept.
                        val combined = (products + productList)
                            .distinctBy { it.id }

                        products.clear()
                        products.addAll(combined)

                        val images = arrayListOf<String>().apply {
                            // Slot 0 is kept so the placeholder stays first. It is followed by
                            // each product's first picture, or an empty string when the product
                            // has none, and the grid is replaced rather than appended to.
                            add(imageAdapter.data[0])

                            combined.forEach {
                                val img = it.pictures?.getOrNull(0) ?: ""
                                add(img)
                            }
                        }

                        imageAdapter.setNewData(images)
                    }
                }

                REQUEST_SHARE -> {
                    // Missing data or a missing extra counts as not public.
                    isPublicShare = data?.getBooleanExtra(
                        "RESULT_PUBLIC",
                        false
                    ) ?: false

                    if (!isPublicShare) {
                        val share = (data?.getSerializableExtra("RESULT_SHARE"))
                                as? List<SimpleAccount>

                        if (share != null) {
                            binding.tvNamesVisibility.text =
                                share.joinToString(", ") { it.name }
                            listShare = share
                            listBlock = null
                        }

                        // Block is read after share, so when both lists come back the block list
                        // wins and listShare ends up null.
                        val block = (data?.getSerializableExtra("RESULT_BLOCK"))
                                as? List<SimpleAccount>

                        if (block != null) {
                            binding.tvNamesVisibility.text =
                                block.joinToString(", ") { it.name }
                            listBlock = block
                            listShare = null
                        }
                    } else {
                        // Choosing public clears both lists, but createPost still takes visibility
                        // from isPublic, which the starting intent set.
                        binding.tvNamesVisibility.text = getString(R.string.tv_text_public)

                        listShare = null
                        listBlock = null
                    }
                }

                REQUEST_COUPON -> {
                    // The picked coupon replaces the placeholder, so the list still holds exactly
                    // one coupon.
                    val coupon = (data?.getSerializableExtra("data"))
                            as? CouponModel

                    if (coupon != null) {
                        couponAdapter.setNewData(listOf(coupon))
                    }
                }

                else -> {
                    // Codes not matched above are offered to PhotoActivity. When it accepts them
                    // and returns images, the files are uploaded, and the loading shown here is
                    // hidden again in callbackImage.
                    if (PhotoActivity.shouldHandleResult(
                            requestCode,
                            resultCode,
                            data
                        )
                    ) {
                        val resultPhotos = PhotoActivity.getImages(data)

                        if (!resultPhotos.isNullOrEmpty()) {
                            val files = PhotoActivity.getFiles(resultPhotos)

                            showLoading()
                            mPresenter.updateImage(files.toMutableList())
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs after updateImage. hideLoading is called on every outcome, so the loading started in
     * onActivityResult always stops; a non-200 code shows msg and leaves the tiles unchanged.
     */
    override fun callbackImage(code: Int, sImages: List<String>?, msg: String?) {
        if (code == 200) {
            if (!sImages.isNullOrEmpty()) {
                // The uploaded list is appended after the current tiles. A success with an empty
                // list keeps the current tiles.
                imageAdapter.setNewData((imageAdapter.data + sImages).toMutableList())
            }
        } else {
            showToast(msg)
        }

        hideLoading()
    }

    /**
     * A 200 code shows the success message through showMessageFinish; any other code shows msg, or
     * an empty message when it is null.
     */
    override fun callbackCreatePublication(code: Int, msg: String?) {
        if (code == 200) {
            AlertUtil.showMessageFinish(
                mContext,
                getString(R.string.alert_info_post_created_ok)
            )
        } else {
            AlertUtil.showMessage(mContext, msg ?: "")
        }
    }

    /**
     * This screen only calls updateImage and createPublication, so the other callbacks of the
     * shared contract have empty bodies.
     */
    override fun callbackGetBlockedPublications(
        code: Int,
        listBlocked: List<BlockedList>,
        msg: String?
    ) {
    }

    override fun callbackBlockPublications(code: Int, msg: String?) {
    }

    override fun callbackPublications(code: Int, posts: List<PostModel>, msg: String?) {
    }

    override fun callbackSearchPublication(code: Int, posts: List<PostModel>, msg: String?) {
    }

    override fun callbackGetComments(code: Int, comments: List<CommentModel>, msg: String?) {
    }

    override fun callbackSetComment(code: Int, msg: String?) {
    }

    override fun callbackSetCommentComment(code: Int, msg: String?) {
    }

    override fun callbackSetLikeComment(code: Int, msg: String?) {
    }

    override fun callbackGetLikes(code: Int, likes: List<CommentModel>, msg: String?) {
    }

    override fun callbackDeletePublication(code: Int, msg: String?, postPosition: Int) {
    }

    override fun callbackLike(code: Int, msg: String?, postPosition: Int) {
    }

    override fun callbackAcceptedUsers(
        code: Int,
        permissions: List<PermissionModel>,
        msg: String?
    ) {
    }

    override fun callbackProviders(code: Int, providers: List<ProviderModel>?, msg: String?) {
    }

    override fun callbackFollow(code: Int, msg: String?, postPosition: Int) {
    }

    override fun callbackUnFollow(code: Int, msg: String?, postPosition: Int) {
    }

    override fun callbackGetMyComments(code: Int, comments: List<CommentModel>, msg: String?) {
    }

    override fun callbackCollectCoupon(code: Int, msg: String?) {
    }

    override fun callbaclDeleteComment(code: Int, msg: String?) {
    }

    /**
     * Maps the contract's loading hooks onto the base activity's startLoading and stopLoading.
     */
    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }
}
