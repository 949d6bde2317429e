/*
 * Converts JSON text to and from lists of arbitrary values, and dates to and from
 * epoch-millisecond timestamps, passing null through for dates.
 */
package net.belterio.jy.jyjy.tools

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date

open class Converters {
    fun stringToObject(
        value: String
    ): List<Any?> {
        // The anonymous TypeToken subclass keeps the generic List type at runtime so Gson can
        // parse into it.
        val listType = object : TypeToken<List<Any?>>() {}.type
        return Gson().fromJson(value, listType)
    }

    open fun objectToString(
        list: List<Any?>?
    ): String? {
        return GsonInstance.instance.gson.toJson(list)
    }


    companion object {
        @JvmStatic
        fun fromTimestamp(
            value: Long?
        ): Date? {
            // Date(0) is the epoch start.
            return if (value == null) null else Date(value)
        }


        @JvmStatic
        fun dateToTimestamp(
            date: Date?
        ): Long? {
            return date?.time
        }
    }
}
