/*
 * Shows one return or out-of-stock shipment and lets the viewer act on it according to their role
 * and the shipment's status. On startup the activity reads the intent extras and asks the
 * presenter for the shipment. callbackGetShipment stores the shipment and builds the SKU list if
 * none was passed in. It then picks a layout from isOutOfStock, isBuyer and the status, and
 * requests the order history, whose callback fills the SKU list. Every layout calls the same
 * section helpers and sets its own bottom buttons, so each reload rewrites all sections. Status
 * changes and document edits go through the presenter and reload the shipment, and a reload that
 * follows a status change also sends a chat message to the other party.
 */
package com.enterprise.bizq.mvp.shipment.shipment_return

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.text.InputType
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.ShopBasicSetting
import com.enterprise.bizq.bean.SkuReturn
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.databinding.ActivityVreturnDetailBinding
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.VMarkDownViewerActivity
import com.enterprise.bizq.mvp.basic_settings.model.ReturnShippingSetting
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat_new.model.TypeShipmentMessage
import com.enterprise.bizq.mvp.order_history.model.OrderHistoryModel
import com.enterprise.bizq.mvp.order_history.model.Refunds
import com.enterprise.bizq.mvp.order_history.model.ReturnMethod
import com.enterprise.bizq.mvp.order_history.model.ShipmentModel
import com.enterprise.bizq.mvp.order_history.model.ShipmentStatus
import com.enterprise.bizq.mvp.order_history.model.Transfer
import com.enterprise.bizq.mvp.shipment.CShipment
import com.enterprise.bizq.mvp.shipment.PShipmentImpl
import com.enterprise.bizq.mvp.shipment.shipment_process.VLogisticNoApiActivity
import com.enterprise.bizq.mvp.shipment.shipment_return.adapter.SkuReturnAdapter
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.toDateOrEmpty
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.CompressUtil.Companion.compressImage
import com.enterprise.bizq.utils.BizQSystemUtils
import com.enterprise.bizq.utils.PdfUtil
import com.enterprise.bizq.utils.PickerUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements CShipment.IVShipment, so the presenter reports every result through the callback*
 * methods below. State changes made in click handlers take effect when those callbacks reload the
 * shipment.
 */
class VReturnDetailActivity : KBaseActivity<ActivityVreturnDetailBinding, PShipmentImpl>(),
    CShipment.IVShipment {

    /**
     * Set by callbackUpdateShipment just before it reloads the shipment. callbackGetShipment reads
     * it to send the chat message once and then clears it, so plain reloads, such as after a
     * tracking or voucher edit, send nothing.
     */
    private var fromUpdate = false

    /**
     * Assigned in getIntentData when the extra is non-empty. If the extra is missing, no request
     * is made and any code that reads this field would throw UninitializedPropertyAccessException.
     */
    internal lateinit var shipmentId: String

    /**
     * Read from the intent and defaulting to false. Together with isOutOfStock and the shipment
     * status, this flag selects the layout in callbackGetShipment.
     */
    private var isBuyer = false
    private var isOutOfStock = false

    /**
     * The last shipment loaded. Click listeners and helpers (getTypeTransport, calculateAmount,
     * sendMsg, the policy link) read this field rather than a parameter, so they see the most
     * recent reload.
     */
    private var shipment: ShipmentModel? = null
    /**
     * The first order returned by the order history request. It stays null until
     * callbackGetOrderHistory runs, which happens after the first layout has been drawn.
     */
    private var order: OrderHistoryModel? = null
    /**
     * Either passed in through the "INTENT_SKUS" extra or derived from the first loaded shipment.
     * callbackGetShipment rebuilds the list only while it is empty, so later reloads keep it.
     */
    private var skus = emptyList<SkuReturn>()

    /**
     * The chat counterpart for status messages. It comes from the intent, or is built later in
     * sendMsg or callbackGetShop when it is still null.
     */
    private var receiver: ContactChatBean? = null

    /**
     * Built on first access, which happens in callbackGetOrderHistory after order is set. The
     * constructor therefore receives that order's coupon, amount and shipping-cost values, and a
     * later assignment to order is not passed to it.
     */
    private val adapter by lazy {
        SkuReturnAdapter(
            order?.couponedValue,
            order?.amount,
            order?.shipCostNoTax,
            order?.shipCostTax
        )
    }

    /**
     * URL of the PDF shown in frPdf. setupPdf replaces it on each layout, the remove icon clears
     * it, and callbackUploadFile sets it. Tapping frPdf opens it while it is non-empty.
     */
    private var pdfUrl = ""

    override fun createPresenter() {
        _mPresenter = PShipmentImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVreturnDetailBinding =
        ActivityVreturnDetailBinding.inflate(layoutInflater)

    /**
     * Sets the title and reads the intent, which also starts the shipment load. The add-image
     * button opens the multi-select picker, and its result comes back through onActivityResult.
     */
    override fun initView() {
        binding.include59.tvMainTitle.text = getString(R.string.title_return)
        getIntentData()

        binding.ivAddImg.setOnClickListener {
            AlertUtil.showGetPictureOption(mContext, isMultiSelect = true)
        }
    }

    /**
     * Reads the receiver, the out-of-stock flag and the buyer flag, then loads the shipment only
     * when a shipment id was passed.
     */
    private fun getIntentData() {
        receiver = intent?.getSerializableExtra(INTENT_RECEIVER) as? ContactChatBean
        isOutOfStock = intent?.getBooleanExtra(INTENT_IS_OUT_OF_STOCK, false) ?: false
        isBuyer = intent?.getBooleanExtra(INTENT_IS_BUYER, false) ?: false

        val tempShipmentId = intent?.getStringExtra(INTENT_SHIPMENT_ID)
        if (!tempShipmentId.isNullOrEmpty()) {
            shipmentId = tempShipmentId

            // Unchecked cast. If the extra is absent or not a list, the current empty list is
            // kept, and callbackGetShipment then derives the SKUs from the shipment.
            skus = intent?.getSerializableExtra("INTENT_SKUS") as? List<SkuReturn> ?: skus

            // The loading indicator shown here is hidden at the end of callbackGetShipment,
            // whatever the response code.
            showLoading()
            mPresenter.getShipment(tempShipmentId)
        } else {
            // With no id there is nothing to load, so the screen shows the error through
            // showMessageFinish and sends no request.
            AlertUtil.showMessageFinish(mContext, getString(R.string.alert_error_id_not_fount))
        }
    }

    /**
     * Turns picked images into a single PDF named after the shipment and uploads it. The upload
     * result arrives in callbackUploadFile.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (PhotoActivity.shouldHandleResult(requestCode, resultCode, data)) {
            val images = PhotoActivity.getImages(data)
            if (!images.isNullOrEmpty()) {
                showLoading()

                // Runs on the Main dispatcher so the loading and toast calls touch views on the UI
                // thread. Only the compression step is moved to Dispatchers.Default.
                GlobalScope.launch(Dispatchers.Main) {
                    val pdfUtil = PdfUtil(mContext)

                    // Images are compressed one after another off the main thread
                    val files = mutableListOf<File>()
                    // Compresses one image at a time, adding each result to files in the order
                    // getFiles returns them. That list order is the order of paths handed to the
                    // PDF generator.
                    for (file in PhotoActivity.getFiles(images)) {
                        val imgComp = withContext(Dispatchers.Default) {
                            compressImage(
                                this@VReturnDetailActivity,
                                file
                            )
                        }
                        files.add(imgComp)
                    }
                    files[0].path
                    // For a shipment id "abc" the file name is "abc.pdf". The call runs inside the
                    // Main-dispatched coroutine.
                    val filePdf =
                        pdfUtil.generatePdfFromImages(files.map { it.path }, "$shipmentId.pdf")

                    // After a successful generation the loading indicator stays on until
                    // callbackUploadFile hides it. A null result hides it here and shows a toast.
                    if (filePdf != null) {
                        mPresenter.uploadFile(filePdf, shipmentId, "pdf")
                    } else {
                        hideLoading()
                        showToast(getString(R.string.null_pdf))
                    }
                }
            }
        }
    }

    /**
     * Builds one SkuReturn per shipment SKU, with null counts and ids replaced by 0 and "". It
     * then copies name, image, unit price and invoice info from the order-detail SKU that has the
     * same orderDetailId. A SKU with no match is still added, keeping the values it was
     * constructed with.
     */
    private fun getSkuList(shipment: ShipmentModel?): List<SkuReturn> {
        val skuList = mutableListOf<SkuReturn>()
        shipment?.skus.orEmpty().forEach {
            val sku =
                SkuReturn(
                    it.quantity ?: 0,
                    it.orderDetailId ?: "",
                    it.pictures.orEmpty(),
                    it.reason,
                    it.description,
                    null,
                    null,
                    null,
                    null
                )
            // Skus without order details are left out
            val orderDetails = shipment?.orderDetails ?: return@forEach
            // The outer find stops at the first order detail whose inner find matched and returned
            // true, so the copy happens once. For example, if orderDetailId "d2" is in the second
            // detail, the first detail yields false and the second fills the fields.
            orderDetails.find { orderDetail ->
                orderDetail.skus.orEmpty().find { it2 ->
                    it2.orderDetailId == sku.orderDetailId
                }?.run {
                    sku.name = skuInfo?.name
                    sku.img = skuInfo?.skuImage
                    // A missing order price becomes 0.0, which then counts as zero in
                    // calculateAmountToReturn.
                    sku.unitPrice = price ?: 0.0
                    sku.invoiceInfo = invoiceInfo
                    return@run true
                } ?: false
            }
            skuList.add(sku)
        }
        return skuList
    }

    /**
     * Buyer view of an ordinary return awaiting review. All sections are shown, the voucher switch
     * is editable, and the single right button is labelled pending review without a new click
     * listener. shipmentModel may be null because callbackShopSettings passes the shipment field.
     */
    private fun setupBuyerToBeReviewedView(shipmentModel: ShipmentModel?) {
        setupTracking(true, shipmentModel?.shipmentRef.orEmpty())
        setupDate(true, shipmentModel?.createdAt.toDateOrEmpty())
        // joinToString uses ", " by default, so ["A1", "B2"] shows "A1, B2". A null list shows "".
        setupOrder(true, shipmentModel?.orderNumbers?.joinToString {
            it
        }.orEmpty())
        // The amount shown is computed from the local SKU list, not read from the shipment.
        setupRefund(calculateAmountToReturn(), false)
        setupShipmentRef(true, shipmentModel?.id.orEmpty())
        setupPdf(false, "", true)
        setUpRefunding(false, "")

        setUpTransportInfo(
            true,
            shipmentModel?.transfer,
            shipmentModel?.returnPickupMethod,
            getTypeTransport()
        )

        setUpStatusReturn(
            true,
            shipmentModel?.updatedAt,
            shipmentModel?.status,
            shipmentModel?.description
        )

        setupRefundAskSection(true, shipmentModel?.onlyAcceptVoucher)

        binding.tvLeft.visibility = View.GONE
        binding.tvRight.visibility = View.VISIBLE
        binding.ivMore.visibility = View.GONE

        binding.tvRight.text = getString(R.string.btn_pending_review)
    }

    /**
     * Sums quantity times getSkuShowPrice over the SKUs, counting a null price as 0.0. For
     * example, 2 × 10.0 plus 1 × 5.0 gives 25.0. On the first layout order is still null, so the
     * order values passed in are null.
     */
    private fun calculateAmountToReturn(): Double = skus.sumOf {
        it.run {
            quantity * (getSkuShowPrice(
                order?.couponedValue,
                order?.amount,
                order?.shipCostNoTax,
                order?.shipCostTax,
            ) ?: 0.0)
        }
    }

    /**
     * Same as the buyer to-be-reviewed view except for transport. Here the transfer is null, so
     * setUpTransportInfo hides the transport frame and the type value 2 has no visible effect.
     */
    private fun setupBuyerToBeReviewedNoNeedSendView(shipmentModel: ShipmentModel?) {
        setupTracking(true, shipmentModel?.shipmentRef.orEmpty())
        setupDate(true, shipmentModel?.createdAt.toDateOrEmpty())
        setupOrder(true, shipmentModel?.orderNumbers?.joinToString {
            it
        }.orEmpty())
        setupRefund(calculateAmountToReturn(), false)
        setupShipmentRef(true, shipmentModel?.id.orEmpty())

        setupPdf(false, "", true)
        setUpRefunding(false, "")

        setUpTransportInfo(
            true,
            null,
            null,
            getTypeTransport(false)
        )

        setUpStatusReturn(
            true,
            shipmentModel?.updatedAt,
            shipmentModel?.status,
            shipmentModel?.description
        )

        setupRefundAskSection(true, shipmentModel?.onlyAcceptVoucher)

        binding.tvLeft.visibility = View.GONE
        binding.tvRight.visibility = View.VISIBLE
        binding.ivMore.visibility = View.GONE

        binding.tvRight.text = getString(R.string.btn_pending_review)
    }

    /**
     * Buyer view of an approved return, with the right button offering the shipping label. The
     * label is the first package picture, read when the layout is drawn.
     */
    private fun setupBuyerApprovedView(shipmentModel: ShipmentModel?) {
        setupTracking(true, shipmentModel?.shipmentRef.orEmpty())

        val pdf = shipmentModel?.packageInfo?.pictures?.getOrNull(0)

        setupDate(true, shipmentModel?.createdAt.toDateOrEmpty())
        setupOrder(true, shipmentModel?.orderNumbers?.joinToString {
            it
        }.orEmpty())
        setupRefund(calculateAmountToReturn(), false)
        setupShipmentRef(true, shipmentModel?.id.orEmpty())
        setupPdf(false, "", true)
        setUpRefunding(false, "")

        setUpTransportInfo(
            true,
            shipmentModel?.transfer,
            shipmentModel?.returnPickupMethod,
            getTypeTransport()
        )

        setUpStatusReturn(
            true,
            shipmentModel?.updatedAt,
            shipmentModel?.status,
            shipmentModel?.description
        )

        setupRefundAskSection(true, shipmentModel?.onlyAcceptVoucher)

        binding.tvLeft.visibility = View.GONE
        binding.tvRight.visibility = View.VISIBLE
        binding.ivMore.visibility = View.GONE

        binding.tvRight.text = getString(R.string.btn_download_shipping_label)
        // Opens the label through ACTION_VIEW when a URL exists, and otherwise shows a toast.
        binding.tvRight.setOnClickListener {
            if (!pdf.isNullOrEmpty()) {
                openPdf(pdf)
            } else {
                showToast(getString(R.string.info_shipping_label_unavailable))
            }
        }
    }

    /**
     * Buyer view of a rejected return. The voucher switch is locked, and the overflow menu offers
     * removing the return.
     */
    private fun setupBuyerRejectedView(shipmentModel: ShipmentModel?) {
        setupTracking(true, shipmentModel?.shipmentRef.orEmpty())
        setupDate(true, shipmentModel?.createdAt.toDateOrEmpty())
        setupOrder(true, shipmentModel?.orderNumbers?.joinToString {
            it
        }.orEmpty())
        setupRefund(calculateAmountToReturn(), false)
        setupShipmentRef(true, shipmentModel?.id.orEmpty())
        setupPdf(false, "", true)
        setUpRefunding(false, "")

        setUpTransportInfo(
            true,
            shipmentModel?.transfer,
            shipmentModel?.returnPickupMethod,
            getTypeTransport()
        )

        setUpStatusReturn(
            true,
            shipmentModel?.updatedAt,
            shipmentModel?.status,
            shipmentModel?.description
        )

        setupRefundAskSection(false, shipmentModel?.onlyAcceptVoucher)

        binding.tvLeft.visibility = View.GONE
        binding.tvRight.visibility = View.VISIBLE
        binding.ivMore.visibility = View.VISIBLE

        binding.tvRight.text = getString(R.string.refused)
        binding.ivMore.setOnClickListener {
            PickerUtil.showBottomOption(
                supportFragmentManager,
                arrayOf(getString(R.string.option_remove_return))
            ) { position ->
                if (position == 0) {
                    mPresenter.deleteShipmentHistory(shipmentId)
                }
            }
        }
    }

    /**
     * Buyer refunding view: the shared refunding layout with the PDF not editable.
     */
    private fun setupBuyerRefundingView(shipmentModel: ShipmentModel, isPdfEditable: Boolean) {
        setupRefundingView(shipmentModel, isPdfEditable)
    }

    /**
     * Buyer view of an out-of-stock shipment awaiting review. Tracking and shipment reference are
     * hidden, and an empty Transfer with type 2 makes the transport frame show the
     * no-return-needed text. The buyer can approve or reject.
     */
    private fun setupOutStockBuyerReview(shipmentModel: ShipmentModel) {
        setupTracking(false, "")
        setupDate(true, shipmentModel.createdAt.toDateOrEmpty())
        setupOrder(true, shipmentModel.orderNumbers?.joinToString {
            it
        }.orEmpty())
        setupRefund(calculateAmountToReturn(), false)
        setupShipmentRef(false, "")
        setupPdf(false, "", true)
        setUpRefunding(false, "")

        setUpTransportInfo(
            true,
            Transfer(),
            null,
            2
        )

        setUpStatusReturn(
            true,
            shipmentModel.updatedAt,
            shipmentModel.status,
            shipmentModel.description
        )

        setupRefundAskSection(true, shipmentModel.onlyAcceptVoucher)

        binding.tvLeft.visibility = View.VISIBLE
        binding.tvRight.visibility = View.VISIBLE
        binding.ivMore.visibility = View.GONE

        binding.tvLeft.background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.bg_corner_solid_red,
            null
        )

        binding.tvLeft.text = getString(R.string.btn_reject)
        binding.tvRight.text = getString(R.string.btn_approve)

        binding.tvRight.setOnClickListener {
            showLoading()
            // newStatus must be set before the request, because sendMsg reads it on the reload
            // that callbackUpdateShipment triggers.
            newStatus = ShipmentStatus.approved
            mPresenter.updateShipment(shipmentId, ShipmentStatus.approved)
        }

        binding.tvLeft.setOnClickListener {
            // Asks for a reason before rejecting. The reason is sent to the server and also kept
            // in remark for the chat message.
            AlertUtil.showAlertWithEditText(
                mContext,
                layoutInflater,
                getString(R.string.hint_enter_reason_reject_return),
                getString(R.string.reason)
            ) { reason ->
                showLoading()
                remark = reason
                newStatus = ShipmentStatus.rejected
                mPresenter.updateShipment(shipmentId, ShipmentStatus.rejected, reason)
            }
        }
    }

    /**
     * Buyer view of an approved out-of-stock shipment, showing a refund-pending label and no
     * actions.
     */
    private fun setupOutStockBuyerApproved(shipmentModel: ShipmentModel) {
        setupTracking(false, "")
        setupDate(true, shipmentModel.createdAt.toDateOrEmpty())
        setupOrder(true, shipmentModel.orderNumbers?.joinToString {
            it
        }.orEmpty())
        setupRefund(calculateAmountToReturn(), false)
        setupShipmentRef(false, "")
        setupPdf(false, "", true)
        setUpRefunding(false, "")

        setUpTransportInfo(
            true,
            Transfer(),
            null,
            2
        )

        setUpStatusReturn(
            true,
            shipmentModel.updatedAt,
            shipmentModel.status,
            shipmentModel.description
        )

        setupRefundAskSection(true, shipmentModel.onlyAcceptVoucher)

        binding.tvLeft.visibility = View.GONE
        binding.tvRight.visibility = View.VISIBLE
        binding.ivMore.visibility = View.GONE

        binding.tvRight.text = getString(R.string.btn_refund_pending)
    }

    /**
     * Buyer view of a rejected out-of-stock shipment. The switch is locked and the label reads
     * rejected, with no removal menu.
     */
    private fun setupOutStockBuyerReject(shipmentModel: ShipmentModel) {
        setupTracking(false, "")
        setupDate(true, shipmentModel.createdAt.toDateOrEmpty())
        setupOrder(true, shipmentModel.orderNumbers?.joinToString {
            it
        }.orEmpty())
        setupRefund(calculateAmountToReturn(), false)
        setupShipmentRef(false, "")
        setupPdf(false, "", true)
        setUpRefunding(false, "")

        setUpTransportInfo(
            true,
            Transfer(),
            null,
            2
        )

        setUpStatusReturn(
            true,
            shipmentModel.updatedAt,
            shipmentModel.status,
            shipmentModel.description
        )

        setupRefundAskSection(false, shipmentModel.onlyAcceptVoucher)

        binding.tvLeft.visibility = View.GONE
        binding.tvRight.visibility = View.VISIBLE
        binding.ivMore.visibility = View.GONE

        binding.tvRight.text = getString(R.string.rejected)
    }

    /**
     * Seller view of an ordinary return awaiting review. The PDF area is visible and editable, and
     * the seller can approve or reject. Approving does not update the status here; it opens
     * VLogisticNoApiActivity.
     */
    private fun setupToBeReviewed(shipmentModel: ShipmentModel) {
        setupTracking(true, shipmentModel.shipmentRef.orEmpty())
        setupDate(true, shipmentModel.createdAt.toDateOrEmpty())
        setupOrder(true, shipmentModel.orderNumbers?.joinToString {
            it
        }.orEmpty())
        setupRefund(calculateAmountToReturn(), false)
        setupShipmentRef(true, shipmentModel.id.orEmpty())
        setupPdf(true, "", true)
        setUpRefunding(false, "")

        setUpTransportInfo(
            true,
            shipmentModel.transfer,
            shipmentModel.returnPickupMethod,
            getTypeTransport()
        )

        setUpStatusReturn(
            true,
            shipmentModel.updatedAt,
            shipmentModel.status,
            shipmentModel.description
        )

        setupRefundAskSection(false, shipmentModel.onlyAcceptVoucher)

        binding.tvLeft.visibility = View.VISIBLE
        binding.tvLeft.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_corner_solid_red, null)
        binding.tvRight.visibility = View.VISIBLE
        binding.ivMore.visibility = View.GONE
        binding.tvLeft.text = getString(R.string.btn_reject)
        binding.tvRight.text = getString(R.string.btn_approve)

        binding.tvRight.setOnClickListener {
            // Passes the first order number, the receiver address and the shipment id under
            // literal keys. Any change to these keys must match the keys the receiving activity
            // reads.
            Intent(mContext, VLogisticNoApiActivity::class.java).apply {
                putExtra(
                    "INTENT_LOGISTIC_NO_API_SHIPMENT_ORDER_NUM",
                    this@VReturnDetailActivity.shipment?.orderNumbers?.getOrNull(0)
                )
                putExtra(
                    "INTENT_LOGISTIC_NO_API_SHIPMENT",
                    this@VReturnDetailActivity.shipment?.receiverAddress
                )
                putExtra(
                    "INTENT_LOGISTIC_NO_API_SHIPMENT_SHIPMENT_ID",
                    shipmentId
                )
            }.also {
                startActivity(it)
            }
        }

        // Same rejection flow as the out-of-stock buyer view: a reason prompt, then remark and
        // newStatus are set before the update.
        binding.tvLeft.setOnClickListener {
            AlertUtil.showAlertWithEditText(
                mContext,
                layoutInflater,
                getString(R.string.hint_enter_reason_reject_return),
                getString(R.string.reason)
            ) { reason ->
                showLoading()
                remark = reason
                newStatus = ShipmentStatus.rejected
                mPresenter.updateShipment(shipmentId, ShipmentStatus.rejected, reason)
            }
        }
    }

    /**
     * Seller view of an approved return. The refund button shows a toast and triggers no request.
     */
    private fun setupApproved(shipmentModel: ShipmentModel) {
        setupTracking(true, shipmentModel.shipmentRef.orEmpty())
        setupDate(true, shipmentModel.createdAt.toDateOrEmpty())
        setupOrder(true, shipmentModel.orderNumbers?.joinToString {
            it
        }.orEmpty())
        setupRefund(calculateAmountToReturn(), false)
        setupShipmentRef(true, shipmentModel.id.orEmpty())
        setupPdf(true, "", true)
        setUpRefunding(false, "")

        setUpTransportInfo(
            true,
            shipmentModel.transfer,
            shipmentModel.returnPickupMethod,
            getTypeTransport()
        )

        setUpStatusReturn(
            true,
            shipmentModel.updatedAt,
            shipmentModel.status,
            shipmentModel.description
        )

        setupRefundAskSection(false, shipmentModel.onlyAcceptVoucher)

        binding.tvLeft.visibility = View.GONE
        binding.tvRight.visibility = View.VISIBLE
        binding.ivMore.visibility = View.GONE

        binding.tvRight.text = getString(R.string.btn_refund)
        binding.tvRight.setOnClickListener {
            showToast(getString(R.string.info_refund_function_unavailable_yet))
        }
    }

    /**
     * Seller view of a rejected return, with the PDF area visible and a removal option in the
     * overflow menu.
     */
    private fun setupReject(shipmentModel: ShipmentModel) {
        setupTracking(true, shipmentModel.shipmentRef.orEmpty())
        setupDate(true, shipmentModel.createdAt.toDateOrEmpty())
        setupOrder(true, shipmentModel.orderNumbers?.joinToString {
            it
        }.orEmpty())
        setupRefund(calculateAmountToReturn(), false)
        setupShipmentRef(true, shipmentModel.id.orEmpty())
        setupPdf(true, "", true)
        setUpRefunding(false, "")

        setUpTransportInfo(
            true,
            shipmentModel.transfer,
            shipmentModel.returnPickupMethod,
            getTypeTransport()
        )

        setUpStatusReturn(
            true,
            shipmentModel.updatedAt,
            shipmentModel.status,
            shipmentModel.description
        )

        setupRefundAskSection(false, shipmentModel.onlyAcceptVoucher)

        binding.tvLeft.visibility = View.GONE
        binding.tvRight.visibility = View.VISIBLE
        binding.ivMore.visibility = View.VISIBLE

        binding.tvRight.text = getString(R.string.refused)
        binding.ivMore.setOnClickListener {
            PickerUtil.showBottomOption(
                supportFragmentManager,
                arrayOf(getString(R.string.option_remove_return))
            ) { position ->
                if (position == 0) {
                    mPresenter.deleteShipmentHistory(shipmentId)
                }
            }
        }
    }

    /**
     * Shared by seller and buyer refunding views. The amount comes from the refund records and is
     * labelled refunded, the PDF tile appears when the package has one, and the refunding section
     * shows the first refund's date. The status frame is hidden.
     */
    private fun setupRefundingView(shipmentModel: ShipmentModel, isPdfEditable: Boolean) {
        // Reads the shipment field rather than the parameter. When called from callbackGetShipment
        // both refer to the same model, because the field is assigned first.
        setupTracking(true, shipment?.shipmentRef.orEmpty())
        setupDate(true, shipmentModel.createdAt.toDateOrEmpty())
        setupOrder(true, shipmentModel.orderNumbers?.joinToString {
            it
        }.orEmpty())
        setupRefund(calculateRefundAmount(shipmentModel.refunds), true)
        setupShipmentRef(false, "")

        val pdf = shipmentModel.packageInfo?.pictures?.getOrNull(0)
        if (!pdf.isNullOrEmpty()) {
            setupPdf(true, pdf, isPdfEditable)
        } else {
            setupPdf(false, "", isPdfEditable)
        }

        setUpRefunding(
            true,
            shipment?.refunds?.getOrNull(0)?.updatedAt
        )

        // A null need2return counts as no return. The type is compared as a string against the
        // enum name, so only return-type shipments that need sending show the carrier.
        if (shipmentModel.need2return == true && shipmentModel.type == TypeShipmentMessage.return_.name) {
            setUpTransportInfo(
                true,
                shipmentModel.transfer,
                shipmentModel.returnPickupMethod,
                getTypeTransport()
            )
        } else {
            setUpTransportInfo(
                false,
                null,
                null,
                -1
            )
        }

        setUpStatusReturn(
            false,
            null,
            null,
            null
        )

        setupRefundAskSection(false, shipmentModel.onlyAcceptVoucher)

        binding.tvLeft.visibility = View.GONE
        binding.tvRight.visibility = View.VISIBLE
        binding.ivMore.visibility = View.GONE

        binding.tvRight.text = getString(R.string.refunded)
    }

    /**
     * Adds up totalRefundAmount, counting null as 0.0. For example, [12.5, null, 7.5] gives 20.0,
     * and a null list gives 0.0.
     */
    private fun calculateRefundAmount(refunds: List<Refunds>?): Double =
        refunds.orEmpty().sumOf { it.totalRefundAmount ?: 0.0 }

    /**
     * Used for statuses without a dedicated layout. Date, order and shipment reference rows stay
     * visible but blank, the amount shows zero, and transport, status and the buttons are hidden.
     */
    private fun setupEmpty() {
        setupTracking(false, "")
        setupDate(true, "")
        setupOrder(true, "")
        setupRefund(0.0, false)
        setupShipmentRef(true, "")
        setupPdf(false, "", true)
        setUpRefunding(false, "")

        setUpTransportInfo(
            false,
            null,
            null,
            -1
        )

        setUpStatusReturn(
            false,
            null,
            null,
            null
        )

        setupRefundAskSection(false, null)

        binding.tvLeft.visibility = View.GONE
        binding.tvRight.visibility = View.GONE
        binding.ivMore.visibility = View.GONE
    }

    /**
     * Seller view of an out-of-stock shipment awaiting the buyer's decision. It is read-only and
     * shows a pending label.
     */
    private fun setupOutStockSellerReview(shipmentModel: ShipmentModel) {
        setupTracking(false, "")
        setupDate(true, shipmentModel.createdAt.toDateOrEmpty())
        setupOrder(true, shipmentModel.orderNumbers?.joinToString {
            it
        }.orEmpty())
        setupRefund(calculateAmountToReturn(), false)
        setupShipmentRef(false, "")
        setupPdf(false, "", true)
        setUpRefunding(false, "")

        setUpTransportInfo(
            true,
            Transfer(),
            null,
            2
        )

        setUpStatusReturn(
            true,
            shipmentModel.updatedAt,
            shipmentModel.status,
            shipmentModel.description
        )

        setupRefundAskSection(false, shipmentModel.onlyAcceptVoucher)

        binding.tvLeft.visibility = View.GONE
        binding.tvRight.visibility = View.VISIBLE
        binding.ivMore.visibility = View.GONE

        binding.tvRight.text = getString(R.string.btn_pending_review)
    }

    /**
     * Seller view of an approved out-of-stock shipment. The refunded button shows a toast only.
     */
    private fun setupOutStockSellerApproved(shipmentModel: ShipmentModel) {
        setupTracking(false, "")
        setupDate(true, shipmentModel.createdAt.toDateOrEmpty())
        setupOrder(true, shipmentModel.orderNumbers?.joinToString {
            it
        }.orEmpty())
        setupRefund(calculateAmountToReturn(), false)
        setupShipmentRef(false, "")
        setupPdf(false, "", true)
        setUpRefunding(false, "")

        setUpTransportInfo(
            true,
            Transfer(),
            null,
            2
        )

        setUpStatusReturn(
            true,
            shipmentModel.updatedAt,
            shipmentModel.status,
            shipmentModel.description
        )

        setupRefundAskSection(false, shipmentModel.onlyAcceptVoucher)

        binding.tvLeft.visibility = View.GONE
        binding.tvRight.visibility = View.VISIBLE
        binding.ivMore.visibility = View.GONE

        binding.tvRight.text = getString(R.string.refunded)
        binding.tvRight.setOnClickListener {
            showToast(getString(R.string.info_refund_function_unvaibalaible))
        }
    }

    /**
     * Seller view of a rejected out-of-stock shipment, with the option to remove it.
     */
    private fun setupOutStockSellerReject(shipmentModel: ShipmentModel) {
        setupTracking(false, "")
        setupDate(true, shipmentModel.createdAt.toDateOrEmpty())
        setupOrder(true, shipmentModel.orderNumbers?.joinToString {
            it
        }.orEmpty())
        setupRefund(calculateAmountToReturn(), false)
        setupShipmentRef(false, "")
        setupPdf(false, "", true)
        setUpRefunding(false, "")

        setUpTransportInfo(
            true,
            Transfer(),
            null,
            2
        )

        setUpStatusReturn(
            true,
            shipmentModel.updatedAt,
            shipmentModel.status,
            shipmentModel.description
        )

        setupRefundAskSection(false, shipmentModel.onlyAcceptVoucher)

        binding.tvLeft.visibility = View.GONE
        binding.tvRight.visibility = View.VISIBLE
        binding.ivMore.visibility = View.VISIBLE

        binding.tvRight.text = getString(R.string.refused)
        binding.ivMore.setOnClickListener {
            PickerUtil.showBottomOption(
                supportFragmentManager,
                arrayOf(getString(R.string.option_remove_return))
            ) { position ->
                if (position == 0) {
                    mPresenter.deleteShipmentHistory(shipmentId)
                }
            }
        }
    }

    /**
     * Each call re-registers the tap handler, so any layout lets the user edit the tracking
     * number. The text is set before the request; callbackUpdatedShipmentDoc clears it on failure
     * and reloads on success.
     */
    private fun setupTracking(isVisible: Boolean, trackNum: String) {
        binding.clTracking.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.tvTrackingValue.text = trackNum
        binding.tvTrackingValue.setOnClickListener {
            // Restricts input to digits through TYPE_CLASS_NUMBER, so tracking numbers containing
            // letters cannot be typed.
            AlertUtil.showAlertWithEditText(
                mContext,
                layoutInflater,
                getString(R.string.msg_enter_shipping_locator),
                getString(R.string.hint_tracking_number),
                InputType.TYPE_CLASS_NUMBER,
                getString(R.string.alert_title_generic)
            ) { trackingNumber ->
                showLoading()
                binding.tvTrackingValue.text = trackingNumber
                mPresenter.updateShipmentDoc(
                    shipmentId,
                    hashMapOf("shipmentRef" to trackingNumber)
                )
            }
        }
    }

    private fun setupDate(isVisible: Boolean, date: String) {
        binding.clDate.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.tvDateValue.text = date
    }

    private fun setupOrder(isVisible: Boolean, orderNum: String) {
        binding.clOrder.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.tvOrderValue.text = orderNum
    }

    /**
     * This row has no visibility control. isRefunded only switches the label between refunded and
     * to-return.
     */
    private fun setupRefund(refund: Double?, isRefunded: Boolean) {
        binding.tvRefund.text = mContext.getString(if (isRefunded) {
            R.string.amount_refunded
        } else {
            R.string.amount_to_return
        })
        binding.tvRefundValue.text = refund.toMoneyOrZero()
    }

    /**
     * The parameter shadows the shipmentId field. This method writes only the label and leaves the
     * field unchanged.
     */
    private fun setupShipmentRef(isVisible: Boolean, shipmentId: String) {
        binding.clShipment.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.tvShipmentValue.text = shipmentId
    }

    /**
     * Three independent switches. isVisible controls the images frame, a non-empty sPdf controls
     * the PDF tile, and isEditable controls the add and remove icons. For example, setupPdf(true,
     * "", true) shows the frame and the add button but no tile.
     */
    private fun setupPdf(isVisible: Boolean, sPdf: String, isEditable: Boolean) {
        binding.frImages.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.frPdf.visibility = if (sPdf.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Each layout pass overwrites pdfUrl, so a URL from an earlier upload is replaced by the
        // one from the shipment on the next reload.
        pdfUrl = sPdf
        binding.ivAddImg.visibility = if (isEditable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.ivPdfRemove.visibility = if (isEditable) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Removing clears only the local URL and hides the tile; no request is sent.
        binding.ivPdfRemove.setOnClickListener {
            pdfUrl = ""
            binding.frPdf.visibility = View.GONE
        }

        binding.frPdf.setOnClickListener {
            if (pdfUrl.isNotEmpty()) {
                openPdf(pdfUrl)
            }
        }
    }

    private fun openPdf(fullPath: String) {
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(fullPath))
        )
    }

    /**
     * A null transfer hides the frame whatever isVisible says. Otherwise the fee is chosen by
     * return method, and typeTransportInfo selects what is drawn: 0 shows carrier logo, name and
     * method with fee; 1 shows the customer-handles text; 2 shows the no-return-needed text.
     */
    private fun setUpTransportInfo(
        isVisible: Boolean,
        transfer: Transfer?,
        returnPickupMethod: ReturnMethod?,
        typeTransportInfo: Int
    ) {
        if (transfer != null) {
            binding.frTransport.visibility = if (isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // An exhaustive when over ReturnMethod plus null, so adding a return method will not
            // compile until it gets a branch. A missing fee for the chosen method counts as 0.0.
            val fee = when (returnPickupMethod) {
                ReturnMethod.pickupAtHome -> {
                    transfer.pickupAtHome?.fee ?: 0.0
                }

                ReturnMethod.send2Office -> {
                    transfer.send2Office?.fee ?: 0.0
                }

                null -> 0.0
            }

            // Values other than 0, 1 and 2, such as the -1 used with a hidden frame, leave the
            // inner views as they were.
            when (typeTransportInfo) {
                0 -> {
                    binding.tvNoNeedTransport.visibility = View.GONE

                    binding.ivTransport.loadUrl(transfer.logo)
                    binding.tvTransportName.text = transfer.name

                    // For pickupAtHome with a fee of 3.5, the text is the pickup suffix followed
                    // by 3.5 formatted as money.
                    binding.tvTransportType.text = when (returnPickupMethod) {
                        ReturnMethod.pickupAtHome -> {
                            "${getString(R.string.pickup_home_suffix)} ${fee.toMoneyOrZero()}"
                        }

                        ReturnMethod.send2Office -> {
                            "${getString(R.string.deliver_office_nearliest_suffix)} ${fee.toMoneyOrZero()}"
                        }

                        null -> getString(R.string.no_information)
                    }
                }

                1 -> {
                    binding.tvNoNeedTransport.visibility = View.VISIBLE
                    binding.tvNoNeedTransport.text = getString(R.string.client_responsible_return_items)
                }

                2 -> {
                    binding.tvNoNeedTransport.visibility = View.VISIBLE
                    binding.tvNoNeedTransport.text = getString(R.string.no_neccesary_return_items)
                }
            }
        } else {
            binding.frTransport.visibility = View.GONE
        }
    }

    /**
     * Without a needed return the result is 2. Otherwise customerHandle true gives 1, and false or
     * null gives 0.
     */
    private fun getTypeTransport(needReturn: Boolean = true): Int =
        if (!needReturn) {
            2
        } else if (shipment?.customerHandle == true) {
            1
        } else {
            0
        }

    /**
     * Fills the status frame. Transit statuses and null show no text. Approved is drawn green,
     * rejected red, and anything else dark. The remark shows the shipment description.
     */
    private fun setUpStatusReturn(
        isVisible: Boolean,
        dateUpdate: String?,
        status: ShipmentStatus?,
        description: String?
    ) {
        binding.frStatus.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.tvDateUpdate.text = dateUpdate.toDateOrEmpty()
        // Exhaustive over ShipmentStatus, so a new status needs a branch here as well as in
        // callbackGetShipment's out-of-stock branches.
        binding.tvStatus.text = when (status) {
            ShipmentStatus.transferPending,
            ShipmentStatus.departed,
            ShipmentStatus.recved -> {
                ""
            }

            ShipmentStatus.refunding -> {
                getString(R.string.shipment_status_refunding)
            }

            ShipmentStatus.tobeReview -> {
                getString(R.string.shipment_status_tobereview)
            }

            ShipmentStatus.approved -> {
                getString(R.string.shipment_status_approved)
            }

            ShipmentStatus.rejected -> {
                getString(R.string.shipment_status_rejected)
            }

            null -> ""
        }

        binding.tvStatus.setTextColor(
            ContextCompat.getColor(
                mContext,
                when (status) {
                    ShipmentStatus.approved -> {
                        R.color.green_700
                    }

                    ShipmentStatus.rejected -> {
                        R.color.red
                    }

                    else -> {
                        R.color.text_dark
                    }
                }
            )
        )

        binding.tvRemark.text = description.orEmpty()
    }

    /**
     * The switch mirrors onlyAcceptVoucher, with null shown as off, and is enabled by
     * canEditSwitch. Setting isChecked in code does not fire the click listener, so redrawing on
     * reload sends nothing.
     */
    private fun setupRefundAskSection(canEditSwitch: Boolean, onlyAcceptVoucher: Boolean?) {
        binding.swAcceptVoucher.apply {
            isChecked = onlyAcceptVoucher ?: false
            isEnabled = canEditSwitch
            setOnClickListener {
                // A click listener on a switch runs after the toggle, so isChecked already holds
                // the new state. Turning it on asks for confirmation first, and cancelling flips
                // it back. Turning it off is sent at once.
                if (binding.swAcceptVoucher.isChecked) {
                    AlertDialog.Builder(mContext)
                        .setTitle(mContext.getString(R.string.alert_title_generic))
                        .setMessage(getString(R.string.alert_ask_receive_import_as_voucher))
                        .setCancelable(false)
                        .setPositiveButton(mContext.getString(R.string.btn_accept)) { _, _ ->
                            mPresenter.updateShipmentDoc(
                                shipmentId,
                                hashMapOf("onlyAcceptVoucher" to true)
                            )
                        }
                        .setNegativeButton(mContext.getString(R.string.btn_cancel)) { _, _ ->
                            binding.swAcceptVoucher.isChecked = false
                        }
                        .show()
                } else {
                    mPresenter.updateShipmentDoc(
                        shipmentId,
                        hashMapOf("onlyAcceptVoucher" to false)
                    )
                }
            }
        }

        // The OR adds the underline flag without clearing other flags, so repeated layout passes
        // give the same result.
        binding.tvReturnPolicy.paintFlags =
            binding.tvReturnPolicy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Requests the shop's policy. callbackGetShopPolicy opens the return policy text.
        binding.tvReturnPolicy.setOnClickListener {
            mPresenter.getShopPolicy(shipment?.shopId.orEmpty())
        }
    }

    /**
     * The status text is fixed to refunded. The history tap passes order and shipment as they are
     * at tap time, so order is null if the order history has not loaded yet.
     */
    private fun setUpRefunding(isVisible: Boolean, dateUpdate: String?) {
        binding.frRefunding.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.tvDateRefunding.text = dateUpdate.toDateOrEmpty()
        binding.tvStatusRefunding.text = getString(R.string.refunded)
        binding.frHistoryRefund.setOnClickListener {
            val intent = Intent(mContext, VHistoryRefundActivity::class.java)
            intent.putExtra("INTENT_ORDER_HISTORY", order)
            intent.putExtra("INTENT_SHIPMENT", shipment)
            startActivity(intent)
        }
    }

    /**
     * Setting disabled or missing gives false. Enabled with a value V gives V > amount; for
     * example, V 100 and amount 80 gives true. Enabled with a null value gives null.
     */
    private fun checkNeedCheckProducts(returnNeed2BeAdmitWhenAmountGreaterThan: ReturnShippingSetting?): Boolean? {

        val amount = calculateAmount()

        if (returnNeed2BeAdmitWhenAmountGreaterThan?.enabled == true) {
            returnNeed2BeAdmitWhenAmountGreaterThan.value?.let {
                return it > amount
            }
        } else {
            return false
        }

        return null
    }

    /**
     * Setting disabled or missing gives true. Enabled with a value V gives V <= amount; for
     * example, V 50 and amount 80 gives true, while V 100 gives false. Enabled with a null value
     * gives null.
     */
    private fun checkNeedReturn(prodsNoNeedReturnWhenAmountLessThan: ReturnShippingSetting?): Boolean? {

        val amount = calculateAmount()

        if (prodsNoNeedReturnWhenAmountLessThan?.enabled == true) {
            prodsNoNeedReturnWhenAmountLessThan.value?.let {
                return it <= amount
            }
        } else {
            return true
        }

        return null
    }

    /**
     * Sums quantity times price over every SKU of every order detail in the shipment, not just the
     * returned SKU list. Nulls count as zero, so 2 × 10.0 plus 1 × 5.0 gives 25.0.
     */
    private fun calculateAmount(): Double {
        var amount = 0.0
        shipment?.orderDetails?.forEach { orderDetailModel ->
            orderDetailModel.skus.orEmpty().forEach {
                amount += (it.quantity ?: 0) * (it.price ?: 0.0)
            }
        }

        return amount
    }

    /**
     * Uses only the first order returned. It attaches the adapter once, then hands it the current
     * SKU list. On success the loading indicator has already been hidden by callbackGetShipment.
     */
    override fun callbackGetOrderHistory(code: Int, orders: List<OrderHistoryModel>, msg: String?) {
        if (code == 200) {
            if (orders.isNotEmpty()) {
                order = orders.getOrNull(0)
                if (binding.rcvSku.adapter == null) {
                    binding.rcvSku.adapter = adapter
                }
                adapter.setNewData(skus)
            } else {
                hideLoading()
            }
        } else {
            hideLoading()
            showToast(msg)
        }
    }

    /**
     * The central dispatcher. It stores the model, fills shipmentId and the SKU list if they are
     * empty, and draws the layout for the role and status. It then requests the order history,
     * hides loading, and sends the pending chat message after a status change.
     */
    override fun callbackGetShipment(code: Int, shipmentModel: ShipmentModel?, msg: String?) {
        if (code == 200) {
            shipment = shipmentModel

            if (shipmentId.isEmpty()) {
                shipmentId = shipmentModel?.id.orEmpty()
            }

            if (skus.isEmpty()) {
                skus = getSkuList(shipmentModel)
            }

            // Out-of-stock shipments list every status explicitly, while ordinary returns use
            // else. Transit statuses and null fall to setupEmpty in both cases.
            if (isOutOfStock) {
                if (isBuyer) {
                    when (shipmentModel?.status) {
                        ShipmentStatus.tobeReview -> {
                            setupOutStockBuyerReview(shipmentModel)
                        }

                        ShipmentStatus.approved -> {
                            setupOutStockBuyerApproved(shipmentModel)
                        }

                        ShipmentStatus.rejected -> {
                            setupOutStockBuyerReject(shipmentModel)
                        }

                        ShipmentStatus.refunding -> {
                            setupBuyerRefundingView(shipmentModel, false)
                        }

                        ShipmentStatus.transferPending,
                        ShipmentStatus.departed,
                        ShipmentStatus.recved,
                        null -> {
                            setupEmpty()
                        }
                    }
                } else {
                    when (shipmentModel?.status) {
                        ShipmentStatus.tobeReview -> {
                            setupOutStockSellerReview(shipmentModel)
                        }

                        ShipmentStatus.approved -> {
                            setupOutStockSellerApproved(shipmentModel)
                        }

                        ShipmentStatus.rejected -> {
                            setupOutStockSellerReject(shipmentModel)
                        }

                        ShipmentStatus.refunding -> {
                            setupRefundingView(shipmentModel, true)
                        }

                        ShipmentStatus.transferPending,
                        ShipmentStatus.departed,
                        ShipmentStatus.recved,
                        null -> {
                            setupEmpty()
                        }
                    }
                }
            } else {
                if (isBuyer) {
                    when (shipmentModel?.status) {
                        ShipmentStatus.tobeReview -> {
                            setupBuyerToBeReviewedView(shipmentModel)
                        }
                        ShipmentStatus.approved -> {
                            setupBuyerApprovedView(shipmentModel)
                        }
                        ShipmentStatus.rejected -> {
                            setupBuyerRejectedView(shipmentModel)
                        }
                        ShipmentStatus.refunding -> {
                            setupBuyerRefundingView(shipmentModel, false)
                        }
                        else -> {
                            setupEmpty()
                        }
                    }
                } else {
                    when (shipmentModel?.status) {
                        ShipmentStatus.tobeReview -> {
                            setupToBeReviewed(shipmentModel)
                        }
                        ShipmentStatus.approved -> {
                            setupApproved(shipmentModel)
                        }
                        ShipmentStatus.rejected -> {
                            setupReject(shipmentModel)
                        }
                        ShipmentStatus.refunding -> {
                            setupRefundingView(shipmentModel, true)
                        }
                        else -> {
                            setupEmpty()
                        }
                    }
                }
            }

            // Filters the order history by the first order number, or by an empty list when there
            // is none. This also runs on every reload after an update, which refreshes order and
            // the SKU list.
            mPresenter.getOrderHistory(
                emptyList(),
                hashMapOf(
                    "orderNumber" to (shipmentModel?.orderNumbers?.getOrNull(0) ?: emptyList<String>())
                )
            )
        } else {
            showToast(msg)
        }
        hideLoading()
        // Uses the fresh model, or the stored shipment when the response carried none. The flag is
        // cleared afterwards so later reloads do not resend the message.
        if (fromUpdate) {
            sendMsg(shipmentModel ?: shipment!!, isOutOfStock)
            fromUpdate = false
        }
    }

    /**
     * Combines the two shop return settings. need2return true with needCheckProds true redraws the
     * buyer to-be-reviewed view, and need2return false draws the no-send variant. Any other
     * combination, including null results, leaves the layout as it was.
     */
    override fun callbackShopSettings(
        code: Int,
        settingModel: SettingModel?,
        msg: String?,
        type: ShopBasicSetting
    ) {
        if (code == 200) {
            val need2return = checkNeedReturn(settingModel?.returnSetting?.prodsNoNeedReturnWhenAmountLessThan)
            val needCheckProds = checkNeedCheckProducts(settingModel?.returnSetting?.returnNeed2BeAdmitWhenAmountGreaterThan)

            if (need2return == true && needCheckProds == true) {
                setupBuyerToBeReviewedView(shipment)
            } else if (need2return == false) {
                setupBuyerToBeReviewedNoNeedSendView(shipment)
            }

        } else {
            showToast(msg)
        }
        hideLoading()
    }

    /**
     * On success the URL goes into pdfUrl and the tile shows a PDF icon. This method makes no
     * further presenter call, and loading is hidden in both cases.
     */
    override fun callbackUploadFile(code: Int, url: String, msg: String?) {
        if (code == 200) {
            pdfUrl = url
            binding.frPdf.visibility = View.VISIBLE
            binding.ivPdf.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_pdf_foreground,
                    null
                )
            )
        } else {
            showToast(msg)
        }

        hideLoading()
    }

    /**
     * Shared by the tracking and voucher edits. Success reloads the shipment, and that reload
     * hides loading. Failure of either edit clears the tracking text.
     */
    override fun callbackUpdatedShipmentDoc(code: Int, msg: String?) {
        if (code == 200) {
            mPresenter.getShipment(shipmentId)
        } else {
            binding.tvTrackingValue.text = ""
            hideLoading()
            showToast(msg)
        }
    }

    /**
     * Success shows a confirmation through showMessageFinish; failure shows the server message.
     */
    override fun callbackDeleteShipmentHistory(code: Int, msg: String?) {
        if (code == 200) {
            AlertUtil.showMessageFinish(mContext, getString(R.string.info_return_removed_successfuly))
        } else {
            showToast(msg)
        }
    }

    /**
     * The status chosen by the last approve or reject. sendMsg returns without sending while it is
     * null.
     */
    internal var newStatus: ShipmentStatus? = null
    /**
     * Success keeps the loading indicator on, marks the update, and reloads. The chat message is
     * sent from callbackGetShipment once the fresh shipment arrives.
     */
    override fun callbackUpdateShipment(code: Int, msg: String?, shipmentStatus: ShipmentStatus) {
        if (code == 200) {
            showLoading()
            fromUpdate = true
            mPresenter.getShipment(shipmentId)
        } else {
            hideLoading()
            showToast(msg)
        }
    }

    /**
     * Reached when sendMsg had to look up the shop. The shop's id, logo and name go into a new
     * ContactChatBean, and sendMsg runs again, this time with a receiver set.
     */
    override fun callbackGetShop(code: Int, shopInfo: ShopAccountBean?, msg: String?) {
        if (code == 200) {
            receiver = ContactChatBean(
                "",
                "",
                "",
                true,
                shopInfo?.id ?: "",
                shopInfo?.logo ?: "",
                shopInfo?.name ?: "",
                true,
                "",
                0,
                ""
            )

            sendMsg(shipment!!, isOutOfStock)
        } else {
            showToast(msg)
        }
    }

    /**
     * Interface callbacks that this screen does not use are left empty.
     */
    override fun callbackAddress(code: Int, addressList: List<AddressModel>, msg: String?) {

    }

    override fun callbackTransfers(code: Int, transfers: List<TransferModel>, msg: String?) {

    }

    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {

    }

    override fun callbackImages(code: Int, pictures: List<String>, msg: String?) {

    }

    override fun callbackCreateShipping(code: Int, orderShippingId: String, msg: String?) {
    }

    override fun callbackCreateReturn(code: Int, returnId: String, msg: String?) {
    }

    /**
     * Maps the view contract's loading calls onto the base activity's indicator.
     */
    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    /**
     * Resolves the receiver, then sends a chat message about the status change. When the current
     * account is not the buyer, the buyer becomes the receiver, using the logo if it is non-empty
     * and otherwise the head image. When the current account is the buyer, the method defers to
     * getShop and returns.
     */
    private fun sendMsg(shipmentModel: ShipmentModel, isOutOfStock: Boolean) {
        if (receiver == null) {
            if (shipmentModel.buyerId != AccountUtil.accountId) {
                receiver = ContactChatBean(
                    "",
                    "",
                    "",
                    true,
                    shipmentModel.buyer?.id ?: "",
                    (shipmentModel.buyer?.logo.takeIf { it.isNullOrEmpty().not() } ?: shipmentModel.buyer?.headImg).orEmpty(),
                    shipmentModel.buyer?.name ?: "",
                    shipmentModel.buyer?.logo.isNullOrEmpty().not(),
                    "",
                    0,
                    ""
                )
            } else {
                // The current user is the buyer, so the shop is looked up as the receiver first
                mPresenter.getShop(shipmentModel.shopId.orEmpty())
                return
            }
        }

        // receiver is non-null here, either from the intent or from the branch above. The
        // newStatus argument returns from the whole method when it is null. The message type
        // follows isOutOfStock, and remark carries the last rejection reason.
        BizQSystemUtils.sendChatShipment(
            mContext,
            receiver!!,
            shipmentId,
            shipmentModel.shipmentRef,
            newStatus ?: return,
            if (isOutOfStock) TypeShipmentMessage.outofstock else TypeShipmentMessage.return_,
            remark,
            shipmentModel.orderNumbers,
            shipmentModel.quantity
        )
    }

    /**
     * Set by the reject dialogs and never cleared, so a later message in the same session carries
     * the last reason given.
     */
    internal var remark = ""

    /**
     * Opens the markdown viewer with the return policy text under the "src" extra. The send policy
     * text is not shown.
     */
    override fun callbackGetShopPolicy(code: Int, sSend: String, sReturn: String, msg: String?) {
        if (code == 200) {
            Intent(mContext, VMarkDownViewerActivity::class.java).also {
                it.putExtra("src", sReturn)
                startActivity(it)
            }
        } else {
            showToast(msg)
        }
    }

    /**
     * Intent keys that callers use to open this screen. The shipment id extra is required, and the
     * flags default to false when absent.
     */
    companion object {
        private const val REQUEST_PDF = 1
        const val INTENT_SHIPMENT_ID = "INTENT_SHIPMENT_ID"
        const val INTENT_RECEIVER = "INTENT_RECEIVER"
        const val INTENT_IS_OUT_OF_STOCK = "INTENT_IS_OUT_OF_STOCK"
        const val INTENT_IS_BUYER = "INTENT_IS_BUYER"
    }
}
