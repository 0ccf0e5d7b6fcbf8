/*
 * Holds per-tab state for the post lists that survives page switches: one LiveData of selected
 * industries per tab name, one shared search query and one skip count per tab. A tab has an
 * industry entry only after setMapIndustries, so that must run before getIndustry or
 * changeIndustry is used for it.
 */
package com.enterprise.bizq.mvp.home.newhome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.PublicationTab

/**
ViewModel that keeps the state of the post tabs
(selected industries, search query and skip)
when switching pages in the viewpager.
 */

class PostViewModel() : ViewModel() {

    private val searchLiveData: MutableLiveData<String> = MutableLiveData()

    // MutableLiveData with the selected industries of each tab
    private var map: HashMap<String, MutableLiveData<List<IndustryModel>>> = hashMapOf()

    // "skip" parameter of each tab
    private val mapSkip: HashMap<String, Int> = hashMapOf(
        PublicationTab.FOLLOWING.name to 0,
        PublicationTab.PUBLIC.name to 0,
        PublicationTab.COORDINATES.name to 0
    )

    /**
     * Each key gets a new LiveData object, so observers already attached to that key's old
     * LiveData receive no further updates.
     */
    fun setMapIndustries(data: HashMap<String, List<IndustryModel>>) {
        for ((key, value) in data) {
            val dataValue: MutableLiveData<List<IndustryModel>> = MutableLiveData()
            dataValue.value = value
            map[key] = dataValue
        }
    }

    fun changeSearchData(query: String) {
        searchLiveData.value = query
    }

    /**
     * Does nothing if the tab has no entry yet, and assigning value must happen on the main
     * thread.
     */
    fun changeIndustry(typePost: PublicationTab, newIndustry: List<IndustryModel>) {
        map[typePost.name]?.value = newIndustry
    }

    fun getIndustry(typePost: PublicationTab): LiveData<List<IndustryModel>>? {
        return map[typePost.name]
    }

    fun getIndustriesData(typePost: PublicationTab): List<IndustryModel> {
        return map[typePost.name]?.value ?: emptyList()
    }

    fun getSearchQuery(): LiveData<String> {
        return searchLiveData
    }

    /**
     * A tab missing from mapSkip reads as 0.
     */
    fun getSkip(typePost: PublicationTab): Int {
        return mapSkip[typePost.name] ?: 0
    }

    fun setSkip(typePost: PublicationTab, skip: Int) {
        mapSkip[typePost.name] = skip
    }

    override fun onCleared() {
        super.onCleared()
    }
}
