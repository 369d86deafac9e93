/*
 * Appends each entry of Common.headers to a URL as a query parameter; for example, "p?a=1" with
 * header k=v gives "p?a=1&k=v".
 */
package com.priroren.kxssp.helper

import com.mivono.data_core.interceptor.Common

object UrlHelper {

    fun applyDefaultParams(url: String): String {
        // 已带查询参数时用 & 继续拼接
        var result = if (url.contains("?")) "$url&" else "$url?"
        Common.headers.forEach {
            result = "$result${it.key}=${it.value}&"
        }
        // Drops the trailing separator. With no headers this removes the added "?" or "&" and
        // returns the URL unchanged.
        result = result.substring(0, result.length - 1)
        return result
    }
}
