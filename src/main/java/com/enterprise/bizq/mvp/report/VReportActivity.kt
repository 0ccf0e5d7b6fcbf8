/*
 * Lets the user report a shop or a publication named by intent extras, by choosing one reason,
 * adding optional text and attaching an image. initView reads the id and type extras, stops early
 * when either is missing, and fills the ReportAdapter with the reasons for that type. A picked
 * photo is uploaded through the presenter, and callbackImage stores the returned URL in
 * attachments. Confirming builds a key map from the selection, text and attachments and passes it
 * to uploadReports. callbackUpdateShop shows a success alert on code 200 and otherwise a toast.
 * The other shop callbacks have empty bodies here.
 */
package com.enterprise.bizq.mvp.report

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.databinding.ActivityVreportBinding
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.report.bean.ReportModel
import com.enterprise.bizq.mvp.shop_settings.CShop
import com.enterprise.bizq.mvp.shop_settings.PShopImpl
import com.enterprise.bizq.mvp.shop_settings.bean.HolidaysBean
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil

class VReportActivity: KBaseActivity<ActivityVreportBinding, PShopImpl>(), CShop.IVShop, View.OnClickListener {

    /**
     * Assigned in initView from the intent. The confirm branch of onClick reads originId and type,
     * so both must be set before the user can confirm.
     */
    private lateinit var originId: String
    private lateinit var type: String
    private var description = ""
    private var reportType = ""
    /**
     * Image URLs added by callbackImage. They go into the request only when the first entry is
     * non-empty.
     */
    private val attachments = ArrayList<String>()
    private val adapter by lazy { ReportAdapter() }
    companion object{
        const val INTENT_ORIGIN_ID = "INTENT_ORIGIN_ID"
        const val INTENT_TYPE = "INTENT_TYPE"
    }

    override fun createPresenter() {
        _mPresenter = PShopImpl(mContext, this)
    }

    /**
     * Picks the action by comparing the clicked view's identity with each bound view.
     */
    override fun onClick(v: View?) {
        when {
            v === binding.include.frExit -> finish()
            v === binding.reportImageIV -> AlertUtil.showGetPictureOption(mContext, true)
            // Cancel resets the reason, attachments, text and image placeholder, and the screen
            // stays open.
            v === binding.reportCancelTV -> {
                adapter.clear()
                attachments.clear()
                binding.reportET.text = null
                binding.reportImageIV.setImageDrawable(ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_add_rectangle, null))
            }
            v === binding.reportOKTV -> {
                // A missing selection becomes "", so the single isEmpty check below rejects it.
                reportType = adapter.getReportType() ?: ""
                description = binding.reportET.text.toString()
                if(reportType.isEmpty()){
                    showToast(getString(R.string.select_any_option))
                    return
                }

                // Values are typed Any so that the attachments list can sit next to the string
                // entries.
                val keys = hashMapOf<String, Any>(
                    "originId" to originId,
                    "reportType" to reportType,
                    "type" to type,
                    "description" to description
                )

                showLoading()
                // Only the first entry is checked. For example, ["url"] adds the whole list, while
                // an empty list gives getOrNull(0) as null and the key is left out.
                if(attachments.getOrNull(0).isNullOrEmpty().not()) keys["attachments"] = attachments
                mPresenter.uploadReports(keys)
            }
        }
    }

    override fun inflateBinding() = ActivityVreportBinding.inflate(layoutInflater)

    override fun initView() {
        binding.apply {
            include.frExit.setOnClickListener(this@VReportActivity)
            reportImageIV.setOnClickListener(this@VReportActivity)
            reportCancelTV.setOnClickListener(this@VReportActivity)
            reportOKTV.setOnClickListener(this@VReportActivity)
        }

        binding.include.tvMainTitle.text = getString(R.string.report)
        binding.rcvReport.adapter = adapter

        // A missing or empty id closes the screen at once, before the type is read.
        val idReceived = intent?.getStringExtra(INTENT_ORIGIN_ID)
        if(idReceived.isNullOrEmpty()){
            finish()
            return
        } else originId = idReceived

        val typeReceived = intent?.getStringExtra(INTENT_TYPE)
        // A missing type shows an alert and returns before the adapter is filled, so the list
        // stays empty.
        if(typeReceived.isNullOrEmpty()){
            AlertUtil.showMessageFinish(mContext, getString(R.string.unrecognized_report_type))
            return
        } else type = typeReceived

        // When the shop id equals the signed-in account id, an alert is shown. initView still goes
        // on to fill the list afterwards.
        if(type == "Shop"){
            if(originId == AccountUtil.accountId){
                AlertUtil.showMessageFinish(mContext, getString(R.string.can_not_report_own_shop))
            }
        }

        adapter.setNewData(getDataType())
    }

    /**
     * Returns 7 reason keys for "Shop" or 11 for "Publication", and an empty list for any other
     * type. Each key must match a case in ReportAdapter.getReportName, or its label shows blank.
     */
    private fun getDataType(): List<ReportModel>{
        return when{
            type == "Shop" -> {
                listOf(
                    ReportModel("addressError"),
                    ReportModel("phoneError"),
                    ReportModel("openingHoursError"),
                    ReportModel("sectorError"),
                    ReportModel("termOfSale"),
                    ReportModel("returnRefundCondition"),
                    ReportModel("others")
                )
            }
            type == "Publication" -> {
                listOf(
                    ReportModel("porn"),
                    ReportModel("hate"),
                    ReportModel("violence"),
                    ReportModel("illegal"),
                    ReportModel("threatening"),
                    ReportModel("intellectual"),
                    ReportModel("selfInjury"),
                    ReportModel("disorders"),
                    ReportModel("fraud"),
                    ReportModel("falseInfo"),
                    ReportModel("others")
                )
            }
            else -> emptyList()
        }
    }

    /**
     * Only the first picked image is uploaded. If nothing was picked, it returns before loading
     * starts.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(PhotoActivity.shouldHandleResult(requestCode, resultCode, data)){
            val resultImages = PhotoActivity.getImages(data)
            if(resultImages.isNullOrEmpty()) return

            val files = PhotoActivity.getFiles(resultImages)
            showLoading()
            // A null token is sent as an empty string.
            mPresenter.uploadImage(AccountUtil.token ?: "", files[0])
        }
    }

    override fun callbackGetArea(code: Int, areaList: List<AreaModel>, msg: String?, isCountry: Boolean) {

    }

    /**
     * Code 200 shows the success alert. Any other code shows the message as a toast, and loading
     * is hidden in both cases.
     */
    override fun callbackUpdateShop(code: Int, msg: String?) {
        if(code == 200){
            AlertUtil.showMessageFinish(mContext, getString(R.string.alert_report_succesful))
        } else showToast(msg)
        hideLoading()
    }

    /**
     * A non-empty URL is appended to attachments and shown in the image view, while a failure is
     * only logged. Each successful upload adds one more entry, so repeated picks send every URL
     * collected.
     */
    override fun callbackImage(code: Int, sImage: String?, msg: String?) {
        if(code == 200){
            if(sImage.isNullOrEmpty().not()){
                attachments.add(sImage!!)
                binding.reportImageIV.loadUrl(sImage)
            }
        } else Log.i(TAG, "callbackImage: $msg")
        hideLoading()
    }

    override fun callbackCreateShop(code: Int, msg: String?) {

    }

    override fun callbackGetShopHolidays(code: Int, holidays: List<HolidaysBean>, msg: String?) {

    }

    override fun callbackGetMyShop(code: Int, shop: ShopAccountBean?, msg: String?) {

    }

    override fun callbackUpdateShopHolidays(code: Int, msg: String?) {

    }

    override fun callbackMultiImages(code: Int, images: List<String>?, msg: String?) {

    }

    override fun callbackGetIndustries(code: Int, industries: List<IndustryModel>, msg: String?) {

    }

    /**
     * Routes the presenter's loading calls to the base activity's indicator.
     */
    override fun showLoading() = startLoading()

    override fun hideLoading() = stopLoading()

}
