/*
 * Lets the user either pick a place on a Google map or view one fixed point read-only, and returns
 * the picked place to the caller. initView reads the launch extras and then requests the map.
 * onMapReady configures the map for the chosen mode. In pick mode the current location, map taps
 * and address searches all update one shared MapMessageModel and the marker. The bottom button
 * returns that model directly in shop mode. Otherwise it snapshots the map, writes the image to a
 * JPEG, uploads it through the presenter, and finishes only when callbackImage receives the
 * uploaded image.
 */
package com.enterprise.bizq.mvp.chat_new

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.appcompat.widget.SearchView
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityVMapBinding
import com.enterprise.bizq.mvp.chat_new.model.MapMessageModel
import com.enterprise.bizq.tools.MyLocationManager2
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable

class VMapActivity : KBaseActivity<ActivityVMapBinding, PMapImpl>(), CMap.IVMap,
    OnMapReadyCallback {

    companion object {
        /**
         * Holds a "lat,long" string; when present and non-empty the activity opens in detail mode.
         */
        const val INTENT_MAP_LOCATION = "INTENT_MAP_LOCATION"
        /**
         * Boolean extra; when true the bottom button returns the selection under "map_shop"
         * without taking a snapshot or uploading.
         */
        const val INTENT_MAP_LOCATION_SHOP = "INTENT_MAP_LOCATION_SHOP"
    }

    override fun createPresenter() {
        _mPresenter = PMapImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVMapBinding {
        return ActivityVMapBinding.inflate(layoutInflater)
    }

    /**
     * Set by getIntentData before the map is ready, then read once in setupViewMap to choose
     * read-only or picking behaviour.
     */
    private var isDetailMode = false
    var isShopMode = false
    private var latLngDetail: LatLng? = null
    /**
     * Lazy, so MyLocationManager2 is constructed on first access rather than when the activity
     * object is created.
     */
    private val locationManager: MyLocationManager2 by lazy {
        MyLocationManager2(this, binding.rootLayout)
    }

    /**
     * Stays null until a current location or a shown position creates it; the bottom button treats
     * null as a cancel.
     */
    private var locationSelected: MapMessageModel? = null
    /**
     * Assigned only in onMapReady; any access before that callback throws.
     */
    private lateinit var mMap: GoogleMap
    /**
     * The marker that showPosition moves; getMyLocation and detail mode add a marker and store it
     * here.
     */
    private var marker: Marker? = null

    override fun initView() {
        binding.toplayout.tvMainTitle.text = getString(R.string.title_map)
        // Must run before getMapAsync, whose callback reads the mode flags that this call sets.
        getIntentData()
        (supportFragmentManager.findFragmentById(
            R.id.map
        ) as SupportMapFragment).getMapAsync(this)
        // With no selection both modes finish with RESULT_CANCELED; otherwise shop mode finishes
        // at once, and the other mode finishes later in callbackImage.
        binding.frBottom.setOnClickListener {
            if (isShopMode) {
                if (locationSelected != null) {
                    val intent = Intent()
                    intent.putExtra("map_shop", locationSelected as Serializable)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    setResult(Activity.RESULT_CANCELED, Intent())
                    finish()
                }
            } else {
                if (locationSelected != null) {
                    // The snapshot arrives asynchronously; a null bitmap produces no file and no
                    // upload, so the activity stays open.
                    mMap.snapshot { bmp ->
                        val file =
                            bmp?.let { bp -> createFileFromBitmap(bp) }
                        if (file != null) {
                            mPresenter.uploadImage(file)
                        }
                    }
                } else {
                    setResult(Activity.RESULT_CANCELED, Intent())
                    finish()
                }
            }
        }

        binding.searchLayout.searchBar.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                hideKeyboard()
                binding.searchLayout.searchBar.clearFocus()
                binding.progressbar.visibility = View.VISIBLE
                // A null query is searched as an empty string.
                locationManager.getLocationFromStreet(query ?: "", object :
                    MyLocationManager2.Callback<LatLng> {
                    override fun onSuccess(result: LatLng?) {
                        binding.progressbar.visibility = View.GONE
                        if (result == null) {
                            showToast(getString(R.string.info_not_found_results))
                        } else {
                            // Passes true so the camera jumps to the found place, unlike map taps,
                            // which leave the camera where it is.
                            showPosition(result, true)
                        }
                    }

                    override fun onFail(error: java.lang.Exception, msg: String?) {
                        showToast(getString(R.string.error_can_not_found_address))
                        binding.progressbar.visibility = View.GONE
                    }
                })
                // Returning true marks the submit as handled.
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Text changes trigger no search; only a submit geocodes.
                return false
            }
        })
    }

    private fun getIntentData() {
        val bundle = intent
        if (bundle != null) {
            isShopMode = bundle.getBooleanExtra(INTENT_MAP_LOCATION_SHOP, false)
            // A "lat,long" extra opens the map read-only on that point
            val requestLocation = bundle.getStringExtra(INTENT_MAP_LOCATION)
            if (!requestLocation.isNullOrEmpty()) {
                isDetailMode = true
                // For example, "10.5,106.7" splits into ["10.5", "106.7"] and gives LatLng(10.5,
                // 106.7); only the first two parts are read.
                val parts = requestLocation.split(",")
                latLngDetail = LatLng(parts[0].toDouble(), parts[1].toDouble())
            } else {
                isDetailMode = false
            }
        }
    }


    private fun createFileFromBitmap(bitmap: Bitmap): File {
        // The name is fixed, so each snapshot overwrites the previous file in the cache directory.
        val file = File(
            mContext.cacheDir,
            "0image"
        )
        file.createNewFile()
        val bos = ByteArrayOutputStream()
        // Compresses to JPEG at quality 50 in memory, then writes the bytes to the file in a
        // single write.
        bitmap.compress(
            Bitmap.CompressFormat.JPEG,
            50,
            bos
        )
        val bitmapData = bos.toByteArray()
        val fos = FileOutputStream(file)
        fos.write(bitmapData)
        fos.flush()
        fos.close()
        return file
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        setupViewMap()
    }

    private fun setupViewMap() {
        val settings: UiSettings = mMap.uiSettings
        // Detail mode hides the bottom button, shows the zoom buttons and toolbar, disables zoom
        // gestures and sets no tap listener, so the point cannot be changed.
        if (isDetailMode) {
            binding.frBottom.visibility = View.GONE
            settings.isZoomControlsEnabled = true
            settings.isMapToolbarEnabled = true
            settings.isZoomGesturesEnabled = false

            latLngDetail?.let {
                val markerOptions = MarkerOptions().position(it)
                marker = mMap.addMarker(markerOptions)
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 15f))
            }
        } else {
            binding.frBottom.visibility = View.VISIBLE
            settings.isZoomControlsEnabled = false
            settings.isMapToolbarEnabled = false
            settings.isZoomGesturesEnabled = true
            // In pick mode a tap moves the marker and updates the selection without moving the
            // camera.
            mMap.setOnMapClickListener { latlng ->
                showPosition(latlng)
            }
            getMyLocation()
        }
    }

    private fun getMyLocation() {
        binding.progressbar.visibility = View.VISIBLE
        locationManager.getCurrentLocation(object : MyLocationManager2.Callback<LatLng> {
            override fun onSuccess(result: LatLng?) {
                if (result == null) {
                    showToast(getString(R.string.info_can_not_found_location))
                    binding.progressbar.visibility = View.GONE
                } else {
                    // The my-location layer and its button are enabled only after a location has
                    // arrived.
                    mMap.setMyLocationEnabled(true)
                    mMap.uiSettings.isMyLocationButtonEnabled = true

                    val latLng = LatLng(result.latitude, result.longitude)
                    val markerOptions = MarkerOptions().position(latLng)
                    // Stored so that later taps or searches move this marker instead of adding
                    // another.
                    marker = mMap.addMarker(markerOptions)
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))

                    // The result is split into street, zip and city; the label reads "street,
                    // zip", for example "Main St, 12345".
                    val (street, codeZip, city) = locationManager.getStreetFromLocation(result)

                    // An existing model is kept, and its fields are overwritten below.
                    if (locationSelected == null) {
                        locationSelected = MapMessageModel()
                    }
                    locationSelected?.addressWithZip = street + ", " + codeZip
                    locationSelected?.address = street
                    locationSelected?.zip = codeZip
                    locationSelected?.lat = result.latitude.toString()
                    locationSelected?.long = result.longitude.toString()
                    locationSelected?.city = city

                    binding.tvAddress.text = street + ", " + codeZip
                    binding.progressbar.visibility = View.GONE
                }
            }

            override fun onFail(error: Exception, msg: String?) {
                Log.d(TAG, "getCurrentLocation,", error)
                // Falls back to a generic message when the failure carries no text.
                if (msg.isNullOrEmpty()) {
                    showToast(getString(R.string.info_can_not_found_location))
                } else {
                    showToast(msg)
                }
                binding.progressbar.visibility = View.GONE
            }
        })
    }

    /**
     * Creates the model at once, but the marker, camera and address are updated 500 ms later on
     * the main thread; the progress bar stays visible until then.
     */
    fun showPosition(latLng: LatLng, needAnimation: Boolean = false) {
        binding.progressbar.visibility = View.VISIBLE
        if (locationSelected == null) {
            locationSelected = MapMessageModel()
        }
        Handler(Looper.getMainLooper()).postDelayed({
            // This moves the existing marker, or adds one when none exists yet.
            if (marker == null) {
                marker = mMap.addMarker(MarkerOptions().position(latLng))
            } else {
                marker?.position = latLng
            }
            if (needAnimation) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
            }
            // Reverse lookup for the tapped or searched point runs inside the delayed runnable, on
            // the main thread.
            val (street, codeZip, city) = locationManager.getStreetFromLocation(latLng)
            locationSelected?.addressWithZip = street + ", " + codeZip
            locationSelected?.address = street
            locationSelected?.zip = codeZip
            locationSelected?.lat = latLng.latitude.toString()
            locationSelected?.long = latLng.longitude.toString()
            locationSelected?.city = city
            binding.tvAddress.text = street + ", " + codeZip
            binding.progressbar.visibility = View.GONE
        }, 500)
    }

    /**
     * Any message is shown, but the activity finishes with the "map" result only when an image
     * came back; otherwise it stays open for another try.
     */
    override fun callbackImage(code: Int, image: String?, msg: String?) {
        if (msg != null) {
            showToast(msg)
        }
        if (image != null) {
            // Stores the uploaded image in the model before the model is returned.
            locationSelected?.snapshoot = image
            val intent = Intent()
            intent.putExtra("map", locationSelected as Serializable?)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so that location requests waiting on a permission prompt can continue.
        locationManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so that locationManager also receives activity results.
        locationManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super so that locationManager can release what it holds.
        locationManager.onDestroy()
    }

    /**
     * Left empty; this screen shows progress through binding.progressbar instead.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }
}
