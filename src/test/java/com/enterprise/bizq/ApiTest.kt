/*
 * Checks two things against the test server. First, all API base addresses derive from the
 * server's URL. Second, RxObservable routes replies correctly: a successful GET me reaches
 * onSuccess on the main thread, and a login with a wrong password reaches onFail with the
 * localized message for its error code. The server, app and login helpers come from AppTest.
 */
package com.enterprise.bizq

import android.os.Looper
import com.enterprise.bizq.api.DevMvpApi
import com.enterprise.bizq.api.DevMvpChatApi
import com.enterprise.bizq.api.DevMvpFileApi
import com.enterprise.bizq.api.Url
import com.enterprise.bizq.bean.ResponseLogin
import com.enterprise.bizq.bean.ResponseMeModel
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.login_register.MLoginRegisterImpl
import com.enterprise.bizq.testing.AppTest
import com.enterprise.bizq.testing.waitFor
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.rxhelper.RxObservable
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

/** The rules every request rests on: the server address setting, and RxObservable's two paths. */
class ApiTest : AppTest() {

    @Test
    fun theSettingPointsEveryAddressAtTheServer() {
        // The three Retrofit clients share the server's root and differ only in the service
        // segment before /api/v1/.
        assertEquals("${server.url()}/backend/api/v1/", DevMvpApi.createApi().baseUrl().toString())
        assertEquals("${server.url()}/file/api/v1/", DevMvpFileApi.createApi().baseUrl().toString())
        assertEquals("${server.url()}/chat/api/v1/", DevMvpChatApi.createApi().baseUrl().toString())
        assertEquals(server.socketUrl(), Url.BASE_SOCKET_URL)
        assertEquals("${server.url()}/payment/realizarPago", Url.BASE_PAYMENT_URL)
    }

    @Test
    fun aReplyReachesOnSuccessOnTheMainThread() {
        val userId = loginAsUser()
        var me: ResponseMeModel? = null
        var onMainThread = false
        MLoginRegisterImpl().mGetAccount(object : RxObservable<ResponseMeModel>() {
            override fun onSuccess(t: ResponseMeModel) {
                me = t
                // The thread is recorded inside the callback, where delivery happens. Checking it
                // later on the test thread would prove nothing.
                onMainThread = Looper.myLooper() == Looper.getMainLooper()
            }
            override fun onFail(error: ApiErrorHandler) = fail("GET me failed: ${error.getErrorMessage(app)}")
        }, AccountUtil.token)
        // The request finishes off the test thread, so the test waits for the callback before
        // asserting.
        waitFor("GET me") { me != null }
        assertEquals(userId, me!!.operator?.id)
        assertEquals(true, onMainThread)
    }

    @Test
    fun aFailureReplyGivesItsLocalizedMessage() {
        server.createUser("ana", "34", "600000001", "secret1")
        var message: String? = null
        // Only the password differs from the account just created.
        val wrongPassword = hashMapOf<String, Any>("areaCode" to "34", "phone" to "600000001", "password" to "nope", "platform" to "app")
        MLoginRegisterImpl().mLogin(object : RxObservable<ResponseLogin>() {
            override fun onSuccess(t: ResponseLogin) = fail("a wrong password was accepted")
            override fun onFail(error: ApiErrorHandler) {
                message = error.getErrorMessage(app)
            }
        }, wrongPassword)
        waitFor("the failure") { message != null }
        // The expected text is the app's own string resource, so the failure must be turned into
        // error_auth_003 on the client rather than shown as the server sent it.
        assertEquals(app.getString(R.string.error_auth_003), message)
    }
}
