/*
 * Lets a shop owner edit weekly opening hours and save them to the shop record. The rows come
 * either from the cached shop's openTime strings or from seven blank weekday rows. A RecyclerView
 * adapter shows and edits the rows through click callbacks, and a time picker writes one of four
 * time fields of a row. Saving sends the rows to the presenter. A 200 reply triggers a refetch of
 * the shop, and the refetched shop is cached before the screen closes.
 */
package com.enterprise.bizq.mvp.shop_settings

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.databinding.ActivityTimetableBinding
import com.enterprise.bizq.mvp.shop_settings.adapter.OnTimetableItemClickListener
import com.enterprise.bizq.mvp.shop_settings.adapter.TimetableItemAdapter
import com.enterprise.bizq.mvp.shop_settings.bean.HolidaysBean
import com.enterprise.bizq.mvp.shop_settings.bean.TimeBean
import com.enterprise.bizq.utils.AccountUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Locale

class VTimetableActivity : KBaseActivity<ActivityTimetableBinding, PShopImpl>(), CShop.IVShop, View.OnClickListener {

    private lateinit var timeAdapter: TimetableItemAdapter
    private lateinit var pvTime: TimePickerView
    /**
     * Rebuilt on every save, so each update request carries only the current openTime list.
     */
    private lateinit var openTime: HashMap<String, Any>
    /**
     * Shared between the picker's select and cancel callbacks and its dismiss listener, which
     * copies it into the row; it keeps the last value until one of those callbacks changes it.
     */
    private var picked_time: String = ""

    override fun initView() {

    }

    override fun createPresenter() {
        _mPresenter = PShopImpl(mContext, this)
    }

    override fun onClick(view: View?) {
        when (view) {
            binding.include.frExit -> {
                finish()
            }
            binding.setLibreTV -> {
                startActivity(VTimetableLibreActivity::class.java)
            }
            binding.tvSave -> {
                Log.v("timeList_upload", timeList.toString())

                // Turns the TimeBean list into a list of JSON strings, one object per day. For
                // example, [{"a":"x"}] becomes [{\"a\":\"x\"}], then ["{\"a\":\"x\"}"]. Gson then
                // reads that as a one-element string list.
                var timeListString = Gson().toJson(timeList)
                timeListString = timeListString.replace("\"", "\\\"")
                    .replace("{", "\"{").replace("}", "}\"")
                val type: Type = object :
                    TypeToken<List<String?>?>() {}.type
                val openTimeList: List<String> = Gson().fromJson(timeListString, type)
                openTime = HashMap()
                // Stored under openTime, the same field onCreate reads back and parses one string
                // per TimeBean.
                openTime["openTime"] = openTimeList

                mPresenter.updateShopWithMap(openTime)
            }

            binding.timeCopyTV -> {
                // Copies row 0's four times and free flag onto every row, row 0 included; each row
                // keeps its own day name.
                for (timeBean in timeList) {
                    timeBean.amStart = timeList[0].amStart
                    timeBean.amEnd = timeList[0].amEnd
                    timeBean.pmStart = timeList[0].pmStart
                    timeBean.pmEnd = timeList[0].pmEnd
                    timeBean.isFree = timeList[0].isFree
                }
                timeAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    override fun callbackGetIndustries(code: Int, industries: List<IndustryModel>, msg: String?) {

    }

    override fun callbackGetArea(code: Int, areaList: List<AreaModel>, msg: String?, isCountry: Boolean) {

    }

    /**
     * First step of the save chain: on 200 the shop is refetched, and callbackGetMyShop caches it
     * and closes the screen; any other code only shows the message.
     */
    override fun callbackUpdateShop(code: Int, msg: String?) {
        if (code == 200){
            mPresenter.getMyShop()
        } else {
            showToast(msg)
        }
    }

    override fun callbackMultiImages(code: Int, images: List<String>?, msg: String?) {

    }

    override fun callbackGetMyShop(code: Int, shop: ShopAccountBean?, msg: String?) {
        if (code == 200){
            // Caches the shop object together with its JSON text, so a later onCreate reads the
            // updated openTime.
            AccountUtil.setAccountShop(
                shop = shop,
                sShop = Gson().toJson(shop))

            showToast(getString(R.string.shop_updated_ok))

            finish()

        } else {
            showToast(msg)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.include.frExit.setOnClickListener(this)
        binding.tvSave.setOnClickListener(this)
        binding.setLibreTV.setOnClickListener(this)
        binding.timeCopyTV.setOnClickListener(this)

        binding.include.tvMainTitle.text = ""

        // The cached shop is read twice; when it or its openTime is null or empty, seven blank
        // rows are used instead.
        if(AccountUtil.getAccountShop()?.openTime.isNullOrEmpty()){
            initDate()
        } else {
            AccountUtil.getAccountShop()?.openTime?.forEach {
                // Each stored string is one day's object as JSON text, the shape the save branch
                // produces.
                timeList.add(Gson().fromJson(it, TimeBean::class.java))
            }
            Log.v("timeList", timeList.toString())
        }

        initViews()
    }

    override fun inflateBinding(): ActivityTimetableBinding =
        ActivityTimetableBinding.inflate(layoutInflater)

    /**
     * Declared after onCreate in the source but initialised at construction, so it exists before
     * onCreate fills it; the adapter holds this same list.
     */
    private val timeList: MutableList<TimeBean> = mutableListOf()

    fun initViews(){

        // The adapter gets the list itself, so edits to timeList elsewhere show up after a notify
        // call.
        timeAdapter = TimetableItemAdapter(mContext, timeList)
        binding.timeRV.adapter = timeAdapter
        binding.timeRV.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        timeAdapter.onTimetableItemClickListener =  object : OnTimetableItemClickListener {
            override fun timeTableItem1Clicked(view: View, position: Int) {
                timePicker(view, position, 1)
            }

            override fun timeTableItem2Clicked(view: View, position: Int) {
                timePicker(view, position, 2)
            }

            override fun timeTableItem3Clicked(view: View, position: Int) {
                timePicker(view, position, 3)
            }

            override fun timeTableItem4Clicked(view: View, position: Int) {
                timePicker(view, position, 4)
            }

            override fun timeTableItemCheckboxClicked(view: View, position: Int) {
                view.findViewById<CheckBox>(R.id.timeItemChooseCB).let {
                    it.setOnClickListener { _ ->
                        it.isChecked = !it.isChecked

                    }

                    // Copies the checkbox's current state into the row's free flag and redraws
                    // only that row.
                    timeList[position].isFree = it.isChecked
                    timeAdapter.notifyItemChanged(position)

                }
            }

        }
    }

    /**
     * Builds a new hour-and-minute picker on every tap; item 1 to 4 chooses amStart, amEnd,
     * pmStart or pmEnd of the row at position.
     */
    private fun timePicker(view: View, position: Int, item: Int) {
        val activity: VTimetableActivity = this

        //Time picker
        pvTime = TimePickerBuilder(
            mContext
        ) { date, _ -> // 选中事件回调
            val time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).format(date)
            // The trailing Z is literal text; the date is formatted in the default time zone.
            activity.picked_time = time

        }.setType(booleanArrayOf(false, false, false, true, true, false))// 只显示时、分
            .setCancelText(getString(R.string.delete))//取消按钮文字
            .setSubmitText(getString(R.string.confirm)) //确认按钮文字
            .setTitleSize(20)//标题文字大小
            .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
            .isCyclic(true)//是否循环滚动
            .setCancelColor(Color.RED)//取消按钮文字颜色
            .setSubmitColor(Color.BLACK)//确定按钮文字颜色
            .setLabel("", "", "", "", "", "")
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .addOnCancelClickListener {
                // The cancel button is labelled delete: it empties picked_time, so the dismiss
                // listener then clears that field.
                activity.picked_time = ""
            }
            .build()

        // Writes whatever picked_time holds when the picker closes into the chosen field, then
        // redraws that row.
        pvTime.setOnDismissListener {
            when(item){
                1 -> {timeList[position].amStart = picked_time}
                2 -> {timeList[position].amEnd = picked_time}
                3 -> {timeList[position].pmStart = picked_time}
                4 -> {timeList[position].pmEnd = picked_time}
            }
            timeAdapter.notifyItemChanged(position)
        }
        pvTime.show()
    }

    private fun initDate() {
        // Seven rows, monday to sunday, with empty strings and false; the copy button uses the
        // monday row as its source.
        timeList.add(TimeBean("", "", "", "", false, "monday"))
        timeList.add(TimeBean("", "", "", "", false, "tuesday"))
        timeList.add(TimeBean("", "", "", "", false, "wednesday"))
        timeList.add(TimeBean("", "", "", "", false, "thursday"))
        timeList.add(TimeBean("", "", "", "", false, "friday"))
        timeList.add(TimeBean("", "", "", "", false, "saturday"))
        timeList.add(TimeBean("", "", "", "", false, "sunday"))
    }

    override fun callbackGetShopHolidays(code: Int, holidays: List<HolidaysBean>, msg: String?) {

    }

    override fun callbackImage(code: Int, sImage: String?, msg: String?) {

    }

    override fun callbackCreateShop(code: Int, msg: String?) {

    }

    override fun callbackUpdateShopHolidays(code: Int, msg: String?) {

    }
}
