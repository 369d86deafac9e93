/*
 * Fetches the scrolling barrage entries through the repository and returns them unchanged. The
 * Unit parameter carries no data, and a missing network comes back as Left.
 */
package app.data

import com.mivono.data_core.functional.Either
import com.mivono.data_core.interactor.UseCase
import com.priroren.kxssp.entity.BarrageEntity

/**
 * 获取弹幕列表
 */
class BarrageListUseCase constructor(private val repository: HomeRepository) :
    UseCase<List<BarrageEntity>, Unit>() {
    override suspend fun run(params: Unit): Either<Exception, List<BarrageEntity>> {
        return repository.getBarrageList()
    }
}
