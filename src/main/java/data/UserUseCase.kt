package data

import com.mivono.data_core.functional.Either
import com.mivono.data_core.interactor.UseCase
import com.mivono.data_core.share.CoreMMKV

/** Removes what is stored under the given key (the user, on logout). */
class UserUseCase : UseCase<Any, String>() {
    override suspend fun run(params: String): Either<Exception, Any> =
        Either.Right(CoreMMKV.mmkv.removeValueForKey(params))
}
