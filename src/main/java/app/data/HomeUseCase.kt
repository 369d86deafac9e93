/*
 * Loads the home page entity by calling the repository's getHome. The Unit parameter carries no
 * data, and errors arrive as Left.
 */
package app.data

import com.mivono.data_core.functional.Either
import com.mivono.data_core.interactor.UseCase
import com.priroren.kxssp.entity.HomeEntity

/**
 * 首页数据
 */
class HomeUseCase constructor(private val repository: HomeRepository) :
    UseCase<HomeEntity, Unit>() {
    override suspend fun run(params: Unit): Either<Exception, HomeEntity> {
        return repository.getHome()
    }
}
