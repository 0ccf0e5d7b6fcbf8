/*
 * Keeps string and boolean settings in one private preferences file. init must run before any
 * other call: every method reads the lateinit preferences field, which throws
 * UninitializedPropertyAccessException until it is set.
 */
package com.enterprise.bizq.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * App-wide SharedPreferences. MyApplication calls init once, so callers never pass a context.
 */
object SPreferencesUtil {

    private const val PREFERENCES_NAME = "bizq_preferences"

    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        // The application context is used, so this object never holds on to an Activity.
        preferences = context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    fun save(key: String, value: String) {
        // apply writes to disk in the background, and the getters see the new value at once.
        preferences.edit().putString(key, value).apply()
    }

    fun save(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getValueString(key: String): String? = preferences.getString(key, null)

    fun getValueBoolien(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun removeValue(key: String) {
        preferences.edit().remove(key).apply()
    }
}
