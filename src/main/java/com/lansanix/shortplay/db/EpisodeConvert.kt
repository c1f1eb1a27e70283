/*
 * Turns a single EpisodeInfo into a JSON column with Gson and back; null maps to null both ways,
 * and an empty stored string also reads back as null.
 */
package com.lansanix.shortplay.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.lansanix.shortplay.http.bean.EpisodeInfo

class EpisodeConvert {
    @TypeConverter
    fun toJson(list: EpisodeInfo?): String? {
        list ?: return null
        return Gson().toJson(list)
    }

    @TypeConverter
    fun fromJson(json: String?): EpisodeInfo? {
        if (json.isNullOrEmpty()) return null
        // The anonymous TypeToken subclass gives Gson the target type.
        val listType = object : com.google.gson.reflect.TypeToken<EpisodeInfo>() {}.type
        return Gson().fromJson(json, listType)
    }
}
