/*
 * Shows the search keywords kept in the basic settings and lets the user add or delete them,
 * capped at five. initView loads the settings through the presenter, and callbackBasicSettings
 * fills the adapter. Each add or delete changes the adapter list first and then sends that whole
 * list as searchKeyWords. A 200 answer in callbackUpdateBasicSettings reloads the settings, so the
 * rows then match what the server stored.
 */
package com.enterprise.bizq.mvp.basic_settings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.databinding.ActivityVKeywordsBinding
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AlertUtil
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

class VKeywordsActivity :
    KBaseActivity<ActivityVKeywordsBinding, PBasicSettingImpl>(),
    CBasicSetting.IVBasicSetting {

    private val adapter by lazy { Adapter() }

    override fun createPresenter() {
        _mPresenter = PBasicSettingImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVKeywordsBinding {
        val layoutInflater = ActivityVKeywordsBinding.inflate(layoutInflater)
        return layoutInflater
    }

    override fun initView() {
        binding.include40.tvMainTitle.text = getString(R.string.title_keywords)
        // Wrapping lets the keyword chips flow onto new lines instead of scrolling sideways.
        val flexboxLayoutManager = FlexboxLayoutManager(mContext)
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        binding.rcvKeyword.layoutManager = flexboxLayoutManager
        binding.rcvKeyword.adapter = adapter
        // Toggling edit mode shows or hides the delete icon on every keyword row.
        binding.ivEdit.setSafeOnClickListener {
            adapter.changeEditMode()
        }
        binding.tvAdd.setSafeOnClickListener {
            // Only an entirely empty field is ignored, so no request is sent for it.
            if (binding.edtKeyword.text.toString().isNotEmpty()) {
                // With five keywords already in the list, the add is refused and an alert asks the
                // user to delete some.
                if (adapter.data.size == 5) {
                    AlertUtil.showMessage(mContext, getString(R.string.alert_info_max_items_delete_some))
                    return@setSafeOnClickListener
                }
                // The keyword appears in the list at once, before the server answers, and the full
                // list including it is sent.
                adapter.addData(binding.edtKeyword.text.toString())
                mPresenter.updateBasicSettings(hashMapOf("searchKeyWords" to adapter.data))
                binding.edtKeyword.text.clear()
                hideKeyboard()
            }
        }
        // This is the first load, and its result arrives in callbackBasicSettings.
        mPresenter.getBasicSettings()
    }

    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    override fun callbackGetArea(code: Int, areaList: MutableList<AreaModel>, msg: String?, isCountry: Boolean) {
    }

    override fun callbackGetTaxes(code: Int, taxes: List<TaxModel>, msg: String?) {
    }

    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {
        // Any message is toasted whatever the code, and a null or empty keyword list resets the
        // adapter to empty so earlier rows are cleared.
        if (msg != null)
            showToast(msg)
        val searchKeyWords = settings?.searchKeyWords
        if (!searchKeyWords.isNullOrEmpty()) {
            adapter.setNewData(searchKeyWords)
        } else {
            adapter.setNewData(ArrayList())
        }
    }

    override fun callbackUpdateBasicSettings(code: Int, msg: String?) {
        // On failure only the message is shown, and the local add or delete stays in the adapter.
        if (code == 200) {
            mPresenter.getBasicSettings()
        } else {
            showToast(msg)
        }
    }

    override fun callbackCreateTransfer(code: Int, msg: String?) {
        TODO("Not yet implemented")
    }

    override fun callbackUpdateTransfer(code: Int, msg: String?, itemPosition: Int) {
        TODO("Not yet implemented")
    }

    override fun callbackDeleteTransfer(code: Int, msg: String?, itemPosition: Int) {
        TODO("Not yet implemented")
    }

    override fun callbackImage(code: Int, picture: String?, msg: String?) {
        TODO("Not yet implemented")
    }

    override fun callbackTransfer(code: Int, transfers: List<TransferModel>, msg: String?) {
    }

    override fun callbackEnableStripe(code: Int, url: String?, msg: String?) {
        TODO("Not yet implemented")
    }

    /**
     * isEditable is shared by all rows and decides whether their delete icons are visible.
     */
    inner class Adapter(
        private var isEditable: Boolean = false
    ) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_keyword) {
        override fun convert(helper: BaseViewHolder, item: String?) {
            val tv_title = helper.getView<TextView>(R.id.tv_title)
            val iv_delete = helper.getView<ImageView>(R.id.iv_delete)
            // A null item is not bound, so its row keeps whatever views it had before.
            item?.let {
                tv_title.text = it
                iv_delete.visibility = if (isEditable) View.VISIBLE else View.GONE
                // The row is removed at its current layout position, then the remaining list is
                // sent to the server.
                iv_delete.setSafeOnClickListener {
                    remove(helper.layoutPosition)
                    mPresenter.updateBasicSettings(hashMapOf("searchKeyWords" to data))
                }
            }
        }

        // Show at most five keywords
        override fun getItemCount(): Int {
            // With seven stored keywords this returns 5, so only the first five are shown.
            if (data.size < 5) return data.size
            else return 5
        }

        fun changeEditMode() {
            isEditable = !isEditable
            // Every row is rebound, so each delete icon picks up the new visibility.
            notifyDataSetChanged()
        }
    }
}
