/*
 * Plugin factory type installable on an HttpClient, producing ClientPluginInstance objects.
 */
package app.client

interface ClientPlugin<out TConfiguration : Any> :
    PipelinePluginFactory<HttpClient, TConfiguration, ClientPluginInstance>
