/*
 * Lets the user edit a list of shipping ranges, each with a start, an end and a price, plus a
 * separate "others" value, and hands them back to the launching screen as an activity result.
 * onCreate reads the form type and any existing ByThreeForm from the intent, labels the unit
 * fields for amount, weight or distance, and loads the existing details into rangeList. The same
 * list instance is given to WeightEditItemAdapter, so each add or delete changes rangeList in
 * place and then notifies the adapter. addEdit prefills the next start from the last range's end,
 * so ranges are entered in ascending order.
 */
package com.enterprise.bizq.mvp.basic_settings

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KSimpleBaseActivity
import com.enterprise.bizq.databinding.ActivityShippingEditRangeBinding
import com.enterprise.bizq.mvp.basic_settings.adapter.WeightEditItemAdapter
import com.enterprise.bizq.mvp.basic_settings.adapter.WeightEditItemClickListener
import com.enterprise.bizq.mvp.basic_settings.model.ByThreeForm
import com.enterprise.bizq.mvp.basic_settings.model.Detail
import com.enterprise.bizq.tools.to2DigitString
import com.enterprise.bizq.utils.AlertUtil
import java.io.Serializable
import java.math.BigDecimal

class VShippingRangeActivity : KSimpleBaseActivity<ActivityShippingEditRangeBinding>(),
    View.OnClickListener {
    /**
     * Set from INTENT_IS_NATIONAL_RANGE, falling back to false when that extra is absent.
     */
    private var isNational: Boolean? = null
    private var threeForm: ByThreeForm? = null
    private lateinit var weightEditItemAdapter: WeightEditItemAdapter
    /**
     * Replaced in onCreate before the adapter is built, so the adapter shares this exact instance;
     * assigning a new list after that point would leave the adapter showing the old one.
     */
    private var rangeList: MutableList<Detail> = mutableListOf()

    override fun onClick(v: View?) {
        when (v) {
            binding.include.frExit -> {
                AlertUtil.showMessagePositive2(mContext,
                    getString(R.string.alert_ask_exit_without_save),
                    DialogInterface.OnClickListener { di, i -> finish() })
            }
            binding.addRangeTV -> {
                //Show the edit field layout, or add the entered range
                if (binding.rangeSeeCL.visibility == View.GONE) {
                    binding.rangeSeeCL.visibility = View.VISIBLE
                    addEdit()
                    // The adapter keeps its own copy of the row visibility, so it is updated and
                    // notified after every visibility change.
                    weightEditItemAdapter.visibility = binding.rangeSeeCL.visibility
                    weightEditItemAdapter.notifyDataSetChanged()
                } else {
                    if (binding.euro1ET.text.isNullOrEmpty() || binding.euro2ET.text.isNullOrEmpty() || binding.euro3ET.text.isNullOrEmpty()) {
                        showToast(getString(R.string.error_shop_000))
                    } else if (binding.euro1ET.text.toString().toDoubleOrNull() == null || binding.euro2ET.text.toString().toDoubleOrNull() == null || binding.euro3ET.text.toString().toDoubleOrNull() == null) {
                        showToast(getString(R.string.error_shop_000))
                    } else {
                        // The start must be strictly below the end, so a start of 5 and an end of
                        // 5 shows err_num.
                        if (binding.euro1ET.text.toString()
                                .toDouble() < binding.euro2ET.text.toString().toDouble()
                        ) {
                            // Detail takes price, end and start in that order: start 0, end 10 and
                            // price 4.5 become Detail(4.5, 10.0, 0.0).
                            rangeList.add(
                                Detail(
                                    binding.euro3ET.text.toString().toDouble(),
                                    binding.euro2ET.text.toString().toDouble(),
                                    binding.euro1ET.text.toString().toDouble()
                                )
                            )
                            weightEditItemAdapter.notifyDataSetChanged()
                            // Resets the row for the next range, so after an end of 10 the locked
                            // start becomes 10.01.
                            addEdit()
                        } else {
                            showToast(getString(R.string.err_num))
                        }
                    }
                }
            }
            // Confirming only hides the row without clearing it; save ignores the row's text while
            // it is hidden.
            binding.deleteIB -> {
                //Hide edit field layout
                AlertUtil.showMessagePositive(
                    mContext,
                    getString(R.string.alert_ask_cancel_edit),
                    DialogInterface.OnClickListener { _, _ ->
                        binding.rangeSeeCL.visibility = View.GONE
                        weightEditItemAdapter.visibility = binding.rangeSeeCL.visibility
                        weightEditItemAdapter.notifyDataSetChanged()
                    })
            }
            binding.saveTV -> {
                // An empty "others" field also gives null here, so it is rejected before anything
                // else is checked.
                if (binding.euroET.text.toString().toDoubleOrNull() == null) {
                    showToast(getString(R.string.error_shop_000))
                    return
                }
                // An open row must hold a complete, valid range, which is appended before saving,
                // so an open but empty row blocks the save.
                if (binding.rangeSeeCL.visibility == View.VISIBLE) {
                    val start = binding.euro1ET.text.toString().toDoubleOrNull()
                    val end = binding.euro2ET.text.toString().toDoubleOrNull()
                    val price = binding.euro3ET.text.toString().toDoubleOrNull()
                    if (start == null || end == null || price == null) {
                        showToast(getString(R.string.error_shop_000))
                        return
                    }
                    if (start < end) {
                        rangeList.add(
                            Detail(
                                binding.euro3ET.text.toString().toDouble(),
                                binding.euro2ET.text.toString().toDouble(),
                                binding.euro1ET.text.toString().toDouble()
                            )
                        )
                    } else {
                        showToast(getString(R.string.err_num))
                        return
                    }
                }
                // At least one range is needed to return a result.
                if (binding.euroET.text.isNullOrEmpty() || rangeList.isEmpty()) {
                    showToast(getString(R.string.error_shop_000))
                } else {
                    val intent = Intent()
                    // Both mutableListOf and toMutableList produce an ArrayList, which is
                    // Serializable.
                    intent.putExtra("result", rangeList as Serializable)
                    intent.putExtra("others", binding.euroET.text.toString().toDouble())
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    override fun inflateBinding(): ActivityShippingEditRangeBinding {
        return ActivityShippingEditRangeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first, because form and threeForm drive the labels, the initial list and the
        // adapter below.
        getIntentData()
        binding.include.frExit.setOnClickListener(this)
        binding.addRangeTV.setOnClickListener(this)
        binding.deleteIB.setOnClickListener(this)
        binding.saveTV.setOnClickListener(this)
        binding.include.tvMainTitle.text = getString(R.string.freight_calculation)
        // Any other value, including null, leaves the layout's default labels and radio text.
        when (form) {
            "amount" -> {
                binding.euro1TV.text = euroUnit
                binding.euro2TV.text = euroUnit
                binding.freightRB.text = getString(R.string.freight_calculation_by_price)
            }
            "weight" -> {
                binding.euro1TV.text = kgUnit
                binding.euro2TV.text = kgUnit
                binding.freightRB.text = getString(R.string.freight_calculation_by_weight_kg)
            }
            "distance" -> {
                binding.euro1TV.text = kmUnit
                binding.euro2TV.text = kmUnit
                binding.freightRB.text = getString(R.string.freight_calculation_by_distance)
            }
        }
        // Seeds the "others" field from the incoming form.
        binding.euroET.setText(to2DigitString(threeForm?.range?.others))
        threeForm?.range?.details?.let {
            // Copies the incoming details into a new list; addEdit touches only the input fields,
            // so calling it before the adapter exists is fine.
            rangeList = it.toMutableList()
            addEdit()
        }
        // The input row always starts hidden; the first add tap calls addEdit again before showing
        // it.
        binding.rangeSeeCL.visibility = View.GONE
        weightEditItemAdapter = WeightEditItemAdapter(
            mContext,
            form,
            binding.rangeSeeCL.visibility,
            rangeList
        )
        binding.nationalRV.adapter = weightEditItemAdapter
        binding.nationalRV.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        weightEditItemAdapter.onWeightEditItemClickListener = object : WeightEditItemClickListener {
            override fun weightEditItemClicked(view: View, position: Int) {
                // The message's placeholder is filled with an empty string.
                AlertUtil.showMessagePositive(
                    mContext, String.format(
                        getString(R.string.alert_ask_desfollow), ""
                    ),
                    DialogInterface.OnClickListener { _, _ ->
                        rangeList.removeAt(position)
                        // Removing by adapter position shifts later ranges up; the next start from
                        // addEdit is not recalculated here.
                        weightEditItemAdapter.notifyDataSetChanged()
                    })
            }

        }
    }

    /**
     * With ranges present, the start field is locked to the last end plus 0.01; end is
     * force-unwrapped, so a Detail with a null end throws here.
     */
    fun addEdit() {
        if (rangeList.isNotEmpty()) {
            binding.euro1ET.isEnabled = false
            binding.euro1ET.setText(to2DigitString(add(rangeList.last().end!!,0.01)))
            binding.euro2ET.setText(null)
            binding.euro3ET.setText(null)
        } else {
            binding.euro1ET.isEnabled = true
            binding.euro1ET.setText(null)
            binding.euro2ET.setText(null)
            binding.euro3ET.setText(null)
        }
    }

    // Adds through BigDecimal to avoid floating-point rounding errors
    fun add(v1: Double, v2: Double): Double {
        // Going through the decimal strings keeps sums like 9.99 + 0.01 at exactly 10.0.
        return BigDecimal(v1.toString()).add(BigDecimal(v2.toString())).toDouble()
    }

    private val kmUnit by lazy { getString(R.string.km_unit) }
    private val kgUnit by lazy { getString(R.string.kg_unit) }
    private val euroUnit by lazy { getString(R.string.euro_unit) }
    companion object {
        /**
         * Extra keys that callers use when launching this screen.
         */
        const val INTENT_IS_NATIONAL_RANGE = "INTENT_IS_NATIONAL_RANGE"
        const val INTENT_IS_NATIONAL_FORM = "INTENT_IS_NATIONAL_FORM"
        const val INTENT_IS_NATIONAL_DATA = "INTENT_IS_NATIONAL_DATA"
        /**
         * Kept in the companion, so the value is shared by all instances and each launch
         * overwrites it in getIntentData.
         */
        var form: String? = null
    }

    private fun getIntentData() {
        intent?.apply {
            isNational = getBooleanExtra(INTENT_IS_NATIONAL_RANGE, false)
            form = getStringExtra(INTENT_IS_NATIONAL_FORM)
            // A missing extra, or one of another type, leaves threeForm null, and the screen then
            // starts with an empty list.
            threeForm = getSerializableExtra(INTENT_IS_NATIONAL_DATA) as? ByThreeForm
        }
    }
}
