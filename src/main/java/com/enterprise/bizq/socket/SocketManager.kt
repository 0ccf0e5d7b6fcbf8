package com.enterprise.bizq.socket

import android.util.Log

import com.enterprise.bizq.api.Url
import com.enterprise.bizq.mvp.order_history.model.TypeTab

import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter

import java.net.URI
import java.net.URISyntaxException
import java.util.EnumMap

import org.json.JSONObject

/**
 * This is a process-wide singleton. mapSocketResponse keeps the latest info for each channel
 * across events until reconnectSocket clears it.
 */
object SocketManager {
    var mapSocketResponse: EnumMap<NotificationChannelType, NotifyInfoModel?> =
        EnumMap(NotificationChannelType::class.java)

    // Getter form some screens call; they keep the map as one of non-null values
    @Suppress("UNCHECKED_CAST")
    @JvmName("mapSocketResponseCompat")
    fun getMapSocketResponse() = mapSocketResponse as EnumMap<NotificationChannelType, NotifyInfoModel>

    private val TAG = this::class.java.simpleName
    private var mSocket: Socket? = null
    private var fragmentListener: ((EnumMap<NotificationChannelType, NotifyInfoModel?>) -> Unit)? = null
    private var socketListener: ((EnumMap<NotificationChannelType, NotifyInfoModel?>) -> Unit)? =
        null

    /**
     * The client starts with polling and then upgrades to websocket. The path must match where the
     * server mounts Socket.IO. The Authorization value is replaced with the token before
     * connecting.
     */
    private val mOptions = IO.Options.builder()
        .setTransports(arrayOf("polling", "websocket"))
        .setPath("/socket/socket.io/")
        .setExtraHeaders(hashMapOf("Authorization" to listOf("")))
        .build()

    var onConnect =
        Emitter.Listener { Log.d(TAG, "Socket Connected") }

    /**
     * This must run before connectSocket. Otherwise mSocket is null, and connect and on() are
     * skipped without any error.
     */
    fun initSocket() {
        mSocket = try {
            Log.d(TAG, "Socket Initialized")
            IO.socket(URI.create(Url.BASE_SOCKET_URL), mOptions)
        } catch (e: URISyntaxException) {
            Log.e(TAG, "Fail to create socket in MyApplication")
            null
        }
    }

    /**
     * A null token does nothing. The listener is called at once with the cached map, so callers
     * get the current state before the first event arrives. Each call registers one more
     * "notificationChannel" handler.
     */
    fun connectSocket(token: String?) {
        if (token != null) {
            Log.d(TAG, "Function connectSocket")
            mOptions.extraHeaders["Authorization"] = listOf(token)
            mSocket?.let {
                it.connect()
                // once() means onConnect logs only the first successful connection.
                it.once(Socket.EVENT_CONNECT, onConnect)
            }
            socketListener?.invoke(mapSocketResponse)
            mSocket?.on("notificationChannel") { os ->
                val jsonObject = os[0] as JSONObject
                Log.d(TAG, "listeningNotifications always: $jsonObject")
                val map: EnumMap<NotificationChannelType, NotifyInfoModel?> =
                    SocketUtils.parseNewData(jsonObject)
                updateData(map)
            }
        }
    }

    fun reconnectSocket(token: String?) {
        if (token != null) {
            cleanData()
            mOptions.extraHeaders["Authorization"] = listOf(token)
            disconnectSocket()
            mSocket?.connect()
            Log.d(TAG, "Socket Reconnected")
        }
    }

    fun isSocketConnected(): Boolean = mSocket?.connected() ?: false

    /**
     * This is a merge, not a replace. Only channels present in the event are overwritten, and the
     * other channels keep their earlier values.
     */
    private fun updateData(dataChanged: EnumMap<NotificationChannelType, NotifyInfoModel?>) {
        dataChanged.forEach { pair ->
            mapSocketResponse[pair.key] = pair.value
        }
        socketListener?.invoke(mapSocketResponse)
    }

    private fun cleanData() = mapSocketResponse.clear()

    /**
     * The listener is set only while connected. A call made before the connection is up is
     * ignored.
     */
    fun setOnDataChangeListener(listener: (EnumMap<NotificationChannelType, NotifyInfoModel?>) -> Unit) {
        if (mSocket?.connected() == true) {
            socketListener = listener
            Log.d(TAG, "setOnDataChangeListener")
        }
    }

    fun stopDataChangeListener() {
        if (mSocket?.connected() == true) {
            socketListener = null
            Log.d(TAG, "stopDataChangeListener")
        }
    }

    /**
     * This also requires the activity-level listener to be set first.
     */
    fun setOnFragmentDataChangeListener(listener: (EnumMap<NotificationChannelType, NotifyInfoModel?>) -> Unit) {
        if (mSocket?.connected() == true && socketListener != null) {
            fragmentListener = listener
            Log.d(TAG, "setOnFragmentDataChangeListener")
        }
    }

    fun stopFragmentDataChangeListener() {
        if (mSocket?.connected() == true && socketListener != null) {
            fragmentListener = null
            Log.d(TAG, "stopFragmentDataChangeListener")
        }
    }

    fun disconnectSocket() {
    }

    private fun listingNotifications() {
    }

    private fun stopListenNotifications() {
        mSocket?.off()
        Log.d(TAG, "stopListenNotifications")
    }

    fun updateUnreadInfo(items: List<String>) {
        for ((_, value) in mapSocketResponse) {
            for (item in items) {
                if (value?.unread?.contains(item) == true) {
                    value.unread?.remove(item)
                }
            }
        }
        socketListener?.invoke(mapSocketResponse)
    }

    fun setAsReadByOrderHistory(items: List<String>, typeOrder: TypeTab) {
        when (typeOrder) {
            TypeTab.ORDER_HISTORY_PENDING -> {
                TODO()
            }
            TypeTab.ORDER_HISTORY_CONFIRM -> {
                TODO()
            }
            TypeTab.ORDER_HISTORY_SHIPPED -> {
                TODO()
            }
            TypeTab.ORDER_HISTORY_RECEIVED -> {
                TODO()
            }
            TypeTab.ORDER_HISTORY_CANCELED -> {
                TODO()
            }
            else -> {
            }
        }
    }


    /**
     * For example, unread [a, b, c] with itemsUpdated [b] leaves [a, c] and sets value to 2.
     * Channels with a null or empty unread list are not touched.
     */
    private fun setAsRead(types: MutableList<NotificationChannelType>, itemsUpdated: List<String>) {
        for (key in types) {
            val notifyInfo = mapSocketResponse.get(key)
            val unreadMutable = notifyInfo?.unread
            if (unreadMutable != null && unreadMutable.size > 0) {
                for (item in itemsUpdated) {
                    if (unreadMutable.contains(item)) {
                        unreadMutable.remove(item)
                    }
                }
                mapSocketResponse.get(key)?.apply {
                    value = unreadMutable.size
                }
            }
        }
    }

}
