/*
 * Provides one shared Gson instance that writes byte arrays as single-line Base64 strings and
 * reads them back. An adapter implements both directions and is registered on the builder for the
 * ByteArray type. Code that serializes through customGson gets this format; a plain Gson instance
 * does not.
 */
package com.enterprise.bizq.utils

import android.util.Base64

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class GsonHelper {
    companion object {

        class ByteArrayToBase64TypeAdapter : JsonSerializer<ByteArray>, JsonDeserializer<ByteArray> {
            override fun deserialize(
                json: JsonElement?,
                typeOfT: Type?,
                context: JsonDeserializationContext?
            ): ByteArray {
                // NO_WRAP matches the encoder below, so strings this adapter produced decode back
                // to the same bytes.
                return Base64.decode(json?.asString, Base64.NO_WRAP)
            }

            @Throws(JsonParseException::class)
            override fun serialize(
                src: ByteArray,
                typeOfSrc: Type?,
                context: JsonSerializationContext?
            ): JsonElement {
                // NO_WRAP keeps the string on one line; for example the bytes 1, 2, 3 become
                // "AQID".
                return JsonPrimitive(Base64.encodeToString(src, Base64.NO_WRAP))
            }
        }

        /**
         * Built once with the companion and shared, so each caller uses the same configured
         * instance.
         */
        val customGson: Gson = GsonBuilder().registerTypeHierarchyAdapter(ByteArray::class.java, ByteArrayToBase64TypeAdapter()).create()

    }
}
