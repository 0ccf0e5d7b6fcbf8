package com.enterprise.bizq.catalog

import androidx.appcompat.app.AlertDialog
import com.enterprise.bizq.server.StubServer
import com.enterprise.bizq.testing.read
import com.google.gson.JsonObject
import org.robolectric.shadows.ShadowDialog

// Steps shared by the catalog tests (attributes, categories, collections, tags).

/** An alert dialog (not a sheet) is the latest dialog and shows. */
fun alertShown(): Boolean = (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true

/** Live records of [kind] (copies). */
fun StubServer.records(kind: String, filter: (JsonObject) -> Boolean = { true }): List<JsonObject> =
    read { store.find(kind) { filter(it) }.map { it.deepCopy() } }

fun StubServer.insert(kind: String, vararg fields: Pair<String, Any?>): String = read {
    val o = JsonObject()
    for ((k, v) in fields) when (v) {
        null -> {}
        is Number -> o.addProperty(k, v)
        is Boolean -> o.addProperty(k, v)
        is com.google.gson.JsonElement -> o.add(k, v)
        else -> o.addProperty(k, v.toString())
    }
    store.insert(kind, o).get("id").asString
}

