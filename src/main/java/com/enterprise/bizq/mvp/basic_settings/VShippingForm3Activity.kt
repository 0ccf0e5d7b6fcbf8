package com.enterprise.bizq.mvp.basic_settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KSimpleBaseActivity
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.databinding.ActivityShippingForm3Binding
import com.enterprise.bizq.mvp.basic_settings.adapter.SelectProvincesItemAdapter
import com.enterprise.bizq.mvp.basic_settings.fragment.VShippingAlgorithmFragment
import com.enterprise.bizq.mvp.basic_settings.fragment.VShippingRangeFragment
import com.enterprise.bizq.mvp.basic_settings.model.ByThreeForm
import com.enterprise.bizq.mvp.basic_settings.model.ShipmentSetting
import java.io.Serializable

/**
 * Shipping cost by weight, distance or order amount (extra FORM), national or international
 * (extra INTENT_IS_NATIONAL). Two pages, swapped with changeMethodTV: the formula
 * (VShippingAlgorithmFragment) and the range table (VShippingRangeFragment); both read form and
 * isOutNational from the companion. selectProvincesTV picks the areas the rule applies to. Save
 * hands the edited setting back to VShippingCostActivity under the form's key, with
 * INTENT_IS_NATIONAL, the way that screen reads it.
 */
class VShippingForm3Activity : KSimpleBaseActivity<ActivityShippingForm3Binding>() {

    companion object {
        /** "weight", "distance" or "amount". */
        var form: String? = null

        /** true: the national setting; false or null: the international one. */
        var isOutNational: Boolean? = null

        private const val REQUEST_AREAS = 70
    }

    private val algorithmFragment = VShippingAlgorithmFragment()
    private val rangeFragment = VShippingRangeFragment()
    private var enabledAreas: List<String>? = null

    override fun inflateBinding(): ActivityShippingForm3Binding = ActivityShippingForm3Binding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        form = intent?.getStringExtra("FORM")
        isOutNational = intent?.getBooleanExtra("INTENT_IS_NATIONAL", false)
        super.onCreate(savedInstanceState)
        binding.include.tvMainTitle.text = getString(
            when (form) {
                "weight" -> R.string.freight_calculation_by_weight_kg
                "distance" -> R.string.freight_calculation_by_distance
                else -> R.string.freight_calculation_by_price
            }
        )
        binding.include.frExit.setOnClickListener { exitArrow(it) }
        binding.fragmentVP.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = if (position == 0) algorithmFragment else rangeFragment
            override fun getCount(): Int = 2
        }
        binding.changeMethodTV.setOnClickListener {
            binding.fragmentVP.currentItem = 1 - binding.fragmentVP.currentItem
        }
        binding.provinceRV.layoutManager = LinearLayoutManager(mContext)
        binding.selectProvincesTV.setOnClickListener {
            val intent = Intent(mContext, VSelectProvincesActivity::class.java)
            intent.putExtra(VSelectProvincesActivity.INTENT_IS_NATIONAL_PROVINCE, isOutNational == true)
            intent.putExtra(
                VSelectProvincesActivity.INTENT_IS_NATIONAL_INIT,
                (enabledAreas ?: byForm(algorithmFragment.shipmentSetting)?.enabledAreas ?: emptyList()).toMutableList() as Serializable
            )
            startActivityForResult(intent, REQUEST_AREAS)
        }
        binding.saveTV.setOnClickListener { save() }
    }

    /**
     * The rule this screen edits inside a setting.
     */
    private fun byForm(setting: ShipmentSetting): ByThreeForm? =
        (if (isOutNational == true) setting.national else setting.international)?.let {
            when (form) {
                "weight" -> it.byWeight
                "distance" -> it.byDistance
                else -> it.byPrice
            }
        }

    /**
     * The formula comes from the formula page's setting, the ranges from the range page's; the
     * page in view is the one in force (isActivated), the other not.
     */
    private fun save() {
        val setting = algorithmFragment.shipmentSetting
        byForm(setting)?.range = byForm(rangeFragment.shipmentSetting)?.range
        byForm(setting)?.range?.isActivated = binding.fragmentVP.currentItem == 1
        byForm(setting)?.increased?.isActivated = binding.fragmentVP.currentItem == 0
        enabledAreas?.let { byForm(setting)?.enabledAreas = it }
        val result = Intent()
        result.putExtra("INTENT_IS_NATIONAL", isOutNational == true)
        result.putExtra(form ?: "amount", setting as Serializable)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_AREAS && resultCode == Activity.RESULT_OK) {
            val areas = data?.getSerializableExtra("result") as? List<AreaModel> ?: return
            enabledAreas = areas.mapNotNull { it.id }
            binding.provinceRV.adapter =
                SelectProvincesItemAdapter(mContext, areas.toMutableList(), areas.map { it.id }.toMutableList())
        }
    }
}
