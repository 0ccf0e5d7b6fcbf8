/*
 * Lets a shop owner pick holiday dates on a month calendar and save them to the shop. When a token
 * and shop id are cached, onCreate asks the presenter for this year's holidays and adds them to
 * the list that will be saved. Tapping a calendar day toggles both its highlight and its entry in
 * that list. Saving sends the list under holidays, then refetches the shop on success, caches it
 * and closes the screen.
 */
package com.enterprise.bizq.mvp.shop_settings

import android.os.Bundle
import android.util.Log
import android.view.View
import com.darwindeveloper.onecalendar.clases.Day
import com.darwindeveloper.onecalendar.views.OneCalendarView
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.databinding.ActivityTimetableLibreBinding
import com.enterprise.bizq.mvp.shop_settings.bean.Holiday
import com.enterprise.bizq.mvp.shop_settings.bean.HolidaysBean
import com.enterprise.bizq.utils.AccountUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date

class VTimetableLibreActivity : KBaseActivity<ActivityTimetableLibreBinding, PShopImpl>(), CShop.IVShop, View.OnClickListener {
    override fun createPresenter() {
        _mPresenter = PShopImpl(mContext, this)
    }
    override fun inflateBinding(): ActivityTimetableLibreBinding  =
        ActivityTimetableLibreBinding.inflate(layoutInflater)
    /**
     * Rebuilt on every save, holding only the holidays key.
     */
    private lateinit var holidays: HashMap<String, Any>

    override fun onClick(v: View?) {
        when (v){
            binding.include.frExit ->{
                finish()
            }

            binding.tvSave ->{
                // Round-trips putListDates through Gson to get a separate List<Holiday> built from
                // the JSON, which goes into the request map.
                val holidaysListString = Gson().toJson(putListDates)
                val type: Type = object : TypeToken<MutableList<Holiday?>?>() {}.type
                val holidaysList: List<Holiday> = Gson().fromJson(holidaysListString, type)
                holidays = HashMap()

                holidays["holidays"] = holidaysList

                // The reply comes to callbackUpdateShopHolidays; on 200 it calls getMyShop, whose
                // callback caches the shop and finishes.
                mPresenter.updateShopHolidays(holidays)
            }
        }
    }

    /**
     * Taken when the activity is constructed; formatToday is its four-digit year, which bounds the
     * holiday fetch.
     */
    private val today = Date(System.currentTimeMillis())
    /**
     * Raw server reply, replaced on each successful fetch; only the dates are copied into
     * putListDates.
     */
    private var getListDates: MutableList<HolidaysBean> = mutableListOf()
    /**
     * The list that is saved, holding both tapped days and fetched holidays, each with flag true
     * and type customerized.
     */
    private val putListDates: MutableList<Holiday> = mutableListOf()
    private val formatToday = SimpleDateFormat("yyyy").format(today)
    private val onToday = SimpleDateFormat("yyyy-MM-dd").format(today)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val token = AccountUtil.getToken()
        val shopId = AccountUtil.getAccountShop()?.id

        // Holidays are fetched for the current year only, and only when both token and shop id are
        // present. Loading blocks a save until they are in, since a save replaces them.
        if (token != null && shopId != null) {
            showLoading()
            mPresenter.getShopHolidays(token, formatToday, shopId)
        }

        binding.include.frExit.setOnClickListener(this)
        binding.tvSave.setOnClickListener(this)

        binding.include.tvMainTitle.text = ""

        initViews()
    }

    override fun initView() {
    }

    fun initViews(){
        binding.timeItemCalendarCV.setOnCalendarChangeListener(object : OneCalendarView.OnCalendarChangeListener{
            override fun prevMonth() {

            }

            override fun nextMonth() {

            }
        })

        binding.timeItemCalendarCV.setOneCalendarClickListener(object : OneCalendarView.OneCalendarClickListener{
            override fun dateOnClick(day: Day?, position: Int) {
                // The day as "yyyy-MM-dd"
                val selectedDate = day?.date
                // A day with no date gets the literal text as its date and is still added or
                // removed.
                val date = if (selectedDate != null) SimpleDateFormat("yyyy-MM-dd").format(selectedDate) else "null-null-null"

                if (binding.timeItemCalendarCV.isDaySelected(position)) {
                    binding.timeItemCalendarCV.removeDaySeleted(position)
                    // Removal finds an entry equal to a Holiday built from the same three values,
                    // so it relies on how Holiday compares entries.
                    putListDates.remove(Holiday(true, date, "customerized"))
                } else {
                    binding.timeItemCalendarCV.addDaySelected(position)
                    putListDates.add(Holiday(true, date,"customerized"))
                }

                Log.v("getListDates_click", putListDates.toString())
            }

            override fun dateOnLongClick(day: Day?, position: Int) {

            }

        })


    }

    override fun callbackGetMyShop(code: Int, shop: ShopAccountBean?, msg: String?) {
        if (code == 200) {
            AccountUtil.setAccountShop(
                shop = shop,
                sShop = Gson().toJson(shop))
            showToast(getString(R.string.shop_updated_ok))
            finish()
        } else {
            showToast(msg)
        }
    }

    override fun callbackUpdateShopHolidays(code: Int, msg: String?) {
        // On a non-200 reply only the message is shown and the screen stays open.
        if (code == 200){
            mPresenter.getMyShop()
        } else {
            showToast(msg)
        }
    }

    override fun callbackGetShopHolidays(code: Int, holidays: List<HolidaysBean>, msg: String?) {
        if (code == 200){
            getListDates = holidays.toMutableList()
            // Fetched holidays are appended after the days tapped so far. Only their dates are
            // kept; the flag and type are set here.
            getListDates.forEach {
                putListDates.add(Holiday(true, it.date,"customerized"))
            }

            Log.v("getListDates", getListDates.toString())
        }
        // Loading is hidden whatever the code. The message is shown whenever it is non-null, on
        // success as well.
        hideLoading()
        msg?.let { showToast(it) }
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    override fun callbackGetIndustries(code: Int, industries: List<IndustryModel>, msg: String?) {

    }

    override fun callbackMultiImages(code: Int, images: List<String>?, msg: String?) {

    }

    override fun callbackImage(code: Int, sImage: String?, msg: String?) {

    }

    override fun callbackCreateShop(code: Int, msg: String?) {

    }

    override fun callbackGetArea(code: Int, areaList: List<AreaModel>, msg: String?, isCountry: Boolean) {

    }

    override fun callbackUpdateShop(code: Int, msg: String?) {

    }
}
