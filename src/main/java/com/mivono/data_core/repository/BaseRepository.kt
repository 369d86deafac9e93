package com.mivono.data_core.repository

import com.mivono.data_core.exceptions.ClientException
import com.mivono.data_core.exceptions.NetworkException
import com.mivono.data_core.exceptions.ServerException
import com.mivono.data_core.functional.Either
import com.mivono.data_core.model.BaseEntity
import retrofit2.Call
import java.io.IOException

interface BaseRepository {
    /**
     * Executes the call at once: code 200 gives the data (or [default]) through [transform],
     * 401 a ClientException, any other code a ServerException, an I/O failure a NetworkException.
     */
    fun <T, R> request(call: Call<BaseEntity<T>>, transform: (T) -> R, default: T): Either<Exception, R> {
        return try {
            val response = call.execute()
            val body = response.body()
            val code = body?.code ?: response.code()
            val msg = body?.msg ?: response.message()
            when (code) {
                200 -> Either.Right(transform(body?.data ?: default))
                401 -> Either.Left(ClientException(code, msg))
                else -> Either.Left(ServerException(code, msg))
            }
        } catch (e: IOException) {
            Either.Left(NetworkException())
        }
    }
}
