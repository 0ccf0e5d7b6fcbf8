/*
 * Hosts a map page and a list page in a ViewPager and keeps the two header tabs highlighted to
 * match the visible page. Industry filters arrive in the launching intent's bundle and are held in
 * industryList. The filter icon opens a dialog over that list, passes the chosen industries to the
 * activity-scoped LocationViewModel, then asks both fragments to search again. Swipes and tab
 * clicks each set the tab backgrounds, so both paths must agree on which index is the map and
 * which is the list.
 */
package com.enterprise.bizq.mvp.map_multi_tags

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KSimpleBaseActivity
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.databinding.ActivityMapsBinding
import com.enterprise.bizq.mvp.map_multi_tags.fragment.ListLocationFragment
import com.enterprise.bizq.mvp.map_multi_tags.fragment.LocationViewModel
import com.enterprise.bizq.mvp.map_multi_tags.fragment.MapLocationFragment
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.ItemPagerAdapter

class MapLocationActivity : KSimpleBaseActivity<ActivityMapsBinding>(),
    View.OnClickListener {

    private val locationViewModel: LocationViewModel by viewModels()

    override fun inflateBinding(): ActivityMapsBinding {
        return ActivityMapsBinding.inflate(layoutInflater)
    }

    private lateinit var mFragments: MutableList<Fragment>
    private lateinit var itemPagerAdapter: ItemPagerAdapter
    /**
     * Filled from the intent bundle in initViews and handed to the filter dialog as the industries
     * to show.
     */
    private val industryList: MutableList<IndustryModel> = mutableListOf()

    // 实例化碎片
    private val mapLocationFragment: MapLocationFragment =
        MapLocationFragment()
    private val listLocationFragment: ListLocationFragment =
        ListLocationFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.mapBackIV.setOnClickListener(this)
        binding.mapMapTV.setOnClickListener(this)
        binding.mapListTV.setOnClickListener(this)
        binding.ivFilter.setOnClickListener(this)
        // Adding order fixes the page indexes: 0 is the map and 1 is the list, which
        // onPageSelected and onClick depend on.
        mFragments = ArrayList()
        mFragments.add(mapLocationFragment)
        mFragments.add(listLocationFragment)
        itemPagerAdapter =
            ItemPagerAdapter(supportFragmentManager, mFragments)
        binding.fragmentMapVP.adapter = itemPagerAdapter

        // ViewPager的动画效果，这里使用setPageTransformer()方法实现了一种类似画廊的动画效果
        binding.fragmentMapVP.setPageTransformer(
            true
        ) { view: View, position: Float ->
            val pageWidth = view.width
            // Pages more than one width away are hidden. The page at or left of centre stays at
            // full size, so only the incoming page from the right is animated.
            if (position < -1) {
                view.alpha = 0f
            } else if (position <= 0) {
                view.alpha = 1f
                view.translationX = 0f
                view.scaleX = 1f
                view.scaleY = 1f
            } else if (position <= 1) {
                view.alpha = 1 - position
                // Moving the page left by its own offset holds it in place behind the outgoing
                // page. For example, at position 0.5 it is shifted half a width, has alpha 0.5 and
                // scale 0.75 + 0.25 * 0.5 = 0.875.
                view.translationX = pageWidth * -position
                val scaleFactor: Float =
                    MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position))
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
            } else {
                view.alpha = 0f
            }
        }
        binding.fragmentMapVP.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Runs for swipes and for setCurrentItem calls, keeping the tab highlight in
                    // step with the page.
                    when (position) {
                        0 -> {
                            binding.mapMapTV.setBackgroundResource(R.drawable.bg_rounded_small_white)
                            binding.mapListTV.setBackgroundResource(R.color.transparent)
                        }

                        1 -> {
                            binding.mapMapTV.setBackgroundResource(R.color.transparent)
                            binding.mapListTV.setBackgroundResource(R.drawable.bg_rounded_small_white)
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        initViews()
    }

    fun initViews() {
        // Receives industryList before the bundle is read, so at this call the list is still
        // empty.
        locationViewModel.selectIndustry(industryList)
        val bundle: Bundle? = intent.getBundleExtra("bundle")
        // Without a bundle, industryList stays empty. A missing or null entry under
        // ARG_PARAM_INDUSTRIES becomes an empty list.
        if (bundle!= null) {
            industryList.clear()
            val selectIndustries:List<IndustryModel> =
                    bundle.getSerializable(ARG_PARAM_INDUSTRIES) as List<IndustryModel>? ?: emptyList()
            industryList.addAll(selectIndustries)
        }
    }

    override fun onClick(v: View?) {
        if (v === binding.mapBackIV) {
            this@MapLocationActivity.finish()
        } else if (v === binding.mapMapTV) {
            binding.fragmentMapVP.setCurrentItem(0, true)
            binding.mapMapTV.setBackgroundResource(R.drawable.bg_rounded_small_white)
            binding.mapListTV.setBackgroundResource(R.color.transparent)
        } else if (v === binding.mapListTV) {
            binding.fragmentMapVP.setCurrentItem(1, true)
            binding.mapMapTV.setBackgroundResource(R.color.transparent)
            binding.mapListTV.setBackgroundResource(R.drawable.bg_rounded_small_white)
        } else if (v === binding.ivFilter) {
            // Each fragment is looked up in the fragment manager first, falling back to the field
            // instance when none of that type is attached, so search runs on whichever instance is
            // present.
            AlertUtil.showIndustryFilter(supportFragmentManager,industryList){selects,_ ->
                locationViewModel.selectIndustry(selects.toMutableList())
                (supportFragmentManager.fragments.filterIsInstance<MapLocationFragment>()
                    .firstOrNull() ?: mapLocationFragment).search()
                (supportFragmentManager.fragments.filterIsInstance<ListLocationFragment>()
                    .firstOrNull() ?: listLocationFragment).search()
            }
            hideKeyboard()
        }
    }

    companion object {
        /**
         * Smallest scale of the incoming page, reached at position 1 and growing to 1 as it
         * reaches the centre.
         */
        const val MIN_SCALE = 0.75f
        const val ARG_PARAM_INDUSTRIES = "ARG_PARAM_INDUSTRIES"
    }
}
