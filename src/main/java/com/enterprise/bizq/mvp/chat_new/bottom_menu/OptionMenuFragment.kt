/*
 * Shows a two-column grid of chat attachment options and reports the chosen option to the host.
 * newInstance stores count and position in the arguments bundle, and onCreate reads them back.
 * onViewCreated then uses position to build the item list and count to hide lyContent. A tap looks
 * up the tapped OptionBean and passes its EChatMenuItem to the listener, which onAttach takes from
 * the host context and onDetach clears. Shop accounts see one more option than other accounts.
 */
package com.enterprise.bizq.mvp.chat_new.bottom_menu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.enterprise.bizq.R
import com.enterprise.bizq.databinding.FragmentOptionMenuBinding
import com.enterprise.bizq.mvp.chat_new.bottom_menu.adapter.OptionAdapter
import com.enterprise.bizq.utils.AccountUtil

/**
 * Bundle keys shared by newInstance and onCreate; both must use the same constants or the values
 * read back become the getInt default of 0.
 */
private const val ARG_PARAM_COUNT = "param1"
private const val ARG_PARAM_POSITION = "param2"

class OptionMenuFragment : Fragment() {

    private lateinit var binding: FragmentOptionMenuBinding

    /**
     * Stays null when onCreate finds no arguments bundle; in that case the grid stays empty and
     * lyContent stays visible.
     */
    private var count: Int? = null
    private var position: Int? = null
    /**
     * Set only between onAttach and onDetach, so taps outside that window are dropped.
     */
    private var listener: OnChatMenuInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            count = it.getInt(ARG_PARAM_COUNT)
            position = it.getInt(ARG_PARAM_POSITION)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOptionMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = OptionAdapter()
        // The lambda's position shadows the field; here it is the adapter row of the tapped cell,
        // and getItem can return null, which onItemSelect ignores.
        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, position ->
                val item = adapter.getItem(position)
                onItemSelect(item?.type)
            }

        // With two columns, the five shop options fill three rows, and the last row holds one
        // cell.
        binding.rcvOptions.layoutManager = GridLayoutManager(context, 2)
        binding.rcvOptions.adapter = adapter
        // Because getInt falls back to 0, any bundle made by newInstance gives a non-null position
        // and count, so both the list and the counter step run.
        position?.let { pos ->
            adapter.setNewData(getDataFromPosition(pos))
            count?.also {
                handlerCounter(pos, it)
            }
        }

    }

    /**
     * Both arguments are unused, so any call hides lyContent.
     */
    private fun handlerCounter(pos: Int, count: Int) {
        binding.lyContent.visibility = View.GONE
    }

    private fun getDataFromPosition(position: Int): List<OptionBean> {
        // Only position 0 has options. The shop branch adds MERCHANT as a fifth item after the
        // four shared ones, and every other position yields an empty list.
        return if (AccountUtil.isShop()) {
            when (position) {
                0 -> mutableListOf(
                    OptionBean(
                        R.drawable.ic_camera,
                        EChatMenuItem.getTitle(requireContext(), EChatMenuItem.CAMERA),
                        EChatMenuItem.CAMERA
                    ),
                    OptionBean(
                        R.drawable.ic_gallery,
                        EChatMenuItem.getTitle(requireContext(), EChatMenuItem.GALERY),
                        EChatMenuItem.GALERY
                    ),
                    OptionBean(
                        R.drawable.ic_location_new,
                        EChatMenuItem.getTitle(requireContext(), EChatMenuItem.LOCATION),
                        EChatMenuItem.LOCATION
                    ),
                    OptionBean(
                        R.drawable.ic_contact_chat,
                        EChatMenuItem.getTitle(requireContext(), EChatMenuItem.CONTACT),
                        EChatMenuItem.CONTACT
                    ),
                    OptionBean(
                        R.drawable.ic_product_chat,
                        EChatMenuItem.getTitle(requireContext(), EChatMenuItem.MERCHANT),
                        EChatMenuItem.MERCHANT
                    )
                )
                else -> mutableListOf()
            }
        } else {
            when (position) {
                0 -> mutableListOf(
                    OptionBean(
                        R.drawable.ic_camera,
                        EChatMenuItem.getTitle(requireContext(), EChatMenuItem.CAMERA),
                        EChatMenuItem.CAMERA
                    ),
                    OptionBean(
                        R.drawable.ic_gallery,
                        EChatMenuItem.getTitle(requireContext(), EChatMenuItem.GALERY),
                        EChatMenuItem.GALERY
                    ),
                    OptionBean(
                        R.drawable.ic_location_new,
                        EChatMenuItem.getTitle(requireContext(), EChatMenuItem.LOCATION),
                        EChatMenuItem.LOCATION
                    ),
                    OptionBean(
                        R.drawable.ic_contact_chat,
                        EChatMenuItem.getTitle(requireContext(), EChatMenuItem.CONTACT),
                        EChatMenuItem.CONTACT
                    )
                )
                else -> mutableListOf()
            }
        }
    }

    private fun onItemSelect(type: EChatMenuItem?) {
        type?.also {
            listener?.onItemChatMenuSelected(it)
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is taken from the context the fragment attaches to, not from a parent
        // fragment; a host without the interface fails at attach time.
        if (context is OnChatMenuInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnChatMenuInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the reference so this fragment no longer holds the detached host.
        listener = null
    }

    companion object {
        /**
         * Puts count and position in the arguments bundle, so a fragment the FragmentManager
         * re-creates through the no-argument constructor still finds them in onCreate.
         */
        @JvmStatic
        fun newInstance(count: Int, position: Int) =
            OptionMenuFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM_COUNT, count)
                    putInt(ARG_PARAM_POSITION, position)

                }
            }
    }

    /**
     * One grid cell: a drawable resource id, a title already resolved for the current context, and
     * the type reported on click.
     */
    data class OptionBean(
        val image: Int,
        val name: String,
        val type: EChatMenuItem
    )

    interface OnChatMenuInteractionListener {
        fun onItemChatMenuSelected(type: EChatMenuItem)
    }
}
