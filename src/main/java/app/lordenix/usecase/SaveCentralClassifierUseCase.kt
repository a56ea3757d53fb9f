/*
 * Records a created or edited central classifier as a new synchronization record, instead of
 * writing the classifier itself. It first resolves the current outlet's identification number, the
 * device number and the user, in that order, and throws the matching BaseError for the first one
 * missing. It then builds the changed classifier and passes the record to the repository's insert.
 */
package app.lordenix.usecase

import app.base.UseCase
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.lordenix.CentralClassifierRepository
import app.util.DeviceIdGenerator
import app.sync2.ChangeType
import app.sync2.SynchronizationRecord
import app.sync2.SynchronizationStatus
import kz.soldanor.trinity.centralclassifier.model.CentralClassifier
import kz.soldanor.trinity.common.model.BaseError
import kotlinx.coroutines.Dispatchers
import java.util.Date
import outlet2.GetCurrentUserOutletUseCase
import user.GetCurrentUserUseCase
class SaveCentralClassifierUseCase(
  private val centralClassifierLocalGateway: CentralClassifierRepository,
  private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
  private val getCurrentUserUseCase: GetCurrentUserUseCase,
  private val getCurrentUserOutletUseCase: GetCurrentUserOutletUseCase
) : UseCase<SaveCentralClassifierUseCase.Param, Unit>() {

  data class Param(
    val externalId: String?,
    val name: String,
    val nameEn: String,
    val nameKk: String,
    val parentExternalId: String?,
  )



  override val dispatcher = Dispatchers.IO

  override suspend fun execute(parameters: Param) {
    val outletIdentificationNumber = getCurrentUserOutletUseCase(Unit)?.identificationNumber
      ?: throw BaseError.OutletNotFound
    val deviceNumber = getCurrentDeviceNumberUseCase(Unit)
      ?: throw BaseError.DeviceNumberNotFound
    val user = getCurrentUserUseCase(Unit)
      ?: throw BaseError.UserNotFound
    // Without an externalId, or when the lookup finds nothing, a new classifier is started with an
    // id generated from the device number.
    val centralClassifier = parameters.externalId?.let { centralClassifierLocalGateway.findByExternalId(it) }
      ?: CentralClassifier(DeviceIdGenerator.createDeviceId(deviceNumber))
    // INSERT only when no externalId was passed; any passed id gives UPDATE.
    val changeType = when (parameters.externalId == null) {
      true -> ChangeType.INSERT
      else -> ChangeType.UPDATE
    }

    // Only the three names and the parent come from the parameters; copy keeps the id and every
    // other field of the base classifier.
    val changedCentralClassifier = centralClassifier.copy(
      name = parameters.name,
      nameEn = parameters.nameEn,
      nameKk = parameters.nameKk,
      parentExternalId = parameters.parentExternalId,
    )
    // The record is stamped NEW with the current time, the device number and the user's login, and
    // carries the changed classifier as its data.
    val synchronization = SynchronizationRecord(
      id = DeviceIdGenerator.generateUuid(),
      outletIdentificationNumber = outletIdentificationNumber,
      status = SynchronizationStatus.NEW,
      changeDate = Date(),
      type = changeType,
      data = changedCentralClassifier,
      deviceNumber = deviceNumber,
      userLogin = user.login

    )
    centralClassifierLocalGateway.insert(synchronization)


  }
}
