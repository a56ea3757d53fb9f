package upload

import app.session.SessionStarter
import javax.inject.Inject

/**
 * One upload round of the pending synchronization records.
 */
class UploadUseCase @Inject constructor(
    private val sessionStarter: SessionStarter,
) {

    /**
     * Suspends until the round has finished; a failure is thrown to the caller.
     */
    suspend fun execute(params: Unit) {
        sessionStarter.start()
    }
}
