/*
 * Shows a read-only detail list for one provider. The ProviderModel comes from the launching
 * intent, getMenuDetailSupplier turns it into menu rows, and the rows are bound to the
 * RecyclerView. The activity shares the customer and provider presenter contract, but every
 * presenter callback here is empty.
 */
package com.enterprise.bizq.mvp.client_provider

import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityProviderDetailBinding
import com.enterprise.bizq.mvp.client_provider.adapter.MenuDetailAdapter
import com.enterprise.bizq.mvp.client_provider.model.CustomerModel
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.utils.getMenuDetailSupplier

class ProviderDetailActivity :
    KBaseActivity<ActivityProviderDetailBinding, PCustomerProviderImpl>(),
    CCustomerProvider.IVCustomerProvider {

    /**
     * This is assigned in getIntentData, so that method must run before initView binds the
     * adapter.
     */
    private lateinit var adapter:MenuDetailAdapter

    override fun createPresenter() {
        set_mPresenter(PCustomerProviderImpl(mContext, this))
    }

    override fun inflateBinding(): ActivityProviderDetailBinding =
        ActivityProviderDetailBinding.inflate(layoutInflater)

    override fun initView() {
        binding.include33.tvMainTitle.text = getString(R.string.title_provider_detail)
        // This must come before the next line, because it sets the lateinit adapter that line
        // reads.
        getIntentData()
        binding.rcvMenu.adapter = adapter
    }

    private fun getIntentData() {
        intent?.let {
            // The extra is cast to a nullable ProviderModel, so a missing extra gives null, which
            // is passed unchanged to getMenuDetailSupplier.
            val model = it.getSerializableExtra("INTENT_CUSTOMER_DETAIL_MODEL") as ProviderModel?
            adapter = MenuDetailAdapter(mContext.getMenuDetailSupplier(model))
        }
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    /**
     * IVCustomerProvider requires this callback and the three below, and all four are left empty
     * here.
     */
    override fun callbackDeleteClient(code: Int, msg: String?) {
        //no-op
    }

    override fun callbackDeleteProvider(code: Int, msg: String?) {
        //no-op
    }

    override fun callbackGetMyClients(code: Int, clients: List<CustomerModel>?, msg: String?) {
        //no-op
    }

    override fun callbackGetMyProvider(code: Int,providers: List<ProviderModel>?,msg: String?) {
        //no-op
    }
}
