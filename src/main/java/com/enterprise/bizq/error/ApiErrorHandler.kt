/*
 * Turns failed network results into an ApiErrorHandler that holds a category code and a string
 * resource for the user. A Response or an HttpException is first checked for an error body whose
 * JSON list maps, through ApiError and its subcode, to a message resource. Failing that, the HTTP
 * status picks a generic resource, and other throwables are matched by exception type.
 * getErrorMessage later resolves the resource, falling back to the throwable's message and then to
 * a generic unknown text. checkHttp only classifies a Response status as an error or not.
 */
package com.enterprise.bizq.error

import android.content.Context
import android.util.Log
import com.enterprise.bizq.R
import com.enterprise.bizq.error.ApiErrorHandler.Companion.ERROR.CAST_ERROR
import com.enterprise.bizq.error.ApiErrorHandler.Companion.ERROR.HTTP_ERROR
import com.enterprise.bizq.error.ApiErrorHandler.Companion.ERROR.ILLEGAL_STATE_ERROR
import com.enterprise.bizq.error.ApiErrorHandler.Companion.ERROR.NULL_POINTER_EXCEPTION
import com.enterprise.bizq.error.ApiErrorHandler.Companion.ERROR.SSL_ERROR
import com.enterprise.bizq.error.ApiErrorHandler.Companion.ERROR.TIMEOUT_ERROR
import com.enterprise.bizq.error.ApiErrorHandler.Companion.ERROR.UNKNOWN
import com.enterprise.bizq.utils.GsonHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import okhttp3.ResponseBody
import org.apache.http.conn.ConnectTimeoutException
import retrofit2.Response
import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

/**
 * code holds one of the ERROR constants. The init block overwrites any messageDefault passed in
 * with the throwable's message, so the fourth argument has no effect once construction finishes.
 */
class ApiErrorHandler(val throwable:Throwable?,val code:Int,var messageRes: Int? = null,var messageDefault: String? = null) {
    companion object {

        const val TAG = "ApiErrorHandler"

        object ERROR {
            const val UNKNOWN = 1000
            const val HTTP_ERROR = 2000
            const val TIMEOUT_ERROR = 3000
            const val NULL_POINTER_EXCEPTION = 4000
            const val SSL_ERROR = 5000
            const val CAST_ERROR = 6000
            const val PARSE_ERROR = 7000
            const val ILLEGAL_STATE_ERROR = 8000
        }

        @JvmStatic
        fun handlerException(value: Any): ApiErrorHandler {
            var messageId = R.string.error_handler_exception_unknow
            // For a Response with an error body, the body is read as text and tried as a coded API
            // error, then by status; because getHttpErrorResource returns null for 2xx, such a
            // status ends in UNKNOWN. With no error body the status alone decides: for example,
            // 404 gives the bad-request text and 503 the server text.
            return if (value is Response<*>) {
                value.errorBody()?.let {
                    getErrorMsgResource(it, it.string())?.let {
                        ApiErrorHandler(null, HTTP_ERROR, it,null)
                    } ?: getHttpErrorResource(value.code())?.let {
                        ApiErrorHandler(null, HTTP_ERROR, it,null)
                    } ?: ApiErrorHandler(null, UNKNOWN, messageId,null)
                } ?: when (value.code()) {
                    in 300..399 -> ApiErrorHandler(null, HTTP_ERROR, R.string.error_http_handler_exception_authentication,null)
                    HttpURLConnection.HTTP_BAD_REQUEST, HttpURLConnection.HTTP_NOT_FOUND -> {
                        ApiErrorHandler(null, HTTP_ERROR, R.string.error_http_handler_exception_bad_request,null)
                    }
                    HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_FORBIDDEN -> {
                        ApiErrorHandler(null, HTTP_ERROR, R.string.error_http_handler_exception_authentication,null)
                    }
                    HttpURLConnection.HTTP_CLIENT_TIMEOUT -> {
                        ApiErrorHandler(null, HTTP_ERROR, R.string.error_http_handler_exception_timeout,null)
                    }

                    else -> ApiErrorHandler(null, HTTP_ERROR, R.string.error_http_handler_exception_server,null)
                }

            } else {
                ApiErrorHandler(null, UNKNOWN, messageId,null)
            }
        }

        @JvmStatic
        fun handlerException(e: Throwable): ApiErrorHandler {
            var messageId = R.string.error_handler_exception_unknow
            // The body is consumed by string() here, before getErrorMsgResource parses it. A null
            // body gives null there and falls through to the status mapping, and a status in
            // 200..299 then yields UNKNOWN.
            return if (e is HttpException) {
                val errBody=e.response().errorBody()
                getErrorMsgResource(errBody, errBody?.string())?.let {
                    ApiErrorHandler(e, HTTP_ERROR, it,null)
                } ?: getHttpErrorResource(e)?.let {
                    ApiErrorHandler(e, HTTP_ERROR, it,null)
                } ?: ApiErrorHandler(e, UNKNOWN, messageId,null)
            } else {
                // Branches are tried top down and the first matching type wins. Four kinds of
                // connection failure share the TIMEOUT_ERROR category but keep distinct texts, and
                // anything unmatched becomes UNKNOWN with the generic text.
                when (e) {
                    is SocketTimeoutException -> {
                        messageId = R.string.error_handler_exception_timeout
                        ApiErrorHandler(e, TIMEOUT_ERROR, messageId,null)
                    }
                    is ConnectException -> {
                        messageId = R.string.error_handler_exception_conection
                        ApiErrorHandler(e, TIMEOUT_ERROR, messageId,null)
                    }
                    is ConnectTimeoutException -> {
                        messageId = R.string.error_handler_exception_conection_timeout
                        ApiErrorHandler(e, TIMEOUT_ERROR, messageId,null)
                    }
                    is UnknownHostException -> {
                        messageId = R.string.error_handler_exception_unknow_host
                        ApiErrorHandler(e, TIMEOUT_ERROR, messageId,null)
                    }
                    is NullPointerException -> {
                        messageId = R.string.error_handler_exception_null_pointer
                        ApiErrorHandler(e, NULL_POINTER_EXCEPTION, messageId,null)
                    }
                    is SSLHandshakeException -> {
                        messageId = R.string.error_handler_exception_ssl_error
                        ApiErrorHandler(e, SSL_ERROR, messageId,null)
                    }
                    is ClassCastException -> {
                        messageId = R.string.error_handler_exception_cast_error
                        ApiErrorHandler(e, CAST_ERROR, messageId,null)
                    }
                    is IllegalStateException -> {
                        messageId = R.string.error_handler_exception_ilegal_state
                        ApiErrorHandler(e, ILLEGAL_STATE_ERROR, messageId,null)
                    }
                    else -> ApiErrorHandler(e, UNKNOWN, messageId,null)
                }
            }
        }


        /**
         * Maps the status to a generic text: for example, 404 gives bad request, 408 timeout, 302
         * authentication and 500 server. It returns null only for 2xx, so the caller falls through
         * to UNKNOWN.
         */
        private fun getHttpErrorResource(exception: HttpException): Int? =
            when (exception.code()) {
                in 200..299 -> null
                in 300..399 -> R.string.error_http_handler_exception_authentication
                HttpURLConnection.HTTP_BAD_REQUEST, HttpURLConnection.HTTP_NOT_FOUND -> {
                    R.string.error_http_handler_exception_bad_request
                }
                HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_FORBIDDEN -> {
                    R.string.error_http_handler_exception_authentication
                }
                HttpURLConnection.HTTP_CLIENT_TIMEOUT -> {
                    R.string.error_http_handler_exception_timeout
                }
                else -> R.string.error_http_handler_exception_server
            }

        /**
         * Same mapping keyed by a raw status code, used for a Response.
         */
        private fun getHttpErrorResource(code: Int): Int? = when (code) {
            in 200..299 -> null
            in 300..399 -> R.string.error_http_handler_exception_authentication
            HttpURLConnection.HTTP_BAD_REQUEST, HttpURLConnection.HTTP_NOT_FOUND -> {
                R.string.error_http_handler_exception_bad_request
            }
            HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_FORBIDDEN -> {
                R.string.error_http_handler_exception_authentication
            }
            HttpURLConnection.HTTP_CLIENT_TIMEOUT -> {
                R.string.error_http_handler_exception_timeout
            }
            else -> R.string.error_http_handler_exception_server
        }

        /**
         * Expects the error body as a JSON array of ApiErrorModel objects and uses only the first
         * one; its code selects an ApiError entry and its subcode selects the message resource.
         * Returns null for an empty array, an unknown code or any parse failure, which is logged
         * rather than thrown.
         */
        private fun getErrorMsgResource(body: ResponseBody?,bodyString:String?): Int? {
            try {
                // Falls back to reading the raw body only when no text was passed; with no body
                // either, the method returns null at once.
                val errString=if(bodyString.isNullOrEmpty()) body?.let {
                    getStringJson(it)
                } ?: return null else bodyString

                val listType = object : TypeToken<List<ApiErrorModel>>() {}.type
                val listApiError = Gson().fromJson<List<ApiErrorModel>>(errString, listType)
                if (listApiError.isNotEmpty()) {
                    val apiError = listApiError[0]
                    val error = ApiError.findErrorObject(apiError.code)
                    return error?.getMessageResource(apiError.subcode)
                }
            } catch (e: Exception) {
                Log.e(TAG, "getErrorMsgResource", e)
            }
            return null
        }

        @Throws(IOException::class)
        private fun getStringJson(body: ResponseBody): String? {
            try {
                val bytes = body.bytes()
                val json = GsonHelper.customGson.toJson(bytes)
                return GsonHelper.customGson.fromJson(json, String::class.java)
            } catch (e: Exception) {
                throw IOException("JSON parse error: " + e.message, e)
            } finally {
                body.close()
            }
        }

        /**
         * Returns false for null and for anything that is not a Response. For a Response, statuses
         * 400..599 count as errors: for example, 404 gives true, while 302 and 600 give false.
         */
        fun <T> checkHttp(t: T): Boolean {
            return if (t != null) hasHttpError(t) else false
        }

        private fun hasHttpError(t: Any): Boolean {
            return when (t) {
                is Response<*> -> {
                    when (t.code()) {
                        in 200..399 -> false
                        in 400..499 -> true
                        in 500..599 -> true
                        else -> false
                    }
                }
                else -> {
                    false
                }
            }
        }
    }

    init {
        messageDefault=throwable?.message
    }
    /**
     * The string resource wins if set, then the throwable's message copied in init, then the
     * generic unknown text.
     */
    fun getErrorMessage(mContext: Context):String{
        return messageRes?.let { mContext.getString(it) } ?: messageDefault ?: mContext.getString(R.string.error_handler_exception_unknow)
    }


}
