/*
 * Lets the user pick variant values for a product and returns the resulting SKUs to the caller.
 * The presenter's attribute list fills the adapter, sorted by order. On save, checked values of
 * the attribute from getAttributeColor, plus newly typed ones, go to
 * VAttributeCreateProductImageActivity. Its returned group is put first among the adapter's
 * variant groups. Otherwise the adapter's groups are used directly. Either way generateSkus builds
 * one MySku per combination, and SKUS_RESULT and VARIANTS_RESULT are sent back before finishing.
 */
package com.enterprise.bizq.mvp.attribute.new_atribute_product

import android.content.Intent
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityVattributeCreateProductBinding
import com.enterprise.bizq.mvp.attribute.CAttribute
import com.enterprise.bizq.mvp.attribute.PAttributeImpl
import com.enterprise.bizq.mvp.attribute.model.AttributeBean
import com.enterprise.bizq.mvp.attribute.new_atribute_product.adapter.AttributeCreateAdapter
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.AttributeContentModel
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.AttributeModel
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.VariantGroupContentModel
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.VariantGroupModel
import com.enterprise.bizq.mvp.product_create.model.MySku

class VAttributeCreateProductActivity :
    KBaseActivity<ActivityVattributeCreateProductBinding, PAttributeImpl>(), CAttribute.IVAttribute {
    private val adapter by lazy { AttributeCreateAdapter() }

    /**
     * Picture list from the launching intent, forwarded to the image screen only when non-empty.
     */
    private var pictures: List<String?>? = null

    companion object {
        private const val INTENT_PICTURES = "INTENT_PICTURES"
        /**
         * Request code that onActivityResult matches to recognise the image screen's reply.
         */
        private const val REQUEST_PICTURE = 43
    }

    override fun createPresenter() {
        this._mPresenter = PAttributeImpl(this.mContext, this)
    }

    override fun inflateBinding(): ActivityVattributeCreateProductBinding {
        return ActivityVattributeCreateProductBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.include8.tvMainTitle.text =
            getString(R.string.tv_title_v_attribute_create_product)

        this.intent.getSerializableExtra(INTENT_PICTURES).run {
            // The safe cast leaves pictures null when the extra is absent or not a List, so the
            // later forwarding step is skipped.
            this@VAttributeCreateProductActivity.pictures = this as? List<String?>
        }

        binding.recyclerView.adapter = adapter

        binding.btnSave.setOnClickListener {
            // The local val shadows the field name: it holds the attribute returned by
            // getAttributeColor, while this.adapter still refers to the list adapter.
            val adapter = this.adapter.getAttributeColor()
            if (adapter != null) {
                val data =
                    adapter.contents?.filter {
                        it.isChecked
                    }.orEmpty()
                // With nothing checked, newly typed values alone do not open the image screen; the
                // flow falls back to saveWithoutColor.
                if (data.isNotEmpty()) {
                    // Newly typed values are sent along as already checked
                    val newContent =
                        adapter.newAttribute?.map {
                            AttributeContentModel(it, null, true)
                        }.orEmpty()

                    val intent =
                        Intent(this.mContext, VAttributeCreateProductImageActivity::class.java)
                    intent.putExtra(
                        "INTENT_VARIANT",
                        ArrayList(data + newContent)
                    )
                    intent.putExtra(
                        "INTENT_VARIANT_NAME",
                        adapter.name
                    )

                    this@VAttributeCreateProductActivity.pictures?.run {
                        if (this.isNotEmpty()) {
                            intent.putExtra(
                                INTENT_PICTURES,
                                ArrayList(this)
                            )
                        }
                    }

                    this@VAttributeCreateProductActivity.startActivityForResult(
                        intent,
                        REQUEST_PICTURE
                    )
                } else {
                    // Typed values are dropped on this path, since only checked values trigger the
                    // image step.
                    this.saveWithoutColor()
                }
            } else {
                this.saveWithoutColor()
            }
        }

        this.mPresenter.getAttributes(true, true)
    }

    /**
     * A non-empty group list yields RESULT_OK with SKUs and groups, and an empty one yields
     * RESULT_CANCELED. Either way the activity finishes.
     */
    private fun saveWithoutColor() {
        var list: MutableList<VariantGroupModel> = adapter.getVariantGroups(false)
        // This check keeps generateSkus from reading list[0] of an empty list.
        if (list.isNullOrEmpty().not()) {
            var listSku: List<MySku>? = null
            listSku = this.generateSkus(list)

            val intent = Intent()
            intent.putExtra("SKUS_RESULT", ArrayList(listSku))
            intent.putExtra("VARIANTS_RESULT", ArrayList(list))
            setResult(RESULT_OK, intent)
            finish()
        } else {
            setResult(RESULT_CANCELED, Intent())
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A result that is not OK, or that lacks a VariantGroupModel under "result", sets no
        // result and leaves this screen open.
        when (requestCode) {
            REQUEST_PICTURE -> {
                if (resultCode == RESULT_OK) {
                    val cM = data?.getSerializableExtra("result") as? VariantGroupModel
                    if (cM != null) {
                        val list: MutableList<VariantGroupModel> = adapter.getVariantGroups(false)
                        // Putting the returned group at index 0 makes its values the outermost
                        // loop in generateSkus and the first slot of each combination.
                        list.add(
                            0,
                            cM
                        )
                        val listSku: List<MySku> =
                            this.generateSkus(list)

                        val intentResult = Intent()
                        intentResult.putExtra("SKUS_RESULT", ArrayList(listSku))
                        intentResult.putExtra("VARIANTS_RESULT", ArrayList(list))

                        setResult(RESULT_OK, intentResult)

                        finish()
                    }
                }
            }
        }
    }

    /**
     * Fills slot counterStart of the shared combination with each value of that group and recurses
     * to the next slot. At counterEnd, the last group, it emits one SKU per value. A copy of
     * combinations is stored each time, so later overwrites of the reused list do not change SKUs
     * already added.
     */
    private fun setCombination(
        combinations: MutableList<VariantGroupContentModel>,
        attributes: List<VariantGroupModel>,
        results: MutableList<MySku>,
        counterStart: Int,
        counterEnd: Int
    ) {
        // Reached only when there is a single group (counterStart 1, counterEnd 0), so the
        // one-slot combination is emitted as is.
        if (counterStart > counterEnd) {
            results.add(
                MySku(
                    null, null, null, null, null, null, null, null,
                    combinations = ArrayList(
                        combinations
                    )
                )
            )
        } else if (counterStart < counterEnd) {
            for (i in 0 until attributes[counterStart].contents!!.size) {
                // A slot is appended the first time this depth is reached and overwritten on every
                // later pass.
                if (combinations.size - 1 < counterStart) {
                    combinations.add(counterStart, attributes[counterStart].contents!![i])
                } else {
                    combinations[counterStart] = attributes[counterStart].contents!![i]
                }

                setCombination(combinations, attributes, results, counterStart + 1, counterEnd)
            }
        } else if (counterStart == counterEnd) {
            // Example: groups of 2 and 3 values give counterEnd 1, so this branch runs at once.
            // Each of the 2 first values emits 3 SKUs, 6 in total. A group with no values emits
            // nothing for its branch.
            for (i in 0 until attributes[counterStart].contents!!.size) {
                if (combinations.size - 1 < counterStart) {
                    combinations.add(counterStart, attributes[counterStart].contents!![i])
                } else {
                    combinations[counterStart] = attributes[counterStart].contents!![i]
                }

                results.add(
                    MySku(
                        null, null, null, null, null, null, null, null,
                        combinations = ArrayList(
                            combinations
                        )
                    )
                )
            }
        }
    }

    /**
     * Returns the cartesian product of all groups' contents in list order. The caller must pass a
     * non-empty list whose groups all have non-null contents, or the !! and list[0] reads throw.
     */
    private fun generateSkus(list: MutableList<VariantGroupModel>): List<MySku> {
        //--- Combination
        val combinatedSkus = mutableListOf<MySku>()
        // Index of the last group, used as counterEnd for the recursion.
        val size = list.size - 1

        val combination: MutableList<VariantGroupContentModel> = arrayListOf()

        for (x in 0 until list[0].contents!!.size) {
            // True only on the first value, when the combination is still empty.
            if (combination.size - 1 < 0) {
                combination.add(
                    0,
                    list[0].contents!![x]
                )
            } else {
                combination[0] =
                    list[0].contents!![x]
            }

            this.setCombination(
                combination,
                list,
                combinatedSkus,
                1,
                size
            )
        }

        return combinatedSkus.toList()
    }

    override fun callbackAttributeModel(code: Int, list: List<AttributeModel>?, msg: String?) {
        when (code) {
            // Code 200 is treated as success. Any other code only shows msg.
            200 -> {
                if (list.isNullOrEmpty()) {
                    adapter.setNewData(emptyList())
                } else {
                    list.forEach {
                        // Each model gets a fresh empty list for values the user types, which the
                        // save flow later reads as newAttribute.
                        it.newAttribute = arrayListOf()
                    }
                    adapter.setNewData(list.sortedBy {
                        it.order
                    })
                }
            }
            else -> {
                this.showToast(msg)
            }
        }
    }

    /**
     * The remaining callbacks of the view interface are not used by this screen and do nothing.
     */
    override fun callbackAttributeBean(code: Int, list: List<AttributeBean>?, msg: String?) {}
    override fun callbackCreateAttribute(code: Int, msg: String?) {}
    override fun callbackUpdateAttribute(code: Int, msg: String?) {}
    override fun callbackDeleteAttribute(code: Int, msg: String?) {}
    override fun callbackAttributeContent(
        code: Int,
        list: List<AttributeBean>?,
        msg: String?,
        attributeId: String
    ) {}

    override fun callbackGetAttributeContentToCreate(
        code: Int,
        list: List<AttributeBean>?,
        msg: String?,
        position: Int
    ) {}

    override fun callbackCreateAttributeContent(code: Int, msg: String?) {}
    override fun callbackUpdateAttributeContent(code: Int, msg: String?) {}
    override fun callbackDeleteAttributeContent(code: Int, msg: String?) {}
    override fun callbackImage(code: Int, pictures: List<String>?, msg: String?, position: Int?) {}
    override fun showLoading() {}
    override fun hideLoading() {}
}
