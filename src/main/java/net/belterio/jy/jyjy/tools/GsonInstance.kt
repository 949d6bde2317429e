package net.belterio.jy.jyjy.tools

import com.google.gson.Gson

/**
 * One shared Gson for the Room type converters: Kotlin reads `GsonInstance.instance.gson`, Java
 * `GsonInstance.getInstance().getGson()`.
 */
class GsonInstance private constructor() {
    val gson: Gson = Gson()

    companion object {
        @JvmStatic
        val instance: GsonInstance by lazy { GsonInstance() }
    }
}
