/*
 * Resolves an API error's main code and sub-code to an Android string resource id in two steps.
 * findErrorObject scans ApiError's sealed subclasses by reflection, takes each one's singleton
 * instance and returns the one whose code equals the main code. The caller then passes the
 * sub-code to that object's getMessageResource. Both steps compare strings exactly and return null
 * instead of throwing when nothing matches, so callers must supply their own fallback message. The
 * objects hold no mutable state; each is a fixed table from sub-code to resource id.
 */
package com.enterprise.bizq.error

import com.enterprise.bizq.R

/*
 Each object is one API error group, identified by its main code, and maps the group's sub-codes
 to string resources through ApiErrorTranslator.
 */

sealed class ApiError(val code: String) : ApiErrorTranslator {

    companion object {
        /**
         * Returns the group whose code equals mainCode, or null when nothing matches. Every code
         * is a non-null String, so a null mainCode can never match. Matching is exact: "06" or "
         * 6" does not find Order, whose code is "6".
         */
        fun findErrorObject(mainCode: String?): ApiError? {
            // sealedSubclasses is read through reflection on every call, with no caching.
            // objectInstance is null for any subclass that is not an object, and mapNotNull drops
            // those. find stops at the first match, so if two objects ever shared a code,
            // whichever comes first in that list would win. Example: "31" walks the instances
            // until it reaches Payment and returns it.
            return ApiError::class.sealedSubclasses
                    .mapNotNull { it.objectInstance }
                    .find { it.code == mainCode }
        }
    }

    /**
     * Main code "8". The contiguous sub-codes "000" to "008" each map to the access-request
     * resource with the same suffix.
     */
    object AccessRequest : ApiError("8") {
        /**
         * Each override follows the same contract: the sub-code must be the exact three-character
         * string. A null or unlisted sub-code reaches else and yields null, which leaves the
         * fallback to the caller.
         */
        override fun getMessageResource(subCode: String?): Int? {
            // when compares a String? with equals. No branch is null, so a null subCode falls
            // through to else rather than throwing.
            return when (subCode) {
                "000" -> R.string.error_access_request_000
                "001" -> R.string.error_access_request_001
                "002" -> R.string.error_access_request_002
                "003" -> R.string.error_access_request_003
                "004" -> R.string.error_access_request_004
                "005" -> R.string.error_access_request_005
                "006" -> R.string.error_access_request_006
                "007" -> R.string.error_access_request_007
                "008" -> R.string.error_access_request_008
                else -> null
            }
        }
    }

    /**
     * Main code "10", with sub-codes "000" to "002". "003" or a two-digit "00" returns null.
     */
    object Address : ApiError("10") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "000" -> R.string.error_address_000
                "001" -> R.string.error_address_001
                "002" -> R.string.error_address_002
                else -> null
            }
        }
    }

    /**
     * Main code "11". Only "000" is recognised, so any other sub-code gives null.
     */
    object AppVersion : ApiError("11") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "000" -> R.string.error_app_version_000
                else -> null
            }
        }
    }

    /**
     * Main code "9", with sub-codes "000" to "002". The code is looked up as the string "9", not
     * as a number.
     */
    object Area : ApiError("9") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "000" -> R.string.error_area_000
                "001" -> R.string.error_area_001
                "002" -> R.string.error_area_002
                else -> null
            }
        }
    }

    /**
     * Main code "12", with sub-codes "000" to "003" mapped to the attribute resources.
     */
    object Attribute : ApiError("12") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "000" -> R.string.error_attribute_000
                "001" -> R.string.error_attribute_001
                "002" -> R.string.error_attribute_002
                "003" -> R.string.error_attribute_003
                else -> null
            }
        }
    }

    /**
     * Main code "13", with sub-codes "000" to "002". It is separate from Attribute even though the
     * resource names share a prefix.
     */
    object AttributeContent : ApiError("13") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "000" -> R.string.error_attribute_content_000
                "001" -> R.string.error_attribute_content_001
                "002" -> R.string.error_attribute_content_002
                else -> null
            }
        }
    }

    /**
     * Main code "1". The table covers "001" to "007" and "100" but has no "000", so "000" returns
     * null here although most other groups accept it.
     */
    object Authentication : ApiError("1") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "001" -> R.string.error_auth_001
                "002" -> R.string.error_auth_002
                "003" -> R.string.error_auth_003
                "004" -> R.string.error_auth_004
                "005" -> R.string.error_auth_005
                "006" -> R.string.error_auth_006
                "007" -> R.string.error_auth_007
                "100" -> R.string.error_auth_100
                else -> null
            }
        }
    }

    /**
     * Main code "14". Only "000" and "001" map; every other sub-code yields null.
     */
    object Cart : ApiError("14") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "000" -> R.string.error_cart_000
                "001" -> R.string.error_cart_001
                else -> null
            }
        }
    }

    /**
     * Main code "16". It maps "000" to "002" plus "100"; the gap means "003" to "099" return null.
     */
    object Category : ApiError("16") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "000" -> R.string.error_category_000
                "001" -> R.string.error_category_001
                "002" -> R.string.error_category_002
                "100" -> R.string.error_category_100
                else -> null
            }
        }
    }

    /**
     * Main code "15", with sub-codes "000" to "003".
     */
    object Client : ApiError("15") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "000" -> R.string.error_client_000
                "001" -> R.string.error_client_001
                "002" -> R.string.error_client_002
                "003" -> R.string.error_client_003
                else -> null
            }
        }
    }

    /**
     * Main code "17". It covers "000" to "010" and "100". Example: "010" gives
     * R.string.error_contact_010, while "011" gives null.
     */
    object Contact : ApiError("17") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "000" -> R.string.error_contact_000
                "001" -> R.string.error_contact_001
                "002" -> R.string.error_contact_002
                "003" -> R.string.error_contact_003
                "004" -> R.string.error_contact_004
                "005" -> R.string.error_contact_005
                "006" -> R.string.error_contact_006
                "007" -> R.string.error_contact_007
                "008" -> R.string.error_contact_008
                "009" -> R.string.error_contact_009
                "010" -> R.string.error_contact_010
                "100" -> R.string.error_contact_100
                else -> null
            }
        }
    }

    /**
     * Main code "33". Only "006" maps, so "000" to "005" all return null for this group.
     */
    object Coupon : ApiError("33") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "006" -> R.string.error_coupon_006
                else -> null
            }
        }
    }

    /**
     * Main code "29". Branch order does not matter because the constants are distinct, so "100"
     * listed before "000" changes nothing.
     */
    object CustomerToken : ApiError("29") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "100" -> R.string.error_customer_token_100
                "000" -> R.string.error_customer_token_000
                else -> null
            }
        }
    }

    /**
     * Main code "28". It maps "000" to "003" and "100".
     */
    object File : ApiError("28") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "000" -> R.string.error_file_000
                "001" -> R.string.error_file_001
                "002" -> R.string.error_file_002
                "003" -> R.string.error_file_003
                "100" -> R.string.error_file_100
                else -> null
            }
        }
    }

    /**
     * Main code "18". It maps "000", "001" and "100".
     */
    object Follow : ApiError("18") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "000" -> R.string.error_follow_000
                "001" -> R.string.error_follow_001
                "100" -> R.string.error_follow_100
                else -> null
            }
        }
    }

    /**
     * Main code "19". It maps "000" to "002" and "100".
     */
    object Holiday : ApiError("19") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "000" -> R.string.error_holiday_000
                "001" -> R.string.error_holiday_001
                "002" -> R.string.error_holiday_002
                "100" -> R.string.error_holiday_100
                else -> null
            }
        }
    }

    /**
     * Main code "20". Only "000" and "100" are recognised.
     */
    object Industry : ApiError("20") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "000" -> R.string.error_industry_000
                "100" -> R.string.error_industry_100
                else -> null
            }
        }
    }

    /**
     * Main code "21". Only "000" and "100" are recognised.
     */
    object Notification : ApiError("21") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "000" -> R.string.error_notification_000
                "100" -> R.string.error_notification_100
                else -> null
            }
        }
    }

    /**
     * Main code "30". The sub-codes "000" to "002" and "100" map to the error_offline_token
     * resources with the same suffix.
     */
    object OfflineNotification : ApiError("30") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "000" -> R.string.error_offline_token_000
                "001" -> R.string.error_offline_token_001
                "002" -> R.string.error_offline_token_002
                "100" -> R.string.error_offline_token_100
                else -> null
            }
        }
    }

    /**
     * Main code "22". It maps "000" to "004" and "100".
     */
    object Operator : ApiError("22") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "000" -> R.string.error_operator_000
                "001" -> R.string.error_operator_001
                "002" -> R.string.error_operator_002
                "003" -> R.string.error_operator_003
                "004" -> R.string.error_operator_004
                "100" -> R.string.error_operator_100
                else -> null
            }
        }
    }

    /**
     * Main code "6" and the largest table, with contiguous sub-codes "000" to "039". Example:
     * findErrorObject("6") returns this object, and getMessageResource("017") then gives
     * R.string.error_order_017. "040" returns null.
     */
    object Order : ApiError("6") {
        override fun getMessageResource(subCode: String?): Int? {
            // Adding a sub-code needs a matching string resource and a new branch here. Without
            // the branch, the new code silently yields null.
            return when (subCode) {
                "000" -> R.string.error_order_000
                "001" -> R.string.error_order_001
                "002" -> R.string.error_order_002
                "003" -> R.string.error_order_003
                "004" -> R.string.error_order_004
                "005" -> R.string.error_order_005
                "006" -> R.string.error_order_006
                "007" -> R.string.error_order_007
                "008" -> R.string.error_order_008
                "009" -> R.string.error_order_009
                "010" -> R.string.error_order_010
                "011" -> R.string.error_order_011
                "012" -> R.string.error_order_012
                "013" -> R.string.error_order_013
                "014" -> R.string.error_order_014
                "015" -> R.string.error_order_015
                "016" -> R.string.error_order_016
                "017" -> R.string.error_order_017
                "018" -> R.string.error_order_018
                "019" -> R.string.error_order_019
                "020" -> R.string.error_order_020
                "021" -> R.string.error_order_021
                "022" -> R.string.error_order_022
                "023" -> R.string.error_order_023
                "024" -> R.string.error_order_024
                "025" -> R.string.error_order_025
                "026" -> R.string.error_order_026
                "027" -> R.string.error_order_027
                "028" -> R.string.error_order_028
                "029" -> R.string.error_order_029
                "030" -> R.string.error_order_030
                "031" -> R.string.error_order_031
                "032" -> R.string.error_order_032
                "033" -> R.string.error_order_033
                "034" -> R.string.error_order_034
                "035" -> R.string.error_order_035
                "036" -> R.string.error_order_036
                "037" -> R.string.error_order_037
                "038" -> R.string.error_order_038
                "039" -> R.string.error_order_039
                else -> null
            }
        }
    }

    /**
     * Main code "31". It maps "000" to "003" and "100".
     */
    object Payment : ApiError("31") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "000" -> R.string.error_payment_000
                "001" -> R.string.error_payment_001
                "002" -> R.string.error_payment_002
                "003" -> R.string.error_payment_003
                "100" -> R.string.error_payment_100
                else -> null
            }
        }
    }

    /**
     * Main code "5", with contiguous sub-codes "000" to "018". "019" and above return null.
     */
    object Product : ApiError("5") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "000" -> R.string.error_product_000
                "001" -> R.string.error_product_001
                "002" -> R.string.error_product_002
                "003" -> R.string.error_product_003
                "004" -> R.string.error_product_004
                "005" -> R.string.error_product_005
                "006" -> R.string.error_product_006
                "007" -> R.string.error_product_007
                "008" -> R.string.error_product_008
                "009" -> R.string.error_product_009
                "010" -> R.string.error_product_010
                "011" -> R.string.error_product_011
                "012" -> R.string.error_product_012
                "013" -> R.string.error_product_013
                "014" -> R.string.error_product_014
                "015" -> R.string.error_product_015
                "016" -> R.string.error_product_016
                "017" -> R.string.error_product_017
                "018" -> R.string.error_product_018
                else -> null
            }
        }
    }

    /**
     * Main code "3". It maps "000" to "010" and "100".
     */
    object Publication : ApiError("3") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "000" -> R.string.error_publication_000
                "001" -> R.string.error_publication_001
                "002" -> R.string.error_publication_002
                "003" -> R.string.error_publication_003
                "004" -> R.string.error_publication_004
                "005" -> R.string.error_publication_005
                "006" -> R.string.error_publication_006
                "007" -> R.string.error_publication_007
                "008" -> R.string.error_publication_008
                "009" -> R.string.error_publication_009
                "010" -> R.string.error_publication_010
                "100" -> R.string.error_publication_100
                else -> null
            }
        }
    }

    /**
     * Main code "23". It maps "000", "001" and "100".
     */
    object Report : ApiError("23") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "000" -> R.string.error_report_000
                "001" -> R.string.error_report_001
                "100" -> R.string.error_report_100
                else -> null
            }
        }
    }

    /**
     * Main code "24". Only "000" and "100" are recognised.
     */
    object Share : ApiError("24") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "000" -> R.string.error_share_000
                "100" -> R.string.error_share_100
                else -> null
            }
        }
    }

    /**
     * Main code "7", with contiguous sub-codes "000" to "012".
     */
    object Shop : ApiError("7") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "000" -> R.string.error_shop_000
                "001" -> R.string.error_shop_001
                "002" -> R.string.error_shop_002
                "003" -> R.string.error_shop_003
                "004" -> R.string.error_shop_004
                "005" -> R.string.error_shop_005
                "006" -> R.string.error_shop_006
                "007" -> R.string.error_shop_007
                "008" -> R.string.error_shop_008
                "009" -> R.string.error_shop_009
                "010" -> R.string.error_shop_010
                "011" -> R.string.error_shop_011
                "012" -> R.string.error_shop_012
                else -> null
            }
        }
    }

    /**
     * Main code "25". It maps "000" to "002" and "100".
     */
    object Supplier : ApiError("25") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "000" -> R.string.error_supplier_000
                "001" -> R.string.error_supplier_001
                "002" -> R.string.error_supplier_002
                "100" -> R.string.error_supplier_100
                else -> null
            }
        }
    }

    /**
     * Main code "26". It maps "000" to "002" and "100".
     */
    object Transfer : ApiError("26") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "000" -> R.string.error_transfer_000
                "001" -> R.string.error_transfer_001
                "002" -> R.string.error_transfer_002
                "100" -> R.string.error_transfer_100
                else -> null
            }
        }
    }

    /**
     * Main code "2". It maps "000" to "005" and "100". Example: "100" gives
     * R.string.error_user_100, and "006" gives null.
     */
    object User : ApiError("2") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "000" -> R.string.error_user_000
                "001" -> R.string.error_user_001
                "002" -> R.string.error_user_002
                "003" -> R.string.error_user_003
                "004" -> R.string.error_user_004
                "005" -> R.string.error_user_005
                "100" -> R.string.error_user_100
                else -> null
            }
        }
    }

    /**
     * Main code "27". Only "001" maps; "000" and every other sub-code return null.
     */
    object VerificationCode : ApiError("27") {
        override fun getMessageResource(subCode: String?): Int? {
            return when (subCode) {
                "001" -> R.string.error_verification_code_001
                else -> null
            }
        }
    }
}
