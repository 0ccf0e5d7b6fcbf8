package com.enterprise.bizq

import android.app.Application
import com.enterprise.bizq.socket.SocketManager
import com.enterprise.bizq.utils.SPreferencesUtil

/**
 * Sets up what every screen relies on before the first one starts: the preferences behind
 * AccountUtil and the notification socket, which MainActivity connects with the account's token.
 */
class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        SPreferencesUtil.init(this)
        SocketManager.initSocket()
    }
}
