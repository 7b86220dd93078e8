// Stand-in for the Singular attribution SDK (not served here): the config SingularAttribution builds.
package com.singular.sdk

class SingularConfig(
    @JvmField var apiKey: String,
    @JvmField var secret: String,
) {
    @JvmField
    var facebookAppId: String? = null

    companion object {
        @JvmStatic
        fun copyWithKeyDecryption(config: SingularConfig): SingularConfig =
            SingularConfig(config.apiKey, config.secret).also { it.facebookAppId = config.facebookAppId }
    }
}
