/*
 * Adds a client hook that passes each rendered request body to a handler right after the Render
 * phase and continues with the content it returns.
 */
package io.ktor.client.plugins.sse

import io.ktor.client.HttpClient
import io.ktor.client.plugins.api.ClientHook
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.http.content.OutgoingContent
import io.ktor.util.pipeline.PipelinePhase

public object AfterRender : ClientHook<suspend (request: HttpRequestBuilder, content: OutgoingContent) -> OutgoingContent> {

    override fun install(client: HttpClient, handler: suspend (request: HttpRequestBuilder, content: OutgoingContent) -> OutgoingContent) {
        val pluginPhase = PipelinePhase("AfterRender")
        // Placing the phase after Render means the handler sees bodies already rendered into
        // OutgoingContent; any other subject skips the handler.
        client.requestPipeline.insertPhaseAfter(HttpRequestPipeline.Render, pluginPhase)
        client.requestPipeline.intercept(pluginPhase) { content ->
            if (content !is OutgoingContent) return@intercept
            val result = handler(context, content)
            // proceedWith swaps the pipeline subject for the handler's result before the next
            // phases run.
            proceedWith(result)
        }
    }
}
