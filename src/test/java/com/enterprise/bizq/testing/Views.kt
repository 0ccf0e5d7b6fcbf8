package com.enterprise.bizq.testing

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.PhotoActivity
import com.enterprise.bizq.server.StubServer
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

// What the tests read and pick on screen: rows of lists, sheets, dialogs, the gallery; the stand-in's store.

/** The row view at [position], laid out (scrolled to) first. */
fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    measure(View.MeasureSpec.makeMeasureSpec(if (width > 0) width else 1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(if (height > 0) height else 1920, View.MeasureSpec.EXACTLY))
    layout(left, top, left + measuredWidth, top + measuredHeight)
    idle()
    return findViewHolderForAdapterPosition(position)?.itemView ?: throw AssertionError("no row $position shown")
}

/** Lays the list out tall enough for every row and returns the row views. */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 30000)
    return (0 until childCount).map { getChildAt(it) }
}

/** The visible texts of a view tree. */
fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

fun RecyclerView.rowTexts(): List<String> = rows().flatMap { it.texts() }

/** The row showing [text]. */
fun RecyclerView.row(text: String): View = rows().firstOrNull { r -> r.texts().any { it.contains(text) } }
    ?: throw AssertionError("no row shows '$text' in ${rowTexts()}")

/** The bottom sheet (or other dialog fragment) shown under [tag]. */
fun <T : DialogFragment> FragmentActivity.sheet(tag: String): T {
    idle()
    @Suppress("UNCHECKED_CAST")
    return supportFragmentManager.findFragmentByTag(tag) as T? ?: throw AssertionError("no sheet $tag")
}

/** Picks option [position] of the BottomSheetListOptions on screen. */
fun FragmentActivity.pickOption(position: Int) {
    val list = sheet<DialogFragment>("Options List").requireView().findViewById<ListView>(R.id.listView)
    list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
    idle()
}

fun latestAlert(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

/** Taps the positive button of the latest alert (its handler runs posted). */
fun acceptAlert() {
    latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    idle()
}

fun dialog(): AlertDialog? = ShadowDialog.getLatestDialog() as? AlertDialog

/** Presses a button of the open dialog and lets its work run. */
fun pressDialog(which: Int = DialogInterface.BUTTON_POSITIVE) {
    val d = dialog() ?: throw AssertionError("no dialog is open")
    d.getButton(which).performClick()
    idle()
}

/** True while the screen shows its loading overlay (KBaseActivity.startLoading). */
fun Activity.busy(): Boolean = findViewById<View>(R.id.fr_loading)?.visibility == View.VISIBLE

/** A small picture file, as the gallery (PhotoActivity) hands back. */
fun pictureFile(name: String): File {
    val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name)
    file.parentFile!!.mkdirs()
    file.writeBytes(byteArrayOf(1, 2, 3, 4))
    return file
}

/** The user chooses "gallery" in the picture dialog and PhotoActivity answers with [files]. */
fun pickPictures(screen: Activity, vararg files: File) {
    latestAlert().listView.performItemClick(null, 0, 0)
    idle()
    val asked = shadowOf(screen).nextStartedActivityForResult
    assertEquals(PhotoActivity.REQUEST_GALLERY_PHOTO, asked.requestCode)
    val answer = Intent().putStringArrayListExtra(PhotoActivity.PATH_RESULT, ArrayList(files.map { it.path }))
    shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, answer)
    idle()
}

/** Reads the store under its lock. */
fun <T> StubServer.read(block: StubServer.() -> T): T = synchronized(store) { block() }
