/*
 * Shows the user's saved addresses in a list, either for browsing or for picking one to hand back
 * to the caller. Two intent flags read at launch decide whether tapping an address returns it,
 * whether a finish button returns the adapter's selection, and whether new addresses are created
 * in invoice mode. Each resume shows loading and asks the presenter for addresses. The presenter's
 * callback groups them by type, inserts header rows and fills the adapter, while a successful
 * delete triggers a fresh fetch.
 */
package com.enterprise.bizq.mvp.address

import android.app.Activity
import android.content.Intent
import android.view.View
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.TypeAddress
import com.enterprise.bizq.databinding.ActivityVAddressBinding
import com.enterprise.bizq.mvp.address.adapter.AddressAdapter
import com.enterprise.bizq.tools.setSafeOnClickListener

class VAddressActivity : KBaseActivity<ActivityVAddressBinding, PAddressImpl>(), CAddress.IVAddress {
    private var isModeReturn = false
    private var modeInvoice = false
    /**
     * Built with the activity's presenter, so actions taken inside list rows go back through it.
     */
    private val adapter by lazy {
        AddressAdapter(mPresenter)
    }

    override fun inflateBinding(): ActivityVAddressBinding = ActivityVAddressBinding.inflate(layoutInflater)

    override fun createPresenter() {
        _mPresenter = PAddressImpl(mContext, this)
    }

    override fun initView() {
        binding.include34.tvMainTitle.text = getString(R.string.title_address)
        isModeReturn = intent.getBooleanExtra(INTENT_ADDRESS_RESULT, false)
        modeInvoice = intent.getBooleanExtra(INTENT_ADDRESS_INVOICE_RESULT, false)
        adapter.modeInvoice = modeInvoice
        adapter.setModeResult(isModeReturn)
        adapter.setOnAddressClickListener {
            val intent = Intent()
            intent.putExtra("result", it)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // The finish button appears just for non-invoice picking; in other modes any result comes
        // through the address click listener above.
        binding.btnFinish.visibility = if (isModeReturn && !modeInvoice) View.VISIBLE else View.GONE
        binding.btnFinish.setOnClickListener {
            val intent = Intent()
            val adapterData = adapter.data
            // An empty list ends with RESULT_CANCELED instead of asking the adapter for a
            // selection.
            if (adapterData.isNotEmpty()) {
                intent.putExtra("result", adapter.getSelectedAddress())
                setResult(Activity.RESULT_OK, intent)
            } else {
                setResult(Activity.RESULT_CANCELED, intent)
            }
            finish()
        }
        binding.tvCreate.setSafeOnClickListener {
            if (modeInvoice) {
                val intent = Intent(mContext, VCreateAddressActivity::class.java)
                intent.putExtra("INTENT_INVOICE", true)
                startActivity(intent)
            } else {
                startActivity(VCreateAddressActivity::class.java)
            }
        }
        binding.rcvAddress.adapter = adapter
    }

    override fun callbackGetAddress(code: Int, addressLIst: List<AddressModel>, msg: String?) {
        val list = ArrayList<AddressModel>()
        // LinkedHashMap keeps groups in the order each type first appears, e.g. types [invoice,
        // normal, invoice] give: invoice header, both invoices, normal header, the normal address.
        val map = LinkedHashMap<TypeAddress?, MutableList<AddressModel>>()
        addressLIst.forEach {
            map.getOrPut(it.type) { mutableListOf() }.add(it)
        }
        // Each group is preceded by a header item of the matching type
        map.forEach { (key, value) ->
            when (key) {
                TypeAddress.normal -> {
                    list.add(
                        AddressModel(
                            type = TypeAddress.header_normal
                        )
                    )
                }

                TypeAddress.invoice -> {
                    list.add(
                        AddressModel(
                            type = TypeAddress.header_invoice
                        )
                    )
                }

                else -> Unit
            }

            // Groups of any other type, null included, are appended with no header row.
            list.addAll(value)
        }
        adapter.setNewData(list)
        // The toast shows for any non-null message, whatever the code.
        msg?.let { showToast(it) }
        hideLoading()
    }

    override fun callbackUpdateAddress(code: Int, msg: String?) {

    }

    override fun callbackDeleteAddress(code: Int, msg: String?) {
        // On success the list is reloaded, and loading stays visible until callbackGetAddress
        // hides it.
        if (code == 200) {
            mPresenter.getAddress()
        } else {
            hideLoading()
            showToast(msg)
        }
    }

    override fun callbackCreateAddress(code: Int, msg: String?) {
    }

    override fun callbackGetArea(code: Int, areaList: List<AreaModel>, msg: String?, isCountry: Boolean) {
    }

    companion object {
        const val INTENT_ADDRESS_RESULT = "INTENT_ADDRESS_RESULT"
        const val INTENT_ADDRESS_INVOICE_RESULT = "INTENT_ADDRESS_INVOICE_RESULT"
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume picks up addresses added in the create screen opened above.
        showLoading()
        mPresenter.getAddress()
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }
}
