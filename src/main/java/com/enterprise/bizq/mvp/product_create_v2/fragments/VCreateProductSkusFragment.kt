/*
 * Shows the variant list and the SKU list for a product being created or edited, both backed by
 * the activity-scoped CreateProductViewModel that the other create-product steps share. On view
 * creation it fills both adapters from the view model's variants and product manager, then wires
 * SKU generation, the back step to Price, and the final create or update button. The view model
 * talks back through two listeners registered here: one refreshes a single variant row or replaces
 * all variants, the other updates one SKU.
 */
package com.enterprise.bizq.mvp.product_create_v2.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.enterprise.bizq.R
import com.enterprise.bizq.databinding.FragmentCreateProductSkuBinding
import com.enterprise.bizq.mvp.product_create_v2.CreateProductViewModel
import com.enterprise.bizq.mvp.product_create_v2.EViewCreateProduct
import com.enterprise.bizq.mvp.product_create_v2.adapter.CPSkuAdapter
import com.enterprise.bizq.mvp.product_create_v2.adapter.CPVariantAdapter
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AlertUtil

class VCreateProductSkusFragment : Fragment() {
    companion object {
        const val REQ_VARIANT = 31
    }

    private lateinit var binding: FragmentCreateProductSkuBinding
    private val variantAdapter: CPVariantAdapter by lazy { CPVariantAdapter(true) }
    /**
     * Reads the product pictures on first access, which is in onViewCreated; without a product
     * manager it gets an empty list.
     */
    private val skuAdapter: CPSkuAdapter by lazy {
        CPSkuAdapter(viewModel.productManager.value?.pictures ?: emptyList())
    }
    private val viewModel: CreateProductViewModel by activityViewModels()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCreateProductSkuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rcvVariants.adapter = variantAdapter
        binding.rcvSku.adapter = skuAdapter
        initView()
        binding.tvGenerate.setOnClickListener {
            // An empty result hides the SKU list but leaves the adapter's data as it was; a
            // non-empty one replaces the list, or is appended after confirmation when SKUs already
            // exist.
            val list = viewModel.generateSkus()
            if (list.isNotEmpty()) {
                binding.rcvSku.visibility = View.VISIBLE
                if (skuAdapter.data.isNotEmpty()) {
                    // Appending happens only on the positive answer, so cancelling the dialog
                    // keeps the current SKUs unchanged.
                    AlertUtil.showMessagePositive(requireContext(), "Va a añadir los nuevos SKU generados a la lista. ¿Desea continuar con la operación?") { di, _ ->
                        skuAdapter.addData(list)
                        di.dismiss()
                    }
                } else
                    skuAdapter.setNewData(list)
            } else
                binding.rcvSku.visibility = View.GONE
        }

        binding.btnLeft.setOnClickListener {
            viewModel.changeFragment(EViewCreateProduct.Price)
        }
        binding.btnRight.text = getString(if (viewModel.productManager.value?.isEdit == true) R.string.btn_update else R.string.btn_create)
        binding.btnRight.setOnClickListener {
            // The adapter's SKUs are written into the view model first, so the following create or
            // update call works with what the user sees.
            if (!skuAdapter.data.isNullOrEmpty()) {
                viewModel.updateProductSkus(skuAdapter.data)
                if (viewModel.productManager.value?.isEdit == true)
                    viewModel.updateProduct()
                else
                    viewModel.createProduct()
            } else {
                requireContext().showToast("Debe tener al menos 1 SKU")
            }
        }
        viewModel.setOnLoadVariantListener { id, listChar ->
            if (id.isNotEmpty()) {
                val pos = variantAdapter.setDataToItem(id, listChar)
                if (pos > -1) {
                    variantAdapter.notifyItemChanged(pos)
                }
            } else
                variantAdapter.setNewData(listChar)
        }
        viewModel.setOnUpdateSkuListener { i, sku -> skuAdapter.updateData(i, sku) }
    }

    /**
     * Rebuilds the screen from view model state, so recreating the view restores variants and SKUs
     * instead of starting blank.
     */
    private fun initView() {
        viewModel.variants.value?.let { variantAdapter.setNewData(it) }
        viewModel.productManager.value?.let { manager ->
            if (!manager.skus.isNullOrEmpty()) {
                binding.rcvSku.visibility = View.VISIBLE
                skuAdapter.setNewData(manager.skus?.toMutableList() ?: ArrayList())
            } else
                binding.rcvSku.visibility = View.GONE
        }
    }
}
