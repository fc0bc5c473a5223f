// Stand-in for the unserved Emarsys SDK (com.emarsys:*): only the members the app calls. It sends
// nothing anywhere; it keeps what it is given so tests can read it back.
package com.emarsys.config

import android.app.Application

class EmarsysConfig private constructor(
    val application: Application?,
    val applicationCode: String?,
    val merchantId: String?
) {
    class Builder {
        private var application: Application? = null
        private var applicationCode: String? = null
        private var merchantId: String? = null

        fun application(application: Application) = apply { this.application = application }

        fun applicationCode(applicationCode: String?) = apply { this.applicationCode = applicationCode }

        fun merchantId(merchantId: String?) = apply { this.merchantId = merchantId }

        fun build() = EmarsysConfig(application, applicationCode, merchantId)
    }
}
