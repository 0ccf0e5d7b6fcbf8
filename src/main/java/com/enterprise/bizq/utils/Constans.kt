/*
 * App-wide compile-time constants: a preference key, remote picture URLs, a surcharge value,
 * listing and search-radius limits, query field names, request result codes, lock state strings
 * and an SMS timing.
 */
package com.enterprise.bizq.utils

object Constans {

    const val SP_USR_TOKEN = "USER_TOKEN"

    const val SEUR_PICTURE = "https://d2q79iu7y748jz.cloudfront.net/s/_squarelogo/256x256/ad71a8606a94d0884794b1901d1db17d"
    const val CORREOS_PICTURE = "https://yadirectorio.es/fotos/logos/sp/correos.jpg"
    const val SURCHARGE = 5.2

    /**
     * Kilobytes; CompressUtil.needCompress compresses files larger than this, which is 1 MB.
     */
    const val COMPRESS_MAX_SIZE = 1024

    //collection database
    const val ROOT_COLLECTION = "Root"

    //api key to populate google map
    const val API_KEY_MAP = 0
    //TODO check limit product showcase
    const val PRODUCT_SHOWCASE_LIMIT = 20
    const val PRODUCT_LIMIT = 50
    //TODO check limit publication showcase
    const val PUBLICATION_LIMIT = 10
    //TODO limit radio search
    const val LIMIT_RADIO_SEARCH_SHOP = 500
    /**
     * Derived at compile time: 500 * 2 = 1000.
     */
    const val LIMIT_RADIO_SEARCH_SHOP_MAP = LIMIT_RADIO_SEARCH_SHOP * 2
    const val UNLIMITED_RADIO_SEARCH_SHOP = 9999

    const val QUERY_NEW_PRODUCT = "newProduct"
    const val QUERY_DISCOUNT = "discountProduct"
    const val QUERY_RECOMMEND = "isRecommend"

    const val REQUEST_SUCCESS_CODE = 200
    const val REQURST_FAIL_CODE = 999

    const val LOCK_OPEN = "unlock"
    const val LOCK_CLOSE = "lock"

    /**
     * 60 * 1000 = 60,000 milliseconds, one minute, held as a Long.
     */
    const val TIME_SEND_SMS = (60 * 1000).toLong()

}
