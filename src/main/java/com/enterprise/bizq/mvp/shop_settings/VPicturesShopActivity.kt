/*
 * Lets the user edit the shop's ordered list of picture URLs and save it. The list comes from the
 * intent and can be reordered by dragging. New pictures go through the picker, then
 * onActivityResult, then uploadMultiImage, and callbackMultiImages appends the returned URLs.
 * Saving sends the adapter's list to updateShopWithMap, and callbackUpdateShop returns that same
 * list to the caller and finishes. The adapter's data list is the one piece of shared state: drag,
 * upload and save all read or change it, so the saved order is the order on screen.
 */
package com.enterprise.bizq.mvp.shop_settings

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.databinding.ActivityVPicturesShopBinding
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.mvp.shop_settings.adapter.ShopPicturesAdapter
import com.enterprise.bizq.mvp.shop_settings.bean.HolidaysBean
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import java.io.Serializable

class VPicturesShopActivity : KBaseActivity<ActivityVPicturesShopBinding, PShopImpl>(), CShop.IVShop {

    companion object {
        const val INTENT_PICTURES = "INTENT_PICTURES"
    }

    private val adapter: ShopPicturesAdapter by lazy { ShopPicturesAdapter() }
    override fun createPresenter() {
        _mPresenter = PShopImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVPicturesShopBinding {
        return ActivityVPicturesShopBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.include48.tvMainTitle.text = getString(R.string.title_shop_pictures)
        binding.frAdd.setSafeOnClickListener {
            val listPictures = adapter.data
            if (listPictures.isNotEmpty()) {
                // at most 30 pictures in total
                val maxSize = 30 - listPictures.size
                AlertUtil.showGetPictureOption(mContext, isMultiSelect = true, maxSize = maxSize)
            } else {
                AlertUtil.showGetPictureOption(mContext, isMultiSelect = true)
            }
        }

        binding.tvSave.setSafeOnClickListener {
            val requestBody: MutableMap<String, Any> = hashMapOf()
            requestBody["pictures"] = adapter.data
            mPresenter.updateShopWithMap(requestBody)
        }

        // setup pictures
        binding.rcvPictures.adapter = adapter

        // make it possible to sort data
        val itemTouchHelperCallback: ItemTouchHelper.Callback = object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // All four directions are allowed, so dragging works in both list and grid
                // layouts.
                val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END
                // Only drag flags are set and no swipe flags, so the empty onSwiped below is never
                // needed.
                return ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val fromPosition = viewHolder.adapterPosition
                val toPosition = target.adapterPosition
                // Moves the item in the backing list before notifying, so the data matches the
                // animation. For example, [a,b,c] moved from 2 to 0 becomes [a,b] after the
                // removal and then [c,a,b].
                adapter.data.add(toPosition, adapter.data.removeAt(fromPosition))
                adapter.notifyItemMoved(fromPosition, toPosition)
                // Returning true tells ItemTouchHelper the move was applied, so it keeps the
                // dragged view at the new position.
                return true
            }

            override fun onSwiped(
                viewHolder: RecyclerView.ViewHolder,
                direction: Int
            ) {
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    // Dims the held item while it is being dragged.
                    viewHolder?.itemView?.alpha = 0.5f
                }
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                // Restores full opacity after the drop, because view holders are recycled and
                // would otherwise stay translucent.
                viewHolder.itemView.alpha = 1.0f
            }
        }

        val touchHelper =  ItemTouchHelper(itemTouchHelperCallback)
        touchHelper.attachToRecyclerView(binding.rcvPictures)

        getIntentData()
    }

    private fun getIntentData() {
        intent?.let {
            // A missing extra yields null, and orEmpty turns that into an empty list.
            // toMutableList copies the incoming list, so the drag code can call add and removeAt
            // on it without touching the caller's list.
            val listOfUrl = it.getSerializableExtra(INTENT_PICTURES) as List<String>?
            adapter.setNewData(listOfUrl.orEmpty().toMutableList())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //Checking if a picture pick returned a result
        if (PhotoActivity.shouldHandleResult(requestCode, resultCode, data)) {
            //Handling result
            val listImages = PhotoActivity.getImages(data)

            listImages?.let {
                if (it.isNotEmpty()) {
                    val listParts = PhotoActivity.getFiles(it)
                    // The loading indicator started here is stopped in callbackMultiImages, on
                    // both success and failure.
                    showLoading()
                    mPresenter.uploadMultiImage(AccountUtil.token.orEmpty(), listParts)
                }
            }
        }
    }

    override fun callbackMultiImages(code: Int, images: List<String>?, msg: String?) {
        // A code of 200 appends the uploaded URLs after the existing ones. A null list leaves the
        // data unchanged, but loading is still hidden.
        if (code == 200) {
            images?.let {
                adapter.addData(it.toMutableList())
            }
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    override fun callbackUpdateShop(code: Int, msg: String?) {
        if (code == 200) {
            val data = Intent()
            // toList takes a snapshot of the current, possibly reordered, list and returns it
            // under "result" with RESULT_OK.
            data.putExtra("result", adapter.data.toList() as Serializable)
            setResult(Activity.RESULT_OK, data)
            finish()
        } else {
            showToast(msg)
        }
    }


    /**
     * This and the empty callbacks below satisfy CShop.IVShop but have no role on this screen.
     */
    override fun callbackImage(code: Int, sImage: String?, msg: String?) {
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    override fun callbackGetIndustries(code: Int, industries: List<IndustryModel>, msg: String?) {
    }

    override fun callbackCreateShop(code: Int, msg: String?) {
    }

    override fun callbackGetArea(
        code: Int, areaList: List<AreaModel>,
        msg: String?, isCountry: Boolean
    ) {
    }

    override fun callbackGetMyShop(code: Int, shop: ShopAccountBean?, msg: String?) {
    }

    override fun callbackGetShopHolidays(code: Int, holidays: List<HolidaysBean>, msg: String?) {
    }

    override fun callbackUpdateShopHolidays(code: Int, msg: String?) {
    }
}
