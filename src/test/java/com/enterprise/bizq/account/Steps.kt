package com.enterprise.bizq.account

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.MainActivity
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Small steps of the account tests: a user's taps and the screens they open. */

/** The screen [from] started last (checked to be [cls]), created and shown. */
fun <T : Activity> opened(from: Activity, cls: Class<T>): T = com.enterprise.bizq.testing.opened(from, cls, lastStarted(from))

/** The fragment of type [cls] shown by [host]. */
fun <T> fragment(host: FragmentActivity, cls: Class<T>): T =
    host.supportFragmentManager.fragments.first { cls.isInstance(it) }.let { cls.cast(it) }

/** The open alert dialog's button ([which] = DialogInterface.BUTTON_*) pressed. */
fun pressDialog(which: Int = DialogInterface.BUTTON_POSITIVE) {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

/** The Home tab of [main] shows the account's name: its own account reply (which rewrites AccountUtil) has landed. */
fun homeShowsAccount(main: MainActivity): Boolean =
    (main.currentFragment as com.enterprise.bizq.mvp.home.home_publication.VHomePublicationFragment).binding.tvUser.text.toString() != main.getString(R.string.login)

/** A guest on the Me tab is asked to log in; accepting opens the login screen. */
fun guestOpensLogin(main: MainActivity): Activity {
    main.binding.bottomNavigationView.selectedItemId = R.id.nav_me
    pressDialog()
    return opened(main, com.enterprise.bizq.mvp.login_register.VLoginActivity::class.java)
}

/** The message of the open alert dialog. */
fun dialogMessage(): String? =
    (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()

/** Picks [label] in the option sheet (PickerUtil.showBottomOption) that [host] shows. */
fun pickOption(host: FragmentActivity, label: String) {
    shadowOf(Looper.getMainLooper()).idle()
    val sheet = host.supportFragmentManager.fragments.filterIsInstance<com.enterprise.bizq.widget.bottomsheet.BottomSheetListOptions>().last()
    val list = sheet.requireView().findViewById<android.widget.ListView>(R.id.listView)
    val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == label }
    list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
    shadowOf(Looper.getMainLooper()).idle()
}

/** The row at [position] of [list], laid out so it exists. */
fun row(list: androidx.recyclerview.widget.RecyclerView, position: Int): View {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 6000)
    return list.findViewHolderForAdapterPosition(position)?.itemView ?: throw AssertionError("no row $position")
}

/** Answers the photo screen that [screen] asked for (after its picture option) with [files]. */
fun answerPhoto(screen: Activity, vararg files: java.io.File) {
    (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0) // gallery
    val asked = shadowOf(screen).nextStartedActivityForResult
    assertEquals(com.enterprise.bizq.mvp.PhotoActivity::class.java.name, asked.intent.component?.className)
    shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK,
        android.content.Intent().putStringArrayListExtra(com.enterprise.bizq.mvp.PhotoActivity.PATH_RESULT, ArrayList(files.map { it.path })))
    shadowOf(Looper.getMainLooper()).idle()
}

/** A small picture file (under the compression threshold). */
fun pictureFile(name: String): java.io.File =
    java.io.File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }

/** A screen's private state that the views do not show (e.g. a list loaded for a picker). */
@Suppress("UNCHECKED_CAST")
fun <T> field(owner: Any, name: String): T =
    owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T

/** The simple class name of the screen [from] started last, or null. */
fun startedName(from: Activity): String? = lastStarted(from)?.component?.className?.substringAfterLast('.')

/** The screen started last (Robolectric keeps one queue of started screens, for results too), the queue emptied. */
fun lastStarted(from: Activity): android.content.Intent? {
    var last: android.content.Intent? = null
    while (true) last = shadowOf(from).nextStartedActivity ?: return last
}

/** Waits until [from]'s app starts [cls] (e.g. MainActivity after a sign-in). */
fun awaitStarted(from: Activity, cls: Class<*>) =
    com.enterprise.bizq.testing.waitFor("${cls.simpleName} to start") { lastStarted(from)?.component?.className == cls.name }

/** Taps the row at [position] of [list] once pending replies have rebound the rows. */
fun tapRow(list: androidx.recyclerview.widget.RecyclerView, position: Int) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    row(list, position).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
