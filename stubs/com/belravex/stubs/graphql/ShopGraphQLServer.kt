package com.belravex.stubs.graphql

/*
 * A stand-in for the shop's GraphQL server (`<country url>/graphql`), used by tests and local runs.
 * It is not the shop: it keeps customers, sessions, wishlists, carts, currencies and the help-centre
 * URL in memory and answers the app's 14 operations (v2/commons/graphql) from that state, in the
 * JSON shape their response adapters read. The app reaches it through its own debug setting:
 *     SessionStore.setDebugEnabled(true); SessionStore.setCountryBaseUrl(server.baseUrl)
 * The session comes from the `cookie: PHPSESSID=<id>` header the client sends (or from the `session`
 * variable of the operations that carry one). A missing or unknown session on a customer operation
 * gets an error whose extensions.category is "graphql-authorization", with "data": null.
 * Depends only on the JDK (com.sun.net.httpserver), Gson and the Kotlin stdlib.
 */

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

class ShopGraphQLServer {

    data class Customer(
        val id: Int,
        var firstname: String,
        var lastname: String,
        val email: String,
        var dateOfBirth: String? = null,
        var gender: Int? = null,
        var emarsysId: String? = null,
        var cartQuantity: Double = 0.0,
        val wishlistId: String = id.toString(),
        val wishlist: MutableList<WishlistItem> = mutableListOf(),
        val firebaseTokens: MutableList<String> = mutableListOf()
    )

    /** One wishlist entry; prices are in the base currency and converted on the way out. */
    data class WishlistItem(
        val id: String,
        val sku: String,
        val name: String,
        val regularPrice: Double,
        val finalPrice: Double,
        val imageUrl: String?,
        val productUrl: String?,
        val quantity: Double = 1.0,
        val description: String = "",
        val addedAt: String = "2024-01-01 00:00:00"
    )

    data class Currency(val code: String, val symbol: String, val name: String, val rate: Double)

    private class GraphQLError(val msg: String, val category: String) : Exception(msg)

    private val lock = Any()
    private val gson = GsonBuilder().serializeNulls().create()
    private val customers = mutableListOf<Customer>()
    private val sessions = mutableMapOf<String, Customer>()
    private val socialAccounts = mutableMapOf<String, Customer>()
    private val sessionCurrency = mutableMapOf<String, String>()
    private val currencies = linkedMapOf<String, Currency>()
    private var baseCurrency = "EUR"
    private var defaultDisplayCurrency = "EUR"
    private var helpCenterUrl: String? = null
    private var nextId = 1
    private var server: HttpServer? = null

    /** Operation names received, in order (for checks). */
    val receivedOperations: MutableList<String> = mutableListOf()

    init {
        addCurrency("EUR", "€", "Euro", 1.0)
    }

    // ---- lifecycle ----

    fun start(): ShopGraphQLServer {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        s.createContext("/") { exchange -> handle(exchange) }
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    val port: Int get() = server?.address?.port ?: error("not started")

    /** The country base URL to store with SessionStore.setCountryBaseUrl; the app appends /graphql. */
    val baseUrl: String get() = "http://${InetAddress.getLoopbackAddress().hostAddress}:$port"

    // ---- seeding and reading state ----

    fun addCustomer(sessionId: String, firstname: String, lastname: String, email: String): Customer =
        synchronized(lock) {
            val c = Customer(nextId++, firstname, lastname, email)
            customers += c
            sessions[sessionId] = c
            c
        }

    fun customer(sessionId: String): Customer? = synchronized(lock) { sessions[sessionId] }

    fun addWishlistItem(sessionId: String, item: WishlistItem) = synchronized(lock) {
        requireNotNull(sessions[sessionId]) { "no customer for session" }.wishlist += item
    }

    fun setCartQuantity(sessionId: String, quantity: Double) = synchronized(lock) {
        requireNotNull(sessions[sessionId]) { "no customer for session" }.cartQuantity = quantity
    }

    fun setEmarsysId(sessionId: String, emarsysId: String?) = synchronized(lock) {
        requireNotNull(sessions[sessionId]) { "no customer for session" }.emarsysId = emarsysId
    }

    /** A sign-in provider token ("google"/"facebook" + access token) that belongs to a customer. */
    fun addSocialAccount(provider: String, token: String, customer: Customer) = synchronized(lock) {
        socialAccounts["$provider:$token"] = customer
    }

    fun addCurrency(code: String, symbol: String, name: String, rateFromBase: Double) = synchronized(lock) {
        currencies[code] = Currency(code, symbol, name, rateFromBase)
    }

    fun setBaseCurrency(code: String, defaultDisplay: String = code) = synchronized(lock) {
        baseCurrency = code
        defaultDisplayCurrency = defaultDisplay
    }

    fun setHelpCenterUrl(url: String?) = synchronized(lock) { helpCenterUrl = url }

    fun cartQuantity(sessionId: String): Double? = synchronized(lock) { sessions[sessionId]?.cartQuantity }
    fun wishlist(sessionId: String): List<WishlistItem> = synchronized(lock) { sessions[sessionId]?.wishlist?.toList() ?: emptyList() }
    fun firebaseTokens(sessionId: String): List<String> = synchronized(lock) { sessions[sessionId]?.firebaseTokens?.toList() ?: emptyList() }
    fun currentCurrency(sessionId: String): String = synchronized(lock) { sessionCurrency[sessionId] ?: defaultDisplayCurrency }
    fun lastName(sessionId: String): String? = synchronized(lock) { sessions[sessionId]?.lastname }
    fun firstName(sessionId: String): String? = synchronized(lock) { sessions[sessionId]?.firstname }
    fun isSessionActive(sessionId: String): Boolean = synchronized(lock) { sessions.containsKey(sessionId) }

    // ---- HTTP ----

    private fun handle(exchange: HttpExchange) {
        val status: Int
        val body: String
        if (!exchange.requestURI.path.endsWith("/graphql")) {
            status = 404
            body = "{}"
        } else {
            val request: JsonObject = if (exchange.requestMethod == "GET") {
                JsonObject().apply {
                    exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }.forEach {
                        val (k, v) = it.split("=", limit = 2)
                        val value = URLDecoder.decode(v, "UTF-8")
                        if (k == "variables") add(k, JsonParser.parseString(value)) else addProperty(k, value)
                    }
                }
            } else {
                JsonParser.parseString(exchange.requestBody.reader(Charsets.UTF_8).readText()).asJsonObject
            }
            val cookie = exchange.requestHeaders["Cookie"].orEmpty().joinToString(";")
            val headerSession = cookie.split(";").map { it.trim() }
                .firstOrNull { it.startsWith("PHPSESSID=") }?.substringAfter("=")
            status = 200
            body = gson.toJson(answer(request, headerSession, exchange.requestHeaders.getFirst("Content-Currency")))
        }
        val bytes = body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** Builds {"data": ...} from the state, or {"errors": [...], "data": null}. */
    fun answer(request: JsonObject, headerSession: String?, currencyHeader: String?): Map<String, Any?> {
        // Variables are taken as sent and never checked against the types the query declares. A
        // missing variable simply reads as null, and a number given where a string is expected is
        // read as its text. A GraphQL server would instead reject such a request with a validation
        // error before running anything.
        val vars = request.get("variables")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        // Only a named query or mutation is recognised. An anonymous operation such as "{ customer
        // { email } }" yields the name "", which ends in the "Unknown operation" error. A GraphQL
        // server runs a lone anonymous operation. With several operations and no operationName,
        // this code silently takes the first named one, where a GraphQL server would return an
        // error.
        val name = request.get("operationName")?.takeIf { !it.isJsonNull }?.asString
            ?: Regex("(query|mutation)\\s+(\\w+)").find(request.get("query")?.asString.orEmpty())?.groupValues?.get(2)
            ?: ""
        return synchronized(lock) {
            receivedOperations += name
            try {
                mapOf("data" to operation(name, vars, headerSession, currencyHeader))
            } catch (e: GraphQLError) {
                mapOf(
                    "errors" to listOf(mapOf("message" to e.msg, "extensions" to mapOf("category" to e.category))),
                    "data" to null
                )
            }
        }
    }

    private fun str(vars: JsonObject, vararg names: String): String? = names.firstNotNullOfOrNull { n ->
        vars.get(n)?.takeIf { !it.isJsonNull }?.asString
    }

    private fun ids(vars: JsonObject): List<String> =
        (vars.get("productIds") ?: vars.get("productsId"))?.asJsonArray?.map(JsonElement::getAsString) ?: emptyList()

    private fun authorized(session: String?): Customer =
        session?.let { sessions[it] } ?: throw GraphQLError("The current customer isn't authorized.", "graphql-authorization")

    private fun operation(name: String, vars: JsonObject, headerSession: String?, currencyHeader: String?): Map<String, Any?> {
        val varSession = str(vars, "session", "userId") ?: headerSession
        val displayCode = currencyHeader?.takeIf { it in currencies }
            ?: headerSession?.let { sessionCurrency[it] } ?: defaultDisplayCurrency
        // The reply is a fixed shape chosen only by the operation name. The query's selection set,
        // aliases, fragments and directives are never read. Every listed field therefore comes
        // back, including ones the query did not ask for, always under its own name. A GraphQL
        // server returns exactly the selected fields, under their aliases where given.
        return when (name) {
            "GetCustomerBasicInfo" -> authorized(headerSession).let {
                mapOf("customer" to mapOf("firstname" to it.firstname, "lastname" to it.lastname, "email" to it.email))
            }
            "GetCustomerInfo" -> authorized(headerSession).let {
                mapOf("customer" to mapOf(
                    "firstname" to it.firstname, "lastname" to it.lastname, "email" to it.email,
                    "date_of_birth" to it.dateOfBirth, "default_billing" to null, "default_shipping" to null,
                    "gender" to it.gender, "addresses" to emptyList<Any>()
                ))
            }
            "GetCustomerCartItemsNumber" ->
                mapOf("customerCart" to mapOf("total_quantity" to authorized(headerSession).cartQuantity))
            "GetCustomerEmarsysId" -> mapOf("emarsys" to mapOf("emarsys_id" to authorized(varSession).emarsysId))
            "GetCustomerWishlist" -> authorized(headerSession).let {
                mapOf("customer" to mapOf("email" to it.email, "wishlists" to listOf(wishlistJson(it, vars, displayCode))))
            }
            "MoveProductsFromWishlistToCart" -> {
                val c = authorized(headerSession)
                checkWishlist(c, vars)
                val errors = mutableListOf<Map<String, Any?>>()
                for (id in ids(vars)) {
                    val item = c.wishlist.firstOrNull { it.id == id }
                    if (item == null) {
                        errors += mapOf("code" to "PRODUCT_NOT_FOUND", "message" to "The wishlist item with ID \"$id\" was not found.")
                    } else {
                        c.wishlist.remove(item)
                        c.cartQuantity += item.quantity
                    }
                }
                mapOf("addWishlistItemsToCart" to mapOf(
                    "status" to errors.isEmpty(),
                    "add_wishlist_items_to_cart_user_errors" to errors,
                    "wishlist" to wishlistJson(c, vars, displayCode)
                ))
            }
            "RemoveProductsFromWishlist" -> {
                val c = authorized(headerSession)
                checkWishlist(c, vars)
                val errors = ids(vars).filter { id -> !c.wishlist.removeAll { it.id == id } }.map { id ->
                    mapOf("code" to "PRODUCT_NOT_FOUND", "message" to "The wishlist item with ID \"$id\" was not found.")
                }
                mapOf("removeProductsFromWishlist" to mapOf("user_errors" to errors, "wishlist" to wishlistJson(c, vars, displayCode)))
            }
            "UpdateCustomerBasicInfo" -> {
                val c = authorized(headerSession)
                val first = str(vars, "firstName").orEmpty()
                val last = str(vars, "lastName").orEmpty()
                if (first.isBlank() || last.isBlank()) {
                    throw GraphQLError("Required parameters are missing: ${if (first.isBlank()) "First Name" else "Last Name"}", "graphql-input")
                }
                c.firstname = first
                c.lastname = last
                mapOf("updateCustomer" to mapOf("customer" to mapOf("firstname" to first, "lastname" to last, "email" to c.email)))
            }
            "SetFirebaseTokenForCustomer" -> {
                val c = authorized(varSession)
                val token = str(vars, "firebase", "firebaseToken")
                    ?: throw GraphQLError("Field \"firebase\" is missing", "graphql-input")
                if (token !in c.firebaseTokens) c.firebaseTokens += token
                mapOf("updateCustomerFirebaseToken" to mapOf("message" to "Token saved for ${str(vars, "provider", "os")}"))
            }
            "NotifyLogoutCustomer" -> {
                authorized(varSession)
                sessions.remove(varSession)
                mapOf("logoutCustomer" to mapOf("message" to "Customer logged out"))
            }
            "SocialLoginCustomer" -> {
                val provider = str(vars, "type", "provider").orEmpty()
                val token = str(vars, "code", "accessToken").orEmpty()
                val c = socialAccounts["$provider:$token"]
                    ?: throw GraphQLError("The $provider sign-in could not be verified.", "graphql-input")
                val newSession = UUID.randomUUID().toString().replace("-", "")
                sessions[newSession] = c
                mapOf("socialLoginCustomer" to mapOf(
                    "message" to "Customer logged in", "email" to c.email, "session" to newSession, "customer_id" to c.id
                ))
            }
            "currencyConfiguration" -> {
                val base = currencies[baseCurrency]
                val display = currencies[defaultDisplayCurrency]
                mapOf("currency" to mapOf(
                    "available_currency_codes" to currencies.keys.toList(),
                    "base_currency_code" to baseCurrency,
                    "base_currency_symbol" to base?.symbol,
                    "default_display_currency_code" to defaultDisplayCurrency,
                    "default_display_currency_symbol" to display?.symbol,
                    "exchange_rates" to currencies.values.map { mapOf("currency_to" to it.code, "rate" to it.rate) }
                ))
            }
            "SwitchCurrency" -> {
                val code = str(vars, "countryCode", "currencyCode", "currency").orEmpty()
                val cur = currencies[code] ?: throw GraphQLError("The \"$code\" currency is not available.", "graphql-input")
                if (headerSession != null) sessionCurrency[headerSession] = code
                mapOf("switchCurrency" to mapOf(
                    "message" to "Currency switched", "code" to cur.code, "symbol" to cur.symbol,
                    "name" to cur.name, "short_name" to cur.code
                ))
            }
            "getDynamicHelpCenterConfiguration" -> mapOf("dynamicHelpCenter" to mapOf("url" to helpCenterUrl))
            else -> throw GraphQLError("Unknown operation \"$name\".", "graphql")
        }
    }

    private fun checkWishlist(c: Customer, vars: JsonObject) {
        val id = str(vars, "wishlistId")
        if (id != c.wishlistId) throw GraphQLError("The wishlist was not found.", "graphql-no-such-entity")
    }

    private fun wishlistJson(c: Customer, vars: JsonObject, currencyCode: String): Map<String, Any?> {
        val page = vars.get("currentPage")?.asInt ?: 1
        val size = (vars.get("pageSize")?.asInt ?: 20).coerceAtLeast(1)
        val rate = currencies[currencyCode]?.rate ?: 1.0
        val shown = c.wishlist.drop((page - 1).coerceAtLeast(0) * size).take(size)
        fun price(v: Double) = mapOf("value" to Math.round(v * rate * 100) / 100.0, "currency" to currencyCode)
        val items = shown.map { item ->
            val off = item.regularPrice - item.finalPrice
            val priceJson = mapOf(
                "discount" to mapOf(
                    "amount_off" to Math.round(off * rate * 100) / 100.0,
                    "percent_off" to if (item.regularPrice > 0) Math.round(off / item.regularPrice * 10000) / 100.0 else 0.0
                ),
                "final_price" to price(item.finalPrice),
                "regular_price" to price(item.regularPrice)
            )
            mapOf(
                "id" to item.id, "added_at" to item.addedAt, "description" to null, "quantity" to item.quantity,
                "product" to mapOf(
                    "uid" to item.sku, "canonical_url" to item.productUrl, "new_product_url" to item.productUrl,
                    "name" to item.name, "meta_title" to item.name, "review_count" to 0, "sku" to item.sku,
                    "description" to mapOf("html" to item.description),
                    "image" to mapOf("url" to item.imageUrl), "thumbnail" to mapOf("url" to item.imageUrl),
                    "price_range" to mapOf("minimum_price" to priceJson, "maximum_price" to priceJson),
                    "special_price" to if (item.finalPrice < item.regularPrice) price(item.finalPrice)["value"] else null
                )
            )
        }
        return mapOf(
            "id" to c.wishlistId,
            "items_count" to c.wishlist.size,
            "items_v2" to mapOf(
                "items" to items,
                "page_info" to mapOf(
                    "current_page" to page, "page_size" to size,
                    "total_pages" to (c.wishlist.size + size - 1) / size
                )
            ),
            "updated_at" to c.wishlist.maxOfOrNull { it.addedAt }
        )
    }
}
