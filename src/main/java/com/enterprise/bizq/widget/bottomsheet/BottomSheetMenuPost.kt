/*
 * Shows a bottom sheet of post actions, which come from the arguments as a serializable list of
 * MenuModel stored under BS_MENU_POST. The list is read in onCreateView and bound to MenuAdapter
 * in onViewCreated. A tap on a row reports that row's MenuOptions to the listener set through
 * setOnItemClickListener, then closes the sheet.
 */
package com.enterprise.bizq.widget.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.databinding.BsMenuPostBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.Serializable

class BottomSheetMenuPost : BottomSheetDialogFragment() {

    enum class MenuOptions {
        DELETE,
        REPORT,
        HIDE_PUBLIC,
        HIDE_PRIVATE,
        FOLLOW,
        UNFOLLOW,
    }

    private lateinit var binding: BsMenuPostBinding
    private lateinit var list: List<MenuModel>
    private var optionListener: ((MenuOptions) -> Unit)? = null
    /**
     * The adapter is created on first access, which happens in onViewCreated when its click
     * listener is attached, so one adapter instance lasts as long as the fragment.
     */
    private val adapter by lazy { MenuAdapter() }

    data class MenuModel(
        val type: MenuOptions,
        val title: String,
    ) : Serializable


    companion object {
        const val BS_MENU_POST = "BS_MENU_POST"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BsMenuPostBinding.inflate(inflater, container, false)

        // If the arguments or the key are missing, the list is empty and the sheet shows only its
        // title. The cast expects the stored value to be a List of MenuModel.
        list = arguments?.getSerializable(BS_MENU_POST) as List<MenuModel>? ?: emptyList()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.tvTitle.text = getString(R.string.title_bs_menu_post)


        adapter.setOnItemClickListener { _, _, position ->
            val model = adapter.getItem(position) ?: return@setOnItemClickListener
            optionListener?.invoke(model.type)
            // The listener runs before dismiss, so the caller receives the option while the sheet
            // is still attached.
            dismiss()
        }

        binding.rcvView.adapter = adapter
        adapter.setNewData(list)

    }

    /**
     * Set the listener before the sheet is shown. It is not saved with the fragment, so after
     * onDetach or recreation a tap only dismisses the sheet.
     */
    fun setOnItemClickListener(listener: (MenuOptions) -> Unit) {
        this.optionListener = listener
    }

    override fun onDetach() {
        optionListener = null
        super.onDetach()
    }

    class MenuAdapter : BaseQuickAdapter<MenuModel, BaseViewHolder>(R.layout.item_menu_post) {

        override fun convert(helper: BaseViewHolder, item: MenuModel?) {
            val textView = helper.getView<TextView>(R.id.textView)

            // Only the title is bound. A null item leaves the recycled row's previous text in
            // place.
            if (item != null) {
                textView.text = item.title

            }


        }
    }
}
