/*
 * Defines a Room database with a single DramaInfo table, storing its episode fields as JSON
 * through the two converters, and hands out one lazily built instance.
 */
package com.lansanix.shortplay.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.lansanix.shortplay.App
import com.lansanix.shortplay.http.bean.DramaInfo
import com.lansanix.shortplay.pro.StringDecoder

@Database(
    entities = [DramaInfo::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(ListConvert::class, EpisodeConvert::class)
abstract class DramaDB : RoomDatabase() {
    abstract val dramaDao: DramaDao
    companion object {
        /**
         * Built on the first getInstance call. Kotlin's lazy is synchronized by default, so
         * concurrent first calls share one instance. Main-thread queries are allowed, and a
         * version change drops the tables instead of migrating them.
         */
        private val lazyDB by lazy {
            Room.databaseBuilder(App.instance, DramaDB::class.java, StringDecoder.decode("", ""))
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
        }

        fun getInstance(): DramaDB = lazyDB
    }
}
