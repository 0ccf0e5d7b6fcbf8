/*
 * Lists the user's providers and lets them filter and delete entries. initView creates the
 * FilterHelper, hands it and the FilterViewHelper to the BSProviderFilter bottom sheet, wires
 * deletion, then loads with filterHelper.getQuery(). Reset or confirm in the sheet replaces both
 * filter objects with the sheet's ones and reloads. onOrderChange also reloads. Every load ends in
 * callbackGetMyProvider, which refreshes the adapter and hides the loading indicator.
 */
package com.enterprise.bizq.mvp.client_provider

import android.os.Bundle
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityVProviderBinding
import com.enterprise.bizq.mvp.client_provider.adapter.ProviderAdapter
import com.enterprise.bizq.mvp.client_provider.model.CustomerModel
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.widget.bottomsheet.BSProviderFilter

class VProviderActivity : KBaseActivity<ActivityVProviderBinding, PCustomerProviderImpl>(),
        CCustomerProvider.IVCustomerProvider, FilterHelper.OnFilterListener {

    private lateinit var bsProviderFilter: BSProviderFilter
    private lateinit var filterHelper: FilterHelper
    private val adapter: ProviderAdapter by lazy {
        ProviderAdapter(supportFragmentManager)
    }
    /**
     * View-side filter state that is kept across sheet openings and replaced by whatever the sheet
     * returns.
     */
    private var filterView: FilterViewHelper = FilterViewHelper()

    override fun createPresenter() {
        _mPresenter = PCustomerProviderImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVProviderBinding {
        return ActivityVProviderBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.title.tvMainTitle.text = getString(R.string.title_provider)

        filterHelper = FilterHelper(mContext, false)
        // Must follow the FilterHelper creation and precede the listener setup below, since
        // bsProviderFilter is lateinit and is created inside initFilter.
        initFilter()
        initRecycler()

        bsProviderFilter.setOnResetListener { filter, bsfilterView ->
            filterHelper = filter
            filterView = bsfilterView
            // Unlike onOrderChange, no loading indicator is started here, yet
            // callbackGetMyProvider still calls hideLoading.
            mPresenter.getMyProvider(filter.getQuery())
        }

        bsProviderFilter.setOnConfirmListener { filter, bsfilterView ->
            filterHelper = filter
            filterView = bsfilterView
            mPresenter.getMyProvider(filter.getQuery())
        }

        binding.apply {
            frFilter.setOnClickListener {
                bsProviderFilter.show(supportFragmentManager, "bsProviderFilter")
            }
        }

        showLoading()
        mPresenter.getMyProvider(filterHelper.getQuery())
    }

    private fun initFilter() {
        filterHelper.setOnFilterListener(this)
        bsProviderFilter = BSProviderFilter()
        val bundle = Bundle()
        // The current filter and view state reach the sheet as its arguments, so both types must
        // be Serializable.
        bundle.putSerializable("ARG_FILTER", filterHelper)
        bundle.putSerializable("ARG_FILTER_VIEW", filterView)
        bsProviderFilter.arguments = bundle
    }

    private fun initRecycler() {
        // The provider passed in is deleted only after the user accepts the confirmation dialog,
        // and loading starts only then.
        adapter.setOnDeleteListener {
            val msg = getString(R.string.alert_ask_delete_provider)
            AlertUtil.showMessagePositive(mContext, msg) { _, _ ->
                showLoading()
                mPresenter.deleteProvider(it)
            }
        }
        binding.rcvProviders.adapter = adapter
    }

    //====================== View Callback ======================//

    override fun callbackGetMyProvider(code: Int, providers: List<ProviderModel>?, msg: String?) {
        // Only 200 counts as success. A null or empty list clears the adapter, and the scroll to
        // the top happens only when there is data. Any other code toasts msg. Loading is hidden on
        // every path.
        if (code == 200) {
            if (!providers.isNullOrEmpty()) {
                adapter.setNewData(providers)
                binding.rcvProviders.smoothScrollToPosition(0)
            } else adapter.setNewData(emptyList())
        } else showToast(msg)
        hideLoading()
    }

    override fun callbackDeleteProvider(code: Int, msg: String?) {
        // On success, loading stays on: the reload runs only once the info dialog is dismissed,
        // and its callback hides the indicator.
        if (code == 200) {
            val msg = getString(R.string.alert_info_deleted_ok)
            AlertUtil.showMessage(mContext, msg) { _, _ ->
                mPresenter.getMyProvider(filterHelper.getQuery())
            }
        } else {
            hideLoading()
            showToast(msg)
        }
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    /**
     * Customer callbacks are required by the shared view interface but do nothing on this screen.
     */
    override fun callbackGetMyClients(code: Int, clients: List<CustomerModel>?, msg: String?) {

    }

    override fun callbackDeleteClient(code: Int, msg: String?) {

    }

    /**
     * Called through the FilterHelper listener registered in initFilter, and reloads with the
     * current query.
     */
    override fun onOrderChange() {
        showLoading()
        mPresenter.getMyProvider(filterHelper.getQuery())
    }

}
