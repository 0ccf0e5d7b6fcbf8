package com.enterprise.bizq.utils

import com.google.gson.Gson

/**
 * The model is read once, at construction, and only for shop accounts.
 */
class BQPendingService(private val isLogged: Boolean, private val isShop: Boolean, private val accountId: String?) {
    private var bqPendingVerification: BQPendingServiceModel? = getVerificationModel()

    private fun getVerificationModel(): BQPendingServiceModel? {
        if (!isShop) return null
        // The key is the prefix plus accountId, so a null accountId becomes the literal text
        // "null".
        val verificationModelStr = SPreferencesUtil.getValueString(BQ_VERIFICATION_SERVICE + accountId)
        // Malformed stored JSON is swallowed and treated as no pending service.
        try {
            if (!verificationModelStr.isNullOrEmpty())
                return Gson().fromJson(verificationModelStr, BQPendingServiceModel::class.java)
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * @return Boolean
     * True -> verification is required and, when it needs login, the user is logged in
     * False -> other cases
    */
    fun needVerificationShop(): Boolean {
        // cases
        // 1) User logged and required
        // 2) User not logged but bqVerificationModel is Required
        // 3) User logged but bqVerificationModel is not required
        // 4) User not logged and bqVerificationModel is not required
        bqPendingVerification?.let {
            // When login is needed, verification applies only to a logged-in user.
            if (it.needLogin) {
                if (isLogged && it.isRequired)
                    return true
            } else {
                if (it.isRequired)
                    return true
            }
        }
        return false
    }

    fun cancelNeedVerificationShop() {
        // Without a stored model nothing is saved.
        bqPendingVerification?.isRequired = false
        saveVerificationModel(bqPendingVerification ?: return)
    }

    private fun saveVerificationModel(bqVerificationModel: BQPendingServiceModel) {
        val model = Gson().toJson(bqVerificationModel)
        SPreferencesUtil.save(BQ_VERIFICATION_SERVICE + accountId, model ?: return)
    }


    companion object {
        const val BQ_VERIFICATION_SERVICE = "BQ_VERIFICATION_SERVICE-"
    }
}
