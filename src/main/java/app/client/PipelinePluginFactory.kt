/*
 * Plugin type whose pipeline must carry ClientCallContext, contravariant in the pipeline type.
 */
package app.client

import io.ktor.util.pipeline.Pipeline

interface PipelinePluginFactory<in TPipeline : Pipeline<*, ClientCallContext>, out TConfiguration : Any, out TPlugin : Any> : PipelinePlugin<TPipeline, TConfiguration, TPlugin>
