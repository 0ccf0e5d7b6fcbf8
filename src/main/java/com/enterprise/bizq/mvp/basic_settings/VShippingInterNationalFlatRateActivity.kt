/*
 * Lets the user set an international flat shipping rate, with a cost per selected country, and
 * save it into the shop's shipment settings. On start the presenter loads the basic settings, and
 * callbackBasicSettings keeps the shipmentSetting and its per-area details in myAreaList. It then
 * requests continents, and callbackGetArea requests each continent's countries and groups the ones
 * already in myAreaList under their continent for the adapter. The country picker result replaces
 * the selection and clears the rate, while the rate dialog writes costs into myAreaList and
 * shipmentSetting. Saving sends shipmentSetting as a map, and a successful update returns it to
 * the caller as a result extra.
 */
package com.enterprise.bizq.mvp.basic_settings

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AllAreaModel
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.databinding.ActivityShippingFlatRateBinding
import com.enterprise.bizq.mvp.basic_settings.adapter.SetCountryProvincesItemAdapter
import com.enterprise.bizq.mvp.basic_settings.adapter.SetCountryProvincesItemClickListener
import com.enterprise.bizq.mvp.basic_settings.dialog.FlatRateDialog
import com.enterprise.bizq.mvp.basic_settings.model.DetailArea
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.basic_settings.model.ShipmentSetting
import com.enterprise.bizq.utils.AlertUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable

class VShippingInterNationalFlatRateActivity : KBaseActivity<ActivityShippingFlatRateBinding, PBasicSettingImpl>(),
    CBasicSetting.IVBasicSetting, View.OnClickListener {
    companion object {
        /**
         * Request code for the country picker; onActivityResult acts only on results with this
         * code and RESULT_OK.
         */
        private const val REQUEST_NATIONAL_fLAT = 0X42
        /**
         * Key under which the saved shipmentSetting is put in the result intent.
         */
        const val INTENT_FLAT_RATE_INTERNATIONAL_RESULT = "INTENT_FLAT_RATE_INTERNATIONAL_RESULT"
    }
    /**
     * Saved global rate as text; it is set only when the loaded rate is non-null and not 0.00, and
     * is handed to the adapter.
     */
    private var others: String? = null
    private var price: String? = null
    private lateinit var returnShipmentSetting :HashMap<String, Any>
    private lateinit var setProvincesItemAdapter: SetCountryProvincesItemAdapter
    /**
     * Not reassigned in this class, so the required field opens the dialog in global mode (true)
     * and item clicks open it in per-item mode (!flag, false).
     */
    private var flag:Boolean=true
    /**
     * Ids of the selected areas, passed to the picker as its initial selection; rebuilt from
     * myAreaList on load and from the picker result.
     */
    private var area=mutableListOf<String?>()
    /**
     * Continent-to-selected-countries groups that the adapter shows as mItemData.
     */
    private var list = mutableListOf<AllAreaModel>()
    private var continentList:MutableList<AreaModel> = mutableListOf()
    /**
     * countrys collects every country returned; countryList keeps only those matching myAreaList
     * and seeds details when a global rate is set with no details yet.
     */
    private var countrys = mutableListOf<AreaModel>()
    private var countryList =mutableListOf<AreaModel>()
    private var provincesList = mutableListOf<AreaModel>()
    /**
     * Per-area costs; this list object is shared with shipmentSetting's details and the adapter's
     * mSetItemData, so each reassignment is pushed to both again.
     */
    private var myAreaList= mutableListOf<DetailArea>()
    /**
     * Default instance until the settings reply replaces it.
     */
    private var shipmentSetting= ShipmentSetting()
    override fun createPresenter() {
        _mPresenter = PBasicSettingImpl(mContext, this)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onClick(v: View?) {
       when(v){
           binding.include.frExit -> {
               // Asks for confirmation, because finish discards unsaved edits.
               AlertUtil.showMessagePositive2(
                   mContext,
                   getString(R.string.alert_ask_exit_without_save)
               ) { dialog, which -> finish() }
           }
           binding.requiredTV -> {
              showDialog(flag,null)
           }
           binding.saveTV -> {
             // The label text doubles as the validation state: it shows the placeholder until a
             // rate is set or loaded, and saving is refused while it does.
             if (binding.requiredTV.text.isNullOrEmpty() || binding.requiredTV.text==getString(R.string.required)) {
                 showToast(getString(R.string.error_shop_000))
             }else{
                 // The Gson round trip turns the model into a generic map, so the presenter gets
                 // plain maps and lists nested under "shipmentSetting"; the reply comes to
                 // callbackUpdateBasicSettings.
                 val data=Gson().toJson(shipmentSetting)
                 val type=object :TypeToken<HashMap<String,Any>>(){}.type
                 val map:HashMap<String,Any> =Gson().fromJson(data,type)
                 returnShipmentSetting=HashMap()
                 returnShipmentSetting["shipmentSetting"]=map
                 mPresenter.updateBasicSettings(returnShipmentSetting)

             }
           }
           binding.selectProvincesTV -> {
               val intent = Intent(mContext, VSelectProvincesActivity::class.java)
               // false selects the non-national mode of the picker.
               intent.putExtra("INTENT_IS_NATIONAL_PROVINCE", false)
               intent.putExtra("INTENT_IS_NATIONAL_INIT", area as Serializable)
               startActivityForResult(intent, REQUEST_NATIONAL_fLAT)
           }
       }
    }

    override fun initView() {
        binding.include.frExit.setOnClickListener(this)
        binding.saveTV.setOnClickListener(this)
        binding.requiredTV.setOnClickListener(this)
        binding.selectProvincesTV.setOnClickListener(this)
        binding.include.tvMainTitle.text=getString(R.string.inter_national_flat_rate)
        binding.selectProvincesTV.text=getString(R.string.select_countries)
        // callbackGetArea relies on myAreaList, so the area request starts once the settings
        // reply has filled it.
        mPresenter.getBasicSettings()
        // The adapter receives the current list references, so later reassignments of myAreaList
        // and list are pushed through mSetItemData and mItemData.
        setProvincesItemAdapter =SetCountryProvincesItemAdapter(mContext,others,list,myAreaList)
        binding.rcAddress.adapter = setProvincesItemAdapter
        binding.rcAddress.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        setProvincesItemAdapter.onSetCountryProvincesItemClickListener = object :
            SetCountryProvincesItemClickListener {
            override fun setProvincesItemChecked(view: View, position: Int) {
               showDialog(!flag,position)
            }

            override fun setCountryItemChecked(view: View, position: Int) {
            }
        }
    }
    /**
     * With flag true the entered price applies to every area and becomes the global rate; with
     * false it applies only at position. The hint shows the saved global rate to two decimals, and
     * 0.00 counts as unset.
     */
    private fun showDialog(flag:Boolean,position: Int?) {
        val dialog = FlatRateDialog(mContext)
        dialog.binding.apply {
            val others=shipmentSetting.international?.flatRate
            if (others?.others!=null && others?.others!=0.00){
                editText.hint = String.format("%.2f", others?.others)
            }else{
                editText.hint=getString(R.string.required)
            }
        }
        dialog.setOnPositiveListener {
            price=dialog.binding.editText.text.toString()
            // On empty or non-numeric input the dialog stays open and a toast is shown instead.
            if (price?.toDoubleOrNull() != null) {
                if (flag) {
                    // For example, input "5" shows as "5.00€".
                    binding.requiredTV.text = String.format("%.2f", price!!.toDouble())+"\u20ac"
                    // Existing details all take the new cost; with none, one entry is created for
                    // each country in countryList.
                    if (myAreaList.isNotEmpty()){
                        for (i in myAreaList){
                            i.cost=price!!.toDouble()
                        }
                    } else {
                        myAreaList =countryList.map {
                             DetailArea(it.id, price!!.toDouble())
                        }.toMutableList()
                    }
                    shipmentSetting.international?.flatRate?.others=price!!.toDouble()
                    setProvincesItemAdapter.others = price

                } else {
                    // In per-item mode position indexes myAreaList when it has entries.
                    if (myAreaList.isNotEmpty()){
                        myAreaList[position!!].cost=price!!.toDouble()
                    }else{
                        myAreaList.add(
                            DetailArea(
                                provincesList[position!!].id, price?.toDouble()
                            )
                        )
                    }

                }
                // Rebinds details and the adapter, because the global branch may have replaced
                // myAreaList with a new list.
                shipmentSetting.international?.flatRate?.details=myAreaList
                setProvincesItemAdapter.mSetItemData = myAreaList
                setProvincesItemAdapter.notifyDataSetChanged()
                dialog.dismiss()
            } else {
                showToast(getString(R.string.error_shop_000))
            }
        }
        dialog.setOnNegativeListener {
            dialog.dismiss()
        }
        dialog.show()
    }
    /**
     * The picker result replaces the selection: the global rate and label reset, and each picked
     * country gets a detail with a null cost. Only the first picked country's parentId picks the
     * continent, so all picked countries show under that one continent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_NATIONAL_fLAT && resultCode == RESULT_OK) {
            val list1=data?.getSerializableExtra("result")as MutableList<AreaModel>
            binding.requiredTV.text=getString(R.string.required)
            shipmentSetting.international?.flatRate?.others = null
            // Clearing empties the old list object, which shipmentSetting and the adapter may
            // still hold, before the new list is assigned.
            myAreaList.clear()
            list.clear()
            area.clear()
            myAreaList = list1.map {
                DetailArea(it.id,null)
            }.toMutableList()
            area = list1.map {
                it.id
            }.toMutableList()
            if (list1.isNotEmpty()){
                for (i in continentList){
                    if (i.id==list1[0].parentId){
                        this.list.add(AllAreaModel(i,list1))
                    }
                }
            }
            shipmentSetting.international?.flatRate?.details = myAreaList
            setProvincesItemAdapter.mItemData = this.list
            setProvincesItemAdapter.mSetItemData = myAreaList
            setProvincesItemAdapter.notifyDataSetChanged()
        }
    }

    /**
     * On 200 the loaded shipmentSetting replaces the default when present, the label shows the
     * rate or the placeholder, and details are copied into myAreaList with their ids in area.
     */
    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {
        if (code == 200) {
            settings?.shipmentSetting?.let {
                shipmentSetting = it
            }
            val shopOtherCosts=shipmentSetting?.international?.flatRate
            if (shopOtherCosts?.others!=null && shopOtherCosts?.others!=0.00){
                others=shopOtherCosts?.others.toString()
                binding.requiredTV.text=String.format("%.2f", shopOtherCosts?.others)+"\u20ac"
            }else{
                binding.requiredTV.text=getString(R.string.required)
            }
            shopOtherCosts?.details?.let {
                 myAreaList =it.toMutableList()
            }
          area = myAreaList.map { it.areaId }.toMutableList()
            setProvincesItemAdapter.others = others
            setProvincesItemAdapter.mSetItemData = myAreaList
            setProvincesItemAdapter.notifyDataSetChanged()
        } else {
            showToast(msg)
        }
        // Runs whatever the code, so continents load even when the settings request fails.
        mPresenter.getArea(null,"continent",false)
    }

    override fun callbackTransfer(code: Int, transfers: List<TransferModel>, msg: String?) {

    }

    override fun callbackGetTaxes(code: Int, taxes: List<TaxModel>, msg: String?) {

    }

    override fun callbackCreateTransfer(code: Int, msg: String?) {
    }

    override fun callbackUpdateTransfer(code: Int, msg: String?, itemPosition: Int) {
    }

    override fun callbackDeleteTransfer(code: Int, msg: String?, itemPosition: Int) {
    }

    override fun callbackImage(code: Int, picture: String?, msg: String?) {

    }

    override fun callbackEnableStripe(code: Int, url: String?, msg: String?) {

    }

    /**
     * On success the edited shipmentSetting is returned under the result key and the screen
     * closes; otherwise the message is shown and editing goes on.
     */
    override fun callbackUpdateBasicSettings(code: Int, msg: String?) {
        if (code == 200) {
            var intent=Intent()
            intent.putExtra(INTENT_FLAT_RATE_INTERNATIONAL_RESULT,shipmentSetting)
            setResult(RESULT_OK,intent)
            finish()
        } else {
            showToast(msg)
        }
    }

    /**
     * Works in two stages, chosen by the type of the first element: a continent reply starts one
     * country request per continent, and each country reply keeps only the countries whose id is
     * in myAreaList. For example, a continent with countries 1, 2 and 3 and details for 1 and 3
     * gives the group (continent, [1, 3]), and both also go into countryList. An empty reply
     * matches neither branch and only refreshes the adapter.
     */
    override fun callbackGetArea(code: Int, areaList: MutableList<AreaModel>, msg: String?, isCountry: Boolean) {
        if (code==200){
            if (areaList.firstOrNull()?.type=="continent"){
                continentList.addAll(areaList)
                for (i in continentList){
                    mPresenter.getArea(i.id,"country",false)
                }
            }else if(areaList.firstOrNull()?.type=="country"){
                countrys.addAll(areaList)
                //有区域信息时需打开
                if (myAreaList.isNotEmpty()){
                    for (i in continentList){
                        // areaList[0] exists here, since this branch runs only when firstOrNull
                        // was non-null.
                        if (i.id!=areaList[0].parentId) continue
                        val selected = mutableListOf<AreaModel>()
                        for (j in areaList){
                            if (myAreaList.find { it.areaId==j.id } != null){
                                selected.add(j)
                            }
                        }
                        countryList.addAll(selected)
                        list.add(AllAreaModel(i,selected))
                    }
                }
            }
            setProvincesItemAdapter.mItemData = list
            setProvincesItemAdapter.notifyDataSetChanged()
        }else{
            showToast(msg)
        }
    }

    override fun inflateBinding(): ActivityShippingFlatRateBinding = ActivityShippingFlatRateBinding.inflate(
        layoutInflater
    )
}
