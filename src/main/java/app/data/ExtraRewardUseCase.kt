/*
 * Requests the extra withdrawal reward through the repository. The payload is typed only as Any,
 * so callers must inspect it themselves.
 */
package app.data

import com.mivono.data_core.functional.Either
import com.mivono.data_core.interactor.UseCase

/**
 * 获取额外奖励
 */
class ExtraRewardUseCase constructor(private val repository: HomeRepository) :
    UseCase<Any, Unit>() {
    override suspend fun run(params: Unit): Either<Exception, Any> {
        return repository.getExtraReward()
    }
}
