/*
 * Serializable shape of one artifacts.json entry, with the licenses it lists.
 */
package com.cyrolix.bikeapp.ui.user.license

import kotlinx.serialization.Serializable

@Serializable
data class OssLibrary(
    val groupId: String,
    val artifactId: String,
    val version: String,
    val name: String? = null,
    val spdxLicenses: List<License>? = null,
    val unknownLicenses: List<License>? = null
) {
    /**
     * A license needs a url; its name may be absent.
     */
    @Serializable
    data class License(
        val url: String,
        val name: String? = null
    )
}
