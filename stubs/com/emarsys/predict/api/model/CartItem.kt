// Stand-in for the unserved Emarsys SDK (com.emarsys:*): only the members the app calls. It sends
// nothing anywhere; it keeps what it is given so tests can read it back.
package com.emarsys.predict.api.model

interface CartItem {
    val itemId: String
    val price: Double
    val quantity: Double
}
