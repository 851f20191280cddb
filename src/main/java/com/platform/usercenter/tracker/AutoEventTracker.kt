/*
 * A single shared instance that tags event maps and log lines, masks their text, and hands them to
 * a pluggable uploader or logger. Callers configure it through the chained setUploader, setLogImpl
 * and addInterceptor methods. insertEvent stamps the map with a TAG entry, lets each interceptor
 * edit it, then runs every value through desValue. desValue URL-decodes the text, masks
 * serial-number values with recognizeSn, and passes the result to the lazily built recognizer.
 * insertLog sends a line through the same masking only when desen is requested. If the recognizer
 * cannot be built, events and masked logs are skipped.
 */
package com.platform.usercenter.tracker

import android.util.Log
import com.oblefen.ssdk.DataRecogDesenManager
import com.oblefen.ssdk.IDataRecogDesen
import com.oblefen.ssdk.constant.SegmentEnum
import com.oblefen.ssdk.constant.TokenierSelectEnum
import com.oblefen.ssdk.core.RecognizedBuilder
import com.platform.usercenter.tracker.common.FieldValueTokenizer
import com.platform.usercenter.tracker.common.LogTemp
import com.platform.usercenter.tracker.network.NetworkTraceConfig
import java.net.URLDecoder
import java.util.regex.Pattern

/**
 * 用户行为上报能力
 */
class AutoEventTracker private constructor() {

    private object SingletonHolder {
        val holder = AutoEventTracker()
    }

    companion object {
        private const val TAG = "AutoEventTracker"
        /**
         * Key under which insertEvent writes the biz_feature_clazz tag into the event map.
         */
        private const val TRACE_TAG = "TAG"
        private const val SN_FIELD_REGEX = "^(serialNum|serial|sn)$"
        private const val REC_CONFIG_NAME = "Name"

        /**
         * Both instance and getInstance return the same holder object. The JvmName stops the
         * property getter from clashing with getInstance on the JVM.
         */
        @get:JvmName("instanceValue")
        val instance: AutoEventTracker = SingletonHolder.holder

        @JvmStatic
        fun getInstance(): AutoEventTracker = SingletonHolder.holder
    }

    /**
     * Interceptors run in the order they were added, on every event and before masking, so they
     * see and may change the raw values.
     */
    private val interceptors = ArrayList<IEventInterceptor>()

    private var uploader: IEventUploader? = null
    private var logImpl: ILogImpl? = null
    val networkConfig = NetworkTraceConfig()

    /**
     * Built on first use, after removing the recognizer config named Name so that category is not
     * detected. If building throws, lazy caches null for the life of the process, and insertEvent
     * and masked insertLog calls return early.
     */
    private val dataDesensitize: IDataRecogDesen? by lazy {
        try {
            // 关闭Name类型的识别配置
            RecognizedBuilder.getConfigRecognizer().remove(REC_CONFIG_NAME)
            DataRecogDesenManager.build()
        } catch (e: Throwable) {
            e.printStackTrace()
            Log.e(TAG, "init dataDesensitize error: $e")
            null
        }
    }

    /**
     * URL-decodes first so that encoded text is masked in readable form; if decoding fails, the
     * raw text is kept. The serial-number pass runs before the library pass. When dataDesensitize
     * is null, the decoded source is returned as is.
     */
    private fun dataRecognizeDesensitize(text: String): String {
        var source = text
        kotlin.runCatching {
            source = URLDecoder.decode(text, "UTF-8")
        }
        var result = recognizeSn(source)
        result =
            dataDesensitize?.dataRecognizeDesensitive(result, TokenierSelectEnum.PunctuationCharTokenier) ?: source
        return result
    }

    /**
     * A single-line value is masked as "key=value" so the key sits next to its value, then the
     * first key.length + 1 characters are cut off. Example: key "sn" with value "ABCDEFGH" is
     * masked as "sn=ABCDEFGH", and everything after its first 3 characters is returned. Multi-line
     * values are masked line by line, lines containing userTraceId are kept unmasked, and the
     * lines are appended back to back with no separator added here.
     */
    private fun desValue(key: String, value: String): String {
        val lines = with(LogTemp) { value.splitLines() }
        return if (lines.size == 1) {
            dataRecognizeDesensitize("$key=$value").substring(key.length + 1)
        } else {
            buildString {
                lines.forEach { line ->
                    if (line.contains("userTraceId")) {
                        append(line)
                    } else {
                        append(dataRecognizeDesensitize(line))
                    }
                }
            }
        }
    }

    /**
     * A letter token matching sn, serial or serialNum (any case, whole token) arms masking of the
     * next non-ignored token. Tokens longer than 4 chars have their middle four replaced:
     * "ABCDEFGH" gives mid=4 and range 2..5, so "AB****GH". Shorter tokens pass through unchanged.
     * Either way, masking is disarmed afterwards.
     */
    private fun recognizeSn(source: String): String {
        val desResListBuilder = StringBuilder()
        var start = false
        val tokenizer = FieldValueTokenizer(source)
        val pattern = Pattern.compile(SN_FIELD_REGEX, Pattern.CASE_INSENSITIVE)
        while (tokenizer.hasNext()) {
            val segmentInfo = tokenizer.next()
            if (segmentInfo.getWordTypes().contains(SegmentEnum.LETTER) &&
                pattern.matcher(segmentInfo.getWord()).find()
            ) {
                start = true
            } else if (start && !segmentInfo.getWordTypes().contains(SegmentEnum.IGNORE)) {
                if (segmentInfo.getWord().length > 4) {
                    // For odd lengths mid rounds down. "ABCDEFG" (7 chars) gives mid 3 and range
                    // 1..4, so it becomes "A****FG"; a 5-char token gives range 0..3.
                    val mid = segmentInfo.getWord().length / 2
                    segmentInfo.setWord(
                        segmentInfo.getWord().replaceRange(mid - 2..mid + 1, "****")
                    )
                }
                start = false
            }
            // Every token the tokenizer yields is appended, masked or not, so only masked values
            // differ from their input tokens.
            desResListBuilder.append(segmentInfo.getWord())
        }
        return desResListBuilder.toString()
    }

    /**
     * 上报用户行为
     * @param biz 业务,如：QualityGoods_
     * @param feature 功能/function_
     * @param clazz 所在类
     * @param map 若存在TAG字段，则以插入的TAG为准
     */
    fun insertEvent(biz: String, feature: String, clazz: String, map: MutableMap<String, String>) {
        // Events are dropped, not queued, while no uploader is set or the recognizer failed to
        // build.
        if (uploader == null) {
            Log.e(TAG, "Uploader is null!!")
            return
        }
        if (dataDesensitize == null) return
        val tag = "${biz}_${feature}_$clazz"
        // Written before the interceptors run, so an interceptor can still replace it. Any value
        // equal to the tag is then skipped by masking, as are blank values.
        map[TRACE_TAG] = tag
        interceptors.forEach { it.intercept(tag, map) }
        // Any exception during masking drops the whole event, so a partly masked map is never
        // uploaded.
        try {
            map.keys.forEach { k ->
                val value = map[k]
                if (value == null || value == tag || value.isBlank()) return@forEach
                map[k] = desValue(k, value)
            }
        } catch (e: Throwable) {
            Log.e(TAG, "insertEvent error! ${e.message}")
            return
        }
        uploader!!.upload(map)
    }

    /**
     * 上报log
     * @param biz 业务,如：QualityGoods_
     * @param feature 功能/function_
     * @param clazz 所在类
     * @param log 日志
     * @param desen 是否脱敏处理
     */
    fun insertLog(biz: String, feature: String, clazz: String, log: String? = null, desen: Boolean = false) {
        // log defaults to null, so a call that leaves it out only writes an error.
        if (log == null) {
            Log.e(TAG, "log is necessary")
            return
        }
        if (desen && dataDesensitize == null) return
        logImpl?.let {
            try {
                val tag = "${biz}_${feature}_$clazz"
                // A log containing userTraceId is never masked, even when desen is true, yet desen
                // is still passed to the logger as given. Errors from masking or from the logger
                // are logged and swallowed. Nothing happens while no logImpl is set.
                val desensitize = desen && !log.contains("userTraceId")
                it.log("[$tag] ${if (desensitize) dataRecognizeDesensitize(log) else log}", desen)
            } catch (e: Throwable) {
                Log.e(TAG, "insertLog error! ${e.message}")
            }
        }
    }

    /**
     * Interceptors accumulate, so adding one twice makes it run twice. setLogImpl and setUploader
     * replace any earlier value. All three return this for chaining.
     */
    fun addInterceptor(vararg interceptor: IEventInterceptor): AutoEventTracker {
        interceptors.addAll(interceptor)
        return this
    }

    fun setLogImpl(log: ILogImpl): AutoEventTracker {
        logImpl = log
        return this
    }

    fun setUploader(uploader: IEventUploader): AutoEventTracker {
        this.uploader = uploader
        return this
    }

}
