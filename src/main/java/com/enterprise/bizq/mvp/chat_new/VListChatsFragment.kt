/*
 * Shows the user's conversations split into a visible list and a hidden list, letting the user
 * switch between them, filter them by name, hide, unhide or delete one after a confirmation
 * dialog, and open the broadcast screen. The presenter delivers the full conversation set through
 * callbackGetConversations, which splits it into the two lists. The isModeHidden flag decides
 * which list the adapter shows and searches. Confirmed actions go to the presenter with the row
 * position, and its callbacks update the lists and drop that row. The conversations listener runs
 * only between onResume and onPause.
 */
package com.enterprise.bizq.mvp.chat_new

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseFragment
import com.enterprise.bizq.databinding.FragmentVListChatsBinding
import com.enterprise.bizq.mvp.MainActivity
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat_new.adapter.ContactChatAdapter
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.PickerUtil

class VListChatsFragment : KBaseFragment<FragmentVListChatsBinding, PChatListImpl>(FragmentVListChatsBinding::inflate),
    CChat.IVChat {
    /**
     * Created empty; its data is later replaced by setNewData with one of the two lists or a
     * filtered copy of one.
     */
    private val adapter by lazy { ContactChatAdapter(ArrayList()) }
    /**
     * Both lists are reassigned as new objects on every conversations callback, so the adapter
     * only sees them again after the next setNewData.
     */
    private var chatContactList: MutableList<ContactChatBean> = mutableListOf()
    private var chatHiddenList: MutableList<ContactChatBean> = mutableListOf()

    /**
     * True while the hidden tab is selected; it picks the list used for display and search, and
     * the direction of the hide action.
     */
    private var isModeHidden: Boolean = false

    override fun createPresenter() {
        _mPresenter = PChatListImpl(mContext, this)
    }

    override fun initView() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.emptyView = layoutInflater.inflate(R.layout.empty_list_chat, binding.rcvChat, false)
        adapter.setOnDeleteItemListener { item, position ->
            AlertUtil.showMessage(mContext,
                getString(R.string.ask_remove_conversation_with, item.nameReciver),
                { _, _ ->
                    mPresenter.deleteChat(item.conversationId, position)
                })
        }

        // In hidden mode a confirmation passes false to unhide the conversation; otherwise it
        // passes true to hide it.
        adapter.setOnHiddenItemListener { item, position ->
            if (isModeHidden) {
                AlertUtil.showMessage(mContext,
                    getString(R.string.ask_display_conversation_with, item.nameReciver),
                    { _, _ ->
                        mPresenter.hiddenChat(item.conversationId, false, position)
                    })
            } else {
                AlertUtil.showMessage(mContext,
                    getString(R.string.ask_hide_conversation_with, item.nameReciver),
                    { _, _ ->
                        mPresenter.hiddenChat(item.conversationId, true, position)
                    })
            }
        }
        binding.rcvChat.adapter = adapter
        // Setting Text Listener for query
        binding.searchBar.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // An empty query restores the whole list for the current mode. Otherwise a
                // filtered copy is shown, matched case-sensitively by substring on nameReciver, so
                // "An" matches "Ana" but not "ana". Because the copy is a different object,
                // callbackHidden then removes the item from the backing list explicitly.
                if (newText.isNullOrEmpty()) {
                    adapter.setNewData(if (isModeHidden) chatHiddenList else chatContactList)
                } else {
                    adapter.setNewData(if (isModeHidden)
                        chatHiddenList.filter { it.nameReciver.contains(newText) }
                    else
                        chatContactList.filter { it.nameReciver.contains(newText) })
                }
                return true
            }

        })
        // close btn clicked listener.
        binding.searchBar.findViewById<View>(R.id.search_close_btn).setOnClickListener {
            // Setting an empty query fires onQueryTextChange with empty text, which restores the
            // unfiltered list.
            binding.searchBar.setQuery("", false)
            binding.searchBar.clearFocus()
        }
        binding.ivAdd.setOnClickListener {
            PickerUtil.showBottomOption(parentFragmentManager,
                arrayOf(getString(R.string.list_difusion))) {
                // Index 0 matches the single option offered, the broadcast list.
                when (it) {
                    0 -> {
                    // goto broadcast.
                    startActivity(VBroadcastConversationActivity::class.java)
                }
                }
            }
        }
        listenSwitchChats()
    }


    private fun listenSwitchChats() {
        binding.tvContacts.setOnClickListener {
            isModeHidden = false
            adapter.changeHiddenChat(isModeHidden)
            binding.tvContacts.setBackgroundResource(R.drawable.bg_rounded_small_white)
            binding.tvHidden.setBackgroundResource(R.color.transparent)
            // The search bar is shown only when the selected list has entries.
            binding.searchBar.visibility = if (chatContactList.isNotEmpty()) View.VISIBLE else View.GONE
            adapter.setNewData(this.chatContactList)
        }
        binding.tvHidden.setOnClickListener {
            isModeHidden = true
            adapter.changeHiddenChat(isModeHidden)
            binding.tvContacts.setBackgroundResource(R.color.transparent)
            binding.tvHidden.setBackgroundResource(R.drawable.bg_rounded_small_white)
            binding.searchBar.visibility = if (chatHiddenList.isNotEmpty()) View.VISIBLE else View.GONE
            adapter.setNewData(this.chatHiddenList)
        }
    }

    override fun callbackGetConversations(conversations: List<ContactChatBean>) {
        // Each conversation goes to exactly one list according to isHidden. The current mode is
        // kept, so the tab the user is on is the one refreshed.
        this.chatContactList = conversations.filter { !it.isHidden }.toMutableList()
        this.chatHiddenList = conversations.filter { it.isHidden }.toMutableList()
        adapter.changeHiddenChat(isModeHidden)
        if (isModeHidden) {
            binding.searchBar.visibility = if (chatHiddenList.isNotEmpty()) View.VISIBLE else View.GONE
            adapter.setNewData(this.chatHiddenList)
        } else {
            binding.searchBar.visibility = if (chatContactList.isNotEmpty()) View.VISIBLE else View.GONE
            adapter.setNewData(this.chatContactList)
        }

    }

    /**
     * position indexes the list on screen. In contacts mode the item shown there moves from
     * chatContactList into chatHiddenList, and in hidden mode the reverse, before it is removed from
     * the adapter at that same position.
     */
    override fun callbackHidden(isHidden: Boolean, position: Int) {
        val item = adapter.data[position]
        if (isHidden) {
            chatHiddenList.add(item)
            // When the adapter shows this very list, adapter.remove(position) is the single
            // removal. A removal by object here would happen only for a filtered copy, where the
            // backing list must drop the item itself.
            if (adapter.data !== chatContactList) chatContactList.remove(item)
            adapter.remove(position)
        } else {
            chatContactList.add(item)
            if (adapter.data !== chatHiddenList) chatHiddenList.remove(item)
            adapter.remove(position)
        }
    }

    override fun callbackDeleteChat(position: Int) {
        adapter.remove(position)
    }


    override fun onResume() {
        super.onResume()
        mPresenter.onResume()
        // The listener is started on every resume and stopped in onPause, so conversation updates
        // arrive only while the fragment is resumed.
        mPresenter.initConversationsListener()
    }

    override fun onPause() {
        // Stopped before the presenter's onPause and super.onPause, the reverse of the start order
        // in onResume.
        mPresenter.stopConversationsListener()
        mPresenter.onPause()
        super.onPause()
    }

    /**
     * Casts the context to MainActivity, so a different host activity throws ClassCastException.
     */
    override fun showLoading() {
        (mContext as MainActivity).startLoading()
    }

    override fun hideLoading() {
        (mContext as MainActivity).stopLoading()
    }

}
