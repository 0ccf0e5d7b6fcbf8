/*
 * Lets the user pick values of one pre-created attribute, numbering them in the order they are
 * tapped. The activity reads mySpec, the attribute id and the attribute list from its Intent.
 * FixedAdapter keeps a selection counter and a per-row order number, and after every tap it tells
 * the activity to show the sub-spec button while anything is selected. Saving turns the selected
 * rows, in tap order, into MySku entries, merges them into mySpec.productRequest by type and
 * returns to the product creation screen; the sub-spec button sends them on to
 * VSpecificationActivity instead.
 */
package com.enterprise.bizq.mvp.product_create

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.databinding.ActivityVspecificationFixBinding
import com.enterprise.bizq.mvp.attribute.model.AttributeBean
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.category.bean.CategoryBean
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.mvp.product_create.bean.MySpecBean
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AlertUtil
import java.io.Serializable

/**
 * Key for the chosen attribute's id, sent from VSpecificationActivity's bottom sheet;
 * getIntentData reads it through the same string as a literal.
 */
const val INTENT_EDIT_FIX_SPEC_ATTRIBUTE_ID = "INTENT_EDIT_FIX_SPEC_ATTRIBUTE_ID"

class VSpecificationFixActivity :
    KBaseActivity<ActivityVspecificationFixBinding, PProductCreateImpl>(),
    CProductCreate.IVProduct {
    override fun createPresenter() {
        super.set_mPresenter(PProductCreateImpl(mContext, this))
    }

    override fun inflateBinding(): ActivityVspecificationFixBinding {
        return ActivityVspecificationFixBinding.inflate(layoutInflater)
    }

    /**
     * Cast from the extra without a null check, so opening this screen without a MySpecBean
     * throws.
     */
    private lateinit var mySpec: MySpecBean
    /**
     * Created in getIntentData, which initView calls before it wires the buttons.
     */
    private lateinit var adapter: FixedAdapter

    override fun initView() {
        binding.include20.tvMainTitle.text = getString(R.string.title_specification_fix)

        getIntentData()

        binding.btnSave.setSafeOnClickListener {
            // haveAnySelected reads the adapter's counter, so saving needs at least one selected
            // row; otherwise a snackbar asks for one.
            if (adapter.haveAnySelected()) {
                // SPEC appends to productRequest.skus, or creates the list when empty. AUX_SPEC
                // replaces the contents of the auxSkus of the SKU at mySpec.position, or sets them
                // when empty. The sub-spec types pass the SKUs to setSkuListWithSubSpec, with
                // false for SUB_SPEC and true for AUX_SUB_SPEC.
                when (mySpec.type) {
                    ETypeSpec.SPEC -> {
                        if (mySpec.productRequest.skus.isNullOrEmpty()) {
                            mySpec.productRequest.skus = adapter.getSkuList()
                        } else {
                            mySpec.productRequest.skus!!.addAll(adapter.getSkuList())
                        }
                    }
                    // Submit complete list of MySku with subspecs
                    ETypeSpec.SUB_SPEC -> {
                        mySpec.setSkuListWithSubSpec(adapter.getSkuList(), false)
                    }
                    ETypeSpec.AUX_SPEC -> {
                        val aux = mySpec.productRequest.skus?.getOrNull(mySpec.position!!)?.auxSkus
                        // aux is read once, so clear and addAll act on the same list object that
                        // the SKU holds.
                        if (aux.isNullOrEmpty()) {
                            mySpec.productRequest.skus?.getOrNull(mySpec.position!!)?.auxSkus =
                                adapter.getSkuList()
                        } else {
                            aux.clear()
                            aux.addAll(adapter.getSkuList())
                        }
                    }
                    ETypeSpec.AUX_SUB_SPEC -> {
                        mySpec.setSkuListWithSubSpec(adapter.getSkuList(), true)
                    }
                    else -> {}
                }

                // CLEAR_TOP returns to a product creation screen already in the task, with the
                // updated request, and removes the spec screens above it.
                val intent = Intent(mContext, VCreateProductActivity::class.java)
                intent.putExtra("INTENT_EDIT_PRODUCT", mySpec.productRequest as Serializable)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            } else {
                AlertUtil.showSnackBarInfo(
                    mContext,
                    binding.root,
                    getString(R.string.snackbar_info_select_at_least_1)
                )
            }
        }

        // There is no selection check here. On SPEC and AUX_SPEC screens, the adapter makes the
        // button visible only while its counter is above zero. The type moves from SPEC to
        // SUB_SPEC, and from any other type to AUX_SUB_SPEC.
        binding.btnSubSpec.setSafeOnClickListener {
            mySpec.skuList = adapter.getSkuList()
            mySpec.type =
                if (mySpec.type == ETypeSpec.SPEC) ETypeSpec.SUB_SPEC else ETypeSpec.AUX_SUB_SPEC
            val intent = Intent(mContext, VSpecificationActivity::class.java)
            intent.putExtra(INTENT_MY_SPEC, mySpec)
            intent.putExtra(INTENT_ATTRIBUTE_LIST, attributeList as Serializable?)
            startActivity(intent)
        }

    }

    private var attributeId: String? = null
    private var contentList: MutableList<AttributeBean>? = null
    /**
     * Forwarded as it arrived to the next spec screen by the sub-spec button.
     */
    private var attributeList: List<AttributeBean>? = null

    private fun getIntentData() {
        val data = intent ?: return

        attributeId = data.getStringExtra("INTENT_EDIT_FIX_SPEC_ATTRIBUTE_ID")
        mySpec = data.getSerializableExtra(INTENT_MY_SPEC) as MySpecBean
        attributeList = data.getSerializableExtra(INTENT_ATTRIBUTE_LIST) as List<AttributeBean>?

        adapter = FixedAdapter(mySpec)

        binding.rcv.layoutManager = LinearLayoutManager(mContext)
        binding.rcv.adapter = adapter
    }

    /**
     * Called by FixedAdapter after every tap; sub-spec screens leave the button as the layout sets
     * it.
     */
    fun manageSubSpecButton(isVisible: Boolean) {
        if (mySpec.type != ETypeSpec.SUB_SPEC && mySpec.type != ETypeSpec.AUX_SUB_SPEC) {
            binding.btnSubSpec.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun callbackGetMyProviders(
        code: Int,
        providers: List<ProviderModel>?,
        msg: String?
    ) {

    }

    override fun callbackImage(code: Int, sImages: List<String>?, msg: String?) {
    }

    override fun callbackCreateProduct(code: Int, msg: String?) {
    }

    override fun callbackUpdateProduct(code: Int, msg: String?) {
    }

    override fun callbackImportProduct(code: Int, msg: String?) {
    }

    override fun callbackGetCategories(
        code: Int,
        list: List<CategoryBean>?,
        msg: String?
    ) {
    }

    override fun callbackGetTaxList(
        code: Int,
        taxes: List<TaxModel>?,
        msg: String?
    ) {
    }

    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {
    }

    /**
     * position is the tap-order number shown on the badge: -1 before the row is ever tapped, 1 up
     * to counter while it is selected, and 0 after it is deselected.
     */
    private data class FixedBean(
        var image: String? = null,
        var name: String? = null,
        var isSelected: Boolean = false,
        var position: Int = -1
    )

    private class FixedAdapter(private val mySpec: MySpecBean) :
        BaseQuickAdapter<FixedBean, BaseViewHolder>(R.layout.item_default_color) {

        /**
         * The number of rows currently selected; it also gives the order number of the next
         * selection.
         */
        private var counter = 0

        override fun convert(helper: BaseViewHolder, item: FixedBean?) {
            val iv_item_fix = helper.getView<ImageView>(R.id.iv_item)
            val tv_name = helper.getView<TextView>(R.id.tv_name)
            val tv_sel = helper.getView<TextView>(R.id.tv_sel)
            item?.let {
                val pos = helper.layoutPosition
                tv_name.text = it.name
                iv_item_fix.loadUrl(it.image)
                if (it.isSelected) {
                    tv_sel.visibility = View.VISIBLE
                } else {
                    tv_sel.visibility = View.GONE
                }
                // The badge text is always set, but the badge is visible only on selected rows.
                tv_sel.text = it.position.toString()

                // pos is captured at bind time; notifyDataSetChanged after each tap rebinds the
                // rows, so it stays current.
                helper.itemView.setOnClickListener {
                    manageCounter(pos)
                }
            }
        }

        /**
         * Deselecting closes the gap in the numbering. For example, tapping A, B and C gives 1, 2
         * and 3. Tapping B again sets B to 0, moves C to 2 and counter to 2, so a next tap on D
         * gives 3.
         */
        private fun manageCounter(pos: Int) {
            val me = data[pos]

            if (me.isSelected) {
                me.isSelected = false
                --counter
                for (bean in data) {
                    if (bean.isSelected && bean.position > me.position) {
                        bean.position -= 1
                    }
                }
                me.position = 0
            } else {
                me.isSelected = true
                ++counter
                me.position = counter
            }

            (mContext as VSpecificationFixActivity).manageSubSpecButton(counter > 0)

            notifyDataSetChanged()
        }

        fun haveAnySelected(): Boolean = counter > 0

        /**
         * Sorting by position returns the rows in tap order; for example, selections numbered 2
         * and 1 come back as 1, 2.
         */
        private fun getSelectedList(): MutableList<FixedBean> {
            val list = mutableListOf<FixedBean>()
            for (bean in data) {
                if (bean.isSelected) {
                    list.add(bean)
                }
            }
            if (list.isNotEmpty() && list.size > 1) {
                list.sortBy {
                    it.position
                }
            }
            return list
        }

        fun setSkuList() {
            val skuList = mutableListOf<MySku>()

            when (mySpec.type) {
                // Appends the selected rows, in tap order, to mySpec.skuList, creating the list
                // when it is empty; each row's name serves as both the SKU name and its attribute.
                ETypeSpec.SPEC -> {
                    for (bean in getSelectedList()) {
                        skuList.add(
                            MySku(
                                image = bean.image,
                                name = bean.name,
                                attribute = bean.name,
                                stock = mySpec.productRequest.stock
                            )
                        )
                    }
                    if (mySpec.skuList.isNullOrEmpty()) {
                        mySpec.skuList = skuList
                    } else {
                        mySpec.skuList!!.addAll(skuList)
                    }
                }
                ETypeSpec.SUB_SPEC, ETypeSpec.AUX_SUB_SPEC -> {
                    for (bean in data) {
                        skuList.add(
                            MySku(
                                name = bean.name,
                                stock = mySpec.productRequest.stock
                            )
                        )
                    }
                }
                else -> {}
            }

        }

        /**
         * Both branches use only the selected items, in tap order. The sub-spec branches leave out
         * the image and attribute.
         */
        fun getSkuList(): MutableList<MySku> {
            val skuList = mutableListOf<MySku>()

            when (mySpec.type) {
                // Image branch: each selected row's name is used both as the SKU name and as its
                // attribute, with the product's stock.
                ETypeSpec.SPEC, ETypeSpec.AUX_SPEC -> {
                    for (bean in getSelectedList()) {
                        skuList.add(
                            MySku(
                                image = bean.image,
                                name = bean.name,
                                attribute = bean.name,
                                stock = mySpec.productRequest.stock
                            )
                        )
                    }
                }
                // Only values of the sub spec
                ETypeSpec.SUB_SPEC, ETypeSpec.AUX_SUB_SPEC -> {
                    for (bean in getSelectedList()) {
                        skuList.add(
                            MySku(
                                name = bean.name,
                                stock = mySpec.productRequest.stock
                            )
                        )
                    }
                }
                else -> {}
            }

            return skuList
        }

    }
}
