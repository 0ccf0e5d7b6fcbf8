/*
 * Edits a product's cost, price, original price, discount, minimum and maximum purchase quantity
 * and tax, reading from and writing back to a CreateProductViewModel shared with the host
 * activity. initView fills the fields from viewModel.productManager and, in edit mode, hides the
 * price, original price and discount rows. Click and focus listeners keep the quantity pair and
 * the price, original price and discount trio consistent, asking for confirmation through
 * AlertUtil before overriding a value. The right button validates with fieldsAreOk, pushes values
 * through updateProductManager and moves to the Sku step; the left button returns to Main.
 */
package com.enterprise.bizq.mvp.product_create_v2.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.enterprise.bizq.R
import com.enterprise.bizq.databinding.FragmentCreateProductPriceBinding
import com.enterprise.bizq.mvp.product_create_v2.CreateProductViewModel
import com.enterprise.bizq.mvp.product_create_v2.EViewCreateProduct
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.PickerUtil
import kotlin.properties.Delegates

class VCreateProductPriceFragment : Fragment() {

	internal lateinit var binding: FragmentCreateProductPriceBinding
	/**
	 * activityViewModels scopes this to the activity, so productManager and taxes outlive this
	 * fragment when steps are swapped.
	 */
	private val viewModel: CreateProductViewModel by activityViewModels()
	/**
	 * Each assignment writes "value%" into tvIva; since binding is lateinit, these observable
	 * properties may only be assigned after onCreateView has inflated it.
	 */
	private var iva: Double by Delegates.observable(0.0) { _, _, newValue ->
		binding.tvIva.text = "$newValue%"
	}
	/**
	 * The +/- handlers read the TextViews back rather than these properties, so the observers keep
	 * the displayed text as the working value.
	 */
	private var minQty: Int by Delegates.observable(0) { _, _, newValue ->
		binding.tvQtyMin.text = newValue.toString()
	}
	private var maxQty: Int by Delegates.observable(0) { _, _, newValue ->
		binding.tvQtyMax.text = newValue.toString()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		binding = FragmentCreateProductPriceBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initView()

		binding.tvPlusMin.setOnClickListener {
			// Text that is not a number, or a result of 0 or less, falls to the else branch and
			// resets the minimum to 1.
			val qty = binding.tvQtyMin.text.toString().toIntOrNull()?.plus(1)
			if (qty != null && qty > 0) {
				if (maxQty > 0) {
					// Example: min 5, max 5, plus gives 6 > 5, so a dialog asks; accepting sets
					// min 6 and max 0, which the check above treats as no upper bound.
					if (qty > maxQty) {
						AlertUtil.showMessagePositive(
							requireContext(),
							"El [Mímino de compra] no puede ser mayor que el [Máximo de compra], si acepta el máximo se pondrá a 0. ¿Está seguro que desea aceptar?",
						) { _, _ ->
							minQty = qty
							maxQty = 0
						}
					} else {
						minQty = qty
					}
				} else {
					minQty = qty
				}
			} else {
				minQty = 1
			}
		}
		binding.tvLessMin.setOnClickListener {
			// A result of 0 or less, or unreadable text, leaves the minimum unchanged, so this
			// button never takes it below 1.
			val qty = binding.tvQtyMin.text.toString().toIntOrNull()?.minus(1)
			if (qty != null && qty > 0) {
				if (maxQty > 0) {
					if (qty > maxQty) {
						AlertUtil.showMessagePositive(
							requireContext(),
							"El [Mímino de compra] no puede ser mayor que el [Máximo de compra], si acepta el máximo se pondrá a 0. ¿Está seguro que desea aceptar?",
						) { _, _ ->
							minQty = qty
							maxQty = 0
						}
					} else {
						minQty = qty
					}
				} else {
					minQty = qty
				}
			}
		}
		binding.tvPlusMax.setOnClickListener {
			val qty = binding.tvQtyMax.text.toString().toIntOrNull()?.plus(1)
			if (qty != null && qty > 0) {
				// The maximum never ends below the minimum here: with min 3 and max 0, plus gives
				// 1 < 3, so max jumps to 3.
				if (qty >= minQty) {
					maxQty = qty
				} else if (qty < minQty) {
					maxQty = minQty
				}
			} else {
				maxQty = 0
			}
		}
		binding.tvLessMax.setOnClickListener {
			val qty = binding.tvQtyMax.text.toString().toIntOrNull()?.minus(1)
			// Going to 0 or below clears the maximum without asking; going below the minimum asks
			// before clearing it to 0.
			if (qty != null && qty > 0) {
				if (qty >= minQty) {
					maxQty = qty
				} else if (qty < minQty) {
					AlertUtil.showMessagePositive(
						requireContext(),
						"El [Mímino de compra] no puede ser mayor que el [Máximo de compra], si acepta el máximo se pondrá a 0. ¿Está seguro que desea aceptar?",
					) { _, _ ->
						maxQty = 0
					}
				}
			} else {
				maxQty = 0
			}
		}
		// On focus loss the price is reconciled with the original price; when the two are equal
		// nothing is changed, including the discount.
		binding.edtPrice.setOnFocusChangeListener { _, hasFocus ->
			if (!hasFocus) {
				val price = binding.edtPrice.text.toString().toDoubleOrNull()
				if (price != null) {
					val originPrice = binding.edtOriginPrice.text.toString().toDoubleOrNull()
					if (originPrice == null) {
						binding.edtOriginPrice.setText(binding.edtPrice.text)
						binding.edtDiscount.setText("0")
					} else if (price > originPrice) {
						AlertUtil.showMessagePositive(
							requireContext(),
							"El valor de [Precio] es mayor que el valor de [Precio original], esta modificación obligará a que el valor de [Precio original] se iguale al de [Precio]. ¿Está seguro que desea realizar la modificación?",
						) { _, _ ->
							binding.edtOriginPrice.setText(binding.edtPrice.text)
							binding.edtDiscount.setText("0")
						}

					} else {
						if (price < originPrice) {
							// Example: original 200, price 150 gives (50 / 200) * 100 = 25.0
							// written as the discount.
							val discount = ((originPrice - price) / originPrice) * 100
							binding.edtDiscount.setText(discount.toString())
						}
					}
				}
			}
		}
		binding.edtPrice.setOnEditorActionListener { _, _id, _ ->
			if (_id == EditorInfo.IME_ACTION_DONE) {
				binding.edtPrice.clearFocus()
				viewModel.closeKeyboard()
			}
			// Returning false lets the keyboard continue its default handling after focus is
			// cleared.
			false
		}
		// Mirror of the price handler; if either field is empty nothing happens.
		binding.edtOriginPrice.setOnFocusChangeListener { _, hasFocus ->
			if (!hasFocus) {
				val originPrice = binding.edtOriginPrice.text.toString().toDoubleOrNull()
				if (originPrice != null) {
					val price = binding.edtPrice.text.toString().toDoubleOrNull()
					if (price != null) {
						if (originPrice < price) {
							AlertUtil.showMessagePositive(
								requireContext(),
								"El valor de [Precio original] es menor que el valor de [Precio], esta modificación obligará a que el valor de [Precio] se iguale al de [Precio original]. ¿Está seguro que desea realizar la modificación?",
							) { _, _ ->
								binding.edtPrice.setText(binding.edtOriginPrice.text)
								binding.edtDiscount.setText("0")
							}
						} else if (originPrice > price) {
							val discount = ((originPrice - price) / originPrice) * 100
							binding.edtDiscount.setText(discount.toString())
						}
					}
				}
			}
		}
		binding.edtDiscount.setOnFocusChangeListener { _, hasFocus ->
			if (!hasFocus) {
				// Parsed as Int, so text such as "25.0" written by the price handlers yields null
				// and is left alone.
				val disc = binding.edtDiscount.text.toString().toIntOrNull()
				if (disc != null) {
					val originPrice = binding.edtOriginPrice.text.toString().toDoubleOrNull()
					if (originPrice != null) {
						// Example: original 200, discount 25 gives 200 - 200 * 25 / 100 = 150.0;
						// the product is Double, so no integer truncation.
						val price = originPrice - (originPrice * disc / 100)
						binding.edtPrice.setText(price.toString())
					} else {
						// A discount without an original price is cleared, since no price can be
						// derived from it.
						binding.edtDiscount.text.clear()
					}
				}
			}
		}
		binding.edtDiscount.setOnEditorActionListener { _, id, _ ->
			if (id == EditorInfo.IME_ACTION_DONE) {
				binding.edtDiscount.clearFocus()
				viewModel.closeKeyboard()
			}
			false
		}
		binding.tvIva.setOnClickListener {
			// Taxes are read at click time; a null list shows an empty picker, and an index with
			// no matching tax sets iva to 0.0.
			val ivas = viewModel.taxes.value
			PickerUtil.showBottomOption(
				parentFragmentManager,
				ivas?.map { "${it.value}%" }?.toTypedArray() ?: emptyArray(),
			) {
				iva = ivas?.getOrNull(it)?.value ?: 0.0
			}
		}

		binding.btnRight.setOnClickListener {
			if (fieldsAreOk()) {
				updateProductManager()
				viewModel.changeFragment(EViewCreateProduct.Sku)
			}
		}
		binding.btnLeft.setOnClickListener {
			viewModel.changeFragment(EViewCreateProduct.Main)
		}
	}

	/**
	 * In edit mode only cost, quantities and tax are sent, matching the rows initView leaves
	 * visible.
	 */
	private fun updateProductManager() {
		val isEdit = viewModel.productManager.value?.isEdit
		if (isEdit == true) {
			val cost = binding.edtCost.text.toString().toDoubleOrNull()
			// The minimum comes from tvQtyMin, which the minQty observer fills.
			val min = binding.tvQtyMin.text.toString().toInt()
			viewModel.updateProductPriceEdit(
				cost = cost,
				min2buy = min,
				max2buy = binding.tvQtyMax.text.toString().toIntOrNull(),
				iva = iva,
			)
		} else {
			val cost = binding.edtCost.text.toString().toDoubleOrNull()
			val price = binding.edtPrice.text.toString().toDouble()
			val minBuy = binding.tvQtyMin.text.toString().toInt()
			val originPrice = binding.edtOriginPrice.text.toString().toDouble()
			val discount = binding.edtDiscount.text.toString().toDoubleOrNull()

			viewModel.updateProductPrice(
				cost = cost,
				price = price,
				min2buy = minBuy,
				originalPrice = originPrice,
				discount = discount,
				max2buy = binding.tvQtyMax.text.toString().toIntOrNull(),
				iva = iva,
			)
		}
	}

	/**
	 * Edit mode skips validation because the checked fields are hidden; otherwise both fields are
	 * checked so both errors can show at once.
	 */
	private fun fieldsAreOk(): Boolean {
		val productManager = viewModel.productManager.value
		val isEdit = productManager?.isEdit
		if (isEdit == true) {
			return true
		}
		var valid = true
		val price = binding.edtPrice.text.toString().toDoubleOrNull()
		if (price == null) {
			binding.edtPrice.error = getString(R.string.field_mandatory)
			valid = false
		} else {
			// Clearing error here removes a message left by an earlier failed attempt.
			binding.edtPrice.error = null
		}
		val originPrice = binding.edtOriginPrice.text.toString().toDoubleOrNull()
		if (originPrice == null) {
			binding.edtOriginPrice.error = getString(R.string.field_mandatory)
			valid = false
		} else {
			binding.edtOriginPrice.error = null
		}
		return valid
	}

	/**
	 * If productManager holds no value, no field is filled and the quantities and tax keep their
	 * defaults.
	 */
	private fun initView() {
		val panel = viewModel.productManager.value
		if (panel != null) {
			val isEdit = panel.isEdit
			if (!isEdit) {
				binding.edtCost.setText(panel.cost?.toString())
				binding.edtPrice.setText(panel.price?.toString())
				minQty = panel.getMin2Buy()
				binding.edtOriginPrice.setText(panel.originalPrice?.toString())
				binding.edtDiscount.setText(panel.discount?.toString())
				maxQty = panel.getMax2Buy() ?: 0
				// When creating, a missing product tax falls back to the shop's tax setting, then
				// 0.0; edit mode uses only the product's own tax.
				iva = panel.tax ?: viewModel.shopSettings.value?.taxSetting?.tax ?: 0.0
			} else {
				binding.edtCost.setText(panel.cost?.toString())
				binding.frPrice.visibility = View.GONE
				binding.vPrice.visibility = View.GONE
				minQty = panel.getMin2Buy()
				binding.frOPrice.visibility = View.GONE
				binding.vOPrice.visibility = View.GONE
				binding.frDiscount.visibility = View.GONE
				binding.vDiscount.visibility = View.GONE
				maxQty = panel.getMax2Buy() ?: 0
				iva = panel.tax ?: 0.0
			}
		}
	}
}
