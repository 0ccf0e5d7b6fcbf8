/*
 * Feeds a one-page pager whose single page is either the emoji panel or the option grid. Setting
 * type calls notifyDataSetChanged, and because getItemPosition returns POSITION_NONE, the existing
 * page is discarded and getItem builds a new one. For the options page, getItem passes count,
 * which is 1, and position 0.
 */
package com.enterprise.bizq.mvp.chat_new.bottom_menu.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.enterprise.bizq.mvp.chat_new.bottom_menu.EmojiFragment
import com.enterprise.bizq.mvp.chat_new.bottom_menu.OptionMenuFragment

const val TYPE_BOTTOM_MENU_EMOJI = 0
const val TYPE_BOTTOM_MENU_OPTIONS = 1

class BottomMenuPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var type: Int = TYPE_BOTTOM_MENU_EMOJI
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItem(position: Int): Fragment = when (type) {
        TYPE_BOTTOM_MENU_EMOJI -> EmojiFragment()
        TYPE_BOTTOM_MENU_OPTIONS -> OptionMenuFragment.newInstance(count, position)
        else -> EmojiFragment()
    }

    override fun getCount() = 1

    override fun getItemPosition(obj: Any) = POSITION_NONE
}
