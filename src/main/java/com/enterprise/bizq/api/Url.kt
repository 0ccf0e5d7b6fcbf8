package com.enterprise.bizq.api

/**
 * Base addresses for requests. The socket base has no path or trailing slash, while the others end
 * in "/".
 */
class Url {
    companion object {
        val BASE_URL = "https://prod.app.example/backend/api/v1/"
        val BASE_FILE_URL = "https://prod.app.example/file/api/v1/"
        val BASE_CHAT_URL = "https://prod.app.example/chat/api/v1/"
        val BASE_SOCKET_URL = "https://prod.app.example"

        val BASE_PAYMENT_URL = "https://sis.redsys.es/sis/realizarPago"
    }
}
