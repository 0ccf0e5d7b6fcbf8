/*
 * Shows one editable row per language of a collection name and turns those rows into a language
 * list. The first row is the base entry: it has no delete icon, and its name fills the gaps in the
 * other languages. Rows are loaded by setNewDataFromObject, or by initEmptyAdapter for a single
 * empty Spanish row. addLanguage then appends English or Chinese, up to three rows. Typing writes
 * straight into each row's model through a TextWatcher. The languages getter reads those models
 * back.
 */
package com.enterprise.bizq.mvp.category_new.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.attribute_new.model.BQAttributeModel
import com.enterprise.bizq.mvp.category_new.model.BQLanguageCollectionModel
import com.enterprise.bizq.mvp.category_new.model.ECollectionLanguage
import com.enterprise.bizq.mvp.category_new.model.ShopCollectionModel
import com.enterprise.bizq.utils.PickerUtil

class CollectionLanguageAdapter : BaseQuickAdapter<BQLanguageCollectionModel, BaseViewHolder>(R.layout.item_collection_language) {

    override fun convert(helper: BaseViewHolder, item: BQLanguageCollectionModel?) {
        val tvLanguage = helper.getView<TextView>(R.id.tv_language)
        val edtName = helper.getView<EditText>(R.id.edt_name)
        val ivDelete = helper.getView<ImageView>(R.id.iv_delete)
        // The position is captured at bind time and later used by the delete click.
        val position = helper.layoutPosition

        item?.apply {
            // The first row cannot be removed. Both initEmptyAdapter and handlerCollection place
            // Spanish first when it exists.
            ivDelete.visibility = if (position == 0) View.GONE else View.VISIBLE
            tvLanguage.text = when(language) {
                ECollectionLanguage.english -> mContext.getString(R.string.language_english)
                ECollectionLanguage.spanish -> mContext.getString(R.string.language_spanish)
                ECollectionLanguage.chinese -> mContext.getString(R.string.language_chinese)
            }

            (edtName.getTag(R.id.edt_name) as? TextWatcher)?.let { edtName.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
                // An empty or null text is stored as an empty string, never null.
                override fun afterTextChanged(s: Editable?) { name = s?.toString() ?: "" }
            }
            edtName.addTextChangedListener(watcher)
            edtName.setTag(R.id.edt_name, watcher)

            // This runs after the watcher is attached, so the current name is written back into
            // the model unchanged.
            edtName.setText(name)
            ivDelete.setOnClickListener { remove(position) }
        }
    }

    // Languages without a name take the name of the first entry
    val languages: List<BQLanguageCollectionModel> get() {
        val models = arrayListOf<BQLanguageCollectionModel>()
        // The base name comes from row 0. When the list is empty or that name is blank, an empty
        // list is returned.
        val nameDefault = getData().getOrNull(0)?.name

        if (nameDefault.isNullOrEmpty()) return models

        with(data) {
            when(this.size) {
                // With only the base row, all three languages are built from its name, in the
                // order Spanish, English, Chinese.
                1 -> {
                    models.add(BQLanguageCollectionModel(ECollectionLanguage.spanish, nameDefault))
                    models.add(BQLanguageCollectionModel(ECollectionLanguage.english, nameDefault))
                    models.add(BQLanguageCollectionModel(ECollectionLanguage.chinese, nameDefault))
                }
                2 -> {
                    this[1].apply {
                        when(language) {
                            // If the second row is Spanish, the getter returns an empty list.
                            ECollectionLanguage.spanish -> return models
                            // The existing second row is kept as is, and the missing language gets
                            // the base name. Spanish is appended last, so the order is English,
                            // Chinese, Spanish.
                            ECollectionLanguage.english -> {
                                models.add(this)
                                models.add(BQLanguageCollectionModel(ECollectionLanguage.chinese, nameDefault))
                            }
                            ECollectionLanguage.chinese -> {
                                models.add(BQLanguageCollectionModel(ECollectionLanguage.english, nameDefault))
                                models.add(this)
                            }
                        }
                    }
                    models.add(BQLanguageCollectionModel(ECollectionLanguage.spanish, nameDefault))
                }
                3 -> {
                    // For example, rows [es "Ropa", en "", zh "衣服"] give en "Ropa" as a new model,
                    // while the other two rows are reused.
                    for (item in this) {
                        if (item.name.isEmpty()) {
                            models.add(BQLanguageCollectionModel(item.language, nameDefault))
                        } else {
                            models.add(item)
                        }
                    }
                }
            }
        }

        // Any other row count falls through and yields an empty list.
        return models
    }

    fun setNewDataFromObject(data: ShopCollectionModel) {
        handlerCollection(data.name, data.esName, data.zhName)
    }

    fun setNewDataFromObject(data: BQAttributeModel) {
        handlerCollection(data.name, data.esName, data.zhName)
    }

    fun initEmptyAdapter() {
        this.setNewData(mutableListOf(BQLanguageCollectionModel(ECollectionLanguage.spanish)))
    }

    /**
     * Builds rows in the order Spanish, English, Chinese and skips null or empty names. When all
     * three are empty, the adapter gets an empty list.
     */
    private fun handlerCollection(name: String?, esName: String?, zhName: String?) {
        val models = arrayListOf<BQLanguageCollectionModel>()

        if (!esName.isNullOrEmpty()){
            models.add(BQLanguageCollectionModel(ECollectionLanguage.spanish, esName))
        }

        if (!name.isNullOrEmpty()){
            models.add(BQLanguageCollectionModel(ECollectionLanguage.english, name))
        }

        if (!zhName.isNullOrEmpty()){
            models.add(BQLanguageCollectionModel(ECollectionLanguage.chinese, zhName))
        }

        this.setNewData(models)
    }

    /**
     * With one row, the user picks from a bottom sheet: index 0 adds English and index 1 adds
     * Chinese. With two rows, whichever of English or Chinese is absent is added with no prompt.
     * Any other size does nothing.
     */
    fun addLanguage(fragmentManager: FragmentManager) {
        when(data.size) {
            1 -> {
                val options = arrayOf(mContext.getString(R.string.language_english), mContext.getString(R.string.language_chinese))
                PickerUtil.showBottomOption(fragmentManager, options) {index ->
                    when(index) {
                        0 -> addData(BQLanguageCollectionModel(ECollectionLanguage.english))
                        1 -> addData(BQLanguageCollectionModel(ECollectionLanguage.chinese))
                    }
                }
            }
            2 -> {
                if (data[1].language == ECollectionLanguage.english) {
                    addData(BQLanguageCollectionModel(ECollectionLanguage.chinese))
                } else {
                    addData(BQLanguageCollectionModel(ECollectionLanguage.english))
                }
            }
        }
    }

}
