/*
 * Shows attribute lists whose content depends on a mode read from the launching intent: variant or
 * characteristic lists, an attribute's content list, a system attribute selection, or a shop
 * variant selection. Each setup method sets the title, the top button and the drag state, then
 * asks the presenter to load; the presenter's callbacks fill the adapter, tempList and
 * currentListFromAdapter. Tapping an item in variant or characteristic mode switches to DETAIL,
 * pushes the item onto previousAttrs and loads its content. Back, refresh and the create screen's
 * result all rebuild the screen from mode and that stack. In DETAIL, drag-to-reorder turns the
 * drop into a fractional order value that is sent to the presenter.
 */
package com.enterprise.bizq.mvp.attribute_new

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityVAttributeNewBinding
import com.enterprise.bizq.mvp.attribute_new.adapter.AttributeNewAdapter
import com.enterprise.bizq.mvp.attribute_new.model.BQAttributeModel
import com.enterprise.bizq.mvp.attribute_new.model.EBQAttributeType
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import net.sourceforge.pinyin4j.PinyinHelper
import java.io.Serializable
import java.text.Collator
import java.util.Collections
import java.util.Locale

class VAttributeNewActivity : KBaseActivity<ActivityVAttributeNewBinding, PAttributeNewImpl>(),
    CAttributeNew.IVAttribute {

    override fun createPresenter() {
        _mPresenter = PAttributeNewImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVAttributeNewBinding {
        return ActivityVAttributeNewBinding.inflate(layoutInflater)
    }

    private val adapter: AttributeNewAdapter by lazy {
        AttributeNewAdapter()
    }
    /**
     * Mirror of the last loaded list in load order; drag indices are mapped back onto it, and
     * neighbour order values are read from it, so it must match the adapter's order before each
     * drag.
     */
    private val tempList = mutableListOf<BQAttributeModel>()
    /**
     * Unfiltered list from the last load; a search filters from it and clearing the search
     * restores it.
     */
    private var currentListFromAdapter = emptyList<BQAttributeModel>()

    /**
     * Starts from the intent mode and becomes DETAIL while an attribute's content is shown; the
     * click, back and refresh handlers branch on it.
     */
    private var mode: EAttributeMode = EAttributeMode.NONE
    /**
     * Stack of opened parent attributes; last() is the attribute whose content is shown, so DETAIL
     * code expects it to be non-empty.
     */
    private val previousAttrs = mutableListOf<BQAttributeModel>()

    companion object {
        const val INTENT_SYSTEM_ATTR_ID = "INTENT_SYSTEM_ATTR_ID"
        const val INTENT_ATTR_MODE = "INTENT_ATTR_MODE"
        // Request code for the create screen; onActivityResult reloads the current content only
        // for this code with RESULT_OK.
        const val REQUEST_CREATE_UPDATE = 10
        const val INTENT_VARIANT_SHOP_ATTR = "INTENT_VARIANT_SHOP_ATTR"
    }

    private fun clearSearchBar(){
        binding.searchBar.setQuery("", false)
        binding.searchBar.clearFocus()
    }

    /**
     * Vertical drag only (swipe directions are 0); it is attached only by setupModeContent, so
     * reordering works only while DETAIL content is shown.
     */
    private val helper1 = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.DOWN or ItemTouchHelper.UP,
        0
    ) {
        // isDrag marks a drag that has just started, so that only its first onMove records
        // sourceIndex while every later move updates targetIndex; both stay -1 when no move
        // happened.
        private var isDrag = false

        var sourceIndex = -1
        var targetIndex = -1

        override fun onMove(
            recyclerView: RecyclerView,
            sourceViewHolder: RecyclerView.ViewHolder,
            targetViewHolder: RecyclerView.ViewHolder
        ): Boolean {
            val startIndex = sourceViewHolder.position
            val endIndex = targetViewHolder.position

            if (isDrag) {
                sourceIndex = startIndex
                isDrag = false
            }

            targetIndex = endIndex

            // The swap is made here, step by step; returning false keeps ItemTouchHelper from
            // treating it as a completed move, so its onMoved callback is not called.
            Collections.swap(adapter.data, startIndex, endIndex)
            adapter.notifyItemMoved(startIndex, endIndex)
            Log.d(TAG, "onMove -> $startIndex, $endIndex")
            return false
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            Log.d(TAG, "onSelectedChanged -> $actionState")

            when (actionState) {
                ItemTouchHelper.ACTION_STATE_DRAG -> {
                    isDrag = true
                    viewHolder?.itemView?.alpha = 0.5f
                }

                ItemTouchHelper.ACTION_STATE_IDLE -> {
                    // On drop, adapter positions are turned into tempList positions. Example:
                    // A,B,C,D with orders 1 to 4, and D dragged to position 1: sourceIndex is 3
                    // and targetIndex is 1, shown[3] is D and shown[1] is B, so the call is
                    // updateCategoryPosition(3, 1).
                    if (tempList.isNotEmpty()) {
                        if (sourceIndex != -1 && targetIndex != -1) {
                            // shown keeps tempList's pre-drag order and holds only items still in
                            // the adapter, so indices taken from the drag point to the items that
                            // were at those positions before the swaps.
                            val shown = tempList.filter { item -> adapter.data.any { it === item } }
                            updateCategoryPosition(
                                tempList.indexOfFirst { it === shown[sourceIndex] },
                                tempList.indexOfFirst { it === shown[targetIndex] }
                            )
                        }
                    }
                    // The indices are reset on every idle state, so a press that never moves does
                    // not reuse the last drag's indices.
                    sourceIndex = -1
                    targetIndex = -1
                }
            }
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        // Restores the opacity that was lowered when the drag started.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            viewHolder.itemView.alpha = 1f
        }
    })

    override fun initView() {
        mode = getMainMode()

        // Clicks only drill down from variant or characteristic mode; in every other mode they are
        // ignored, and an item without an id only shows a toast.
        adapter.setOnClickListener { item: BQAttributeModel ->
            if (item.id == null) {
                showToast(getString(R.string.info_error_item_id_unknown))
            } else {
                when (mode) {

                    EAttributeMode.VARIANT,
                    EAttributeMode.CHARACTERISTIC -> {
                        mode = EAttributeMode.DETAIL
                        previousAttrs.add(item)
                        setupModeContent(item)
                    }

                    else -> {
                    }
                }
            }
        }

        // The position is sent along so that callbackDeleteAttrContent can find the item in the
        // adapter again.
        adapter.setOnDeleteListener { id: String, position: Int ->
            mPresenter.deleteAttributeContent(id, position)
        }

        binding.rcvAttr.adapter = adapter

        when (mode) {
            EAttributeMode.VARIANT -> {
                val title = getString(R.string.variants)
                setUpMainMode(title, EBQAttributeType.sell)
            }

            EAttributeMode.CHARACTERISTIC -> {
                val title = getString(R.string.characteristics)
                setUpMainMode(title, EBQAttributeType.normal)
            }

            EAttributeMode.SELECTION -> {
                // A missing extra becomes an empty id, which is passed to the presenter as it is.
                val systemId: String = intent.getStringExtra(INTENT_SYSTEM_ATTR_ID) ?: ""
                setupSystemMode(systemId)
            }

            EAttributeMode.SELECTION_SHOP -> {
                // If the extra is not a BQAttributeModel, the cast yields null and
                // setupSelectShopVariant does nothing.
                val value = intent.getSerializableExtra(INTENT_VARIANT_SHOP_ATTR)
                setupSelectShopVariant( value as? BQAttributeModel)
            }

            else -> {
            }
        }

        // The search runs only on submit; onQueryTextChange returns false and does not filter
        // while typing.
        binding.searchBar.setOnQueryTextListener(object : android.widget.SearchView.OnQueryTextListener, SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String?): Boolean {

                // The match is exact and whole-string against nameLanguage, so "Red" does not
                // match "red" or "Reds"; an empty query restores the full list.
                val newList =
                    if (query.isNullOrEmpty()) currentListFromAdapter else currentListFromAdapter.filter { it1: BQAttributeModel ->
                        it1.nameLanguage == query
                    }

                adapter.setNewData(newList)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }

        })

        // The close button is overridden so that closing the search also restores the unfiltered
        // list.
        val searchCloseButton = binding.searchBar.findViewById<View>(androidx.appcompat.R.id.search_close_btn)
        searchCloseButton.setOnClickListener {
            clearSearchBar()
            adapter.setNewData(currentListFromAdapter)

        }


        // A refresh reruns the setup for the current mode, which reloads from the presenter; NONE
        // has nothing to load, so only the spinner is stopped.
        binding.refreshLayout.setOnRefreshListener {
            clearSearchBar()
            when (mode) {
                EAttributeMode.NONE -> {
                    binding.refreshLayout.isRefreshing = false
                }

                EAttributeMode.DETAIL -> {
                    setupModeContent(previousAttrs.last())
                }

                EAttributeMode.VARIANT -> {
                    val title = getString(R.string.variants)
                    setUpMainMode(title, EBQAttributeType.sell)
                }

                EAttributeMode.CHARACTERISTIC -> {
                    val title = getString(R.string.characteristics)
                    setUpMainMode(title, EBQAttributeType.normal)
                }

                EAttributeMode.SELECTION -> {
                    val systemId: String = intent.getStringExtra(INTENT_SYSTEM_ATTR_ID) ?: ""
                    setupSystemMode(systemId)
                }

                EAttributeMode.SELECTION_SHOP -> {
                    val value = intent.getSerializableExtra(INTENT_VARIANT_SHOP_ATTR)
                    setupSelectShopVariant( value as? BQAttributeModel)
                }

                else -> {}
            }
        }
    }

    /**
     * Gives the dragged item an order value between its new neighbours, so that only this one item
     * needs updating. With orders 1,2,3,4 and a move from 3 to 1, the target order is 2 and the
     * item above has 1, so the new order is 1.5; a drop at index 0 gives the target's order minus
     * 1, and a drop at the last index gives it plus 1.
     */
    private fun updateCategoryPosition(sourceIndex: Int, targetIndex: Int) {

        // Returns before any server call when the drop lands where the drag began, or when a
        // neighbour's order is null.
        if (sourceIndex == targetIndex) {
            return
        }

        val sourceItem = tempList[sourceIndex]
        val targetItem = tempList[targetIndex]

        if (targetIndex == 0) {
            sourceItem.order = (targetItem.order ?: return) - 1
        } else if (targetIndex == tempList.size - 1) {
            sourceItem.order = (targetItem.order ?: return) + 1
        } else {
            val newPosition: Double
            // Moving up places the item between the target and the item above it, and moving down
            // places it between the target and the item below; the end cases above keep both
            // neighbour indices within bounds.
            if (targetIndex < sourceIndex) {
                val topItem = tempList[targetIndex - 1]
                newPosition = ((targetItem.order ?: return) + (topItem.order ?: return)) / 2
            } else {
                val bottomIndex = tempList[targetIndex + 1]
                newPosition = ((targetItem.order ?: return) + (bottomIndex.order ?: return)) / 2
            }
            sourceItem.order = newPosition
        }

        // Requires a non-null id; tempList is resynced in callbackUpdatePosition only when this
        // update succeeds.
        mPresenter.updateAttributePosition(sourceItem.id!!, sourceItem.order!!)
    }

    /**
     * A null or empty title hides the top button, which is how the main lists have no action
     * button.
     */
    private fun setTitleButton(title: String?) {
        if (!title.isNullOrEmpty()) {
            binding.include.topButton.visibility = View.VISIBLE
            setTitleBarButton(title)
        } else {
            binding.include.topButton.visibility = View.GONE
        }
    }

    /**
     * A null attribute leaves the screen untouched, with no title, button or load.
     */
    private fun setupSelectShopVariant(attr: BQAttributeModel?) {
        attr?.let { item ->

            setTitle(item.name ?: "")
            setTitleButton(getString(R.string.btn_create))

            binding.include.topButton.setOnClickListener {
                val intent = Intent()
                // Returns the adapter's selected list as "result" and the parent attribute's id as
                // "result_id" to the caller, then closes.
                intent.putExtra("result", adapter.listSelected as Serializable).also {
                    intent.putExtra("result_id", attr.id)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }

            binding.refreshLayout.isRefreshing = false
            showLoading()
            // A missing account id is sent as an empty string.
            mPresenter.getAttributeContent(item.id!!, AccountUtil.getAccountId() ?: "")
        }
    }


    /**
     * Going back to a main list detaches drag, clears the drill-down stack and the adapter's root
     * id, and hides the top button.
     */
    private fun setUpMainMode(title: String, type: EBQAttributeType) {
        setTitle(title)
        helper1.attachToRecyclerView(null)
        previousAttrs.clear()
        setTitleButton(null)
        adapter.attributeRootId = null
        binding.refreshLayout.isRefreshing = false
        showLoading()
        mPresenter.getAttributes(type, hashMapOf())
    }

    /**
     * Shows the content of the attribute on top of previousAttrs; the create button opens
     * VCreateAttributeNewActivity for that parent, and a successful result reloads this content.
     */
    private fun setupModeContent(item: BQAttributeModel) {
        setTitle(item.name ?: "")
        clearSearchBar()
        // Clearing the search first keeps adapter positions equal to the full list, which the drag
        // index mapping relies on.
        helper1.attachToRecyclerView(binding.rcvAttr)
        setTitleButton(getString(R.string.btn_create))
        adapter.attributeRootId = previousAttrs.last().id
        binding.include.topButton.setOnClickListener {
            val intent = Intent(
                mContext,
                VCreateAttributeNewActivity::class.java
            )
            intent.putExtra(
                "INTENT_ATTRIBUTE",
                previousAttrs.last() as Serializable
            )
            startActivityForResult(intent, REQUEST_CREATE_UPDATE)
        }
        binding.refreshLayout.isRefreshing = false
        showLoading()
        mPresenter.getAttributeContent(item.id!!, AccountUtil.getAccountId() ?: "")
    }

    /**
     * The save button returns the adapter's single selected item as "result"; the type goes to the
     * presenter as the enum name string.
     */
    private fun setupSystemMode(systemAttributeId: String) {
        setTitle(getString(R.string.title_attribute_new_activity))
        helper1.attachToRecyclerView(null)
        setTitleButton(getString(R.string.btn_save))
        adapter.attributeRootId = null

        binding.include.topButton.setOnClickListener {
            val intent = Intent()
            intent.putExtra("result", adapter.itemSelected as Serializable?).also {
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        binding.refreshLayout.isRefreshing = false
        showLoading()
        mPresenter.getSystemAttributeContent(systemAttributeId, EBQAttributeType.system.name)
    }

    /**
     * Titles longer than 25 characters are cut to 22 and given "...", so the result is 25 long; a
     * 30-character name shows its first 22 characters and the dots.
     */
    private fun setTitle(value: String) {
        var textTitle = StringBuffer().append(value)
        if (value.length > 25) {
            textTitle = textTitle.delete(22, textTitle.length)
            textTitle.append("...")
        }
        binding.include.tvMainTitle.text = textTitle.toString()
    }

    override fun exitArrow(view: View?) {
        handlerExit()
    }

    override fun onBackPressed() {
        handlerExit()
    }

    /**
     * Back inside DETAIL pops one level or returns to the main list from the intent; from any
     * other mode it closes the activity.
     */
    private fun handlerExit() {
        clearSearchBar()
        if (mode == EAttributeMode.DETAIL) {
            if (previousAttrs.size > 1) {
                previousAttrs.removeLast()
                setupModeContent(previousAttrs.last())
            } else {
                // DETAIL is entered only from VARIANT or CHARACTERISTIC, so any other main mode
                // falls to characteristics here.
                mode = getMainMode()
                if (mode == EAttributeMode.VARIANT) {
                    val title = getString(R.string.variants)
                    setUpMainMode(title, EBQAttributeType.sell)
                } else {
                    val title = getString(R.string.characteristics)
                    setUpMainMode(title, EBQAttributeType.normal)
                }
            }

        } else {
            finish()
        }
    }

    /**
     * If the extra is missing or not an EAttributeMode, the mode is NONE and initView sets up no
     * list.
     */
    private fun getMainMode(): EAttributeMode {
        return intent?.getSerializableExtra(INTENT_ATTR_MODE) as? EAttributeMode ?: EAttributeMode.NONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CREATE_UPDATE && resultCode == RESULT_OK) {
            setupModeContent(previousAttrs.last())
        }
    }

    override fun callbackGetAttribute(
        code: Int,
        attributes: List<BQAttributeModel>,
        msg: String?
    ) {
        // Only the main attribute lists are sorted; the content callbacks keep the order the
        // presenter gives, which the drag ordering depends on.
        if (code == 200) {
            adapter.mode = mode
            val tempAttributes = sortAttributes(attributes)
            tempList.clear()
            tempList.addAll(tempAttributes)
            adapter.setNewData(tempAttributes)
            currentListFromAdapter = tempAttributes
        } else {
            showToast(msg)
        }
        hideLoading()
    }


    /**
     * The device language picks the sort: Chinese by pinyin collation with section letters,
     * English or Spanish alphabetically by nameLanguage with section letters, and any other
     * language keeps the received order.
     */
    private fun sortAttributes(attributes: List<BQAttributeModel>): List<BQAttributeModel> {
        val lang = Locale.getDefault().language
        return when (lang) {
            "zh" -> sortChinese(attributes) // zh
            "en" -> addLetterToItem(attributes.sortedBy { it.nameLanguage }) // English
            "es" -> addLetterToItem(attributes.sortedBy { it.nameLanguage }) // Spanish
            else -> attributes.toMutableList()
        }
    }

    /**
     * Marks the first item of each run with the same first letter. "apple", "avocado", "banana"
     * get "A", "", "B". Each nameLanguage must be non-null and non-empty, since it is dereferenced
     * and indexed at 0.
     */
    private fun addLetterToItem(attributes: List<BQAttributeModel>): List<BQAttributeModel> {
        var previous = ""

        for (attribute in attributes) {
            if (previous == "") {
                previous = attribute.nameLanguage!!.uppercase()[0].toString()
                attribute.letter = previous
            } else if (previous != attribute.nameLanguage!!.uppercase()[0].toString()) {
                previous = attribute.nameLanguage!!.uppercase()[0].toString()
                attribute.letter = previous
            } else {
                attribute.letter = ""
            }
        }
        return attributes.toMutableList()
    }

    /**
     * Sorts by zhName using the Chinese collator, then gives the first item of each pinyin initial
     * its letter and "" to the rest.
     */
    private fun sortChinese(chineseWords: List<BQAttributeModel>): List<BQAttributeModel> {
        val comparator = Collator.getInstance(Locale.CHINA)
        val chineseComparator = compareBy<BQAttributeModel, String?>(comparator) { it.zhName }
        val sortedWords = chineseWords.sortedWith(chineseComparator)

        var previous = ""
        for (word in sortedWords) {

            val firstLetter = getFirstChineseLetter(word)
            // An item whose first character has no pinyin reading gets no letter and leaves
            // previous as it is, so the next item is compared with the last real letter.
            if (firstLetter == null) {
                word.letter = ""
                continue
            }
            if (previous == "") { // First item
                word.letter = firstLetter
            } else if (previous == firstLetter) { // ignore letter
                word.letter = ""
                continue
            } else {
                word.letter = firstLetter // letter is different from top item
            }
            previous = firstLetter
        }
        return sortedWords.toMutableList()
    }

    /**
     * Uses only the first reading of the first character of zhName, so for a character with
     * several readings the first one listed decides its section; zhName must be non-null and
     * non-empty.
     */
    private fun getFirstChineseLetter(item: BQAttributeModel): String? {
        val chinese = item.zhName!!
        // Obtener el arreglo de caracteres pinyin del carácter
        val pinyinArray = PinyinHelper.toHanyuPinyinStringArray(chinese[0])
        if (pinyinArray != null && pinyinArray.isNotEmpty()) {
            return pinyinArray[0][0].toString().uppercase()
        }
        return null
    }

    override fun callbackCreateAttributeContent(
        code: Int,
        msg: String?
    ) {
    }

    override fun callbackGetAttributeContent(
        code: Int,
        attributes: List<BQAttributeModel>,
        msg: String?
    ) {
        if (code == 200) {
            adapter.mode = mode
            // The list is copied before it is shared by tempList, the adapter and
            // currentListFromAdapter.
            val tempAttributes = attributes.toMutableList()
            tempList.clear()
            tempList.addAll(tempAttributes)
            adapter.setNewData(tempAttributes)
            currentListFromAdapter = tempAttributes
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    override fun callbackUpdateAttributeContent(
        code: Int,
        msg: String?
    ) {
    }

    override fun callbackGetSystemAttributeContent(
        code: Int,
        attributes: List<BQAttributeModel>,
        msg: String?
    ) {
        if (code == 200) {
            adapter.mode = mode
            val tempAttributes = attributes.toMutableList()
            tempList.clear()
            tempList.addAll(tempAttributes)
            adapter.setNewData(tempAttributes)
            currentListFromAdapter = tempAttributes

        } else {
            showToast(msg)
        }
        hideLoading()
    }

    /**
     * The deleted item is removed from tempList and the adapter, which keeps them aligned for later
     * drags.
     */
    override fun callbackDeleteAttrContent(code: Int, msg: String?, position: Int) {
        if (code == 200) {
            // The item is read before removal, and tempList is matched by identity, so
            // equal-looking items are not removed by mistake.
            val deleted = adapter.data[position]
            tempList.removeAll { it === deleted }
            // When currentListFromAdapter is the very list the adapter holds, adapter.remove drops
            // the item there, so the list is filtered only when it is a separate one.
            if (currentListFromAdapter !== adapter.data) currentListFromAdapter = currentListFromAdapter.filter { it !== deleted }
            adapter.remove(position)
        } else {
            showToast(msg)
        }
    }

    override fun callbackUpdatePosition(code: Int, msg: String?) {
        if (code == 200) {
            tempList.clear()
            // After a saved reorder, tempList takes the adapter's current order, so the next drag
            // maps indices and reads neighbour orders from that order.
            tempList.addAll(adapter.data)
        } else {
            // The failure alert formats the server message into the unexpected-update string.
            AlertUtil.showMessageFinish(mContext, getString(R.string.alert_error_unexpected_update_try_later, msg))
        }
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }
}
