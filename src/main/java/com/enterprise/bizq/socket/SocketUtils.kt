/*
 * Parses a JSON object whose keys are NotificationChannelType names into an EnumMap of
 * NotifyInfoModel. parseData handles a single key through Gson, then sets the model's id and type
 * from that key. parseAllData returns an entry for every channel, while parseNewData returns
 * entries only for keys the payload actually contains.
 */
package com.enterprise.bizq.socket

import com.google.gson.Gson

import java.util.EnumMap

import org.json.JSONObject

class SocketUtils {
    companion object {


        private fun parseData(
            key: NotificationChannelType,
            jsonObject: JSONObject?
        ): NotifyInfoModel? {
            // A null object, or a key that is absent or holds JSON null, gives null.
            if (jsonObject?.isNull(key.name) == false) {
                val data = jsonObject.get(key.name).toString()
                if (data.isNotEmpty())
                    // Gson throws JsonSyntaxException on malformed text. The exception is not
                    // caught here and reaches the caller.
                    return Gson().fromJson(data, NotifyInfoModel::class.java)?.apply {
                        id = key.name
                        type = key
                    }
            }
            return null
        }

        fun parseAllData(jsonObject: JSONObject?): EnumMap<NotificationChannelType, NotifyInfoModel?> {
            val map = EnumMap<NotificationChannelType, NotifyInfoModel?>(
                NotificationChannelType::class.java
            )
            // For example, given {"client_neworder":{…}}, every enum key is present in the map;
            // client_neworder holds a model and all the other keys hold null.
            NotificationChannelType.values().forEach { key ->
                map[key] = parseData(key, jsonObject)
            }
            return map
        }

        fun parseNewData(jsonObject: JSONObject?): EnumMap<NotificationChannelType, NotifyInfoModel?> {
            val map = EnumMap<NotificationChannelType, NotifyInfoModel?>(
                NotificationChannelType::class.java
            )
            // Only the channels present in the payload are included
            NotificationChannelType.values().forEach { key ->
                if (jsonObject?.isNull(key.name) == false) {
                    // Even for a present key, parseData can still return null, so the map may hold
                    // null values.
                    map[key] = parseData(key, jsonObject)
                }
            }
            return map
        }

    }
}
