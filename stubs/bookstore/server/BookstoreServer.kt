// Stand-in for the bookstore server (which can't be had here): a small HTTP server over catalogue.json; every answer is computed from that data.
package bookstore.server

import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder

class BookstoreServer(catalogue: File = File("stubs/bookstore/server/catalogue.json")) {
    private class Status(val code: Int) : Exception()

    private val data = JSONObject(catalogue.readText())
    private val cats = list("categories").associateBy { it.getInt("id") }
    private val novels = list("novels")
    private var server: HttpServer? = null

    fun start(port: Int = 0): Int {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { ex ->
            val (code, body) = try { 200 to handle(ex.requestURI) } catch (e: Status) { e.code to "{\"error\":${e.code}}" } catch (e: Exception) { 500 to "{\"error\":500}" }
            val b = body.toByteArray(Charsets.UTF_8)
            ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
            ex.sendResponseHeaders(code, b.size.toLong())
            ex.responseBody.use { it.write(b) }
        }
        s.start()
        server = s
        return s.address.port
    }

    fun stop() { server?.stop(0); server = null }

    private fun list(k: String) = data.getJSONArray(k).let { a -> List(a.length()) { a.getJSONObject(it) } }
    private fun fail(code: Int = 404): Nothing = throw Status(code)
    private fun of(g: Int?, l: List<JSONObject> = novels) = l.filter { g == null || it.getInt("gender") == g }
    private fun done(l: List<JSONObject>) = l.filter { it.getBoolean("finished") }
    private fun by(l: List<JSONObject>, k: String) = l.sortedWith(compareByDescending { if (k == "date") it.getString(k) else it.getDouble(k) })
    private fun page(l: List<JSONObject>, p: Int, n: Int) = l.drop(((p - 1L) * n).coerceIn(0, l.size.toLong()).toInt()).take(n.coerceAtLeast(0))
    private fun out(l: List<JSONObject>) = JSONArray(l.map(::novel))
    private fun obj(vararg kv: Pair<String, Any?>) = JSONObject().apply { for ((k, v) in kv) put(k, v) }
    private fun pick(o: JSONObject, vararg ks: String) = obj(*ks.map { it to o.get(it) }.toTypedArray())
    private fun novel(n: JSONObject) = pick(n, "id", "name", "author", "intro", "score", "categoryId", "wordCount", "date")
        .put("category", cats[n.getInt("categoryId")]?.getString("name"))

    private fun handle(u: URI): String {
        val q = (u.rawQuery ?: "").split("&").filter { "=" in it }
            .associate { s -> s.split("=", limit = 2).map { URLDecoder.decode(it, "UTF-8") }.let { it[0] to it[1] } }
        fun int(k: String) = q[k]?.toIntOrNull()
        val g = int("gender")
        val pg = int("page") ?: 1
        return when (u.path) {
            "/novels" -> {
                val k = mapOf("" to "popularity", "popularity" to "popularity", "new" to "date", "score" to "score", "hot" to "hot")[q["order"] ?: ""] ?: fail(400)
                val c = int("category") ?: 0
                out(page(by(of(g).filter { c == 0 || it.getInt("categoryId") == c }, k), pg, int("size") ?: 20))
            }
            "/home" -> of(g).let { l ->
                obj("banners" to JSONArray(of(g, list("banners")).map { pick(it, "id", "title", "target") }), "recommendsNovel" to out(by(l, "score").take(6)),
                    "newNovel" to out(by(l, "date").take(5)), "classicNovel" to out(by(done(l), "score").take(9)), "heatNovel" to out(by(l, "hot").take(8)))
            }
            "/column" -> {
                val m = Regex("(recommend|heat|new|final)_(-?\\d{1,9})").matchEntire(q["key"] ?: "")?.groupValues ?: fail()
                val l = of(m[2].toInt()).let { if (m[1] == "final") done(it) else it }
                JSONArray(by(l, mapOf("recommend" to "score", "heat" to "hot", "new" to "date", "final" to "score")[m[1]]!!).groupBy { it.getInt("categoryId") }
                    .mapNotNull { (c, b) -> page(b, pg, 6).ifEmpty { null }?.let { obj("category" to cats[c]?.getString("name"), "categoryId" to c, "books" to out(it)) } })
            }
            else -> {
                val p = u.path.split("/")
                val n = novels.find { p.size > 2 && p[1] == "novel" && it.getString("id") == p[2] } ?: fail()
                val ch = n.getJSONArray("chapters")
                when {
                    p.size == 3 -> novel(n).put("status", if (n.getBoolean("finished")) 1 else 0)
                        .put("chapters", JSONArray(List(ch.length()) { obj("title" to ch.getJSONArray(it)[0]) }))
                    p.size == 5 && p[3] == "chapter" -> (p[4].toIntOrNull()?.let { ch.optJSONArray(it) } ?: fail())
                        .let { obj("title" to it[0], "content" to it[1]) }
                    else -> fail()
                }
            }
        }.toString()
    }
}
