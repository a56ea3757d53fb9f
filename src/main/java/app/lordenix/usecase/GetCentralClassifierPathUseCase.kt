package app.lordenix.usecase

import app.base.UseCase
import app.lordenix.CentralClassifierRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Builds a " / "-separated path of display names, starting at the classifier
 * with the given external id and walking up through its parents.
 */
class GetCentralClassifierPathUseCase(
    private val centralClassifierLocalGateway: CentralClassifierRepository,
) : UseCase<GetCentralClassifierPathUseCase.Param, String>() {


    data class Param(val externalId: String?)

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Yields an empty string when the id is null or empty or no classifier has it, e.g. "Child /
     * Parent / Root".
     */
    override suspend fun execute(parameters: Param): String = buildString {
        getNames(parameters.externalId, this)
    }.toString()

    private suspend fun getNames(externalId: String?, builder: StringBuilder) {
        if (externalId.isNullOrEmpty()) return

        // A parent id with no stored record ends the walk there, so the path stops at the last
        // ancestor found.
        val e = centralClassifierLocalGateway.findByExternalId(externalId) ?: return

        if (builder.isNotEmpty()) {
            builder.append(" / ")
        }
        builder.append(e.displayName)

        // A missing parent becomes "", which the guard at the top treats as the root.
        val parentId = e.parentExternalId ?: ""
        getNames(parentId, builder)
    }

    companion object
}
