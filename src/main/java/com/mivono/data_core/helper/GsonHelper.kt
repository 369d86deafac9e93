/*
 * Converts between JSON and objects with one shared Gson instance.
 */
package com.mivono.data_core.helper

import com.google.gson.Gson

object GsonHelper {
    private val gson = Gson()

    fun <T> toEntity(json: String?, clazz: Class<T>): T? =
        try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            // Malformed JSON yields null instead of an exception.
            null
        }

    fun toJson(any: Any?): String = gson.toJson(any)
}
