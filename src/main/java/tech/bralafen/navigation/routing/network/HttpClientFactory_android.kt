/*
 * Defines a Ktor client plugin that, on every outgoing request, asks for the request body to be
 * compressed with gzip.
 */
package tech.bralafen.navigation.routing.network

import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.compression.compress

internal val CompressAllRequestsWithGzip: ClientPlugin<Unit> =
    createClientPlugin(
        name = "CompressAllRequestsWithGzip"
    ) {
        onRequest { request, _ ->
            request.compress("gzip")
        }
    }
