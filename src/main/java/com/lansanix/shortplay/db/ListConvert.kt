/*
 * Stores an episode list as JSON text. Null and empty lists both become an empty string, and a
 * null or empty column reads back as a new empty list, never null.
 */
package com.lansanix.shortplay.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.lansanix.shortplay.http.bean.EpisodeInfo

class ListConvert {
    @TypeConverter
    fun toJson(list: ArrayList<EpisodeInfo>?): String {
        list ?: return ""
        if (list.isEmpty()) return ""
        return Gson().toJson(list)
    }

    @TypeConverter
    fun fromJson(json: String?): ArrayList<EpisodeInfo> {
        if (json.isNullOrEmpty()) return ArrayList()
        // The anonymous TypeToken keeps the EpisodeInfo element type, so Gson builds EpisodeInfo
        // objects rather than untyped maps.
        val listType = object : com.google.gson.reflect.TypeToken<ArrayList<EpisodeInfo>>() {}.type
        return Gson().fromJson(json, listType)
    }
}
