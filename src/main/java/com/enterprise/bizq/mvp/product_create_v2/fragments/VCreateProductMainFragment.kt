/*
 * Edits a product's main fields (name, serial, description, pictures, categories, tags and
 * characteristics) on one step of a product-creation flow whose state lives in a view model shared
 * with the host activity. onViewCreated attaches adapters to the lists, fills them from the view
 * model's current product through initView, and then registers callbacks that the view model
 * invokes when pictures, categories, labels or characteristics arrive. The category and tag
 * pickers are started from the host activity. The next button validates the fields, writes them
 * back to the view model and switches to the price step.
 */
package com.enterprise.bizq.mvp.product_create_v2.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.databinding.FragmentCreateProductMainInfoBinding
import com.enterprise.bizq.mvp.attribute_new.model.BQAttributeModel
import com.enterprise.bizq.mvp.category_new.VCategoryNewActivity
import com.enterprise.bizq.mvp.category_new.VTagActivity
import com.enterprise.bizq.mvp.product_create_v2.CreateProductViewModel
import com.enterprise.bizq.mvp.product_create_v2.EViewCreateProduct
import com.enterprise.bizq.mvp.product_create_v2.adapter.CPPictureAdapter
import com.enterprise.bizq.mvp.product_create_v2.adapter.CPSelectedAdapter
import com.enterprise.bizq.mvp.product_create_v2.adapter.CPVariantAdapter
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

class VCreateProductMainFragment: Fragment() {

    private lateinit var binding: FragmentCreateProductMainInfoBinding
    /**
     * Scoped to the activity, so every fragment of the flow reads and writes the same product
     * state.
     */
    private val viewModel by activityViewModels<CreateProductViewModel>()
    private val pictureAdapter by lazy { CPPictureAdapter() }
    /**
     * Removing a category chip passes its adapter position to the view model.
     */
    private val categoryAdapter by lazy {
        CPSelectedAdapter(
            listener = { pos ->
                viewModel.removeCategory(pos)
            }
        )
    }
    private val labelAdapter by lazy {
        CPSelectedAdapter(
            listener = { pos ->
                viewModel.setRemoveTag(pos)
            }
        )
    }
    private val characteristicAdapter by lazy { CPVariantAdapter(false) }

    /**
     * Request codes passed to the activity's startActivityForResult; they must stay distinct so
     * each result can be matched to its picker.
     */
    companion object {
        const val REQ_CATEGORY = 12
        const val REQ_LABEL = 13
        const val REQ_CHARACTERISTIC = 14
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCreateProductMainInfoBinding.inflate(inflater, container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rcvPictures.apply {
            // With a horizontal orientation, the span count of 2 means two rows.
            val gridLayoutManager = GridLayoutManager(requireContext(),2, RecyclerView.HORIZONTAL,false)
            // The first item fills both rows
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int):  Int {
                    // With 5 pictures, item 0 fills the first column alone, items 1 and 2 share
                    // the second column, and items 3 and 4 share the third.
                    return if (position == 0) 2 else 1
                }
            }
            layoutManager = gridLayoutManager
            adapter = pictureAdapter
        }
        // Starts empty; initView replaces this list when the view model already holds a product.
        pictureAdapter.setNewData(ArrayList<String>())
        binding.rcvCategory.apply {
            layoutManager = FlexboxLayoutManager(requireContext()).apply {
                flexWrap = FlexWrap.WRAP
            }
            adapter = categoryAdapter
        }
        binding.rcvTag.apply {
            layoutManager = FlexboxLayoutManager(requireContext()).apply {
                flexWrap = FlexWrap.WRAP
            }
            adapter = labelAdapter
        }
        binding.rcvCharacteristic.apply {
            adapter = characteristicAdapter
        }
        // Runs after every adapter is attached, so the stored product is drawn into ready lists
        // before any load callbacks are registered.
        initView()
        binding.btnRight.setOnClickListener {
            if (fieldsAreOk()) {
                updateProductManager()
                viewModel.changeFragment(EViewCreateProduct.Price)
            }
        }
        binding.tvAdd.setOnClickListener {
            viewModel.requestPictures()
        }
        binding.tvSelectCategory.setOnClickListener {
            val intent = Intent(requireContext(), VCategoryNewActivity::class.java)
            intent.putExtra("INTENT_IS_MODE_SETTING", false)
            intent.putExtra("INTENT_CHILDREN_MODE_VIEW", false)
            // The picker is started through the activity, so its result is delivered to the
            // activity's onActivityResult, not to this fragment's.
            requireActivity().startActivityForResult(intent, REQ_CATEGORY)
        }
        binding.tvAddLabel.setOnClickListener {
            val intent = Intent(requireContext(), VTagActivity::class.java)
            intent.putExtra("INTENT_REQUEST_TAG", true)
            requireActivity().startActivityForResult(intent, REQ_LABEL)
        }
        viewModel.setOnLoadPicturesListener {
            // Clears the "mandatory" error that fieldsAreOk sets when there are no pictures.
            binding.tvTitleImage.error = null
            pictureAdapter.data.apply {
                // The first batch replaces the empty list and later batches are appended, so
                // repeated picks accumulate.
                if (isNullOrEmpty()) {
                    pictureAdapter.setNewData(it)
                } else {
                    pictureAdapter.addData(it)
                }
            }
        }
        viewModel.setOnLoadCategoryListener {
            viewModel.setCategories(it)
            // Categories without a name are dropped from the displayed chips but still passed to
            // the view model.
            setCategoryData(it.mapNotNull { m -> m.name })
        }
        viewModel.setOnLoadLabelsListener {
            viewModel.setTags(it)
            // The chips are rebuilt from getTags() after setTags rather than from the incoming
            // list, so they show whatever the view model holds.
            setLabelData(viewModel.getTags().mapNotNull { m -> m.name })
        }
        viewModel.setOnLoadCharacteristicListener { id, list ->
            if (id.isNotEmpty()) {
                val indexVariant = characteristicAdapter.setDataToItem(id, list)
                if (indexVariant > -1) {
                    characteristicAdapter.notifyItemChanged(indexVariant)
                }
            } else {
                characteristicAdapter.setNewData(list)
            }
            // Recomputed from the adapter after either path, so the section hides once the list is
            // empty.
            setCharacteristicVisibility(!characteristicAdapter.data.isNullOrEmpty())
        }
    }

    private fun initView() {
        // When no product is set, the fields and lists keep their empty defaults.
        viewModel.productManager.value?.apply {
            binding.edtName.setText(name)
            binding.edtSn.setText(sn)
            binding.edtDescription.setText(description)
            pictureAdapter.setNewData(pictures ?: emptyList())
            setCategoryData(categories.mapNotNull { it.name })
            setLabelData(viewModel.getTags().mapNotNull { it.name })
            setCharacteristicData(viewModel.characteristics.value ?: ArrayList())
        }
    }

    private fun setCategoryData(categories: List<String>) {
        // Hides an empty list instead of leaving a blank gap.
        binding.rcvCategory.visibility = when (categories.isNotEmpty()) {
            true -> VISIBLE
            else -> GONE
        }
        categoryAdapter.setNewData(categories)
    }

    private fun setLabelData(labels: List<String>) {
        binding.rcvTag.visibility = when (labels.isNotEmpty()) {
            true -> VISIBLE
            else -> GONE
        }
        labelAdapter.setNewData(labels)
    }

    private fun setCharacteristicData(characteristics: List<BQAttributeModel>) {
        characteristicAdapter.setNewData(characteristics)
        setCharacteristicVisibility(characteristics.isNotEmpty())
    }

    /**
     * The frame and its companion view are always toggled together.
     */
    private fun setCharacteristicVisibility(isVisible: Boolean) {
        binding.frCharacteristic.visibility = when (isVisible) {
            true -> VISIBLE
            else -> GONE
        }
        binding.vCharacteristic.visibility = when (isVisible) {
            true -> VISIBLE
            else -> GONE
        }
    }

    private fun updateProductManager() {
        val name = binding.edtName.text.toString()
        val sn = binding.edtSn.text.toString()
        val description = binding.edtDescription.text.toString()
        // Passes the adapter's own list object to the view model.
        val pictures = pictureAdapter.data
        viewModel.updateProductMain(name, sn, description, pictures)
    }

    /**
     * Runs every check even after one fails, so all invalid fields show their errors at once. Each
     * branch either sets or clears an error, so messages from an earlier attempt do not remain.
     * For example, a name of "ab" (length 2 < 3) gets field_lenght formatted with 3, and the
     * method returns false.
     */
    private fun fieldsAreOk(): Boolean {
        var result = true
        val name = binding.edtName.text.toString()
        if(name.isEmpty()) {
            binding.edtName.error = getString(R.string.field_mandatory)
            result = false
        }
        else if(name.length < 3) {
            binding.edtName.error = getString(R.string.field_lenght, 3)
            result = false
        }
        else {
            binding.edtName.error = null
        }
        val sn = binding.edtSn.text.toString()
        if(sn.isEmpty()) {
            binding.edtSn.error = getString(R.string.field_mandatory)
            result = false
        }
        else if(sn.length < 3) {
            binding.edtSn.error = getString(R.string.field_lenght, 3)
            result = false
        }
        else {
            binding.edtSn.error = null
        }
        // At least one picture is required. The error is shown on the pictures title because the
        // list itself cannot show one.
        if (pictureAdapter.data.isNullOrEmpty()) {
            binding.tvTitleImage.error = getString(R.string.field_mandatory)
            result = false
        } else {
            binding.tvTitleImage.error = null
        }
        return result
    }
}
