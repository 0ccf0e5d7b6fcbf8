/*
 * Keeps the chosen location and the chosen industry list as LiveData. Fragments under one activity
 * share it, so a value set by one is delivered to every observer.
 */
package com.enterprise.bizq.mvp.map_multi_tags.fragment

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.enterprise.bizq.bean.IndustryModel

class LocationViewModel : ViewModel() {
    private val mutableSelectedLocation = MutableLiveData<Location>()
    val selectedLocation: LiveData<Location> get() = mutableSelectedLocation

    private val mutableSelectedIndustry = MutableLiveData<MutableList<IndustryModel>>()
    val selectedIndustry: LiveData<MutableList<IndustryModel>> get() = mutableSelectedIndustry

    /**
     * Uses setValue, so callers must be on the main thread.
     */
    fun selectLocation(item: Location) {
        mutableSelectedLocation.value = item
    }

    /**
     * The list is stored by reference, not copied, so observers that mutate it change the stored
     * value.
     */
    fun selectIndustry(item: MutableList<IndustryModel>) {
        mutableSelectedIndustry.value = item
    }
}
