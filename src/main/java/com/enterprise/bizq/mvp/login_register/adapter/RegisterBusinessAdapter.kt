/*
 * Shows a numbered list of registration steps and tints each one green, red or plain according to
 * its isInfoOk flag, and it reports a tap on a step's card as that step's type. Each setType
 * method checks its inputs. When all the required inputs are present, it copies them into the shop
 * or user bean held by the adapter and marks that step as passed. Otherwise it marks the step as
 * failed and leaves the bean untouched. setInfo finds the row by its type and redraws only that
 * row. checkAllItemsReady is the final gate: it turns every unchecked step red and reports whether
 * all steps passed.
 */
package com.enterprise.bizq.mvp.login_register.adapter

import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.LocationShopModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.TypeShop
import com.enterprise.bizq.bean.UserAccountBean

import java.io.File

class RegisterBusinessAdapter (
    private var shop: ShopAccountBean,
    private var user: UserAccountBean,
) : BaseQuickAdapter<RegisterBusinessModel, BaseViewHolder>(R.layout.item_register_business) {

    /**
     * Set through setOnClickItemType, and while it is null a tap on a card does nothing.
     */
    private var onClickItemListener: ((RegisterBusinessType) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: RegisterBusinessModel?) {
        val tvPosition = helper.getView<TextView>(R.id.tv_position)
        val cardView = helper.getView<CardView>(R.id.cardView)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val viewResult = helper.getView<View>(R.id.view_result)

        // Numbering on screen starts at one, so the first row shows 1.
        val position = helper.layoutPosition + 1

        item?.let {itm ->
            tvPosition.text = position.toString()
            tvTitle.text = itm.title

            // A null flag means the step has not been checked yet, so the row gets no background.
            viewResult.background = when (itm.isInfoOk) {
                true -> ResourcesCompat.getDrawable(mContext.resources, R.drawable.bg_green_rounded, null)
                false -> ResourcesCompat.getDrawable(mContext.resources, R.drawable.bg_red_rounded, null)
                null -> null
            }

            cardView.setOnClickListener {
                onClickItemListener?.invoke(itm.type)
            }
        }
    }

    fun setTypeBusiness(
        shopPublicStatus: String?,
        shopType: TypeShop?,
        shopIndustries: List<IndustryModel>
    ) {
        // The step fails when the status is missing, the type is missing or no industry is flagged
        // as selected, and an empty list counts as none selected.
        if (shopPublicStatus.isNullOrEmpty() || shopType == null || shopIndustries.none { it.isSelected }) setInfo(RegisterBusinessType.TYPE_BUSINESS, false)
        else {
            shop.apply {
                this.publicStatus = shopPublicStatus
                this.type = shopType
                this.industries = shopIndustries.filter { it.isSelected }.toMutableList() // the sheet hands back every industry, flagged
            }

            setInfo(RegisterBusinessType.TYPE_BUSINESS, true)
        }
    }

    fun setTypeName(
        bShopLogoFile: File?,
        bShopName: String?,
        bNameOfCompany: String?,
        bCif: String?,
        bLegalPersonName: String?,
    ) {
        // Every field here is required, so any null or empty value marks NAME as failed without
        // changing shop.
        if (bShopLogoFile == null || bShopName.isNullOrEmpty() || bNameOfCompany.isNullOrEmpty() || bCif.isNullOrEmpty() || bLegalPersonName.isNullOrEmpty())
            setInfo(RegisterBusinessType.NAME, false)
        else {
            shop.apply {
                this.logoFile = bShopLogoFile
                this.name = bShopName
                this.companyName = bNameOfCompany
                this.CIF = bCif
                this.legalPerson = bLegalPersonName
            }

            setInfo(RegisterBusinessType.NAME, true)
        }
    }

    fun setTypeAddress(
        bShopLocation: LocationShopModel?,
        bPostalCode: String?,
        bAddress: String?,
        bShopCountry: AreaModel?,
        bShopProvince: AreaModel?,
        bShopCity: String?,
        bShopPhone: String?,
        bCompanyEmail: String?,
        bClientEmail: String?,
        bWebsite: String?,
    ) {
        // Location and website are not checked here and are copied as given, even when they are
        // null.
        if (bPostalCode.isNullOrEmpty() || bAddress.isNullOrEmpty()
            || bShopCountry == null ||
            bShopProvince == null ||
            bShopCity.isNullOrEmpty() || bShopPhone.isNullOrEmpty()
            || bCompanyEmail.isNullOrEmpty()
            || bClientEmail.isNullOrEmpty()) setInfo(RegisterBusinessType.ADDRESS_CONTACT, false)
        else {
            shop.apply {
                this.location = bShopLocation
                this.zipcode = bPostalCode
                this.street = bAddress
                this.country = bShopCountry
                this.province = bShopProvince
                this.city = bShopCity
                this.phone = bShopPhone
                this.email = bCompanyEmail
                this.clientEmail = bClientEmail
                this.website = bWebsite
            }

            setInfo(RegisterBusinessType.ADDRESS_CONTACT, true)
        }
    }

    fun setTypeUserAccount(
        username: String?,
        uAreaCode: String?,
        userPhone: String?,
        uPassword: String?,
        code: String?
    ) {

        // All five values, the verification code included, must be non-empty before user is
        // filled.
        if (username.isNullOrEmpty() || uAreaCode.isNullOrEmpty() || userPhone.isNullOrEmpty() || uPassword.isNullOrEmpty() || code.isNullOrEmpty()) setInfo(RegisterBusinessType.USER_ACCOUNT, false)
        else {
            user.apply {
                this.name = username
                this.areaCode = uAreaCode
                this.phone = userPhone
                this.password = uPassword
                this.verificationCode = code
            }
            setInfo(RegisterBusinessType.USER_ACCOUNT, true)
        }
    }

    private fun setInfo(type: RegisterBusinessType, isInfoOk: Boolean) {
        // Rows are matched by type, so a type with no row leads to no update, and if two rows
        // share a type only the first one changes.
        val indexTobePosition = mData.indexOfFirst { it.type == type }

        if (indexTobePosition != -1) {
            mData[indexTobePosition].isInfoOk = isInfoOk
            notifyItemChanged(indexTobePosition)
        }
    }

    fun setOnClickItemType(listener: (RegisterBusinessType) -> Unit) { onClickItemListener = listener }

    /**
     * Returns true only when every row is true, and any row that is still null is forced to false
     * so it shows red. For example, the states [true, null] become [true, false] and the result is
     * false, while an empty list returns true.
     */
    fun checkAllItemsReady(): Boolean {
        var allReady = true

        mData.forEach {
            if (it.isInfoOk != true) {
                allReady = false
                it.isInfoOk = false
            }
        }

        // The whole list is redrawn only when at least one row is not ready.
        if (allReady.not()) notifyDataSetChanged()

        return allReady
    }
}
