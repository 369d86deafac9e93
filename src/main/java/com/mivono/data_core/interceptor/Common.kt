package com.mivono.data_core.interceptor

/**
 * What every request carries: [headers] go out as HTTP headers (and on web urls as a query),
 * [params] hold the same device values for the SDKs.
 */
object Common {
    val headers: MutableMap<String, String?> = LinkedHashMap()
    val params: MutableMap<String, String?> = LinkedHashMap()

    fun init(packageName: String, versionCode: Int, appId: Int) {
        headers["packageName"] = packageName
        headers["versionCode"] = versionCode.toString()
        headers["appId"] = appId.toString()
        params.putAll(headers)
    }
}
