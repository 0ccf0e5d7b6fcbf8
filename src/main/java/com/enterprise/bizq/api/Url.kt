package com.enterprise.bizq.api

/**
 * Base addresses for requests. The socket base has no path or trailing slash, while the others end
 * in "/".
 */
class Url {
    companion object {
        // System property bizq.server (e.g. http://127.0.0.1:34567) points every address at that
        // server; bizq.socket, if set, gives the socket its own. Unset, the addresses below stay.
        private val server: String? = System.getProperty("bizq.server")
        val BASE_URL = server?.let { "$it/backend/api/v1/" } ?: "https://prod.app.example/backend/api/v1/"
        val BASE_FILE_URL = server?.let { "$it/file/api/v1/" } ?: "https://prod.app.example/file/api/v1/"
        val BASE_CHAT_URL = server?.let { "$it/chat/api/v1/" } ?: "https://prod.app.example/chat/api/v1/"
        val BASE_SOCKET_URL = System.getProperty("bizq.socket") ?: server ?: "https://prod.app.example"

        val BASE_PAYMENT_URL = server?.let { "$it/payment/realizarPago" } ?: "https://sis.redsys.es/sis/realizarPago"
    }
}
