/*
 * Shows an emoji picker with a horizontal strip of eight category icons above an eight-column grid
 * of emojis, both set up in onViewCreated. The emoji set is read from the emoji.json asset as
 * UTF-8 text and parsed by Gson into groups, each with a title and an emoji list. Tapping a
 * category looks up its group by a fixed title and swaps the grid data. Each pick goes to the host
 * activity, which onAttach requires to implement OnEmojiInteractionListener, and is also pushed
 * onto emojiSelectedList so the delete button can report and pop the most recent one.
 */
package com.enterprise.bizq.mvp.chat_new.bottom_menu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.databinding.FragmentEmojiBinding
import com.enterprise.bizq.tools.loadDrawable
import com.enterprise.bizq.widget.emoji.CustomTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.io.Serializable

/**
 * These values are positions in the category strip and must follow the order of the drawables in
 * getMenuData, because a click position is passed straight to getEmojiList.
 */
private const val GROUP_SMILES_EMOTIONS = 0

private const val GROUP_ANIMALS_NATURE = 1

private const val GROUP_FOOD_DRINK = 2

private const val GROUP_ACTIVITIES = 3

private const val GROUP_TRAVEL_PLACES = 4

private const val GROUP_OBJECTS = 5

private const val GROUP_SYMBOLS = 6

private const val GROUP_FLAGS = 7

class EmojiFragment : Fragment() {

    interface OnEmojiInteractionListener {
        fun onEmojiSelected(emoji: String)
        /**
         * hasEmoji is true and emoji holds the last pick while the pick stack is non-empty;
         * otherwise it is false and emoji is null.
         */
        fun onPressDelete(hasEmoji: Boolean, emoji: String?)
    }

    private var listener: OnEmojiInteractionListener? = null

    private lateinit var binding: FragmentEmojiBinding

    /**
     * Picks from this fragment, newest last, kept only in memory; onItemDelete removes entries
     * from the end.
     */
    private val emojiSelectedList = mutableListOf<String?>()

    /**
     * Assigned in onViewCreated before any click can reach getEmojiList; reading it earlier
     * throws.
     */
    private lateinit var emojiList: List<EmojiMainModel>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentEmojiBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = EmojiAdapter()
        // Parsing must come before the category listener and the first getEmojiList(0) call,
        // because both read emojiList.
        emojiList = generateListEmojis(loadJSONFromAsset())
        binding.ivDelete.setOnClickListener {
            onItemDelete()
        }

        val adapterCategory = MenuEmojiAdapter()
        // The position is the index in the strip; for example, tapping the third icon (position 2)
        // shows the "Food & Drink" group.
        adapterCategory.setOnItemClickListener { _, _, position ->
            adapter.setNewData(getEmojiList(position))
        }
        binding.rcvCategoryEmoji.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvCategoryEmoji.adapter = adapterCategory
        adapterCategory.setNewData(getMenuData())

        adapter.setOnItemClickListener { _, _, position ->
            onItemSelect(adapter.getItem(position))
        }
        binding.rcvEmoji.layoutManager = GridLayoutManager(context, 8)
        binding.rcvEmoji.adapter = adapter
        // The grid opens on group 0, the first category.
        adapter.setNewData(getEmojiList(0))
    }

    private fun getMenuData() = mutableListOf(
            R.drawable.ic_face,
            R.drawable.ic_animal,
            R.drawable.ic_food,
            R.drawable.ic_activity,
            R.drawable.ic_place,
            R.drawable.ic_object,
            R.drawable.ic_symbol,
            R.drawable.ic_flag
    )

    /**
     * A null value is still pushed onto the stack, but only non-null values reach the listener.
     */
    fun onItemSelect(value: String?) {
        emojiSelectedList.add(value)
        value?.let { listener?.onEmojiSelected(it) }
    }

    fun onItemDelete() {
        // Example: after picking A and then B, the first delete reports (true, B) and leaves [A],
        // the second reports (true, A), and the third reports (false, null).
        if (emojiSelectedList.isNotEmpty()) {
            listener?.onPressDelete(true, emojiSelectedList[emojiSelectedList.size - 1])
            emojiSelectedList.removeAt(emojiSelectedList.size - 1)
        } else {
            listener?.onPressDelete(false, null)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity itself must be the listener; any other host makes attach fail with a
        // RuntimeException.
        if (context is OnEmojiInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnEmojiInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Maps a strip index to a group by exact title match; a missing title, null emojis or an index
     * outside 0..7 all give an empty list.
     */
    private fun getEmojiList(position: Int): List<String?> {
        return when (position) {
            GROUP_SMILES_EMOTIONS -> emojiList.find { it.title == "Smileys & People" }?.emojis ?: listOf()

            GROUP_ANIMALS_NATURE -> emojiList.find { it.title == "Animals & Nature" }?.emojis ?: listOf()

            GROUP_FOOD_DRINK -> emojiList.find { it.title == "Food & Drink" }?.emojis ?: listOf()

            GROUP_ACTIVITIES -> emojiList.find { it.title == "Activity" }?.emojis ?: listOf()

            GROUP_TRAVEL_PLACES -> emojiList.find { it.title == "Travel & Places" }?.emojis ?: listOf()

            GROUP_OBJECTS -> emojiList.find { it.title == "Objects" }?.emojis ?: listOf()

            GROUP_SYMBOLS -> emojiList.find { it.title == "Symbols" }?.emojis ?: listOf()

            GROUP_FLAGS -> emojiList.find { it.title == "Flags" }?.emojis ?: listOf()

            else -> listOf()
        }
    }

    private fun loadJSONFromAsset(): String? {
        return try {
            // The whole asset is read into a buffer sized by available(); on IOException the
            // method returns null instead.
            val `is` = requireActivity().assets.open("emoji.json")
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            String(buffer, Charsets.UTF_8)
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
    }

    private fun generateListEmojis(sJson: String?): List<EmojiMainModel> {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic List<EmojiMainModel> type, so Gson
        // builds model objects rather than maps.
        val listType = object : TypeToken<List<EmojiMainModel>>() {}.type
        // Gson returns null for null input, such as a failed asset read, and the elvis fallback
        // turns that into an empty list.
        return gson.fromJson(sJson, listType) ?: listOf()
    }

    private class EmojiAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_emoji) {
        override fun convert(helper: BaseViewHolder, item: String?) {
            val textView = helper.getView<CustomTextView>(R.id.tv_emoji)
            if (item != null) {
                textView.text = item
            }
        }
    }

    /**
     * Gson fills title and emojis from keys of the same names in each group object of the JSON
     * array.
     */
    private data class EmojiMainModel(
            val title: String? = null,
            val emojis: List<String>? = null
    ) : Serializable

    private class MenuEmojiAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_menu_emoji) {
        override fun convert(helper: BaseViewHolder, item: Int?) {
            val itemId = helper.getView(R.id.iv_item) as ImageView
            // The item is a drawable resource id taken from getMenuData.
            item?.let { itemId.loadDrawable(it) }
        }
    }
}
