/*
 * Scanner screen reusing the library CaptureActivity unchanged.
 */
package com.enterprise.bizq.mvp.qr

import com.journeyapps.barcodescanner.CaptureActivity

class MyScanQrActivity: CaptureActivity()
