/*
 * Serves HTTP responses from an optional Cache, following a CacheStrategy computed for each
 * request. intercept asks the strategy for a network request, a usable cached response, or both.
 * It then takes one of four paths: it fails with a 504, returns the cached copy, validates the
 * cached copy over the network and merges headers on a 304, or takes the network response. When
 * that network response is cacheable, its body is wrapped so the bytes are copied into the cache
 * as the caller reads them. EventListener callbacks report hits, conditional hits, misses and
 * unsatisfiable requests, and cached bodies that will not be returned are closed along the way.
 */
package unnamed

import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.internal.cache.CacheRequest
import okhttp3.internal.connection.RealCall
import okio.Buffer
import okio.Source
import okio.Timeout
import okio.buffer

/**
 * cache is optional; when it is null, no lookup, tracking, storing or invalidation happens, and
 * the plain cache-miss event is not reported.
 */
class CacheInterceptor(
        private val cache: Cache?
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): HttpResponse {
        //当前请求的真正执行工作代理
        val call = chain.call()
        //未配置cache时为null
        val cacheCandidate = cache?.get(chain.a0())

        // This is the reference time handed to CacheStrategy.Builder for judging the candidate.
        val now = System.currentTimeMillis()

        //计算缓存策略，得到真正的缓存和http请求封装
        val strategy = CacheStrategy.Builder(now, chain.a0(), cacheCandidate).compute()
        //网络请求，为null表示不使用网络
        val networkRequest = strategy.networkRequest()
        //不为空：存在可用缓存
        val cacheResponse = strategy.cacheResponse()

        //记录本次缓存策略
        cache?.trackResponse(strategy)
        //获取事件监听器，取不到时用NONE
        val eventListener = (call as? RealCall)?.m() ?: EventListener.NONE

        //首先，有缓存
        //其次，无缓存命中或按照规则要重新请求
        //关闭资源（说明当前请求不使用缓存结果）
        if (cacheCandidate != null && cacheResponse == null) {
            // The strategy rejected the stored candidate, so nothing below reads its body; closing
            // it here keeps the entry from staying open.
            IoUtil.closeQuietly(cacheCandidate.body())
        }

        // Neither path is allowed, so a synthetic 504 is returned instead of an exception, with
        // sentRequestAtMillis of -1 because nothing was sent.
        if (networkRequest == null && cacheResponse == null) {
            //1.无网络请求
            //2.无可用缓存
            //构建一个请求失败的HttpResponse
            val failure = HttpResponse.Builder().request(chain.a0())
                    .protocol(Protocol.HTTP_1_1)
                    .code(504)
                    .message("Unsatisfiable Request (only-if-cached)")
                    .sentRequestAtMillis(-1L)
                    .receivedResponseAtMillis(System.currentTimeMillis())
                    .build()
            eventListener.satisfactionFailure(call, failure)
            return failure
        }

        // On a cache hit, the returned response keeps the cached body, while its cacheResponse
        // field holds a body-stripped copy.
        if (networkRequest == null) {
            //不使用网络（说明缓存命中）
            val response = cacheResponse!!
                    .newBuilder()
                    .cacheResponse(ResponseUtil.stripBody(cacheResponse))
                    .build()
            eventListener.cacheHit(call, response)
            return response
        }

        // These events fire before the network call: a conditional hit when a cached copy is being
        // validated, otherwise a miss only when a cache is configured.
        if (cacheResponse != null) {
            //有缓存，同时需要网络请求验证
            eventListener.cacheConditionalHit(call, cacheResponse)
        } else if (cache != null) {
            //配置了cache但没有可用缓存
            eventListener.cacheMiss(call)
        }

        // If proceeding throws, the candidate body is closed before rethrowing, so a failed
        // exchange does not leave the cached entry open.
        val networkResponse = try {
            chain.proceed(networkRequest)
        } catch (e: Throwable) {
            if (cacheCandidate != null){
                IoUtil.closeQuietly(cacheCandidate.body())
            }
            throw e

        }

        if (networkResponse == null && cacheCandidate != null){
            IoUtil.closeQuietly(cacheCandidate.body())
        }

        // For a cached copy that was sent for validation, a 304 keeps the cached body; any other
        // network result closes the cached body in favour of the new response.
        if (cacheResponse != null) {
            if (networkResponse != null && networkResponse.code() == HttpURLConnection.HTTP_NOT_MODIFIED) {
                // The headers come from combineHeaders, and the sent and received timestamps come
                // from the network exchange rather than the stored copy.
                val response = cacheResponse.newBuilder()
                        .headers(combineHeaders(cacheResponse.headers(),networkResponse.headers()))
                        .sentRequestAtMillis(networkResponse.sentRequestAtMillis())
                        .receivedResponseAtMillis(networkResponse.receivedResponseAtMillis())
                        .cacheResponse(ResponseUtil.stripBody(cacheResponse))
                        .networkResponse(ResponseUtil.stripBody(networkResponse))
                        .build()

                // The 304 body is closed because it is never returned; then the conditional hit is
                // tracked and the stored entry is updated with the merged response.
                networkResponse.body().close()
                cache!!.trackConditionalCacheHit()
                cache.update(cacheResponse, response)
                eventListener.cacheHit(call, response)
                return response
            } else {
                //丢弃旧的缓存资源，用新的替代
                IoUtil.closeQuietly(cacheResponse.body())
            }
        }

        // Both sides are attached as body-stripped copies, so callers can see whether the response
        // came from the network, the cache, or both.
        val response = networkResponse!!.newBuilder()
                .cacheResponse(cacheResponse?.let { ResponseUtil.stripBody(it) })
                .networkResponse(ResponseUtil.stripBody(networkResponse))
                .build()

        if (cache != null) {
            // Only responses that carry a body and pass CacheStrategy.isCacheable are stored, and
            // the stored bytes are written as the caller reads the returned body.
            if (HttpMethod.promisesBody(response) && CacheStrategy.isCacheable(response, networkRequest)) {
                val cacheRequest = cache.put(response)
                val cacheWritingResponse = cacheWritingResponse(cacheRequest, response)

                // Reaching this point with a cached copy means validation did not produce a 304,
                // so a miss follows the earlier conditional-hit event.
                if (cacheResponse != null) {
                    // This will log a conditional cache miss only.
                    eventListener.cacheMiss(call)
                }

                return cacheWritingResponse
            }

            // For methods that invalidate the cache, the stored entry for this request is removed;
            // an IOException here is ignored so the network response is still returned.
            if (HttpMethodChecker.invalidatesCache(networkRequest.method())) {
                try {
                    cache.remove(networkRequest)
                } catch (_: IOException) {
                    // Ignored.
                }
            }
        }

        return response
    }

    companion object {
        /**
         * Merges cached and 304 headers. A cached header is dropped if it is a Warning whose value
         * starts with "1". Otherwise it is kept only if it is a content header, a hop-by-hop
         * header, or absent from the network headers. A network header is added only if it is
         * end-to-end and not a content header. Example: cached ETag "a" plus network ETag "b"
         * yields only "b", while a cached Content-Type is kept and the network one is dropped.
         */
        private fun combineHeaders(cachedHeaders: Headers, networkHeaders: Headers): Headers {
            val result = Headers.Builder()
            var i = 0
            val size = cachedHeaders.size()
            while (i < size) {
                val fieldName = cachedHeaders.name(i)
                val value = cachedHeaders.value(i)
                if (!("Warning".equals(fieldName, true)
                                && value.startsWith("1"))
                        && (isContentHeader(fieldName)
                                || !isEndToEndHeader(fieldName)
                                || networkHeaders.get(fieldName) == null)) {
                    result.add(fieldName, value)
                }
                i++
            }
            i = 0
            val networkSize = networkHeaders.size()
            while (i < networkSize) {
                val fieldName = networkHeaders.name(i)
                if (!isContentHeader(fieldName) && isEndToEndHeader(fieldName)) {
                    result.add(fieldName, networkHeaders.value(i))
                }
                i ++
            }
            return result.build()
        }

        /**
         * Returns true if `fieldName` is Content-Length, Content-Encoding or Content-Type.
         */
        private fun isContentHeader(fieldName: String): Boolean {
            return ("Content-Length".equals(fieldName,
                    true) || "Content-Encoding".equals(fieldName,
                    true) || "Content-Type".equals(fieldName,
                    true))
        }

        /**
         * Returns true if `fieldName` is an end-to-end HTTP header.
         */
        private fun isEndToEndHeader(fieldName: String): Boolean {
            // Matching is case-insensitive against eight hop-by-hop names, e.g.
            // "transfer-encoding" gives false and "ETag" gives true.
            return !"Connection".equals(fieldName,
                    true) && !"Keep-Alive".equals(fieldName,
                    true) && !"Proxy-Authenticate".equals(fieldName,
                    true) && !"Proxy-Authorization".equals(fieldName,
                    true) && !"TE".equals(fieldName,
                    true) && !"Trailers".equals(fieldName,
                    true) && !"Transfer-Encoding".equals(fieldName,
                    true) && !"Upgrade".equals(fieldName,
                    true)
        }
    }

    @Throws(IOException::class)
    private fun  cacheWritingResponse(cacheRequest: CacheRequest?,response: HttpResponse):HttpResponse{
        // When cache.put returned null, the response is returned unchanged with no cache copying.
        if (cacheRequest == null){
            return response
        }

        //缓存写入的目标
        val cacheBodyUnclosed = cacheRequest.b()
        //原始数据
        val source = response.body().source()
        //缓存写入位置
        val cacheBody = cacheBodyUnclosed.buffer()
        //读取时把数据同时拷贝到缓存
        val cacheWritingSource: Source = object : Source {
            // This flag ensures that only one of two things happens, and only once: the cache body
            // is closed, or cacheRequest.a() is called. Whichever comes first of end-of-stream, a
            // read error or an early close decides which.
            private var cacheWriteDone = false

            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = try {
                    source.read(sink, byteCount)
                } catch (e: IOException) {
                    if (!cacheWriteDone) {
                        cacheWriteDone = true
                        cacheRequest.a()
                    }
                    throw e
                }

                if (bytesRead == -1L) {
                    if (!cacheWriteDone) {
                        cacheWriteDone = true
                        cacheBody.close()
                    }
                    return -1
                }

                // The bytes just read sit at the tail of sink, so copying from size minus
                // bytesRead takes only them. For example, a sink of 8192 bytes after a 100-byte
                // read copies offsets 8092 to 8191. emitCompleteSegments then pushes whole
                // segments to the cache without waiting for close.
                sink.copyTo(cacheBody.buffer,sink.size - bytesRead,bytesRead)
                cacheBody.emitCompleteSegments()

                return bytesRead
            }

            override fun timeout(): Timeout{
               return source.timeout()
            }

            @Throws(IOException::class)
            override fun close() {
                // Closing before end-of-stream hands this source to SourceUtil.discard with a 100
                // ms limit, so bytes it consumes still pass through read() into the cache; if it
                // returns false, cacheRequest.a() runs instead.
                if (!cacheWriteDone && !SourceUtil.discard(this, 100, TimeUnit.MILLISECONDS)) {
                    cacheWriteDone = true
                    cacheRequest.a()
                }
                source.close()
            }
        }
        // The content type and length are carried over so the wrapped body reports the same
        // metadata as the original.
        val contentType = response.header("Content-Type", null)
        val contentLength = response.body().contentLength()

        //重新创建HttpResponse，返回结果原封不动
        return response.newBuilder().body(CacheResponseBody(
                contentType,
                contentLength,
                cacheWritingSource.buffer())).build()
    }
}
