package com.belravex.stubs.store

/*
 * A stand-in for the store's fixed https hosts, used by tests and local runs. It is not the store:
 * it answers, from in-memory state that the caller gives or that the calls build, what the app asks
 * of `https://store.example` (the v1 REST API under ajaxapi/ajax/, the Volley posts, test.html) and
 * of `https://images.store.example` (the remote landing configuration):
 *   GET  ajaxapi/ajax/menu?store=<code>                  the tab URLs set for that store (setMenu)
 *   POST ajaxapi/ajax/firebase, [<code>/]firebase/token/addApp
 *                                                        keeps the token with its fields
 *   POST [<code>/]socialconnect/{google,facebook}/connect, [<code>/]customer/account/mobileadddniimagestocustomer
 *                                                        keeps the post; a connect gets a new session cookie
 *   GET  test.html                                       200, the internet check's target
 *   GET  landing_configuration_v2.json                   the document given (landingConfiguration)
 * It listens on 127.0.0.1:443 (the URLs name no port; binding 443 needs root). The names reach it
 * through the JVM's own resolver: `-Djdk.net.hosts.file=<file>` mapping both to 127.0.0.1. Its
 * certificate, for both names, is made by the JDK's keytool into the build directory;
 * trustItsCertificate() makes the JVM trust it, and must run before the app builds its first https
 * client. Depends only on the JDK (com.sun.net.httpserver, keytool), Gson and the Kotlin stdlib.
 */

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.UUID
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

class StoreHostServer(private val buildDir: File = File("target")) {

    /** A form post kept as it came: its path, the cookie header and its fields. */
    data class Post(val path: String, val cookie: String?, val fields: Map<String, String>)

    private val lock = Any()
    private val gson = Gson()
    private val menus = mutableMapOf<String, Map<String, String>>()
    private val tokens = linkedMapOf<String, Map<String, String>>()
    private val posts = mutableListOf<Post>()
    private var server: HttpsServer? = null

    /** The document served as landing_configuration_v2.json; none: 404. */
    @Volatile var landingConfiguration: String? = null

    fun setMenu(store: String, home: String, cart: String, account: String, help: String, favorites: String) =
        synchronized(lock) {
            menus[store] = mapOf("home" to home, "cart" to cart, "account" to account, "help" to help, "favorites" to favorites)
        }

    /** The fields last sent with [token], through either firebase call. */
    fun firebaseToken(token: String): Map<String, String>? = synchronized(lock) { tokens[token] }

    /** The posts received whose path ends with [suffix]. */
    fun posts(suffix: String): List<Post> = synchronized(lock) { posts.filter { it.path.endsWith(suffix) } }

    fun start(): StoreHostServer {
        val s = HttpsServer.create(InetSocketAddress(ADDRESS, 443), 0)
        s.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS", "Conscrypt").apply {
            val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            keys.init(keyStore(buildDir), PASSWORD.toCharArray())
            init(keys.keyManagers, null, null)
        })
        s.createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val post = exchange.requestMethod == "POST"
        val body = exchange.requestBody.reader(Charsets.UTF_8).readText()
        val cookie = exchange.requestHeaders.getFirst("Cookie")
        when {
            !post && path == "/ajaxapi/ajax/menu" -> {
                val store = query(exchange.requestURI.rawQuery)["store"]
                val menu = synchronized(lock) { menus[store] }
                if (menu == null) respond(exchange, 404, "{}") else respond(exchange, 200, gson.toJson(menu))
            }
            post && path == "/ajaxapi/ajax/firebase" -> {
                val fields = JsonParser.parseString(body).asJsonObject.entrySet().associate { it.key to it.value.asString }
                respond(exchange, 200, gson.toJson(mapOf("result" to keepToken(fields["firebase"], fields))))
            }
            post && path.endsWith("/firebase/token/addApp") -> {
                val fields = query(body) + listOfNotNull(cookie?.let { "cookie" to it })
                respond(exchange, 200, gson.toJson(mapOf("result" to keepToken(fields["token"], fields))))
            }
            post && (path.endsWith("/connect") && "/socialconnect/" in path ||
                path.endsWith("/customer/account/mobileadddniimagestocustomer")) -> {
                synchronized(lock) { posts += Post(path, cookie, query(body)) }
                if (path.endsWith("/connect")) {
                    // A new session for the signed-in customer, as the shop's login sets it.
                    val session = UUID.randomUUID().toString()
                    exchange.responseHeaders.add("Set-Cookie", "frontend=$session; path=/")
                    exchange.responseHeaders.add("Set-Cookie", "frontend_cid=${session.take(8)}; path=/")
                }
                respond(exchange, 200, "{}")
            }
            !post && path == "/test.html" -> respond(exchange, 200, "ok")
            !post && path == "/landing_configuration_v2.json" ->
                landingConfiguration?.let { respond(exchange, 200, it) } ?: respond(exchange, 404, "{}")
            else -> respond(exchange, 404, "{}")
        }
    }

    /** Keeps [fields] under [token]; answers whether the token was new. */
    private fun keepToken(token: String?, fields: Map<String, String>): String = synchronized(lock) {
        if (token.isNullOrEmpty()) return "error"
        if (tokens.put(token, fields) == null) "created" else "updated"
    }

    private fun query(text: String?): Map<String, String> = text.orEmpty().split("&").filter { "=" in it }.associate {
        URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
    }

    private fun respond(exchange: HttpExchange, status: Int, text: String) {
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", if (text.startsWith("{")) "application/json" else "text/html")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        private const val PASSWORD = "stand-in"
        private val ADDRESS: InetAddress = InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1))

        /** The key store with the stand-in's key and certificate, made by keytool on first use. */
        private fun keyStore(buildDir: File): KeyStore = synchronized(this) {
            val file = File(buildDir, "store-host.p12")
            if (!file.exists()) {
                buildDir.mkdirs()
                val keytool = File(System.getProperty("java.home"), "bin/keytool").path
                val process = ProcessBuilder(keytool, "-genkeypair", "-alias", "store", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "30", "-dname", "CN=store.example",
                    "-ext", "SAN=dns:store.example,dns:images.store.example", "-storetype", "PKCS12",
                    "-keystore", file.path, "-storepass", PASSWORD, "-keypass", PASSWORD)
                    .redirectErrorStream(true).start()
                val output = process.inputStream.reader().readText()
                check(process.waitFor() == 0) { "keytool failed: $output" }
            }
            KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, PASSWORD.toCharArray()) } }
        }

        /**
         * Makes this JVM trust the stand-in's certificate: for the clients that read the default
         * trust store (OkHttp under Ktor and Retrofit) and for HttpsURLConnection (Volley, the
         * internet check). Run it before the app builds its first https client.
         */
        fun trustItsCertificate(buildDir: File = File("target")) {
            val store = keyStore(buildDir)
            System.setProperty("javax.net.ssl.trustStore", File(buildDir, "store-host.p12").absolutePath)
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(store) }
            HttpsURLConnection.setDefaultSSLSocketFactory(
                SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) }.socketFactory)
        }
    }
}
