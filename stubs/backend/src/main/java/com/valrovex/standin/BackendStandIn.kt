// A plain stand-in for the app's backend (a server that commands other machines, which no machine
// here can reach), on loopback. It answers the REST endpoints that the app's Retrofit interfaces
// declare, in ResponseBaseBean's shape {status, msg, body}, from an in-memory store per resource
// kind; the app's WebSocket (register, keep-alive, pushes), the AI chat WebSocket, the Wi-Fi page of
// the sleep monitor's own access point, and the files the app downloads. Named in README.md.
package com.valrovex.standin

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * Start it with [start]; [url] is the base that the app's setting xinke.backend takes. Tests seed
 * it ([account], [add], [file]) and read back what the app sent ([records], [received]).
 */
class BackendStandIn {
    /** One request the app sent: its route path (service prefix removed), its params and token. */
    class Received(val method: String, val path: String, val params: JsonObject, val token: String?)

    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private val server = MockWebServer()
    private val store = LinkedHashMap<String, MutableList<JsonObject>>()
    private val files = LinkedHashMap<String, ByteArray>()
    private val tokens = LinkedHashMap<String, String>()
    private val revoked = LinkedHashMap<String, String>()
    private val sockets = CopyOnWriteArrayList<WebSocket>()
    private val aiSockets = CopyOnWriteArrayList<WebSocket>()
    private val ids = AtomicInteger(1000)

    /** Everything the app sent, in order. */
    val requests = CopyOnWriteArrayList<Received>()

    /** Compares the password the app sends with the one stored; the app may encrypt it first. */
    var passwordMatches: (sent: String, stored: String) -> Boolean = { sent, stored -> sent == stored }

    /** The push message type that a new record of a kind is sent to the app with. */
    val pushTypes = mutableMapOf("alarm" to "2", "match" to "105")

    val url: String get() = "http://127.0.0.1:${server.port}"

    fun start(port: Int = 0): BackendStandIn = apply {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                synchronized(this@BackendStandIn) { answer(request) }
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
    }

    fun shutdown() = server.shutdown()

    /** Forgets everything that was seeded or sent. */
    @Synchronized
    fun reset() {
        store.clear(); files.clear(); tokens.clear(); revoked.clear(); requests.clear()
    }

    /** An account that logs in with [phone] and [password]. */
    fun account(phone: String, password: String, vararg fields: Pair<String, Any?>): JsonObject =
        add("account", "accountId", "phoneNum" to phone, "username" to phone, "password" to password, *fields)

    /** Stores a record of [kind], giving it an id in [idField] when it has none; pushes it if its kind is pushed. */
    fun add(kind: String, idField: String, vararg fields: Pair<String, Any?>): JsonObject =
        synchronized(this) { insert(kind, idField, gson.toJsonTree(mapOf(*fields)).asJsonObject) }

    @Synchronized
    fun records(kind: String): List<JsonObject> = store[kind].orEmpty().toList()

    /** The params of every request the app sent to [path] (e.g. "api/v1.0/elder/family"). */
    fun received(path: String): List<JsonObject> = requests.filter { it.path == path }.map { it.params }

    /** A file the app downloads, under its path (e.g. "resource/applet/a.json" or "apk/app.apk"). */
    @Synchronized
    fun file(path: String, bytes: ByteArray) {
        files[path.trimStart('/')] = bytes
    }

    @Synchronized
    fun fileBytes(path: String): ByteArray? = files[path.trimStart('/')]

    /** Sends a push to every app socket that registered with a known token. */
    fun push(msgType: String, data: JsonObject) {
        val inner = JsonObject().apply {
            addProperty("msgType", msgType)
            add("recordId", data.get("recordId") ?: data.get("alarmId") ?: data.get("id"))
            add("careObjectId", data.get("careObjectId"))
            addProperty("data", gson.toJson(data))
        }
        val frame = JsonObject().apply {
            addProperty("msgType", "75"); addProperty("status", "200"); addProperty("body", gson.toJson(inner))
        }
        sockets.forEach { it.send(gson.toJson(frame)) }
    }

    /** Sends a message to every open AI chat socket, as the assistant does (e.g. a user_tool action). */
    fun aiPush(vararg fields: Pair<String, Any?>) = aiSockets.forEach { it.send(gson.toJson(mapOf(*fields))) }

    private fun insert(kind: String, idField: String, record: JsonObject): JsonObject {
        if (record.get(idField).text().isEmpty()) record.addProperty(idField, ids.incrementAndGet().toString())
        store.getOrPut(kind) { mutableListOf() }.add(record)
        pushTypes[kind]?.let { push(it, record) }
        return record
    }

    // ---- HTTP ----

    private fun answer(request: RecordedRequest): MockResponse {
        val httpUrl = request.requestUrl ?: return MockResponse().setResponseCode(400)
        var path = httpUrl.encodedPath.trimStart('/')
        if (path == "locationCare/webSocketServer") return MockResponse().withWebSocketUpgrade(AppSocket())
        if (path == "ws" || path.startsWith("agent/chat/")) return MockResponse().withWebSocketUpgrade(AiChatSocket())
        if (request.method == "GET") files[path]?.let { return fileResponse(it, request.getHeader("RANGE")) }
        path = path.split('/', limit = 2).let { if (it[0] in SERVICES && it.size > 1) it[1] else path }
        val params = params(request, path, httpUrl.queryParameterNames.associateWith { httpUrl.queryParameter(it) })
        val token = request.getHeader("token")
        val matched = routes.mapNotNull { r -> r.match(request.method ?: "", path)?.let { r to it } }
        matched.firstOrNull()?.second?.forEach { (k, v) -> params.addProperty(k, v) }
        requests.add(Received(request.method ?: "", path, params, token))
        if (path == "settings.htm") {
            insert("deviceWifi", "id", params)
            return MockResponse().setBody("Save Config Done!")
        }
        val r = matched.firstOrNull()?.first ?: return MockResponse().setResponseCode(404)
            .setBody(reply("404", "no such endpoint: ${request.method} $path", null))
        val account = tokens[token ?: ""]?.let { id -> store["account"]?.firstOrNull { it.get("accountId").text() == id } }
        if (r.op !in OPEN && account == null) {
            // A token that a login on another device replaced names that device's deviceTag.
            val other = revoked[token ?: ""]?.let { id -> store["account"]?.firstOrNull { it.get("accountId").text() == id } }
            return json(reply("402", "登录已失效，请重新登录", other?.let { JsonObject().apply { add("deviceTag", it.get("deviceTag")) } }))
        }
        // Where several routes share a path, each one acts on the store; the first one answers.
        return json(matched.filter { (m, _) -> m.whens.all { (k, v) -> params.get(k).text() == v } }.map { handle(it.first, params, account) }.first())
    }

    private fun handle(r: Route, p: JsonObject, me: JsonObject?): String {
        val kind = r.kind
        when (r.op) {
            "list", "arr" -> {
                val all = matching(kind, p, r.keys)
                val page = (p.get("currentPage").text().toIntOrNull() ?: 1).coerceAtLeast(1)
                val size = (p.get("pageSize").text().toIntOrNull() ?: all.size).coerceAtLeast(1)
                val rows = JsonArray().apply { all.drop((page - 1) * size).take(size).forEach { add(it) } }
                if (r.op == "arr") return reply("200", "", rows)
                val body = JsonObject()
                listOf("data", "list", "records").forEach { body.add(it, rows) }
                r.extra.forEach { (key, other) -> body.add(key, JsonArray().apply { matching(other, p, emptyMap()).forEach { add(it) } }) }
                val pages = (all.size + size - 1) / size
                listOf("totalCount", "total").forEach { body.addProperty(it, all.size) }
                listOf("totalPage", "pages").forEach { body.addProperty(it, pages) }
                listOf("cp", "current").forEach { body.addProperty(it, page) }
                listOf("ps", "size").forEach { body.addProperty(it, size) }
                return reply("200", "", body)
            }
            "one" -> return reply("200", "", matching(kind, p, r.keys).lastOrNull() ?: JsonObject())
            "count" -> {
                val unread = matching(kind, p, r.keys).filter { it.get("isRead").text() != "1" }
                val body = JsonObject().apply {
                    addProperty("unreadCount", unread.size)
                    add("unreadCountList", JsonArray().apply {
                        unread.groupBy { it.get("careObjectId").text() }.forEach { (id, list) ->
                            add(JsonObject().apply { addProperty("careObjectId", id); addProperty("unreadNum", list.size) })
                        }
                    })
                }
                return reply("200", "", body)
            }
            "add" -> {
                val rec = insert(kind, r.id, withSets(r, p))
                // An order paid by WeChat carries, under the route's &name, the prepay id that WeChat Pay gives; it stays unpaid.
                r.prepay?.takeIf { p.get("payWay").text() == "1" }?.let { rec.add(it, JsonObject().apply { addProperty("prepayId", "prepay-" + rec.get(r.id).text()) }) }
                return reply("200", "", rec)
            }
            "put", "upd" -> {
                val keys = r.keys.ifEmpty { mapOf(r.id to r.id) }
                val found = store[kind].orEmpty().filter { rec -> keys.all { (f, q) -> rec.get(f).text() == p.get(q).text() } }
                // A key param that names the field otherwise (recordId=readObjectId) is stored under the field only;
                // an empty param (which matching takes as "any") leaves a stored field as it was.
                val values = withSets(r, p).also { v -> keys.forEach { (f, q) -> v.remove(q); v.add(f, p.get(q)) } }
                if (found.isEmpty()) return reply("200", "", if (r.op == "put") insert(kind, r.id, values) else null)
                found.forEach { rec -> values.entrySet().forEach { (k, v) -> if (v.text().isNotEmpty()) rec.add(k, v) } }
                return reply("200", "", found.last())
            }
            "replace" -> {
                val items = p.get(r.id)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
                store[kind] = items.filter { it.isJsonObject }.map { it.asJsonObject.deepCopy() }.toMutableList()
                return reply("200", "", null)
            }
            "del" -> {
                val (field, param) = r.keys.entries.firstOrNull()?.toPair() ?: (r.id to r.id)
                val gone = p.get(param).values()
                store[kind]?.removeAll { it.get(field).text() in gone }
                return reply("200", "", null)
            }
            "me" -> {
                val acc = me!!
                if (r.method != "GET") withSets(r, p).entrySet().forEach { (k, v) -> if (k != "password") acc.add(k, v) }
                return reply("200", "", acc.deepCopy().apply { remove("password") })
            }
            "ok" -> return reply("200", "", null)
            "upload" -> return reply("200", "", p.entrySet().firstOrNull { it.key.startsWith("file") }?.value ?: JsonNull.INSTANCE)
            "byInfo" -> {
                // Each device asked about gets the firmware stored for its version type and iteration number.
                val rows = JsonArray()
                p.get("versionList")?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { d ->
                    val q = d.asJsonObject
                    val fits = store[kind].orEmpty().filter {
                        it.get("versionType").text() == p.get("type").text() && it.get("deviceIterationNumber").text() == q.get("deviceIterationNumber").text()
                    }
                    rows.add(JsonObject().apply { add("version", q.get("versionName")); add("versionList", JsonArray().apply { fits.forEach { add(it) } }) })
                }
                return reply("200", "", JsonObject().apply { add("data", rows) })
            }
            "version" -> {
                val sent = p.get("versionCode").text().toLongOrNull() ?: 0
                val versions = matching("version", JsonObject(), emptyMap()).sortedBy { it.get("versionCode").text().toLongOrNull() ?: 0 }
                val last = versions.lastOrNull()
                val body = JsonObject().apply {
                    addProperty("isValidate", (last?.get("versionCode").text().toLongOrNull() ?: 0) <= sent)
                    add("lastVersion", last)
                    add("currentVersion", versions.lastOrNull { (it.get("versionCode").text().toLongOrNull() ?: -1) == sent })
                }
                return reply("200", "", body)
            }
            "authCode" -> {
                val code = (100000 + (Math.random() * 900000).toInt()).toString()
                store["authCode"]?.removeAll { it.get("phoneNum").text() == p.get("phoneNum").text() }
                insert("authCode", "id", JsonObject().apply { add("phoneNum", p.get("phoneNum")); addProperty("authCode", code) })
                println("backend stand-in: SMS code for ${p.get("phoneNum").text()} is $code")
                return reply("200", "", null)
            }
            "verify" -> return if (codeOk(p)) reply("200", "", null) else reply("201", "验证码错误", null)
            "login" -> {
                val acc = accountOf(p.get("username").text())
                if (acc == null || !passwordMatches(p.get("password").text(), acc.get("password").text()))
                    return reply("201", "账号或密码错误", null)
                return loggedIn(acc, p)
            }
            "codeLogin" -> {
                val acc = accountOf(p.get("phoneNum").text())
                return if (acc != null && codeOk(p)) loggedIn(acc, p) else reply("201", "验证码错误", null)
            }
            "thirdLogin" -> {
                // An unbound WeChat code answers 406 with the ticket in msg, which the phone binding sends back.
                val acc = store["account"]?.firstOrNull { it.get("thirdCode").text() == p.get("code").text() && p.get("code").text().isNotEmpty() }
                    ?: return reply("406", p.get("code").text(), null)
                return loggedIn(acc, p)
            }
            "thirdBind" -> {
                val acc = accountOf(p.get("phoneNum").text())
                if (acc == null || !codeOk(p)) return reply("201", "验证码错误", null)
                acc.add("thirdCode", p.get("ticket"))
                return loggedIn(acc, p)
            }
            "register" -> {
                if (!codeOk(p.deepCopy().apply { add("phoneNum", p.get("username")) })) return reply("201", "验证码错误", null)
                if (accountOf(p.get("username").text()) != null) return reply("201", "该手机号已注册", null)
                val acc = insert("account", "accountId", JsonObject().apply {
                    add("username", p.get("username")); add("phoneNum", p.get("username")); add("password", p.get("password"))
                })
                return loggedIn(acc, p)
            }
            "forget" -> {
                val acc = accountOf(p.get("phoneNum").text())
                if (acc == null || !codeOk(p)) return reply("201", "验证码错误", null)
                acc.add("password", p.get("password"))
                return reply("200", "", null)
            }
            "unregister" -> {
                store["account"]?.remove(me!!)
                tokens.values.removeAll { it == me!!.get("accountId").text() }
                return reply("200", "", null)
            }
        }
        return reply("500", "unknown op ${r.op}", null)
    }

    private fun accountOf(phone: String) =
        store["account"]?.firstOrNull { it.get("phoneNum").text() == phone || it.get("username").text() == phone }

    private fun codeOk(p: JsonObject) = store["authCode"].orEmpty().any {
        it.get("phoneNum").text() == p.get("phoneNum").text() && it.get("authCode").text() == p.get("authCode").text()
    }

    private fun loggedIn(acc: JsonObject, p: JsonObject): String {
        val token = "token-" + ids.incrementAndGet()
        val id = acc.get("accountId").text()
        val tag = p.get("deviceTag")
        if (tag != null && tag.text() != acc.get("deviceTag").text()) {
            // A login on another device ends the account's earlier sessions.
            tokens.filterValues { it == id }.keys.forEach { tokens.remove(it); revoked[it] = id }
            acc.add("deviceTag", tag)
        }
        tokens[token] = id
        val body = JsonObject().apply {
            addProperty("token", token)
            addProperty("accountType", p.get("accountType").text().ifEmpty { "44" })
            add("userInfo", acc.deepCopy().apply { remove("password") })
            add("third", JsonArray().apply {
                add(JsonObject().apply { addProperty("thirdType", 1); addProperty("isBind", if (acc.get("thirdCode").text().isEmpty()) 0 else 1) })
            })
        }
        return reply("200", "", body)
    }

    /** Records of [kind] whose fields agree with every param that they hold (or that [keys] maps to them). */
    private fun matching(kind: String, p: JsonObject, keys: Map<String, String>): List<JsonObject> =
        store[kind].orEmpty().filter { rec ->
            p.entrySet().all { (k, v) ->
                val field = keys.entries.firstOrNull { it.value == k }?.key ?: k
                k in PAGING || !rec.has(field) || v.text().isEmpty() || rec.get(field).text() == v.text()
            }
        }

    private fun withSets(r: Route, p: JsonObject) = p.deepCopy().apply { r.sets.forEach { (k, v) -> addProperty(k, v) } }

    private fun params(request: RecordedRequest, path: String, query: Map<String, String?>): JsonObject {
        val out = JsonObject()
        query.forEach { (k, v) -> out.addProperty(k, v) }
        val type = request.getHeader("Content-Type") ?: ""
        val bytes = request.body.readByteArray()
        val listName = routes.firstOrNull { it.match(request.method ?: "", path) != null }?.listName ?: "list"
        when {
            type.startsWith("multipart/") -> multipart(type.substringAfter("boundary=").trim('"'), bytes, out)
            type.startsWith("application/x-www-form-urlencoded") ->
                ("http://x/?" + String(bytes)).toHttpUrl().let { u -> u.queryParameterNames.forEach { out.addProperty(it, u.queryParameter(it)) } }
            bytes.isNotEmpty() -> runCatching { JsonParser.parseString(String(bytes)) }.getOrNull()?.let { body ->
                // A JSON array body is kept under the route's @name ("list" unless it names one).
                if (body.isJsonObject) body.asJsonObject.entrySet().forEach { (k, v) -> out.add(k, v) } else out.add(listName, body)
            }
        }
        // A field that carries a JSON object (e.g. careObject) gives its fields to the record and stays
        // as sent (e.g. obedAlarmConfig, read back as text); arrays stay.
        out.entrySet().toList().forEach { (k, v) ->
            val s = if (v.isJsonPrimitive) v.asString.trim() else return@forEach
            val parsed = if (s.startsWith("{") || s.startsWith("[")) runCatching { JsonParser.parseString(s) }.getOrNull() else null
            when {
                parsed?.isJsonObject == true -> parsed.asJsonObject.entrySet().forEach { (a, b) -> out.add(a, b) }
                parsed?.isJsonArray == true -> out.add(k, parsed)
            }
        }
        return out
    }

    private fun multipart(boundary: String, bytes: ByteArray, out: JsonObject) {
        val text = String(bytes, Charsets.ISO_8859_1)
        text.split("--$boundary").forEach { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            if (head.isEmpty()) return@forEach
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            if (fileName == null) { out.addProperty(name, String(content.toByteArray(Charsets.ISO_8859_1))); return@forEach }
            val path = "upload/${ids.incrementAndGet()}/$fileName"
            files[path] = content.toByteArray(Charsets.ISO_8859_1)
            out.addProperty(if (out.has(name)) name + ids.get() else name, "$url/$path")
        }
    }

    private fun fileResponse(bytes: ByteArray, range: String?): MockResponse {
        val from = range?.removePrefix("bytes=")?.substringBefore('-')?.toIntOrNull() ?: 0
        if (from >= bytes.size && from > 0) return MockResponse().setResponseCode(416)
        return MockResponse().setResponseCode(if (from > 0) 206 else 200)
            .setHeader("Content-Type", "application/octet-stream")
            .setBody(Buffer().write(bytes, from, bytes.size - from))
    }

    private fun reply(status: String, msg: String, body: JsonElement?) = gson.toJson(JsonObject().apply {
        addProperty("status", status); addProperty("msg", msg); add("body", body ?: JsonNull.INSTANCE)
    })

    private fun json(text: String) = MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(text)

    // ---- WebSockets ----

    /** The app's socket: connect, register with its token, keep-alive, confirmations; pushes go out on [push]. */
    private inner class AppSocket : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            webSocket.send("""{"msgType":"0","status":"200"}""")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val m = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
            val req = m.get("req")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            synchronized(this@BackendStandIn) {
                requests.add(Received("WS", "locationCare/webSocketServer", m, req.get("id").text()))
            }
            when (m.get("action").text()) {
                "register" -> {
                    val known = synchronized(this@BackendStandIn) { tokens.containsKey(req.get("id").text()) }
                    if (known) sockets.add(webSocket)
                    webSocket.send("""{"msgType":"5","status":"${if (known) "200" else "402"}"}""")
                }
                "keepAlive" -> webSocket.send("""{"msgType":"6","status":"200"}""")
                "appConfirm" -> synchronized(this@BackendStandIn) { insert("wsConfirm", "id", req) }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            sockets.remove(webSocket); webSocket.close(code, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            sockets.remove(webSocket)
        }
    }

    /**
     * The AI assistant's socket: it acknowledges each action (an init names itself in type), answers
     * each chat message in a stream that a flow_end closes, and takes the RTP audio sent between
     * asr_start and asr_stop, whose recognised text (here: how much audio came) asr_offline gives.
     */
    private inner class AiChatSocket : WebSocketListener() {
        private var ssrc = 0
        private var audio = 0

        override fun onOpen(webSocket: WebSocket, response: Response) {
            aiSockets.add(webSocket)
        }

        override fun onMessage(webSocket: WebSocket, bytes: okio.ByteString) {
            audio += (bytes.size - 12).coerceAtLeast(0)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val m = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
            synchronized(this@BackendStandIn) { insert("aiChat", "id", m.deepCopy()) }
            val action = m.get("action").text().ifEmpty { m.get("type").text() }
            val seq = m.get("seq")?.takeIf { !it.isJsonNull } ?: JsonPrimitive(0)
            fun send(vararg fields: Pair<String, Any?>) = webSocket.send(gson.toJson(mapOf("seq" to seq, *fields)))
            if (action == "asr_start") audio = 0
            if (action == "asr_stop") {
                send("action" to "asr_offline", "ssrc" to ssrc, "text" to "语音${audio}字节")
                return
            }
            if (action != "human_message") {
                if (m.get("reply") == null) send("reply" to action, "code" to 200)
                return
            }
            ssrc++
            val words = m.get("text").text()
            send("action" to "ai_chat", "ssrc" to ssrc, "text" to "收到：$words", "eof" to false)
            send("action" to "ai_chat", "ssrc" to ssrc, "text" to "", "eof" to true)
            send("action" to "flow_end", "ssrc" to ssrc, "eof" to true)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            aiSockets.remove(webSocket); webSocket.close(code, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            aiSockets.remove(webSocket)
        }
    }

    // ---- routes ----

    /**
     * "METHOD path op kind [id] [field=param ...] [field:=value ...] [param==value ...] [+key=kind ...] [@name] [&name]": list/arr/one/count
     * read [kind] (filtered by the request's params), add stores a record with the id field, put
     * upserts (upd only updates) the records whose key fields (else the id field) equal the params,
     * del removes those whose field holds one of the param's comma-separated values, replace makes
     * the items of the named array param the kind's records. @name names a JSON array body; &name the
     * field of an added WeChat order that holds its prepay id. A route with param==value acts only on
     * requests whose param holds that value.
     */
    private class Route(line: String) {
        val method: String
        val pattern: List<String>
        val op: String
        val kind: String
        val id: String
        val keys = LinkedHashMap<String, String>()
        val sets = LinkedHashMap<String, String>()
        val whens = LinkedHashMap<String, String>()
        val extra = LinkedHashMap<String, String>()
        var listName = "list"
        var prepay: String? = null

        init {
            val w = line.trim().split(Regex("\\s+"))
            method = w[0]; pattern = w[1].split('/'); op = w[2]; kind = w.getOrElse(3) { "" }
            var idField: String? = null
            w.drop(4).forEach { a ->
                when {
                    a.startsWith("+") -> extra[a.drop(1).substringBefore('=')] = a.substringAfter('=')
                    a.startsWith("@") -> listName = a.drop(1)
                    a.startsWith("&") -> prepay = a.drop(1)
                    "==" in a -> whens[a.substringBefore("==")] = a.substringAfter("==")
                    ":=" in a -> sets[a.substringBefore(":=")] = a.substringAfter(":=")
                    "=" in a -> keys[a.substringBefore('=')] = a.substringAfter('=')
                    idField == null -> idField = a
                    else -> keys[a] = a
                }
            }
            id = idField ?: "id"
        }

        fun match(m: String, path: String): Map<String, String>? {
            val parts = path.split('/')
            if (m != method || parts.size != pattern.size) return null
            val vars = HashMap<String, String>()
            pattern.zip(parts).forEach { (a, b) ->
                if (a.startsWith("{")) vars[a.trim('{', '}')] = b else if (a != b) return null
            }
            return vars
        }
    }

    private val routes = ROUTES.trimIndent().lines().filter { it.isNotBlank() && !it.startsWith("#") }.map { Route(it) }

    companion object {
        private val SERVICES = setOf("lb-synch", "lb-device", "locationCare", "lb-cms", "lb-ims", "nbServerIot", "iotServerCloud", "resource")
        private val PAGING = setOf("currentPage", "pageSize", "orgId", "findType")
        private val OPEN = setOf("login", "codeLogin", "thirdLogin", "thirdBind", "register", "forget", "authCode", "verify", "version")

        private fun JsonElement?.text(): String =
            if (this == null || isJsonNull) "" else if (isJsonPrimitive) asString else toString()

        private fun JsonElement?.values(): Set<String> =
            if (this != null && isJsonArray) asJsonArray.map { it.text() }.toSet() else text().split(',').map { it.trim() }.toSet()

        private const val ROUTES = """
            # account and login
            POST api/v1.0/account/app/login login
            POST api/v1.0/account/syncApp/captcha/login codeLogin
            POST api/v1.0/account/syncApp/third/login thirdLogin
            POST api/v1.0/account/syncApp/third/bind thirdBind
            POST api/v1.0/account/app/register register
            PUT api/v1.0/account/password/forget forget
            PUT api/v1.0/account/password/update forget
            GET api/v1.0/account/authCode authCode
            GET api/v1.0/account/authCode/verify verify
            PUT api/v1.0/account/logout unregister
            POST api/v1.0/account/syncApp/third/unbind me account thirdCode:=
            POST api/v1.0/account/jpush/registration-clear add jpushClear
            GET api/v1.0/version version
            GET api/v1.0/account/own-info me
            POST api/v1.0/account/own-info me
            POST api/v1.1/account/own-info me
            GET api/v1.0/account/home/gps me
            POST api/v1.0/account/home/gps me
            GET api/v1.0/account/wifi me
            PUT api/v1.0/account/wifi me
            POST api/v2.0/sync/account/phone/update me
            POST api/v1.0/familyApp/uploadFilePath upload
            # elders and the guardians who follow them
            GET api/v1.0/elder/family list elder
            POST api/v1.0/elder/family add elder careObjectId
            PUT api/v1.0/elder/family put elder careObjectId
            POST api/v1.0/elder/family/delete del elder careObjectId
            GET api/v1.0/elder/contact list elder +contactsList=contact
            POST api/v1.0/elder/contact add contact relationId
            GET api/v1.0/elder/contact/list list contact
            POST api/v1.0/elder/contact/cancel del contact relationId
            POST api/v1.0/elder/contact/cancel del elder relationId
            POST api/v1.0/elder/contact/delete del contact relationId relationId=relationIdList
            GET api/v1.0/elder/emergency/door/method one doorMethod
            POST api/v1.0/elder/emergency/door/method put doorMethod careObjectId
            GET api/v1.0/account/careObject/password one boxPassword
            POST api/v1.0/account/careObject/password put boxPassword careObjectId
            # devices
            GET api/v2.0/synch/device/elder list device
            GET api/v2.0/device-search/device/list list device
            GET api/v2.0/track/find/device list device
            GET api/v2.0/whitelist/whiteDevice list device
            GET api/v2.0/whitelist/range list contact
            GET api/v2.0/synch/device/gateway/device/list list device
            GET api/v2.0/device-search/familyApp/match/gateway/list list device
            GET api/v2.0/device-search/familyApp/call-alarm/list list device
            GET api/v2.0/device/secret/manage list device
            GET api/v1.1/health/data/device list device
            POST api/v2.0/synch/device/position/binding put device deviceId imei
            POST api/v2.0/synch/device/wear/binding put device deviceId imei
            POST api/v2.0/synch/device/binding put device deviceId imei
            POST api/v2.0/device/mattress/binding add device deviceId
            POST api/v2.0/synch/device/unbinding del device imei imei=deviceSign
            POST api/v2.0/synch/device/unbinding/new del device imei imei=deviceSign
            GET api/v2.0/synch/device/binding/status one device
            GET api/v2.0/device/binding/status one device
            GET api/v2.0/device-search/connect/status one device
            POST api/v2.0/nbModule/device/byDeviceCategory add iotDevice iotDeviceId
            POST api/v2.0/device/permission/verification one permission
            GET api/v2.0/synch/device/guardianServiceVip one subscription
            GET api/v2.0/device/secret one deviceSecret
            GET api/v2.0/device/mattress/url one mattressUrl
            GET api/v2.0/device/crutch/url one crutchUrl
            POST api/v2.0/device/mattress/binding/config put mattressConfig deviceId
            GET api/v1/sleep/monitor/getConnectUrl one connectUrl
            GET api/v2.0/videosupersive/camera/device/info one camera
            GET api/v2.0/videosupersive/docking-platform-do/get/docking/platform/list list dockingPlatform
            PUT api/v2.0/device-operate/gateway/match/open put gatewayMatch gatewayIotDeviceId matching:=1
            PUT api/v2.0/device-operate/gateway/match/close put gatewayMatch gatewayIotDeviceId matching:=0
            PUT api/v2.0/device-operate/call-alarm/open put callAlarm iotDeviceId
            POST api/v1.0/dataStatistics/sendCallCommand add callCommand
            GET api/v2.0/device/sip/message one sip
            GET api/v1.0/getSipAccountInfo one sip
            GET api/v1.0/installtoolApp/individual/getCsrPhone one csrPhone
            GET api/v2.0/blood/band/check one bandCheck
            GET api/v2.0/blood/band/watch/number one watchNumber
            POST api/v2.0/blood/band/watch/number put watchNumber imei
            # phone whitelists
            GET api/v2.0/whitelist/phone/list list whitelist
            POST api/v2.0/whitelist/phone add whitelist recordId
            POST api/v2.0/whitelist/phone/delete/{recordId} del whitelist recordId
            GET api/v2.0/whitelist/device/list list whitelistDevice
            POST api/v2.0/whitelist/device/change put whitelistDevice msisdn
            GET api/v2.0/whitelist/check one whitelist
            # health cards and positions
            GET api/v1.0/health/card/config list healthCard
            POST api/v1.1/health/card/config replace healthCard cardConfigList
            GET api/v1.0/health/card/message list healthCard
            GET api/v1.1/health/card/message/physiologic list healthData
            GET api/v1.1/health/card/message/activity list activityData
            GET api/v1.0/health/card/position/latest one position
            GET api/v1.0/alarm/find-elder one position
            GET api/v1.0/health/course list course
            GET api/v1.0/init/config one initConfig
            GET api/v1.0/region list region +regionList=region
            # alarms
            GET api/v1.0/alarm/list list alarm
            GET api/v1.0/alarm/details one alarm
            GET api/v1.0/alarm/unread-count count alarm
            POST api/v1.0/alarm/dispose add dispose id
            POST api/v1.0/alarm/dispose upd alarm alarmId isRead:=1 disposed:=1
            GET api/v1.0/alarm/dispose-result list dispose
            POST api/v1.0/alarm/dispose-result/read upd dispose id isRead:=1
            POST api/v1.0/alarm/dispose-result/recall del dispose id
            GET api/v1.0/alarm/read-guardian list contact
            GET api/v1.0/alarm/dynamic-track list position
            GET api/v1.0/alarm/alarm-track list alarm
            GET api/v1.0/alarm/heart-track list heartTrack
            GET api/v1.0/alarm/location-track list position
            POST api/v2.0/track/find add trackFind recordId
            POST api/v1.0/alarm/close/not-vital-movement upd alarm alarmId alarmId=recordId isRead:=1 closed:=1
            # messages
            GET api/v1.0/message/front-page list message
            GET api/v1.0/message/front-page/unread/count count message
            GET api/v1.1/message/message-record list message
            GET api/v1.1/message/interactive-record list interaction
            POST api/v1.0/message/read upd message recordId recordId=readObjectId isRead:=1
            POST api/v1.0/message/read upd message recordId careObjectId=readObjectId readObjectType==1 isRead:=1
            POST api/v1.0/message/interactive/read upd interaction recordId isRead:=1
            GET api/v1.0/message/notification list notification
            GET api/v2.0/integrate/app/nursing/attendance/detail/daily one attendance
            GET api/v1.0/familyApp/getWorkOrderById one workOrder
            # device settings
            GET api/v1.4/care-config/sync/device-param/setting/pageType one pageType
            GET api/v1.0/care-config/get one careConfig objectIds=objectId
            POST api/v1.0/care-config/save put careConfig id objectIds pageType @careConfig
            GET api/v1.0/care-config/device/time/cycle one timeCycle
            POST api/v1.0/care-config/device/time/cycle put timeCycle careObjectId
            GET api/v2.0/device/mattress/heart one mattressHeart
            POST api/v2.0/device/mattress/heart put mattressHeart careObjectId
            GET api/v2.0/device/mattress/breath one mattressBreath
            POST api/v2.0/device/mattress/breath put mattressBreath careObjectId
            GET api/v2.0/device/mattress/breath/pause one mattressBreathPause
            POST api/v2.0/device/mattress/breath/pause put mattressBreathPause careObjectId
            GET api/v2.0/device/mattress/body/frequent one mattressFrequent
            POST api/v2.0/device/mattress/body/frequent put mattressFrequent careObjectId
            GET api/v2.0/device/mattress/obed/alarm one mattressLeaveBed
            POST api/v2.0/device/mattress/obed/alarm put mattressLeaveBed careObjectId
            GET api/v1/sleep/monitor/config list sleepConfig
            GET api/v1/sleep/monitor/config/default one sleepConfigDefault
            POST api/v1/sleep/monitor/config/alarmSetting put sleepConfig deviceId
            POST api/v1/sleep/monitor/config/sleepReportSetting put sleepConfig deviceId
            POST api/v1/sleep/monitor/config/monitorScope put sleepConfig deviceId
            GET api/v2.0/device/config/alarmModeSet one alarmMode
            POST api/v2.0/device/config/alarmModeSet put alarmMode careObjectId
            GET api/v1.0/care-config/electronicFence one fence
            POST api/v1.0/care-config/electronicFence put fence careObjectId
            # reminders
            GET api/v1.0/care-config/remind/task list remind
            POST api/v1.0/care-config/remind/task add remind taskId
            POST api/v1.0/care-config/remind/task/delete del remind taskId
            GET api/v1.0/care-config/iw-band/remind/setting list bandRemind
            POST api/v1.0/care-config/iw-band/remind/setting add bandRemind taskId
            POST api/v1.0/care-config/iw-band/remind/setting/delete del bandRemind taskId
            GET api/v1.0/care-config/remind list mediaRemind
            POST api/v1.0/care-config/remind add mediaRemind taskId
            PUT api/v1.0/care-config/remind put mediaRemind taskId
            POST api/v1.0/care-config/remind/delete del mediaRemind taskId
            # door-lock passwords
            GET api/v2.0/device/gate-magnet/password list lockPassword
            POST api/v2.0/device/gate-magnet/password add lockPassword passwordId
            POST api/v2.0/device/gate-magnet/password/status/update put lockPassword passwordId
            POST api/v2.0/device/gate-magnet/password/delete del lockPassword passwordId
            # guard-centre subscriptions, bills and coupons (orders stay unpaid)
            GET api/v2.0/guardian/price-config arr priceConfig
            POST api/v2.0/guardian/subscription/add add order orderId payStatus:=0
            POST api/v2.0/guardian/subscription/change put subscription subscriptionObjectId
            GET api/v2.0/guardian/subscription/check one subscription
            GET api/v1.0/store/vip/careObject/order list order
            GET api/v2.0/guardian/experience-coupon/detail one coupon
            POST api/v2.0/guardian/experience-coupon/use upd coupon couponId used:=1
            GET api/v2.0/teammanager/work-order-bill-record-do/get/unpaid/payment/order one bill
            GET api/v2.0/teammanager/work-order-bill-record-do/listBillRecordByCareObjectId list bill
            GET api/v2.0/teammanager/work-order-bill-record-do/getWorkOrderById one workOrder
            POST api/v2.0/teammanager/work-order-bill-record-do/saveBillPayOrder add payOrder orderId payStatus:=0 &weChatOrder
            # feedback, logs, firmware
            POST api/v1.0/opinionFeedback add feedback feedbackId
            GET api/v1.0/opinionFeedback/list list feedback
            GET api/v1.0/opinionFeedback/reply arr feedbackReply
            PUT api/v1.0/opinionFeedback/reply/read upd feedbackReply feedbackId isRead:=1
            GET api/v1.0/opinionFeedback/reply/unRead count feedbackReply
            POST api/v1.0/log/file add log
            POST api/v1.0/device/errorLog add log
            GET api/v2.0/version/device/getAllVersion list firmware
            POST api/v2.0/version/getVersion/byInfo byInfo firmware
            PUT api/v2.0/version/device/updateVersionByMacAndType put deviceVersion id mac type
            # toilet and room sensors
            GET api/v2.0/device/toilet/config one toiletConfig
            GET api/v2.0/device/toilet/area/config/list list toiletArea
            GET api/v2.0/device/toilet/area/config list toiletBarrier
            POST api/v2.0/device/toilet/area/config add toiletBarrier
            POST api/v2.0/device/toilet/devie/config put toiletConfig configId
            POST api/v2.0/device/toilet/config/photo put toiletConfig configId
            # the sleep monitor's own access point (answered in answer())
            POST settings.htm ok
        """

        /** Starts the stand-in by hand: `main [port] [phone:password ...]`; prints the base for xinke.backend. */
        @JvmStatic
        fun main(args: Array<String>) {
            val standIn = BackendStandIn().start(args.firstOrNull()?.toIntOrNull() ?: 0)
            args.filter { ':' in it }.forEach { standIn.account(it.substringBefore(':'), it.substringAfter(':')) }
            println("backend stand-in on ${standIn.url} (set -Dxinke.backend=${standIn.url})")
            Thread.currentThread().join()
        }
    }
}
