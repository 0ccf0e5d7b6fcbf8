/*
 * Offers the first choice when building a product's specifications: whether the options carry
 * images, and whether they are typed by hand or picked from pre-created attributes. The activity
 * reads a MySpecBean and the attribute list from its Intent. It builds a sectioned list whose
 * shape depends on the spec type, and maps each tapped row position to one of two next screens.
 * Before leaving, it writes the chosen image flag and type onto mySpec and forwards mySpec and the
 * attribute list as Serializable extras. The custom and fixed screens can later start this screen
 * again with a sub-spec type, to add another level.
 */
package com.enterprise.bizq.mvp.product_create

import android.content.Intent
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.SectionEntity
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.databinding.ActivityVspecification2Binding
import com.enterprise.bizq.mvp.attribute.model.AttributeBean
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.category.bean.CategoryBean
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.mvp.product_create.bean.MySpecBean
import com.enterprise.bizq.tools.loadDrawable
import com.enterprise.bizq.utils.AlertUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.Serializable

/**
 * Intent extra key for the Serializable MySpecBean handed from screen to screen of the spec flow.
 */
const val INTENT_MY_SPEC = "INTENT_MY_SPEC"

/**
 * Implements the product-create view contract only so it can host the presenter; every callback
 * and loading method here is empty, so no presenter result changes this screen.
 */
class VSpecificationActivity : KBaseActivity<ActivityVspecification2Binding, PProductCreateImpl>(),
    CProductCreate.IVProduct {

    /**
     * Stays null when the Intent lacks the extra, in which case setupView never runs and the list
     * stays empty.
     */
    private var mySpec: MySpecBean? = null
    /**
     * The full attribute list, with default and non-default entries; goFixSpecActivity filters it
     * by isDefault, and both next screens receive it as it arrived.
     */
    private var attributeList: List<AttributeBean>? = null
    /**
     * Assigned in setupView for every ETypeSpec before onClickAdapter attaches its listener, so
     * that order must be kept.
     */
    private lateinit var adapter: SpecificationAdapter

    override fun createPresenter() {
        _mPresenter = PProductCreateImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVspecification2Binding =
        ActivityVspecification2Binding.inflate(layoutInflater)

    override fun initView() {
        getIntentData()
    }

    private fun getIntentData() {
        // The title is set for SPEC first, so the header has text even when no MySpecBean arrives;
        // a bean that is present replaces it with the title for its own type.
        setTitle(ETypeSpec.SPEC)

        if (intent != null) {
            // Both extras are read as Serializable through nullable casts, so a missing extra
            // gives null here instead of an exception.
            mySpec = intent.getSerializableExtra(INTENT_MY_SPEC) as MySpecBean?
            attributeList = intent.getSerializableExtra(INTENT_ATTRIBUTE_LIST) as List<AttributeBean>?
            mySpec?.let { mySpec ->
                setTitle(mySpec.type)
                setupView(mySpec.type)
            }
        }
    }

    /**
     * Row positions count the header rows. SPEC and AUX_SPEC get headers at 0 and 3 with options
     * at 1, 2, 4 and 5. The two sub-spec types get a single no-image header at 0 with options at 1
     * and 2. onClickAdapter depends on these exact positions, so reordering rows here means
     * changing its when branches too.
     */
    private fun setupView(type: ETypeSpec) {
        val rcvSpec = binding.rcvSpec
        rcvSpec.layoutManager = LinearLayoutManager(mContext)

        // SPEC and AUX_SPEC build the same six rows, while SUB_SPEC and AUX_SUB_SPEC get only the
        // three no-image rows, so sub-specs are never offered an image option.
        when (type) {
            ETypeSpec.SPEC -> {
                // Header rows carry an empty SpecificationModel; they are drawn by convertHead, so
                // their null image is never loaded.
                val list = listOf(
                    MySection(
                        model = SpecificationModel(),
                        isHeader = true,
                        header = getString(R.string.spec_option_image),
                    ),
                    MySection(
                        model = SpecificationModel(
                            image = R.drawable.ic_placeholder_image,
                            name = getString(R.string.spec_option_select_manually),
                        ),
                        isHeader = false,
                        header = "",
                    ),
                    MySection(
                        model = SpecificationModel(
                            image = R.drawable.ic_placeholder_image,
                            name = getString(R.string.spec_option_select_precreated),
                        ),
                        isHeader = false,
                        header = "",
                    ),
                    MySection(
                        model = SpecificationModel(),
                        isHeader = true,
                        header = getString(R.string.spec_option_no_image),
                    ),
                    MySection(
                        model = SpecificationModel(
                            image = R.drawable.ic_add_rectangle,
                            name = getString(R.string.spec_option_select_manually),
                        ),
                        isHeader = false,
                        header = ""
                    ),
                    MySection(
                        model = SpecificationModel(
                            image = R.drawable.ic_add_rectangle,
                            name = getString(R.string.spec_option_select_precreated),
                        ),
                        isHeader = false,
                        header = ""
                    )
                )
                adapter = SpecificationAdapter(list)
            }

            ETypeSpec.SUB_SPEC, ETypeSpec.AUX_SUB_SPEC -> {
                val list = listOf(
                    MySection(
                        model = SpecificationModel(),
                        isHeader = true,
                        header = getString(R.string.spec_option_no_image),
                    ),
                    MySection(
                        model = SpecificationModel(
                            image = R.drawable.ic_add_rectangle,
                            name = getString(R.string.spec_option_select_manually),
                        ),
                        isHeader = false,
                        header = ""
                    ),
                    MySection(
                        model = SpecificationModel(
                            image = R.drawable.ic_add_rectangle,
                            name = getString(R.string.spec_option_select_precreated),
                        ),
                        isHeader = false,
                        header = ""
                    )
                )
                adapter = SpecificationAdapter(list)
            }

            ETypeSpec.AUX_SPEC -> {
                val list = listOf(
                    MySection(
                        model = SpecificationModel(),
                        isHeader = true,
                        header = getString(R.string.spec_option_image),
                    ),
                    MySection(
                        model = SpecificationModel(
                            image = R.drawable.ic_placeholder_image,
                            name = getString(R.string.spec_option_select_manually),
                        ),
                        isHeader = false,
                        header = "",
                    ),
                    MySection(
                        model = SpecificationModel(
                            image = R.drawable.ic_placeholder_image,
                            name = getString(R.string.spec_option_select_precreated),
                        ),
                        isHeader = false,
                        header = "",
                    ),
                    MySection(
                        model = SpecificationModel(),
                        isHeader = true,
                        header = getString(R.string.spec_option_no_image),
                    ),
                    MySection(
                        model = SpecificationModel(
                            image = R.drawable.ic_add_rectangle,
                            name = getString(R.string.spec_option_select_manually),
                        ),
                        isHeader = false,
                        header = ""
                    ),
                    MySection(
                        model = SpecificationModel(
                            image = R.drawable.ic_add_rectangle,
                            name = getString(R.string.spec_option_select_precreated),
                        ),
                        isHeader = false,
                        header = ""
                    )
                )
                adapter = SpecificationAdapter(list)
            }
        }

        // The listener needs the adapter built above, and it captures the type so each tap is read
        // against the layout that was actually built.
        onClickAdapter(type)

        binding.rcvSpec.adapter = adapter
    }

    /**
     * For SPEC and AUX_SPEC, position 1 opens the custom screen with images, 2 the fixed screen
     * with images, and 4 and 5 the same screens without images; the headers at 0 and 3 match no
     * branch and do nothing. For the sub-spec types, 1 and 2 open the custom and fixed screens
     * without images.
     */
    private fun onClickAdapter(type: ETypeSpec) {
        adapter.setOnItemClickListener { _, _, position ->
            when(type){
                ETypeSpec.SPEC, ETypeSpec.AUX_SPEC -> {
                    when(position){
                        1 -> {
                            goCustomSpecActivity(true, type)
                        }

                        2 -> {
                            goFixSpecActivity(true, type)
                        }

                        4 -> {
                            goCustomSpecActivity(false, type)
                        }

                        5 -> {
                            goFixSpecActivity(false, type)
                        }
                    }
                }

                ETypeSpec.SUB_SPEC, ETypeSpec.AUX_SUB_SPEC -> {
                    when(position){
                        1 -> {
                            goCustomSpecActivity(false, type)
                        }

                        2 -> {
                            goFixSpecActivity(false, type)
                        }
                    }
                }
            }

        }
    }

    private fun setTitle(type: ETypeSpec) {
        // Plain and auxiliary types share titles: SPEC and AUX_SPEC show the spec string, and the
        // two sub-spec types show the sub_spec string.
        binding.include23.tvMainTitle.text = when (type) {
            ETypeSpec.SPEC, ETypeSpec.AUX_SPEC -> getString(R.string.spec)
            ETypeSpec.SUB_SPEC, ETypeSpec.AUX_SUB_SPEC -> getString(R.string.sub_spec)
        }
    }

    /**
     * Lets the user pick one pre-created attribute in a bottom sheet before the fixed-spec screen
     * opens. With images, only default attributes are listed, and without images, only non-default
     * ones. For example, attributes Color (default) and Size give [Color] when hasImage is true
     * and [Size] when it is false. A null or empty list, or an empty filtered list, shows the same
     * how-to-add-attribute snackbar and opens nothing.
     */
    private fun goFixSpecActivity(hasImage: Boolean, typeSpec: ETypeSpec) {
        if (attributeList.isNullOrEmpty()) {
            AlertUtil.showSnackBarInfo(
                mContext,
                binding.root,
                getString(R.string.alert_snackbar_info_how_add_attribute)
            )
            return
        }

        val tempList = mutableListOf<AttributeBean>()

        if (hasImage) {
            attributeList?.forEach {
                if (it.isDefault) {
                    tempList.add(it)
                }
            }

            if (tempList.isEmpty()) {
                AlertUtil.showSnackBarInfo(
                    mContext,
                    binding.root,
                    getString(R.string.alert_snackbar_info_how_add_attribute)
                )
                return
            }
        } else {
            attributeList?.forEach {
                if (!it.isDefault) {
                    tempList.add(it)
                }
            }

            if (tempList.isEmpty()) {
                AlertUtil.showSnackBarInfo(
                    mContext,
                    binding.root,
                    getString(R.string.alert_snackbar_info_how_add_attribute)
                )
                return
            }
        }

        // Rows in the sheet match tempList indices one to one, which is why the tap handler reads
        // tempList and not attributeList.
        val nameList = tempList.map { it.name }

        val dialog = BottomSheetDialog(mContext)

        dialog.setContentView(R.layout.item_bottomsheet_fixed_attribute)

        // findViewById on the dialog returns a nullable view, so the adapter and listener are set
        // through safe calls.
        val listView = dialog.findViewById<ListView>(R.id.listView)
        val arrayAdapter = ArrayAdapter(
            mContext,
            android.R.layout.simple_list_item_1,
            nameList
        )

        listView?.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val id = tempList[position].id
                // The attribute id, mySpec and the attribute list travel in the Intent. The image
                // flag and type are recorded on mySpec. When mySpec is null they are skipped, but
                // the screen still opens.
                mySpec?.hasImage = hasImage
                mySpec?.type = typeSpec
                Intent(mContext, VSpecificationFixActivity::class.java).apply {
                    putExtra(INTENT_EDIT_FIX_SPEC_ATTRIBUTE_ID, id)
                    putExtra(INTENT_MY_SPEC, mySpec)
                    putExtra(INTENT_ATTRIBUTE_LIST, attributeList as Serializable?)
                    startActivity(this)
                }

                // The sheet closes after the next screen has been started; this activity is not
                // finished and stays on the back stack.
                dialog.dismiss()
            }

        listView?.adapter = arrayAdapter

        dialog.show()
    }

    /**
     * Opens the custom screen directly, with no attribute check here; that screen warns on save
     * when it ends up with no attribute chips.
     */
    private fun goCustomSpecActivity(hasImage: Boolean, type: ETypeSpec) {
        // The image flag and type are stored on mySpec, which is passed along with the attribute
        // list, both as Serializable extras.
        mySpec?.hasImage = hasImage
        mySpec?.type = type
        Intent(mContext, VSpecificationCustomActivity::class.java).apply {
            putExtra(INTENT_ATTRIBUTE_LIST, attributeList as Serializable?)
            putExtra(INTENT_MY_SPEC, mySpec)
            startActivity(this)
        }
    }


    /**
     * Draws option rows with item_specification_adapter and header rows with
     * header_specification_adapter; convert handles only option rows and convertHead only header
     * rows.
     */
    private class SpecificationAdapter(data: List<MySection>) : BaseSectionQuickAdapter<MySection, BaseViewHolder>(
        R.layout.item_specification_adapter,
        R.layout.header_specification_adapter,
        data
    ) {
        override fun convert(helper: BaseViewHolder, item: MySection?) {
            val imageView = helper.getView<ImageView>(R.id.iv_item)
            val tvItem = helper.getView<TextView>(R.id.tv_item)
            // Every option row built in setupView has a drawable resource, so the non-null
            // assertion holds for all rows this screen creates.
            item?.model?.let { model ->
                imageView.loadDrawable(model.image!!)
                tvItem.text = model.name
            }
        }

        override fun convertHead(helper: BaseViewHolder?, item: MySection?) {
            helper?.setText(R.id.tv_header, item?.header)
        }
    }

    /**
     * Pairs the row model with SectionEntity's header flag and header text; option rows pass an
     * empty header string, since only header rows show it.
     */
    private class MySection(val model: SpecificationModel, isHeader: Boolean, header: String) : SectionEntity<SpecificationModel>(isHeader, header)

    private data class SpecificationModel(
        val image: Int? = null,
        val name: String? = null
    )

    override fun callbackGetMyProviders(code: Int, providers: List<ProviderModel>?, msg: String?) {}

    override fun callbackGetCategories(code: Int, list: List<CategoryBean>?, msg: String?) {}

    override fun callbackGetTaxList(code: Int, taxes: List<TaxModel>?, msg: String?) {}

    override fun callbackImage(code: Int, sImages: List<String>?, msg: String?) {}

    override fun callbackCreateProduct(code: Int, msg: String?) {}

    override fun callbackUpdateProduct(code: Int, msg: String?) {}

    override fun callbackImportProduct(code: Int, msg: String?) {}

    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {}

    override fun showLoading() {}

    override fun hideLoading() {}

}
