/*
 * Holds the map screen's shared state as LiveData: the nearby shop list, a location and a loading
 * flag. Each setter replaces the current value, and observers receive the new value. The setters
 * assign value directly, so callers must be on the main thread.
 */
package com.enterprise.bizq.mvp.map_multi_tags_2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.enterprise.bizq.bean.NearbyShopAccountBean
import com.google.android.gms.maps.model.LatLng

class MapShopsViewModel : ViewModel() {
    private val mutableNearbyShops = MutableLiveData<List<NearbyShopAccountBean>>()
    private val mutableLocation = MutableLiveData<LatLng>()
    private val mutableIsLoading = MutableLiveData<Boolean>()

    val nearbyShops: LiveData<List<NearbyShopAccountBean>> get() = mutableNearbyShops
    fun setNearbyShops(item: List<NearbyShopAccountBean>) { mutableNearbyShops.value = item }

    val position: LiveData<LatLng> get() = mutableLocation
    /**
     * Writes the value that observers read through position.
     */
    fun setLocation(location: LatLng) { mutableLocation.value = location }

    val isLoading: LiveData<Boolean> get() = mutableIsLoading
    fun setLoading(isLoading: Boolean) { mutableIsLoading.value = isLoading }

}
