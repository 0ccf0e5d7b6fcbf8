/*
 * Wraps the shop-settings network calls as thin pass-throughs. Each method gets its request
 * observable from apiService(), or from fileApiService() for uploads, applies
 * RxTransformer.switchSchedulers(this) through compose, and subscribes the caller's RxObservable
 * to it. No method returns a value or keeps state. The outcome reaches the caller only through the
 * RxObservable it passed in.
 */
package com.enterprise.bizq.mvp.shop_settings

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.BQLocation
import com.enterprise.bizq.bean.ResponseIndustryModel
import com.enterprise.bizq.bean.ResponseShopsModel
import com.enterprise.bizq.mvp.shop_settings.bean.HolidaysBean
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer
import okhttp3.RequestBody

class MShopImpl : BaseModel() {
    /**
     * Looks up shops by ownerId; the subscriber gets a ResponseShopsModel rather than a single
     * shop.
     */
    fun mGetMyShop(
        rxObservable: RxObservable<ResponseShopsModel>,
        token: String,
        ownerId: String
    ) {
        apiService().getMyShop(token, ownerId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * Sends the shop fields as one map body, unlike createNewShop, which passes each field as its
     * own argument.
     */
    fun createShop(
        rxObservable: RxObservable<Any>,
        token: String,
        body: HashMap<String, Any>
    ) {
        apiService().createShop(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun createNewShop(
        rxObservable: RxObservable<Any>,
        token: String,
        name: String?,
        companyName: String?,
        description: String?,
        subCategory: String?,
        brandName: String?,
        legalPerson: String?,
        countryId: String?,
        provinceId: String?,
        city: String?,
        street: String?,
        zipcode: String?,
        areaCode: String?,
        phone: String?,
        logo: String?,
        industries: List<String>?,
        type: String?,
        email: String?,
        clientEmail: String?,
        openTime: String?,
        holidays: String?,
        website: String?,
        publicStatus: String?,
        myLocation: BQLocation?
    ) {
        // The call is positional, so the argument order here must match the parameter order of
        // apiService().createNewShop; nullable values are forwarded unchanged.
        apiService().createNewShop(
            token,
            name,
            companyName,
            description,
            subCategory,
            brandName,
            legalPerson,
            countryId,
            provinceId,
            city,
            street,
            zipcode,
            areaCode,
            phone,
            logo,
            industries,
            type,
            email,
            clientEmail,
            openTime,
            holidays,
            website,
            publicStatus,
            myLocation
        ).compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * Updates the shop identified by id; the body map allows null values and is passed to the API
     * as given.
     */
    fun updateShop(
        rxObservable: RxObservable<Any>,
        token: String,
        id: String,
        body: HashMap<String, Any?>
    ) {
        apiService().updateShop(token, id, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * Uses fileApiService() rather than apiService(), and the subscriber receives a list of
     * strings; both token and data may be null here.
     */
    fun mUploadImage(rxObservable: RxObservable<List<String>>, token: String?, data: RequestBody?) {
        fileApiService().uploadFile(token, data)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * parentId and type are both optional and are passed straight through to the area query.
     */
    fun getAreas(
        rxObservable: RxObservable<List<AreaModel>>,
        token: String,
        parentId: String?,
        type: String?
    ) {
        apiService().getAreas(token, parentId, type)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * This is the only call in the class that takes no token.
     */
    fun getIndustries(
        rxObservable: RxObservable<ResponseIndustryModel>
    ) {
        apiService().getIndustries().compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * year is passed as a string, not a number.
     */
    fun getShopHolidays(
        rxObservable: RxObservable<List<HolidaysBean>>,
        token: String,
        year: String,
        shopId: String
    ) {
        apiService().getShopHolidays(token, year, shopId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun updateShopHolidays(
        rxObservable: RxObservable<Any>,
        token: String, body: HashMap<String, Any>
    ) {
        apiService().updateShopHolidays(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * Same shape as updateShopHolidays: a token plus a map body, with an untyped result.
     */
    fun uploadReports(
        rxObservable: RxObservable<Any>,
        token: String, body: HashMap<String, Any>
    ) {
        apiService().uploadReports(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }
}
