/*
 * Describes one entry of a filter panel as an item for a multi-type list adapter: a title plus a
 * FilterType variant that carries the filter's options, request key and the user's current input.
 * getItemType forwards the variant's valueType, so the adapter can pick a layout for each filter
 * kind. The var fields on the variants hold the user's typed or picked values, and the whole
 * object is Serializable so it can be stored or passed as one value.
 */
package com.enterprise.bizq.widget.filter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.enterprise.bizq.mvp.order_history.model.PhotoFilterModel
import com.enterprise.bizq.mvp.product_manage.bean.FixedFilterBean

import java.io.Serializable

class FilterModel(
    val typeFilter: FilterType,
    val titleFilter: String
): MultiItemEntity, Serializable {
    /**
     * View-type ids; each FilterType subclass passes one of these to its constructor, and they
     * must stay distinct for the adapter to tell layouts apart.
     */
    companion object {
        const val PHOTO = 0
        const val SEARCH = 1
        const val SWITCH_PAIR = 2
        const val SWITCH_TRIPLE = 3
        const val ONE_OPTION = 4
        const val MULTI_OPTION = 5
        const val SELECT_VALUE = 6
        const val INTERVAL = 7
    }
    sealed class FilterType(val valueType: Int) : Serializable {
        class PhotoValue(val items: List<PhotoFilterModel>): FilterType(PHOTO)
        class SearchValue(val hintTitle: String, val key: String, var valueResult: String? = null): FilterType(SEARCH)
        class SelectOption(val options: List<FixedFilterBean>, val key: String): FilterType(ONE_OPTION)
        class SelectMultiOptions(val options: List<FixedFilterBean>, val key: String): FilterType(MULTI_OPTION)
        class SwitchPair(val left: MyTriple, val right: MyTriple): FilterType(SWITCH_PAIR)
        class SwitchTriple(val left: MyTriple, val middle: MyTriple, val right: MyTriple): FilterType(SWITCH_TRIPLE)
        class SelectValue(val inputType: Int?, val key: String, val hintTitle: String, var valueResult: String? = null): FilterType(
            SELECT_VALUE)
        class Interval(val inputType: IntArray?, val key: String,
                       val hintTitleLeft: String = "Desde", var valueResultLeft: String? = null,
                       val hintTitleRight: String = "Hasta", var valueResultRight: String? = null): FilterType(
            INTERVAL)
    }

    override fun getItemType(): Int {
        return typeFilter.valueType
    }
}
