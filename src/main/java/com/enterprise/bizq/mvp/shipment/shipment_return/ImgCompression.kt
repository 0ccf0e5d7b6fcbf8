/*
 * Suspending extension on VReturnDetailActivity that passes the file and mContext to
 * CompressUtil.compressImage and returns its nullable result.
 */
package com.enterprise.bizq.mvp.shipment.shipment_return

import com.enterprise.bizq.utils.CompressUtil
import java.io.File

suspend fun VReturnDetailActivity.compressImgFile(imgFile: File): File? {
    return CompressUtil.compressImage(mContext, imgFile)
}
