/*
 * Ktor pipeline over ClientCallContext with five ordered phases, plus separate receive and send
 * pipelines that share its development mode flag.
 */
package app.client

import io.ktor.server.request.ApplicationReceivePipeline
import io.ktor.server.response.ApplicationSendPipeline
import io.ktor.util.pipeline.Pipeline
import io.ktor.util.pipeline.PipelinePhase

/**
 * Phases run in the order passed to Pipeline: Setup, Monitoring, Plugins, Call, then Fallback.
 */
open class HttpPipeline(final override val developmentMode: Boolean = false, open val environment: HttpClientEnvironment? = null) : Pipeline<Unit, ClientCallContext>(SetupPhase, MonitoringPhase, PluginsPhase, CallPhase, FallbackPhase) {

    val requestConfig = ApplicationReceivePipeline(developmentMode)
    val responseConfig = ApplicationSendPipeline(developmentMode)

    companion object PhaseAccessors {

        // These phase objects live in the companion, so every pipeline instance uses the same
        // ones.
        val SetupPhase = PipelinePhase("Setup")

        val MonitoringPhase = PipelinePhase("Monitoring")

        val PluginsPhase = PipelinePhase("Plugins")

        // Same phase as PluginsPhase
        val DefaultPhase: PipelinePhase = PluginsPhase

        val CallPhase = PipelinePhase("Call")

        val FallbackPhase = PipelinePhase("Fallback")
    }
}
