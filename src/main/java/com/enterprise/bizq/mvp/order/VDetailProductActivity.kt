package com.enterprise.bizq.mvp.order

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.databinding.ActivityVdetailProductBinding
import com.enterprise.bizq.databinding.FragmentVdetailProductBinding
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.cart.VCartActivity
import com.enterprise.bizq.mvp.product_create_v2.CCreateProduct
import com.enterprise.bizq.mvp.product_create_v2.PCreateProductImpl
import com.enterprise.bizq.mvp.attribute_new.model.BQAttributeModel
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.tools.toMoneyOrZero

/**
 * A bought product, opened from an order line (extra INTENT_PRODUCT_ID): the product is read
 * from the server and shown as one page of the pager, with its pictures, name, serial number,
 * prices and description. Exit closes the screen; the cart opens the shop's cart.
 */
class VDetailProductActivity : KBaseActivity<ActivityVdetailProductBinding, PCreateProductImpl>(),
    CCreateProduct.IVCreateProduct {

    override fun inflateBinding(): ActivityVdetailProductBinding = ActivityVdetailProductBinding.inflate(layoutInflater)

    override fun createPresenter() {
        _mPresenter = PCreateProductImpl(mContext, this)
    }

    override fun initView() {
        val productId = intent?.getStringExtra("INTENT_PRODUCT_ID")
        if (productId.isNullOrEmpty()) finish() else mPresenter.getProductDetail(productId)
    }

    override fun callbackGetProductDetail(code: Int, product: DetailMerchantBean?, msg: String?) {
        if (code != 200 || product == null) {
            showToast(msg)
            return
        }
        binding.vpProducts.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = ProductPage.newInstance(product)
            override fun getCount(): Int = 1
        }
    }

    /**
     * One product of the pager.
     */
    class ProductPage : Fragment() {
        private var _binding: FragmentVdetailProductBinding? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val binding = FragmentVdetailProductBinding.inflate(inflater, container, false)
            _binding = binding
            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val binding = _binding ?: return
            val product = arguments?.getSerializable(ARG_PRODUCT) as? DetailMerchantBean ?: return
            binding.imageSlider.setImageList(
                ArrayList(product.pictures.orEmpty().map { SlideModel(it) }), ScaleTypes.CENTER_CROP, 0
            )
            binding.tvName.text = product.name
            binding.tvSerialNum.text = product.serialNumber
            binding.tvPrice.text = product.priceInfo?.level1?.price.toMoneyOrZero()
            binding.tvOriginalPrice.text = product.priceInfo?.level1?.originalPrice?.toMoneyOrZero() ?: ""
            binding.tvDescription.text = product.description
            binding.lyBottomBtns.visibility = View.GONE
            binding.frExit.setOnClickListener { activity?.finish() }
            binding.frCart.setOnClickListener {
                startActivity(Intent(requireContext(), VCartActivity::class.java).putExtra("INTENT_SHOP_ID", product.shopId))
            }
        }

        override fun onDestroyView() {
            super.onDestroyView()
            _binding = null
        }

        companion object {
            private const val ARG_PRODUCT = "ARG_PRODUCT"

            fun newInstance(product: DetailMerchantBean) = ProductPage().apply {
                arguments = Bundle().apply { putSerializable(ARG_PRODUCT, product) }
            }
        }
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun callbackUpdateProduct(code: Int, msg: String?) {}

    override fun callbackCreateProduct(code: Int, msg: String?) {}

    override fun callbackGetCommonAttribute(code: Int, attributes: List<BQAttributeModel>?, msg: String?) {}

    override fun callbackGetAttributeQuery(code: Int, attributes: List<BQAttributeModel>?, msg: String?, catIds: List<String>) {}

    override fun callbackImage(code: Int, pictures: List<String>?, msg: String?) {}

    override fun callbackGetTaxes(code: Int, taxes: List<TaxModel>?, msg: String?) {}

    override fun callbackShopSetting(code: Int, settings: SettingModel?, msg: String?) {}
}
