/*
 * Keeps the signed-in account state for either a plain user or a shop: login and shop flags,
 * token, each account's raw JSON and per-key industry lists, all stored through SPreferencesUtil
 * under the fixed keys below. init() rebuilds the in-memory account objects and industry maps from
 * that stored JSON, so it must run before the account getters or industry reads return stored
 * data. setAccountUser and setAccountShop set the IS_LOGIN and IS_SHOP flags, and those flags then
 * decide whether id, name, avatar and industry reads and writes use the shop side or the user
 * side. logOut clears the flags, the token and both accounts.
 */
package com.enterprise.bizq.utils

import android.text.TextUtils
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object AccountUtil {

    private val TAG = AccountUtil::class.simpleName

    //SP KEY
    private const val USER_TOKEN = "USER_TOKEN"
    private const val SHOP_BASIC_SETTING = "SHOP_BASIC_SETTING"
    private const val IS_SHOP = "IS_SHOP"
    private const val IS_LOGIN = "IS_LOGIN"
    private const val USER_INFO = "USER_INFO"
    private const val SHOP_INFO = "SHOP_INFO"

    private const val USER_LOCAL_INDUSTRIES = "USER_LOCAL_INDUSTRIES"
    private const val SHOP_LOCAL_INDUSTRIES = "SHOP_LOCAL_INDUSTRIES"

    /**
     * In-memory copies filled by init() or the setters; the getters return these and never read
     * storage themselves.
     */
    private var userAccount: UserAccountBean? = null
    private var shopAccount: ShopAccountBean? = null

    /**
     * Each map starts with four keys mapped to null. init() overlays stored entries on top of
     * them, and updateLocalIndustries can add any other key.
     */
    private val userLocalIndustries = hashMapOf<String?, List<IndustryModel>?>(
        Pair("FOLLOWING", null),
        Pair("PUBLIC", null),
        Pair("COORDINATES", null),
        Pair("NEARBY_SHOPS", null)
    )

    private val shopLocalIndustries = hashMapOf<String?, List<IndustryModel>?>(
        Pair("FOLLOWING", null),
        Pair("PUBLIC", null),
        Pair("COORDINATES", null),
        Pair("NEARBY_SHOPS", null)
    )

    // Property forms of the getters below, as many callers read them
    @get:JvmName("tokenValue") val token get() = getToken()
    @get:JvmName("accountIdValue") val accountId get() = getAccountId()
    @get:JvmName("accountNameValue") val accountName get() = getAccountName()
    @get:JvmName("accountAvatarValue") val accountAvatar get() = getAccountAvatar()
    @get:JvmName("accountUserValue") val accountUser get() = getAccountUser()
    @get:JvmName("accountShopValue") val accountShop get() = getAccountShop()
    @get:JvmName("isShopValue") val isShop get() = isShop()
    @get:JvmName("isLoginValue") val isLogin get() = isLogin()

    /**
     * Account objects are only loaded while null, so a second call keeps the current objects, but
     * the industry maps are reloaded on every call. With no stored JSON a blank bean is created,
     * so after init() getAccountUser and getAccountShop are non-null even when logged out.
     */
    fun init() {
        if (userAccount == null) {
            val jUser = getUserinfo()
            userAccount = if (!TextUtils.isEmpty(jUser)) {
                Gson().fromJson(jUser, UserAccountBean::class.java)
            } else UserAccountBean()
        }

        if (shopAccount == null) {
            val jShopAccount = getShopInfo()
            shopAccount = if (!TextUtils.isEmpty(jShopAccount)) {
                Gson().fromJson(jShopAccount, ShopAccountBean::class.java)
            } else ShopAccountBean()
        }

        //init localIndustries
        getUserIndustries().let { jLocalUserIndustries ->
            if (!TextUtils.isEmpty(jLocalUserIndustries)) {
                val userLocalIndustryType = object : TypeToken<HashMap<String?, List<IndustryModel>?>>() {}.type
                val userLocalIndustryMap =
                    Gson().fromJson<HashMap<String?, List<IndustryModel>?>>(jLocalUserIndustries, userLocalIndustryType)

                // Stored null lists become empty lists, and keys absent from storage keep their
                // current values; e.g. stored {"PUBLIC":null} sets PUBLIC to an empty list and
                // leaves the other three keys untouched.
                userLocalIndustryMap.forEach {
                    val key = it.key
                    val value = it.value ?: listOf()
                    userLocalIndustries[key] = value
                }
            }
        }

        getShopIndustries().let { jLocalShopIndustries ->
            if (!TextUtils.isEmpty(jLocalShopIndustries)) {
                val shopLocalIndustryType = object : TypeToken<HashMap<String?, List<IndustryModel>?>>() {}.type
                val shopLocalIndustryMap =
                    Gson().fromJson<HashMap<String?, List<IndustryModel>?>>(jLocalShopIndustries, shopLocalIndustryType)

                shopLocalIndustryMap.forEach {
                    val key = it.key
                    val value = it.value ?: listOf()
                    shopLocalIndustries[key] = value
                }
            }
        }
    }

    fun setToken(token: String) {
        SPreferencesUtil.save(USER_TOKEN, token)
    }

    fun getToken(): String? {
        return SPreferencesUtil.getValueString(USER_TOKEN)
    }

    fun setBasicSetting(sSettings: String) {
        SPreferencesUtil.save(SHOP_BASIC_SETTING, sSettings)
    }

    /**
     * Returns null when nothing has been saved under SHOP_BASIC_SETTING.
     */
    fun getBasicSetting(): SettingModel? {
        val jSetting = SPreferencesUtil.getValueString(SHOP_BASIC_SETTING)
        return if (!jSetting.isNullOrEmpty()) {
            Gson().fromJson(jSetting, SettingModel::class.java)
        } else null
    }

    fun isLogin(): Boolean {
        return SPreferencesUtil.getValueBoolien(IS_LOGIN, false)
    }

    private fun setIsLogin(loginStatus: Boolean) {
        SPreferencesUtil.save(IS_LOGIN, loginStatus)
    }

    fun isShop(): Boolean {
        return SPreferencesUtil.getValueBoolien(IS_SHOP, false)
    }

    private fun setIsShop(shopStatus: Boolean) {
        SPreferencesUtil.save(IS_SHOP, shopStatus)
    }

    /**
     * The last two calls also rewrite both flags and store "" as each account's JSON, so the next
     * init() builds blank beans instead of restoring the old accounts.
     */
    fun logOut() {
        setIsLogin(false)
        setIsShop(false)
        setToken("")
        setAccountShop(null, "")
        setAccountUser(null, "")
    }

    /**
     * Always leaves shop mode, even though shopAccount stays in memory. sUser is what init()
     * parses later, so it should be the JSON of the same user.
     */
    fun setAccountUser(user: UserAccountBean?, sUser: String) {
        setIsLogin(user != null)
        setIsShop(false)
        userAccount = user
        setUserInfo(sUser)
    }

    fun getAccountUser(): UserAccountBean? {
        return userAccount
    }

    /**
     * A null shop clears both flags, which also logs out a plain user.
     */
    fun setAccountShop(shop: ShopAccountBean?, sShop: String) {
        if (shop != null) {
            setIsLogin(true)
            setIsShop(true)
        } else {
            setIsLogin(false)
            setIsShop(false)
        }

        shopAccount = shop
        setShopInfo(sShop)
    }

    fun getAccountShop(): ShopAccountBean? {
        return shopAccount
    }

    /**
     * The side is chosen by the stored IS_SHOP flag, not by which account object is non-null; the
     * same holds for name and avatar below.
     */
    fun getAccountId(): String? {
        return if (isShop()) {
            shopAccount?.id
        } else {
            userAccount?.id
        }
    }

    fun getAccountName(): String? {
        return if (isShop()) {
            shopAccount?.name
        } else {
            userAccount?.name
        }
    }

    fun getAccountAvatar(): String? {
        return if (isShop()) {
            shopAccount?.logo
        } else {
            userAccount?.headImg
        }
    }

    private fun setUserInfo(userInfo: String) {
        SPreferencesUtil.save(USER_INFO, userInfo)
    }

    fun getUserinfo(): String? {
        return SPreferencesUtil.getValueString(USER_INFO)
    }

    private fun setShopInfo(shopInfo: String) {
        SPreferencesUtil.save(SHOP_INFO, shopInfo)
    }

    private fun getShopInfo(): String? {
        return SPreferencesUtil.getValueString(SHOP_INFO)
    }

    /**
     * Does nothing while logged out. After each change the whole map for the active side is
     * re-serialized, so storage mirrors memory.
     */
    fun updateLocalIndustries(key: String, industries: List<IndustryModel>) {
        if (isLogin()) {
            if (isShop()) {
                shopLocalIndustries[key] = industries
                setShopIndustries(Gson().toJson(shopLocalIndustries))
            } else {
                userLocalIndustries[key] = industries
                setUserIndustries(Gson().toJson(userLocalIndustries))
            }
        }
    }

    /**
     * Returns an empty list when logged out or when the key is missing or holds null.
     */
    fun getLocalIndustries(key: String): List<IndustryModel> {
        return if (!isLogin()) listOf()
        else {
            val data = if (isShop()) shopLocalIndustries[key] else userLocalIndustries[key]
            data ?: listOf()
        }
    }

    /**
     * Returns the live map, not a copy, so a caller's edits change memory but reach storage only
     * on the next updateLocalIndustries.
     */
    fun getAllLocalIndustries(): HashMap<String?, List<IndustryModel>?>? {
        return if (!isLogin()) null
        else {
            if (isShop()) shopLocalIndustries else userLocalIndustries
        }
    }

    private fun setShopIndustries(sIndustries: String) {
        SPreferencesUtil.save(SHOP_LOCAL_INDUSTRIES, sIndustries)
    }

    private fun setUserIndustries(sIndustries: String) {
        SPreferencesUtil.save(USER_LOCAL_INDUSTRIES, sIndustries)
    }

    private fun getUserIndustries(): String {
        return SPreferencesUtil.getValueString(USER_LOCAL_INDUSTRIES) ?: ""
    }

    private fun getShopIndustries(): String {
        return SPreferencesUtil.getValueString(SHOP_LOCAL_INDUSTRIES) ?: ""
    }

}
