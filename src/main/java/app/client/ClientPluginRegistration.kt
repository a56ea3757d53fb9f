/*
 * Plugin type bound to an HttpPipeline, covariant in its configuration and plugin types.
 */
package app.client

interface ClientPluginRegistration<out TConfiguration : Any, out TPlugin : Any> : PipelinePlugin<HttpPipeline, TConfiguration, TPlugin>
