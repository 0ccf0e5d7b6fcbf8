/*
 * Declares the contract between the basic-settings screen and its presenter. The presenter side
 * lists the requests: areas, transfers, image upload, Stripe enabling, taxes and basic settings.
 * The view side declares a callback for each request, matched by name. Each callback carries a
 * result code and an optional message, plus the data or echoed arguments that request needs.
 */
package com.enterprise.bizq.mvp.basic_settings

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import java.io.File

interface CBasicSetting {
    interface IVBasicSetting: IBaseView {
        /**
         * isCountry has the same name as getArea's flag, so the view can tell a country list from
         * a sub-area list.
         */
        fun callbackGetArea(code: Int, areaList: MutableList<AreaModel>, msg: String?, isCountry: Boolean)
        fun callbackTransfer(code: Int, transfers: List<TransferModel>, msg: String?)
        fun callbackCreateTransfer(code: Int, msg: String?)
        /**
         * itemPosition has the same name as the one passed to updateTransfer and deleteTransfer,
         * so the view can refresh that row without reloading the list.
         */
        fun callbackUpdateTransfer(code: Int, msg: String?, itemPosition: Int)
        fun callbackDeleteTransfer(code: Int, msg: String?, itemPosition: Int)
        fun callbackEnableStripe(code: Int, url: String?, msg: String?)
        fun callbackImage(code: Int, picture: String?, msg: String?)
        fun callbackGetTaxes(code: Int, taxes: List<TaxModel>, msg: String?)
        fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?)
        fun callbackUpdateBasicSettings(code: Int, msg: String?)
    }

    interface IPBasicSetting : IBasePresenter {
        fun getArea(parentId: String?, type: String?, isCountry: Boolean)
        fun getTransfer()
        fun createTransfer(item: TransferModel)
        fun updateTransfer(item: TransferModel, itemPosition: Int)
        fun updateImage(images: List<File>)
        fun deleteTransfer(id: String, itemPosition: Int)
        fun enableStripe()

        fun getTaxList(countryId: String)
        fun getBasicSettings()
        /**
         * The body may hold only the keys being changed; the activity sends one-key maps.
         */
        fun updateBasicSettings(body: HashMap<*, *>)
    }
}
