/*
 * Lets the user pick areas, either the provinces of the shop's own country or countries grouped
 * under their continents, and returns the picked areas to the caller. The intent extras choose the
 * mode and give the ids that start out selected. initView sends the first area request to the
 * presenter, and callbackGetArea fills the adapters as replies come in. In country mode this takes
 * two rounds: the continents first, then one request per continent. provincesChooseList holds the
 * selected AreaModel objects and area holds their ids for the adapters. Save hands the selected
 * list back to the caller.
 */
package com.enterprise.bizq.mvp.basic_settings

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AllAreaModel
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.databinding.ActivityVSelectProvincesBinding
import com.enterprise.bizq.mvp.basic_settings.adapter.SelectProvincesItemAdapter
import com.enterprise.bizq.mvp.basic_settings.adapter.SelectProvincesItemClickListener
import com.enterprise.bizq.mvp.basic_settings.adapter.SetCountryProvincesItemAdapter2
import com.enterprise.bizq.mvp.basic_settings.adapter.SetCountryProvincesItemClickListener2
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil

import java.io.Serializable

class VSelectProvincesActivity : KBaseActivity<ActivityVSelectProvincesBinding, PBasicSettingImpl>(),
    CBasicSetting.IVBasicSetting, View.OnClickListener{
    /**
     * Stays null when the activity has no intent, and initView then runs the country branch
     * because only true selects province mode.
     */
    private var isNational : Boolean? = null
    private lateinit var selectProvincesItemAdapter : SelectProvincesItemAdapter
    private lateinit var selectCountryProvincesItemAdapter : SetCountryProvincesItemAdapter2
    /**
     * Ids of the selected areas. It starts from the intent extra and is rebuilt from
     * provincesChooseList after most selection changes so the adapters can draw the check marks.
     */
    private var area : MutableList<String?> = ArrayList()
    /**
     * Continent groups for the country adapter, each a continent with its countries. It gains one
     * group per country reply.
     */
    private var list: MutableList<AllAreaModel> = ArrayList()
    private var continentList : MutableList<AreaModel> = ArrayList()
    private var countryList : MutableList<AreaModel> = ArrayList()
    private var provincesList : MutableList<AreaModel> = ArrayList()
    /**
     * The selected AreaModel objects sent back on save. Items are seeded from the area ids as
     * replies arrive.
     */
    private var provincesChooseList : MutableList<AreaModel> = ArrayList()
    override fun createPresenter() {
        _mPresenter = PBasicSettingImpl(mContext, this)
    }

    /**
     * One callback serves both modes; isNational picks the branch, and in country mode the type of
     * the first item tells a continent reply from a country reply.
     */
    override fun callbackGetArea(
        code: Int,
        areaList: MutableList<AreaModel>,
        msg: String?,
        isCountry: Boolean
    ) {
        if (code == 200) {
            // Province mode makes a single request, so the whole reply becomes the list, and
            // provinces whose id is preselected join the selection.
            if (isNational == true) {
                areaList.forEach {
                    if (area.find { id -> id == it.id } != null){
                        provincesChooseList.add(it)
                    }
                }

                provincesList = areaList.toMutableList()
                selectProvincesItemAdapter.mItemData = provincesList
                selectProvincesItemAdapter.notifyDataSetChanged()


            }else{
                // The type of the first item decides how the whole response is handled. An empty
                // list matches neither type.
                val type = areaList.firstOrNull()?.type
                if (type == "continent") {
                    continentList.addAll(areaList)
                    // Request the countries of every continent
                    continentList.forEach {
                        mPresenter.getArea(it.id, "country", false)
                    }
                }else {
                    // A country reply is taken to belong to one continent, the parent of its first
                    // item.
                    if (type == "country") {
                        areaList.forEach {
                            if (area.find { id -> id == it.id } != null){
                                provincesChooseList.add(it)
                            }
                        }
                        countryList.addAll(areaList)
                        // Matches the continent by parentId. With continents A and B, the
                        // countries of B become a new group only when B's reply arrives, so group
                        // order follows reply order.
                        continentList.filter { it.id == areaList[0].parentId }.forEach {
                            list.add(AllAreaModel(it, areaList.toMutableList()))
                        }
                    }
                }

                // Runs after the continent reply and after every country reply, so the list grows
                // on screen one continent at a time.
                selectCountryProvincesItemAdapter.mItemData = list
                selectCountryProvincesItemAdapter.notifyDataSetChanged()
            }
        }else{
            // Any code other than 200 only shows the message and leaves the lists as they are.
            showToast(msg)
        }

    }
    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {

    }
    override fun callbackGetTaxes(code: Int, taxes: List<TaxModel>, msg: String?) {

    }
    override fun callbackTransfer(
        code: Int,
        transfers: List<TransferModel>,
        msg: String?
    ) {

    }
    override fun callbackUpdateBasicSettings(code: Int, msg: String?) {}
    override fun callbackCreateTransfer(code: Int, msg: String?) {
        TODO("Not yet implemented")
    }
    override fun callbackUpdateTransfer(code: Int, msg: String?, itemPosition: Int) {
        TODO("Not yet implemented")
    }
    override fun callbackDeleteTransfer(code: Int, msg: String?, itemPosition: Int) {
        TODO("Not yet implemented")
    }
    override fun callbackImage(code: Int, picture: String?, msg: String?) {
        TODO("Not yet implemented")
    }
    override fun callbackEnableStripe(code: Int, url: String?, msg: String?) {
        TODO("Not yet implemented")
    }
    override fun showLoading() {    }
    override fun hideLoading() {    }
    override fun onClick(v: View) {
         when (v) {
             binding.include35.frExit -> {
                 // Exit asks for confirmation and then finishes without setResult, so the caller
                 // sees the default cancelled result.
                 AlertUtil.showMessagePositive2(mContext, getString(R.string.alert_ask_exit_without_save)) { dialog, which ->
                     finish()
                 }
             }
             binding.tvSave -> {
                 val intent = Intent()
                 // The caller reads the selected AreaModel list under "result".
                 intent.putExtra("result", provincesChooseList as Serializable)
                 setResult(Activity.RESULT_OK, intent)
                 finish()
             }
        }
    }

    override fun inflateBinding(): ActivityVSelectProvincesBinding {
        return ActivityVSelectProvincesBinding.inflate((layoutInflater))
    }

    /**
     * Reads the intent before anything else, because isNational and area decide which adapter,
     * title and first request are used.
     */
    override fun initView() {
        getIntentData()
        binding.include35.frExit.setOnClickListener(this)
        binding.tvSave.setOnClickListener(this)
        if (isNational == true) {
            binding.include35.tvMainTitle.text = getString(R.string.select_provinces)
            // Asks for the areas under the shop account's countryId with no type; the reply
            // arrives in callbackGetArea.
            mPresenter.getArea(AccountUtil.getAccountShop()?.countryId, null, false)
            selectProvincesItemAdapter = SelectProvincesItemAdapter(mContext, provincesList, area)
            binding.rcAddress.adapter = selectProvincesItemAdapter
            binding.rcAddress.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

            // Toggling one province only edits the selection list and does not rebuild area.
            selectProvincesItemAdapter.onSelectProvincesItemClickListener = object :SelectProvincesItemClickListener{
                override fun SelectProvincesItemChecked(
                    view: View,
                    position: Int,
                    checked: Boolean
                ) {
                    if (checked){
                        provincesChooseList.add(provincesList[position])
                    }else{
                        if (provincesChooseList.contains(provincesList[position])){
                            provincesChooseList.remove(provincesList[position])
                        }
                    }
                }
            }
            // Select-all replaces the selection with every loaded province or clears it, then
            // rebuilds area so every row redraws.
            binding.allCB.setOnCheckedChangeListener{ buttonView, isChecked ->
                if (isChecked){
                    provincesChooseList.clear()
                    provincesChooseList.addAll(provincesList)
                }else {
                    provincesChooseList.clear()
                }
                area = provincesChooseList.map { it.id }.toMutableList()
                selectProvincesItemAdapter.area = area
                selectProvincesItemAdapter.notifyDataSetChanged()
            }

        }else{
            binding.include35.tvMainTitle.text = getString(R.string.select_countries)
            // The first step of the two-round load: continents come back first, and the callback
            // then asks for their countries.
            mPresenter.getArea(null, "continent", false)

            selectCountryProvincesItemAdapter = SetCountryProvincesItemAdapter2(mContext, list, area)

            binding.rcAddress.adapter = selectCountryProvincesItemAdapter
            binding.rcAddress.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

            selectCountryProvincesItemAdapter.onSetCountryProvincesItemClickListener = object : SetCountryProvincesItemClickListener2 {
                override fun setCountryItemChecked(
                    view: View,
                    position: Int,
                    subList: List<AreaModel>,
                    checked: Boolean
                ) {
                    // Checking a continent adds only its countries that are not already selected,
                    // so no country is added twice.
                    if (checked) {
                        provincesChooseList.addAll(subList.filter { it !in provincesChooseList })
                    }else{
                        // Unchecking removes the group only when all of its countries are
                        // selected. If 2 of 5 are selected, nothing is removed.
                        if (provincesChooseList.containsAll(subList)) {
                            provincesChooseList.removeAll(subList)
                        }
                    }
                    area = provincesChooseList.map { it.id }.toMutableList()
                    selectCountryProvincesItemAdapter.area = area
                    selectCountryProvincesItemAdapter.notifyDataSetChanged()

                }

                override fun setProvincesItemChecked(
                    view: View,
                    position: Int,
                    subList: List<AreaModel>,
                    checked: Boolean
                ){
                    // position indexes into the group's own subList, not into the whole list.
                    if (checked) {
                        provincesChooseList.add(subList[position])
                    }else{
                        if (provincesChooseList.contains(subList[position])){
                            provincesChooseList.remove(subList[position])
                        }
                    }
                    area = provincesChooseList.map { it.id }.toMutableList()
                    selectCountryProvincesItemAdapter.area = area
                    selectCountryProvincesItemAdapter.notifyDataSetChanged()
                }

            }
            // Select-all here takes every country loaded so far from countryList, so continents
            // whose reply has not arrived yet are left out.
            binding.allCB.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    provincesChooseList.clear()
                    provincesChooseList.addAll(countryList)
                }else{
                    provincesChooseList.clear()
                }
                area = provincesChooseList.map { it.id }.toMutableList()
                selectCountryProvincesItemAdapter.area = area
                selectCountryProvincesItemAdapter.notifyDataSetChanged()
            }


        }

    }

    /**
     * A missing intent returns early, leaving isNational null and area empty.
     */
    private fun getIntentData() {
        val intent = intent
        if (intent == null) {
            return
        }
        isNational = intent.getBooleanExtra(INTENT_IS_NATIONAL_PROVINCE,false)
        // The extra is cast to a list of ids; without it selection starts empty.
        area = if (intent.getSerializableExtra(INTENT_IS_NATIONAL_INIT) != null) {
            intent.getSerializableExtra(INTENT_IS_NATIONAL_INIT) as MutableList<String?>
        }else{
            emptyList<String?>().toMutableList()
        }

    }

    /**
     * Keys for the caller's intent extras: INIT holds the starting id list, PROVINCE the mode
     * flag.
     */
    companion object{
        const val INTENT_IS_NATIONAL_INIT = "INTENT_IS_NATIONAL_INIT"
        const val INTENT_IS_NATIONAL_PROVINCE = "INTENT_IS_NATIONAL_PROVINCE"

    }
}
