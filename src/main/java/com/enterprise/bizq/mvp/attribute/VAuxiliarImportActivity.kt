/*
 * Shows the auxiliary SKUs of one SKU from the MySpecBean passed in the intent, and lets the user
 * edit each one's stock and weight or remove rows. The text watchers write straight into the MySku
 * objects, which are the same objects held in mySpec.productRequest. So when back or the arrow
 * calls goEditProduct, the edited request is sent to the product screen. The reselect button
 * instead passes mySpec, marked as an auxiliary spec, to the specification screen.
 */
package com.enterprise.bizq.mvp.attribute

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KSimpleBaseActivity
import com.enterprise.bizq.databinding.ActivityVauxResumeBinding
import com.enterprise.bizq.mvp.product_create.ETypeSpec
import com.enterprise.bizq.mvp.product_create.INTENT_MY_SPEC
import com.enterprise.bizq.mvp.product_create.VCreateProductActivity
import com.enterprise.bizq.mvp.product_create.VSpecificationActivity
import com.enterprise.bizq.mvp.product_create.bean.MySpecBean
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener

import java.io.Serializable

class VAuxiliarImportActivity : KSimpleBaseActivity<ActivityVauxResumeBinding>() {

    private lateinit var adapter: ResumeAuxSkuAdapter
    /**
     * Set only in getIntentdata; if the intent lacks this extra, the cast there throws rather than
     * leaving it unset.
     */
    private lateinit var mySpec: MySpecBean

    override fun inflateBinding(): ActivityVauxResumeBinding = ActivityVauxResumeBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.include22.tvMainTitle.text = getString(R.string.title_auxiliar_import)
        adapter = ResumeAuxSkuAdapter()
        binding.rcv.layoutManager = LinearLayoutManager(mContext)
        binding.rcv.adapter = adapter
        // Must run after the adapter is created and attached, because it calls setNewData on it.
        getIntentdata()
        binding.btnReselec.setSafeOnClickListener {
            // This changes the shared bean itself, so its type stays AUX_SPEC after the
            // specification screen is started.
            mySpec.type = ETypeSpec.AUX_SPEC
            val intent = Intent(mContext, VSpecificationActivity::class.java)
            intent.putExtra(INTENT_MY_SPEC, mySpec)
            startActivity(intent)
        }

    }

    private fun getIntentdata() {
        intent?.let {
            mySpec = it.getSerializableExtra(INTENT_MY_SPEC) as MySpecBean
            val skus = mySpec.productRequest.skus
            // If skus is null, the button keeps its layout text; otherwise it reads "add" and
            // switches to "reselect" only when aux SKUs exist.
            if (skus != null) {
                setupBottom(false)
                // The position must be non-null and inside skus, or this throws.
                val auxSkus = skus[mySpec.position!!].auxSkus
                if (!auxSkus.isNullOrEmpty()) {
                    setupBottom(true)
                    adapter.setNewData(auxSkus)
                }

            }
        }
    }

    private fun setupBottom(hasAuxList: Boolean) {
        if (hasAuxList) binding.btnReselec.text = getString(R.string.btn_reselect)
        else binding.btnReselec.text = getString(R.string.btn_add)
    }


    private fun goEditProduct() {
        val intent = Intent(mContext, VCreateProductActivity::class.java)
        val productRequest = mySpec.productRequest
        // Passed under a literal key, which must match the key the product screen reads.
        intent.putExtra("INTENT_EDIT_PRODUCT", productRequest as Serializable)
        // CLEAR_TOP returns to an existing product screen and drops the activities above it, so
        // this screen does not stay on the back stack. SINGLE_TOP keeps that screen as it is;
        // without it, the screen would be started anew from this intent, which has no mode.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        goEditProduct()
    }

    override fun exitArrow(view: View?) {
        goEditProduct()
    }

    class ResumeAuxSkuAdapter : BaseQuickAdapter<MySku, BaseViewHolder>(R.layout.item_resume_aux_sku) {
        override fun convert(helper: BaseViewHolder, item: MySku?) {
            val imgSku = helper.getView<ImageView>(R.id.iv_sku)
            val tvSku = helper.getView<TextView>(R.id.tv_sku)
            val imgClose = helper.getView<ImageView>(R.id.iv_remove)
            val edtStock = helper.getView<EditText>(R.id.edt_stock)
            val edtWeight = helper.getView<EditText>(R.id.edt_weight)
            item?.let {
                tvSku.text = it.name
                // A null stock or weight shows as an empty field.
                (edtStock.tag as? TextWatcher)?.let { w -> edtStock.removeTextChangedListener(w) }
                (edtWeight.tag as? TextWatcher)?.let { w -> edtWeight.removeTextChangedListener(w) }
                // Recycled rows still hold the previous item's watcher in their tag. Removing it
                // first keeps setText from writing this row's values into that earlier item.
                edtStock.setText(if (it.stock != null) it.stock.toString() else "")
                edtWeight.setText(if (it.weight != null) it.weight.toString() else "")
                // Added only after setText, so filling the field does not write back into the
                // bean.
                edtStock.tag = GenericTextWatcher(edtStock, it).also { w -> edtStock.addTextChangedListener(w) }
                edtWeight.tag = GenericTextWatcher(edtWeight, it).also { w -> edtWeight.addTextChangedListener(w) }
                item.skuImage?.let { imgUrl ->
                    imgSku.loadUrl(imgUrl)
                    imgSku.setSafeOnClickListener {

                    }
                }

                imgClose.setSafeOnClickListener {
                    // The position is read at click time, not at bind time. If row 0 is removed, a
                    // row bound at 2 now sits at 1 and removes the right item.
                    remove(helper.layoutPosition)
                }
            }
        }

        /**
         * One class serves both fields; the view id picks which bean field gets the text.
         */
        private class GenericTextWatcher(private val view: View, private val bean: MySku) : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val value = s.toString()
                when (view.id) {
                    // Text that fails to parse, such as "" or "12a", stores null, which shows as
                    // an empty field on the next bind; "2.5" sets weight to 2.5.
                    R.id.edt_stock -> bean.stock = value.toIntOrNull()
                    R.id.edt_weight -> bean.weight = value.toDoubleOrNull()
                }

            }
        }
    }
}
