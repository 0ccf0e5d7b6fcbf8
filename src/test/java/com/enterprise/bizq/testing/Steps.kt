package com.enterprise.bizq.testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.MainActivity
import com.enterprise.bizq.mvp.profile.VProfileShopFragment
import com.enterprise.bizq.mvp.shop_settings.VSettingShopActivity
import com.enterprise.bizq.server.StubServer
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Steps shared by the tests: a user's tap, the screen a screen started, a call to the stand-in backend.

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** A user's tap: past the 1 s guard of SafeClickListener, then what it posts runs. */
fun View.tap() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    performClick()
    idle()
}

/** The screen [from] just started ([started], checked to be [cls]), created and shown as Android would. */
fun <T : Activity> opened(from: Activity, cls: Class<T>, started: Intent? = shadowOf(from).nextStartedActivity): T {
    val next = started ?: throw AssertionError("${from.javaClass.simpleName} started nothing")
    assertEquals(cls.name, next.component?.className)
    return Robolectric.buildActivity(cls, next).setup().get()
}

/** Same for a screen started for a result; the asking intent is kept to hand the result back. */
class ForResult<T : Activity>(val caller: Activity, val request: Intent, val screen: T) {
    /** The screen's result (it must have finished) goes back to [caller]. */
    fun back() {
        assert(screen.isFinishing) { "${screen.javaClass.simpleName} did not finish" }
        shadowOf(caller).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idle()
    }
}

fun <T : Activity> openedForResult(from: Activity, cls: Class<T>): ForResult<T> {
    val next = shadowOf(from).nextStartedActivityForResult ?: throw AssertionError("${from.javaClass.simpleName} started nothing for a result")
    assertEquals(cls.name, next.intent.component?.className)
    return ForResult(from, next.intent, Robolectric.buildActivity(cls, next.intent).setup().get())
}

/** The Me tab of a shop, then its settings menu. */
fun openShopSettings(main: MainActivity): VSettingShopActivity {
    main.binding.bottomNavigationView.selectedItemId = R.id.nav_me
    idle()
    (main.currentFragment as VProfileShopFragment).binding.lySetting.tap()
    return opened(main, VSettingShopActivity::class.java)
}

/** Opens entry [position] of the settings menu (headers count) and returns the screen it starts. */
fun <T : Activity> VSettingShopActivity.entry(position: Int, cls: Class<T>): T {
    binding.rcvSetting.row(position).tap()
    return opened(this, cls)
}

private val http by lazy { OkHttpClient() }

/** Calls the stand-in backend as the app would (token in `authorization`), e.g. to set up data; fails on an error reply. */
fun api(method: String, path: String, token: String, body: String? = null): JsonElement {
    val json = "application/json".toMediaType()
    val rb = body?.toRequestBody(json) ?: if (method == "GET" || method == "DELETE") null else "{}".toRequestBody(json)
    val req = Request.Builder().url("${StubServer.shared().url()}/backend/api/v1/$path").header("authorization", token)
        .method(method, rb).build()
    http.newCall(req).execute().use { r ->
        val text = r.body!!.string()
        check(r.isSuccessful) { "$method $path -> ${r.code} $text" }
        return JsonParser.parseString(text.ifEmpty { "{}" })
    }
}
