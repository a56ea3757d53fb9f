/*
 * Pairs a plugin's configuration with the pipeline context it runs in.
 */
package app.client

import io.ktor.util.pipeline.PipelineContext

open class PluginContext<out PluginConfig : Any>(val pluginConfig: PluginConfig, private val context: PipelineContext<*, ClientCallContext>)
