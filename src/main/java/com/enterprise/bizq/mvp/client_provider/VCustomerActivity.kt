/*
 * Lists customers returned by getMyClients, sending the FilterHelper's query map with every fetch.
 * A BSCustomerFilter bottom sheet edits the filter. When the user resets or confirms, the sheet
 * returns its FilterHelper and FilterViewHelper, which replace the activity's copies before the
 * list is fetched again. Deleting a row asks for confirmation, calls deleteClient and fetches the
 * list again on success.
 */
package com.enterprise.bizq.mvp.client_provider

import android.os.Bundle
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityVCustomerBinding
import com.enterprise.bizq.mvp.client_provider.adapter.CustomerAdapter
import com.enterprise.bizq.mvp.client_provider.model.CustomerModel
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.widget.bottomsheet.BSCustomerFilter

class VCustomerActivity : KBaseActivity<ActivityVCustomerBinding, PCustomerProviderImpl>(),
    CCustomerProvider.IVCustomerProvider,FilterHelper.OnFilterListener {


    /**
     * The adapter is built with supportFragmentManager and created on first use, which is in
     * initRecycler.
     */
    private val adapter: CustomerAdapter by lazy { CustomerAdapter(supportFragmentManager) }
    private lateinit var bsCustomerFilter: BSCustomerFilter
    private lateinit var filterHelper: FilterHelper
    /**
     * Holds the filter sheet's view state; it starts empty and is replaced by the sheet's copy on
     * reset or confirm.
     */
    private var filterView: FilterViewHelper = FilterViewHelper()

    override fun createPresenter() {
        set_mPresenter(PCustomerProviderImpl(mContext, this))
    }

    override fun inflateBinding(): ActivityVCustomerBinding =
        ActivityVCustomerBinding.inflate(layoutInflater)

    override fun initView() {
        binding.title.tvMainTitle.text = getString(R.string.title_customer)

        // This must exist before initFilter, which registers this activity as its listener and
        // puts it into the sheet's arguments.
        filterHelper = FilterHelper(mContext,true)

        initFilter()

        initRecycler()

        // Both listeners adopt the filter the sheet returns, so later fetches from onOrderChange
        // and after a delete use it. Neither listener calls showLoading, yet callbackGetMyClients
        // still calls hideLoading.
        bsCustomerFilter.setOnResetListener { filter, bsFilterView ->
            filterHelper = filter
            filterView = bsFilterView
            mPresenter.getMyClients(filter.query)
        }
        bsCustomerFilter.setOnConfirmListener { filter, bsFilterView ->
            filterHelper = filter
            filterView = bsFilterView
            mPresenter.getMyClients(filter.query)
        }

        binding.frFilter.setOnClickListener {
            bsCustomerFilter.show(supportFragmentManager,"bsCustomerFilter")
        }

        // The first fetch uses the filter's initial query.
        showLoading()
        mPresenter.getMyClients(filterHelper.query)
    }

    private fun initFilter() {
        filterHelper.setOnFilterListener(this)
        bsCustomerFilter = BSCustomerFilter()
        // The sheet receives the filter objects that exist at this point; the listeners' later
        // replacements are not written back into these arguments.
        bsCustomerFilter.arguments = Bundle().apply {
            putSerializable("ARG_FILTER",filterHelper)
            putSerializable("ARG_FILTER_VIEW",filterView)
        }
    }

    private fun initRecycler() {
        adapter.setOnDeleteListener {
            // The value is the id the adapter passes to its delete listener, and deleteClient runs
            // only from the positive button.
            AlertUtil.showMessagePositive(mContext,getString(R.string.alert_ask_delete_client),
                { dialog, which ->
                    showLoading()
                    mPresenter.deleteClient(it)
                })
        }
        binding.rcvCustomers.adapter = adapter
    }

    override fun callbackDeleteClient(code:Int,msg:String?) {
        // On success the loader stays visible. Pressing the info dialog's button fetches again,
        // and that fetch's callbackGetMyClients hides the loader. On failure the loader is hidden
        // here and the message is shown.
        if (code == 200) {
            AlertUtil.showMessage(
                mContext,getString(R.string.alert_info_deleted_ok),
                { dialog, which -> mPresenter.getMyClients(filterHelper.query) })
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
     * FilterHelper calls this when the order changes; it fetches again with the current query.
     */
    override fun onOrderChange() {
        showLoading()
        mPresenter.getMyClients(filterHelper.query)
    }

    override fun callbackDeleteProvider(code: Int, msg: String?) {
        //no-op
    }

    override fun callbackGetMyProvider(code: Int,
        providers: List<ProviderModel>?,
        msg: String?
    ) {
        //no-op
    }

    override fun callbackGetMyClients(code: Int, clients: List<CustomerModel>?, msg: String?) {
        when (code) {
            200 -> {
               // A null or empty result clears the list, and only a non-empty result scrolls back
               // to the top.
               if (clients.isNullOrEmpty()){
                   adapter.setNewData(emptyList())
               }else{
                   adapter.setNewData(clients)
                   binding.rcvCustomers.smoothScrollToPosition(0)
               }
            }
            else -> showToast(msg)
        }
        // Runs on every response, success or failure.
        hideLoading()
    }
}
