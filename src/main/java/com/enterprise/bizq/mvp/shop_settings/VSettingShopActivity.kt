/*
 * Shows the shop settings menu as a sectioned list and opens a different screen for each item.
 * getSettings builds header and item rows in a fixed order. SettingAdapter draws headers with the
 * header layout and items with the content layout. handlerAdapterClick maps the clicked adapter
 * position to a target activity. Positions count headers too, so adding, removing or reordering a
 * row in getSettings means renumbering the when branches.
 */
package com.enterprise.bizq.mvp.shop_settings

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.SectionEntity
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KSimpleBaseActivity
import com.enterprise.bizq.databinding.ActivityVsettingShopBinding
import com.enterprise.bizq.mvp.address.VAddressActivity
import com.enterprise.bizq.mvp.attribute_new.EAttributeMode
import com.enterprise.bizq.mvp.attribute_new.VAttributeNewActivity
import com.enterprise.bizq.mvp.basic_settings.VBasicSettingActivity
import com.enterprise.bizq.mvp.category_new.VCategoryNewActivity
import com.enterprise.bizq.mvp.category_new.VCollectionActivity
import com.enterprise.bizq.mvp.category_new.VTagActivity
import com.enterprise.bizq.mvp.client_provider.VCustomerActivity
import com.enterprise.bizq.mvp.client_provider.VProviderActivity
import com.enterprise.bizq.mvp.login_register.VUploadBusinessDocumentActivity
import com.enterprise.bizq.mvp.product_manage.VManageProductActivity
import com.enterprise.bizq.mvp.product_manage.VProductsDeletedActivity
import com.enterprise.bizq.mvp.product_manage.VShowcaseActivity
import com.enterprise.bizq.tools.loadDrawable

class VSettingShopActivity : KSimpleBaseActivity<ActivityVsettingShopBinding>() {

    override fun inflateBinding(): ActivityVsettingShopBinding {
        return ActivityVsettingShopBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.include.tvMainTitle.text = getString(R.string.settings)

        // The listener receives the raw adapter position, with headers included. That position is
        // what handlerAdapterClick matches on.
        val popularAdapter = SettingAdapter(getSettings()).apply {
            setOnItemClickListener { _, _, position ->
                handlerAdapterClick(position)
            }
        }

        binding.rcvSetting.apply {
            // A vertical LinearLayoutManager shows one row per line, in the same order the rows
            // were added.
            layoutManager = LinearLayoutManager(mContext)
            adapter = popularAdapter
        }
    }

    /**
     * Header rows sit at positions 0, 6, 14 and 17. The when has no else branch, so tapping a
     * header, or any unmatched position, does nothing.
     */
    private fun handlerAdapterClick(position: Int) {
        when (position) {
            1 -> {
                // configurations
                startActivity(VEditShopActivity::class.java)
            }
            2 -> {
                // basic settings
                startActivity(VBasicSettingActivity::class.java)
            }
            3 -> {
                // showcase management
                startActivity(VShowcaseActivity::class.java)
            }
            4 -> {
                // shipping address
                startActivity(VAddressActivity::class.java)
            }
            5 -> {
                // business hour
                startActivity(VTimetableActivity::class.java)
            }
            // Positions 7 to 13 follow the products_management header at 6, in the order they are
            // added in getSettings.
            7 -> {
                // category(s)
                val intent = Intent(mContext, VCategoryNewActivity::class.java)
                intent.putExtra("INTENT_IS_MODE_SETTING", true)
                startActivity(intent)
            }
            8 -> {
                // products
                startActivity(VManageProductActivity::class.java)
            }
            // Positions 9 and 10 open the same activity. They differ only in the EAttributeMode
            // passed under INTENT_ATTR_MODE.
            9 -> {
                // variants
                val intent = Intent(mContext, VAttributeNewActivity::class.java)
                intent.putExtra("INTENT_ATTR_MODE", EAttributeMode.VARIANT)
                startActivity(intent)
            }
            10 -> {
                // characteristics
                val intent = Intent(mContext, VAttributeNewActivity::class.java)
                intent.putExtra("INTENT_ATTR_MODE", EAttributeMode.CHARACTERISTIC)
                startActivity(intent)
            }
            11 -> {
                // tag
                startActivity(VTagActivity::class.java)
            }
            12 -> {
                // collection
                startActivity(VCollectionActivity::class.java)
            }
            13 -> {
                // Removed product
                startActivity(VProductsDeletedActivity::class.java)
            }
            // Positions 15 and 16 follow the related_users_management header at 14, and 18 follows
            // the others header at 17.
            15 -> {
                // clients
                startActivity(VCustomerActivity::class.java)
            }
            16 -> {
                // provider
                startActivity(VProviderActivity::class.java)
            }
            18 -> {
                // certificate
                startActivity(VUploadBusinessDocumentActivity::class.java)
            }
        }
    }

    private fun getSettings(): List<MySection> {
        // No null is ever added to this list. The filterNotNull at the end turns the
        // List<MySection?> into the List<MySection> that the adapter expects, keeping all 19 rows.
        val settings = ArrayList<MySection?>()

        // Header rows use the (true, title) constructor. This one lands at position 0, and the
        // five shop items after it take positions 1 to 5.
        settings.add(MySection(true, getString(R.string.shop_management)))

        settings.add(MySection(
            SettingBean(
                R.drawable.ic_shop_settings,
                getString(R.string.configurations)
            )
        )
        )
        settings.add(MySection(
            SettingBean(
                R.drawable.ic_basic_settings,
                getString(R.string.basic_settings)
            )
        )
        )
        settings.add(MySection(
            SettingBean(
                R.drawable.ic_shop,
                getString(R.string.showcase_management)
            )
        )
        )
        settings.add(MySection(
            SettingBean(
                R.drawable.ic_shipping_settings,
                getString(R.string.shipping_address)
            )
        )
        )
        settings.add(MySection(
            SettingBean(
                R.drawable.ic_bussiness_hour_settings,
                getString(R.string.business_hours)
            )
        )
        )

        // This header is at position 6, after the five shop items.
        settings.add(MySection(true, getString(R.string.products_management)))
        settings.add(MySection(
            SettingBean(
                R.drawable.ic_user_group,
                getString(R.string.category)
            )
        )
        )

        settings.add(MySection(
            SettingBean(
                R.drawable.ic_product,
                getString(R.string.product)
            )
        )
        )

        settings.add(MySection(
            SettingBean(
                R.drawable.ic_placeholder_color_size,
                getString(R.string.variants)
            )
        )
        )

        // Characteristics, tag and collection reuse the same placeholder icon as variants.
        settings.add(MySection(
            SettingBean(
                R.drawable.ic_placeholder_color_size,
                getString(R.string.characteristics)
            )
        )
        )
        settings.add(MySection(
            SettingBean(
                R.drawable.ic_placeholder_color_size,
                getString(R.string.tag)
            )
        )
        )


        settings.add(MySection(
            SettingBean(
                R.drawable.ic_placeholder_color_size,
                getString(R.string.collection)
            )
        )
        )

        settings.add(
            MySection(
                SettingBean(
                    R.drawable.ic_product_deleted_settings,
                    getString(R.string.removed_products)
                )
            )
        )

        // This header is at position 14, right after removed_products at 13.
        settings.add(MySection(true, getString(R.string.related_users_management)))
        settings.add(MySection(
            SettingBean(
                R.drawable.ic_employee,
                getString(R.string.client)
            )
        )
        )
        settings.add(MySection(
            SettingBean(
                R.drawable.ic_provider,
                getString(R.string.provider)
            )
        )
        )


        // This header is at position 17. The certification row after it is the last row, at
        // position 18.
        settings.add(MySection(true, getString(R.string.others)))
        settings.add(MySection(
            SettingBean(
                R.drawable.ic_certification,
                getString(R.string.certification)
            )
        )
        )

        return settings.filterNotNull()
    }

    private class SettingAdapter(data: List<MySection>) :
        BaseSectionQuickAdapter<MySection, BaseViewHolder>(
            R.layout.item_setting_content, R.layout.item_setting_header, data
        ) {

        /**
         * Called for header rows. It only sets the section title text, and a null helper or item
         * leaves the view unchanged.
         */
        override fun convertHead(helper: BaseViewHolder?, item: MySection?) {
            helper?.getView<TextView>(R.id.tv_section)?.text = item?.header
        }

        /**
         * Called for content rows, which are the rows built with the SettingBean constructor. It
         * fills the icon and label from the row's bean.
         */
        override fun convert(helper: BaseViewHolder, item: MySection?) {
            val tvItem = helper.getView<TextView>(R.id.tv_item)
            val ivItem = helper.getView<ImageView>(R.id.iv_item)

            item?.let {
                // t is the SettingBean given to the bean constructor. Header rows are bound in
                // convertHead instead, so they do not take this path.
                val bean: SettingBean = it.t
                ivItem.loadDrawable(bean.image)
                tvItem.text = bean.name
            }
        }
    }

    /**
     * image is a drawable resource id, passed to loadDrawable, and name is the label shown in the
     * row.
     */
    private data class SettingBean(val image: Int, val name: String)

    /**
     * Each constructor makes one kind of row: one wraps a SettingBean item, the other is a header
     * carrying only its title.
     */
    private class MySection : SectionEntity<SettingBean>  {
        constructor(bean : SettingBean) : super(bean)
        constructor(isHeader: Boolean, header : String) : super(isHeader, header)
    }

}
