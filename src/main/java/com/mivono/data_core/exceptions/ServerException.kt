/*
 * Returned by request for any reply code other than 200 or 401.
 */
package com.mivono.data_core.exceptions

class ServerException(var code: Int, message: String?) : Exception(message)
