/*
 * Declares the contract between a shop-settings screen and its presenter: IPShop holds the
 * requests a view can issue, and IVShop holds the callbacks through which results come back. Each
 * callback carries a numeric code, an optional payload and an optional message.
 * VBannerManagerActivity implements IVShop, treats code 200 as success and shows msg otherwise.
 */
package com.enterprise.bizq.mvp.shop_settings

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.mvp.shop_settings.bean.HolidaysBean
import com.enterprise.bizq.mvp.shop_settings.bean.RequestCSFormBean
import java.io.File

interface CShop {
    interface IVShop : IBaseView {
        fun callbackGetMyShop(code: Int, shop: ShopAccountBean?, msg: String?)

        fun callbackCreateShop(code: Int, msg: String?)

        fun callbackUpdateShop(code: Int, msg: String?)

        fun callbackImage(code: Int, sImage: String?, msg: String?)

        /**
         * isCountry comes back alongside the list, matching the flag passed to getArea, so a view
         * can tell which kind of area request produced it.
         */
        fun callbackGetArea(code: Int, areaList: List<AreaModel>, msg: String?, isCountry: Boolean)

        fun callbackGetIndustries(code: Int, industries: List<IndustryModel>, msg: String?)

        fun callbackGetShopHolidays(code: Int, holidays: List<HolidaysBean>, msg: String?)

        fun callbackUpdateShopHolidays(code: Int, msg: String?)

        /**
         * images may be null; the banner screen treats null or empty as nothing to add.
         */
        fun callbackMultiImages(code: Int, images: List<String>?, msg: String?)
    }

    interface IPShop : IBasePresenter {
        fun getMyShop()

        fun createShop(token: String, requestBean: RequestCSFormBean)

        /**
         * Takes a loose field map; the banner screen sends only a "banner" entry holding the full
         * banner list.
         */
        fun updateShopWithMap(params: Map<String, Any?>)

        fun uploadImage(token: String, image: File)

        fun getArea(parentId: String?, isCountry: Boolean)

        fun getIndustries()

        fun getShopHolidays(token: String, year: String, shopId: String)

        fun updateShopHolidays(params: HashMap<String, Any>)

        fun uploadReports(params: HashMap<String, Any>)

        fun uploadMultiImage(token: String, images: List<File>)
    }
}
