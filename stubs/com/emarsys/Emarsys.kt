// Stand-in for the unserved Emarsys SDK (com.emarsys:*): only the members the app calls. It sends
// nothing anywhere; it keeps what it is given so tests can read it back.
package com.emarsys

import com.emarsys.config.EmarsysConfig
import com.emarsys.predict.api.model.CartItem

object Emarsys {

    /** The configuration given to [setup]; null before it. */
    @JvmStatic
    var config: EmarsysConfig? = null
        private set

    /** The last contact set: field id and value. */
    @JvmStatic
    var contactFieldId: Int? = null
        private set

    @JvmStatic
    var contactFieldValue: String? = null
        private set

    /** Custom events tracked, in order: name and attributes. */
    @JvmStatic
    val customEvents: MutableList<Pair<String, Map<String, String>?>> = mutableListOf()

    @JvmStatic
    fun setup(config: EmarsysConfig) {
        this.config = config
    }

    @JvmStatic
    fun setContact(contactFieldId: Int, contactFieldValue: String) {
        this.contactFieldId = contactFieldId
        this.contactFieldValue = contactFieldValue
    }

    @JvmStatic
    fun trackCustomEvent(eventName: String, eventAttributes: Map<String, String>?) {
        customEvents.add(eventName to eventAttributes?.toMap())
    }

    @JvmStatic
    val push: Push = Push()

    @JvmStatic
    val predict: Predict = Predict()

    class Push {
        /** The push token given last; null after [clearPushToken]. */
        var pushToken: String? = null
            private set

        fun setPushToken(pushToken: String) {
            this.pushToken = pushToken
        }

        fun clearPushToken() {
            pushToken = null
        }
    }

    class Predict {
        val itemViews: MutableList<String> = mutableListOf()
        val carts: MutableList<List<CartItem>> = mutableListOf()
        val purchases: MutableList<Pair<String, List<CartItem>>> = mutableListOf()
        val tags: MutableList<Pair<String, Map<String, String>?>> = mutableListOf()
        val searchTerms: MutableList<String> = mutableListOf()

        fun trackItemView(itemId: String) {
            itemViews.add(itemId)
        }

        fun trackCart(items: List<CartItem>) {
            carts.add(items.toList())
        }

        fun trackPurchase(orderId: String, items: List<CartItem>) {
            purchases.add(orderId to items.toList())
        }

        fun trackTag(tag: String, attributes: Map<String, String>?) {
            tags.add(tag to attributes?.toMap())
        }

        fun trackSearchTerm(searchTerm: String) {
            searchTerms.add(searchTerm)
        }
    }
}
