/*
 * Use case that asks ConfigRepository for version-check data, returning a VersionCheckEntity or an
 * Exception; it takes no input.
 */
package app.version

import com.mivono.data_core.functional.Either
import com.mivono.data_core.interactor.UseCase
import com.priroren.kxssp.entity.VersionCheckEntity

import app.repository.ConfigRepository

class GetVersionCheckUseCase(private val configRepository: ConfigRepository) : UseCase<VersionCheckEntity, Unit>(){

    override suspend fun run(params: Unit): Either<Exception, VersionCheckEntity> = configRepository.checkVersion()
}
