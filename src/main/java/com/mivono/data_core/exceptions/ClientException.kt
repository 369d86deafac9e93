/*
 * BaseRepository.request returns this for code 401, carrying the server's message.
 */
package com.mivono.data_core.exceptions

class ClientException(val code: Int, message: String?) : Exception(message)
