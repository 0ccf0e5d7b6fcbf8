/*
 * Shows a customer detail screen. initView sets the title, reads the CustomerModel serialized in
 * the launching intent, turns it into menu rows with getMenuDetailClient and shows them through
 * MenuDetailAdapter. Of the presenter interface, only showLoading and hideLoading do anything
 * here.
 */
package com.enterprise.bizq.mvp.client_provider

import android.content.Intent
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityVCustomerDetailBinding
import com.enterprise.bizq.mvp.client_provider.adapter.MenuDetailAdapter
import com.enterprise.bizq.mvp.client_provider.model.CustomerModel
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.utils.getMenuDetailClient

/**
 * Extra key under which the launching intent carries the serialized CustomerModel that
 * getIntentData reads.
 */
const val INTENT_CUSTOMER_DETAIL_MODEL = "INTENT_CUSTOMER_DETAIL_MODEL"

class VCustomerDetailActivity : KBaseActivity<ActivityVCustomerDetailBinding, PCustomerProviderImpl>(),
        CCustomerProvider.IVCustomerProvider {

    private lateinit var adapter: MenuDetailAdapter

    override fun createPresenter() {
        _mPresenter = PCustomerProviderImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVCustomerDetailBinding {
        return ActivityVCustomerDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.include33.tvMainTitle.text = getString(R.string.title_customer_detail)
        // Must run before the next line, because adapter is lateinit and is assigned only inside
        // the intent let block.
        getIntentData()
        binding.rcvMenu.adapter = adapter
    }

    private fun getIntentData() {
        intent?.let {
            // The cast is nullable, so a missing extra passes null on to getMenuDetailClient
            // rather than throwing here.
            val mClient = it.getSerializableExtra(INTENT_CUSTOMER_DETAIL_MODEL) as CustomerModel?
            adapter = MenuDetailAdapter(getMenuDetailClient(mContext, mClient))
        }
    }

    override fun callbackGetMyClients(code: Int, clients: List<CustomerModel>?, msg: String?) {

    }

    override fun callbackDeleteClient(code: Int, msg: String?) {

    }

    override fun callbackGetMyProvider(code: Int, providers: List<ProviderModel>?, msg: String?) {

    }

    override fun callbackDeleteProvider(code: Int, msg: String?) {

    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }
}
