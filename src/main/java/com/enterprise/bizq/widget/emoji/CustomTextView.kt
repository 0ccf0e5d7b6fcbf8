/*
 * Text view that routes its input filters, all-caps setting and transformation method through an
 * EmojiTextViewHelper, so emoji are rendered by the emoji support library.
 */
package com.enterprise.bizq.widget.emoji

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.emoji.widget.EmojiTextViewHelper

/**
 * TextView with emoji support through EmojiTextViewHelper
 */
class CustomTextView : AppCompatTextView {

    private var mEmojiTextViewHelper: EmojiTextViewHelper? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        getEmojiTextViewHelper().updateTransformationMethod()
    }

    /**
     * Created on demand because the superclass constructor can call the overridden setFilters or
     * setAllCaps before this class's own constructor body runs.
     */
    private fun getEmojiTextViewHelper(): EmojiTextViewHelper {
        if (mEmojiTextViewHelper == null) {
            mEmojiTextViewHelper = EmojiTextViewHelper(this)
        }
        return mEmojiTextViewHelper as EmojiTextViewHelper
    }

    override fun setFilters(filters: Array<InputFilter>) {
        // Wraps the given filters with the helper's emoji filter before handing them to the
        // superclass.
        super.setFilters(getEmojiTextViewHelper().getFilters(filters))
    }

    override fun setAllCaps(allCaps: Boolean) {
        super.setAllCaps(allCaps)
        getEmojiTextViewHelper().setAllCaps(allCaps)
    }

}
