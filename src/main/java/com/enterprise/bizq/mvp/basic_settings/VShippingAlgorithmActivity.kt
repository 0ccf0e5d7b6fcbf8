/*
 * Lets the user edit the four numbers of a freight rule (the range covered, its cost, the extra
 * step and the increase per step) and hands them back to the calling screen. onCreate first reads
 * the rule type and current values from the launch intent, then sets the unit labels and pre-fills
 * the fields. On save, onClick checks and parses the input and returns it as a RESULT_OK intent.
 * The exit button asks for confirmation and closes without setting a result.
 */
package com.enterprise.bizq.mvp.basic_settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KSimpleBaseActivity
import com.enterprise.bizq.databinding.ActivityShippingEditAlgorithmBinding
import com.enterprise.bizq.mvp.basic_settings.model.Increased
import com.enterprise.bizq.tools.to2DigitString
import com.enterprise.bizq.utils.AlertUtil

class VShippingAlgorithmActivity : KSimpleBaseActivity<ActivityShippingEditAlgorithmBinding>(), View.OnClickListener {
    companion object {
        const val INTENT_IS_NATIONAL_ALGORITHM = "INTENT_IS_NATIONAL_ALGORITHM"
        const val INTENT_IS_NATIONAL_FORM = "INTENT_IS_NATIONAL_FORM"
        const val INTENT_IS_NATIONAL_DATA = "INTENT_IS_NATIONAL_DATA"

        /**
         * Kept in the companion object, so it is shared by every instance of this screen; each
         * launch overwrites it, possibly with null when the extra is absent.
         */
        var form: String? = null
    }

    private var isNational: Boolean? = null
    private var increased: Increased? = null
    /**
     * Lazy so that getString runs on first use in onCreate, when the activity's resources are
     * available, rather than during construction.
     */
    private val kgUnit by lazy { getString(R.string.kg_unit) }
    private val kmUnit by lazy { getString(R.string.km_unit) }
    private val euroUnit by lazy { getString(R.string.euro_unit) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the form switch and the pre-fill below, since both read what it stores.
        getIntentData()
        binding.alInclude.frExit.setOnClickListener(this)
        binding.saveTV.setOnClickListener(this)
        binding.alInclude.tvMainTitle.text = getString(R.string.freight_calculation_method)
        // Any other value, including null, leaves the title and unit labels as the layout defines
        // them; both unit labels always get the same unit.
        when (form) {
            "distance" -> {
                binding.freightWeightTV.text = getString(R.string.freight_calculation_by_distance)
                binding.kgTV.text = kmUnit
                binding.euro2TV.text = kmUnit
            }

            "weight" -> {
                binding.freightWeightTV.text = getString(R.string.freight_calculation_by_weight_kg)
                binding.kgTV.text = kgUnit
                binding.euro2TV.text = kgUnit
            }

            "amount" -> {
                binding.freightWeightTV.text = getString(R.string.freight_calculation_by_price)
                binding.kgTV.text = euroUnit
                binding.euro2TV.text = euroUnit
            }
        }
        // Missing values are shown as hints instead of text
        if (increased?.withIn != null) binding.kgET.setText(increased?.withIn.to2DigitString())
        else binding.kgET.hint = increased?.withIn.to2DigitString()

        if (increased?.cost != null) binding.euroET.setText(increased?.cost.to2DigitString())
        else binding.euroET.hint = increased?.cost.to2DigitString()

        if (increased?.additional != null) binding.euro2ET.setText(increased?.additional.to2DigitString())
        else binding.euro2ET.hint = increased?.additional.to2DigitString()

        if (increased?.increase != null) binding.euro3ET.setText(increased?.increase.to2DigitString())
        else binding.euro3ET.hint = increased?.increase.to2DigitString()
    }

    private fun getIntentData() {
        this.intent?.apply {
            isNational = getBooleanExtra(INTENT_IS_NATIONAL_ALGORITHM, false)
            form = getStringExtra(INTENT_IS_NATIONAL_FORM)
            // A missing or non-Increased extra becomes null, so the pre-fill below takes its hint
            // branch for all four fields.
            increased = getSerializableExtra(INTENT_IS_NATIONAL_DATA) as? Increased
        }
    }

    override fun onClick(v: View) {
        when (v) {
            binding.alInclude.frExit -> {
                // Closing from here calls finish without setResult, so the caller receives
                // Activity.RESULT_CANCELED.
                AlertUtil.showMessagePositive2(mContext, getString(R.string.alert_ask_exit_without_save)) { _, _ ->
                    finish()
                }
            }

            binding.saveTV -> {
                // Hints do not count as text, so a field showing only a hint fails this check and
                // the user must type a value.
                if (binding.kgET.text.isNullOrEmpty() ||
                    binding.euroET.text.isNullOrEmpty() ||
                    binding.euro2ET.text.isNullOrEmpty() ||
                    binding.euro3ET.text.isNullOrEmpty()
                ) {
                    showToast(getString(R.string.error_shop_000))
                    return
                }
                val withIn = binding.kgET.text.toString().toDoubleOrNull()
                val cost = binding.euroET.text.toString().toDoubleOrNull()
                val additional = binding.euro2ET.text.toString().toDoubleOrNull()
                val increase = binding.euro3ET.text.toString().toDoubleOrNull()
                if (withIn == null || cost == null || additional == null || increase == null) {
                    showToast(getString(R.string.error_shop_000))
                    return
                }
                val resultIntent = Intent()
                // The caller must read these four keys as Double extras.
                resultIntent.putExtra("withIn", withIn)
                resultIntent.putExtra("cost", cost)
                resultIntent.putExtra("additional", additional)
                resultIntent.putExtra("increase", increase)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    override fun inflateBinding(): ActivityShippingEditAlgorithmBinding = ActivityShippingEditAlgorithmBinding.inflate(layoutInflater)

}
