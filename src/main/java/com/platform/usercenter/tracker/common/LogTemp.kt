/*
 * Writes boxed, multi-line log entries for activity starts and results, service binds, lifecycle
 * calls, broadcasts, content-provider operations, network requests and router calls. Each public
 * method logs a header line of the form corner, title, rods; then zero or more body lines through
 * printLine; then a closing line from getBottomLine whose rod run matches the title length, so the
 * box closes at the header's width. Nothing is printed directly: every line goes to the caller's
 * log callback along with a Boolean flag. Each public method sets that flag to true for free-form
 * values such as params, extras, uri or response, and to false for short ones. The object holds no
 * mutable state, so calls are independent.
 */
package com.platform.usercenter.tracker.common

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

object LogTemp {

    private const val BOTTOM_LEFT = "\u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"
    private const val SINGLE_LINE = "\u251c\u2500\u2500"
    private const val TOP_LEFT_CORNER = "\u250c\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"
    private const val TOP_RIGHT_CORNER = "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"
    private const val CHAR_ROD = '\u2500'

    /**
     * Builds the closing line as BOTTOM_LEFT, one rod per title character, then TOP_RIGHT_CORNER,
     * which gives the same width as the header. For example, the title " Main onCreate " has 15
     * characters and adds 15 rods. A length of 0 gives an empty range and adds no rods.
     */
    private fun getBottomLine(contentLength: Int): String {
        val builder = StringBuilder()
        builder.append(BOTTOM_LEFT)
        for (i in 1..contentLength) {
            builder.append(CHAR_ROD)
        }
        builder.append(TOP_RIGHT_CORNER)
        return builder.toString()
    }

    /**
     * Splits the text so that each line of a multi-line value becomes its own callback call with
     * the branch prefix and keeps the box edge. The wrap flag is passed through unchanged for
     * every piece.
     */
    private fun printLine(
        text: String,
        wrap: Boolean,
        log: (String, Boolean) -> Unit
    ) {
        text.splitLines().forEach {
            log(SINGLE_LINE + " " + it, wrap)
        }
    }

    /**
     * Splits on the platform line separator. If that property is unset, the whole string is kept
     * as one element.
     */
    fun String.splitLines(): List<String> =
        System.getProperty("line.separator")?.let { split(it) } ?: listOf(this)

    /**
     * Only requestCode, action, uri and params are checked for the early return. When all four are
     * null, only the header is logged and no closing line follows, even if componentName is set.
     */
    fun startActivityLog(
        clazzName: String,
        methodId: String,
        componentName: String? = null,
        requestCode: Int? = null,
        action: String? = null,
        uri: String? = null,
        params: Bundle? = null,
        log: (String, Boolean) -> Unit
    ) {
        // The surrounding spaces are counted in components.length, so they widen the closing line
        // as well.
        val components = " $clazzName $methodId "
        log(TOP_LEFT_CORNER + components + TOP_RIGHT_CORNER, false)
        if (requestCode == null && action == null && uri == null && params == null) {
            return
        }
        componentName?.let { printLine("componentName: $componentName", false, log) }
        requestCode?.let { printLine("requestCode: $requestCode", false, log) }
        action?.let { printLine("action: $action", true, log) }
        uri?.let { printLine("uri: $uri", true, log) }
        // A non-null but empty Bundle passes the early-return check yet prints no params line, so
        // the box closes after the other fields.
        params?.takeUnless { it.isEmpty }?.let { printLine("params: $params", true, log) }
        log(getBottomLine(components.length), false)
    }

    /**
     * Always logs a full box, because resultCode is non-null and is printed unconditionally.
     */
    fun activityResultLog(
        name: String,
        methodId: String,
        requestCode: Int?,
        resultCode: Int,
        params: Bundle? = null,
        log: (String, Boolean) -> Unit
    ) {
        val components = " $name $methodId "
        log(TOP_LEFT_CORNER + components + TOP_RIGHT_CORNER, false)
        requestCode?.let { printLine("requestCode: $requestCode", false, log) }
        resultCode.let { printLine("resultCode: $resultCode", false, log) }
        params?.takeUnless { it.isEmpty }?.let { printLine("params: $params", true, log) }
        log(getBottomLine(components.length), false)
    }

    /**
     * Returns after the header alone when both componentName and binder are null.
     */
    fun ipcServiceLog(
        clazzName: String,
        methodId: String,
        componentName: String?,
        binder: IBinder? = null,
        log: (String, Boolean) -> Unit
    ) {
        val components = " $clazzName $methodId "
        log(TOP_LEFT_CORNER + components + TOP_RIGHT_CORNER, false)
        if (componentName == null && binder == null) {
            return
        }
        componentName?.let { printLine("componentName: $componentName", false, log) }
        // The binder line appears only for the exact methodId "onServiceConnected". It reports
        // only whether the binder is null, never its contents.
        if (methodId == "onServiceConnected") {
            if (binder == null) {
                printLine("binder: null", false, log)
            } else {
                printLine("binder: notNull", false, log)
            }
        }
        log(getBottomLine(components.length), false)
    }

    /**
     * Logs only the header when both params and cost are null. Otherwise it prints whichever of
     * them are set and then the closing line.
     */
    fun lifecycleLog(
        name: String,
        methodId: String,
        params: String? = null,
        cost: String? = null,
        log: (String, Boolean) -> Unit
    ) {
        val components = " $name $methodId "
        log(TOP_LEFT_CORNER + components + TOP_RIGHT_CORNER, false)
        if (params == null && cost == null) {
            return
        }
        params?.let { printLine("params: $params", true, log) }
        cost?.let { printLine("cost: $cost", false, log) }
        log(getBottomLine(components.length), false)
    }

    /**
     * Intent fields are read from the Intent itself: its action, and its extras unless they are
     * null or empty.
     */
    fun broadcastLog(
        name: String,
        methodId: String,
        intent: Intent,
        pkg: String? = null,
        permission: String? = null,
        log: (String, Boolean) -> Unit
    ) {
        val components = " $name $methodId "
        log(TOP_LEFT_CORNER + components + TOP_RIGHT_CORNER, false)
        // Set by every branch that prints a body line. The closing line is written only when at
        // least one branch ran, so an Intent with no action or extras and no pkg or permission
        // yields a lone header.
        var hasContent = false
        intent.action?.let {
            hasContent = true
            printLine("action: $it", true, log)
        }
        intent.extras?.takeUnless { it.isEmpty }?.let {
            hasContent = true
            printLine("extras: $it", true, log)
        }
        pkg?.let {
            hasContent = true
            printLine("package: $it", false, log)
        }
        permission?.let {
            hasContent = true
            printLine("permission: $it", true, log)
        }
        if (hasContent) {
            log(getBottomLine(components.length), false)
        }
    }

    /**
     * The title is fixed to " name call ". Labels here have no colon, for example "method foo".
     * method is always printed, while each nullable field is printed only when present.
     */
    fun callLog(
        name: String,
        pkg: String?,
        authority: String?,
        method: String,
        arg: String?,
        extras: Bundle?,
        result: Bundle? = null,
        log: (String, Boolean) -> Unit
    ) {
        val components = " $name call "
        log(TOP_LEFT_CORNER + components + TOP_RIGHT_CORNER, false)
        pkg?.let { printLine("pkg $it", false, log) }
        authority?.let { printLine("authority $it", true, log) }
        printLine("method $method", false, log)
        arg?.let { printLine("arg $it", false, log) }
        extras?.takeUnless { it.isEmpty }?.let { printLine("extras $extras", true, log) }
        result?.takeUnless { it.isEmpty }?.let { printLine("result $result", true, log) }
        log(getBottomLine(components.length), false)
    }

    /**
     * Overload for the selection and selectionArgs form of a query. Arrays are printed with
     * contentToString so that their elements appear rather than an identity string.
     */
    fun queryLog(
        name: String,
        uri: String,
        pkg: String?,
        projection: Array<out String?>?,
        selection: String?,
        selectionArgs: Array<out String?>?,
        sortOrder: String?,
        cursorCount: Int?,
        log: (String, Boolean) -> Unit
    ) {
        val components = " $name query "
        log(TOP_LEFT_CORNER + components + TOP_RIGHT_CORNER, false)

        printLine("uri $uri", false, log)
        pkg?.let { printLine("pkg $it", false, log) }
        projection?.let { printLine("projection ${it.contentToString()}", false, log) }
        selection?.let { printLine("selection $it", false, log) }
        selectionArgs?.let { printLine("selectionArgs ${it.contentToString()}", false, log) }
        sortOrder?.let { printLine("sortOrder $it", false, log) }
        // Printed even when cursorCount is null, which yields "cursor count null".
        printLine("cursor count $cursorCount", false, log)

        log(getBottomLine(components.length), false)
    }

    /**
     * Overload for the Bundle form of a query. An empty queryArgs Bundle is skipped, just like a
     * null one.
     */
    fun queryLog(
        name: String,
        uri: String,
        pkg: String?,
        projection: Array<out String?>?,
        queryArgs: Bundle?,
        cursorCount: Int?,
        log: (String, Boolean) -> Unit
    ) {
        val components = " $name query "
        log(TOP_LEFT_CORNER + components + TOP_RIGHT_CORNER, false)

        printLine("uri $uri", false, log)
        pkg?.let { printLine("pkg $it", false, log) }
        projection?.let { printLine("projection ${it.contentToString()}", false, log) }
        queryArgs?.takeUnless { it.isEmpty }?.let { printLine("queryArgs $it", false, log) }
        printLine("cursor count $cursorCount", false, log)

        log(getBottomLine(components.length), false)
    }

    /**
     * values is printed whenever it is non-null, even if it is empty, while an empty extras Bundle
     * is skipped.
     */
    fun insertLog(
        name: String,
        uri: String,
        pkg: String?,
        values: ContentValues?,
        extras: Bundle? = null,
        result: String? = null,
        log: (String, Boolean) -> Unit
    ) {
        val components = " $name insert "
        log(TOP_LEFT_CORNER + components + TOP_RIGHT_CORNER, false)

        printLine("uri $uri", false, log)
        pkg?.let { printLine("pkg $it", false, log) }
        values?.let { printLine("values $it", true, log) }
        extras?.takeUnless { it.isEmpty }?.let { printLine("extras $it", false, log) }
        result?.let { printLine("result $it", false, log) }

        log(getBottomLine(components.length), false)
    }

    /**
     * Overload that takes selection and selectionArgs as an array of strings. The result line
     * appears only when a result is passed.
     */
    fun updateLog(
        name: String,
        uri: String,
        pkg: String?,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String?>?,
        result: Int? = null,
        log: (String, Boolean) -> Unit
    ) {
        val components = " $name update "
        log(TOP_LEFT_CORNER + components + TOP_RIGHT_CORNER, false)

        printLine("uri $uri", false, log)
        pkg?.let { printLine("pkg $it", false, log) }
        values?.let { printLine("values $it", true, log) }
        selection?.let { printLine("selection $it", false, log) }
        selectionArgs?.let { printLine("selectionArgs ${it.contentToString()}", false, log) }
        result?.let { printLine("result $it", false, log) }

        log(getBottomLine(components.length), false)
    }

    /**
     * Overload whose selection arguments arrive as a Bundle. An empty Bundle prints nothing.
     */
    fun updateLog(
        name: String,
        uri: String,
        pkg: String?,
        values: ContentValues?,
        selectionArgs: Bundle?,
        result: Int? = null,
        log: (String, Boolean) -> Unit
    ) {
        val components = " $name update "
        log(TOP_LEFT_CORNER + components + TOP_RIGHT_CORNER, false)

        printLine("uri $uri", false, log)
        pkg?.let { printLine("pkg $it", false, log) }
        values?.let { printLine("values $it", true, log) }
        selectionArgs?.takeUnless { it.isEmpty }?.let { printLine("selectionArgs $it", false, log) }
        result?.let { printLine("result $it", false, log) }

        log(getBottomLine(components.length), false)
    }

    /**
     * Same layout as updateLog without values: uri, then pkg, selection and selectionArgs when
     * set, then result.
     */
    fun deleteLog(
        name: String,
        uri: String,
        pkg: String?,
        selection: String?,
        selectionArgs: Array<out String?>?,
        result: Int? = null,
        log: (String, Boolean) -> Unit
    ) {
        val components = " $name delete "
        log(TOP_LEFT_CORNER + components + TOP_RIGHT_CORNER, false)

        printLine("uri $uri", false, log)
        pkg?.let { printLine("pkg $it", false, log) }
        selection?.let { printLine("selection $it", false, log) }
        selectionArgs?.let { printLine("selectionArgs ${it.contentToString()}", false, log) }
        result?.let { printLine("result $it", false, log) }

        log(getBottomLine(components.length), false)
    }

    /**
     * Bundle-based delete overload. Only uri and the closing line are guaranteed.
     */
    fun deleteLog(
        name: String,
        uri: String,
        pkg: String?,
        selectionArgs: Bundle?,
        result: Int? = null,
        log: (String, Boolean) -> Unit
    ) {
        val components = " $name delete "
        log(TOP_LEFT_CORNER + components + TOP_RIGHT_CORNER, false)

        printLine("uri $uri", false, log)
        pkg?.let { printLine("pkg $it", false, log) }
        selectionArgs?.takeUnless { it.isEmpty }?.let { printLine("selectionArgs $it", false, log) }
        result?.let { printLine("result $it", false, log) }

        log(getBottomLine(components.length), false)
    }

    /**
     * The title is always " Request Finish ". host, api and cost are always printed in that order,
     * and headers, params and response only when set.
     */
    fun networkLog(
        api: String,
        host: String,
        cost: String,
        headers: String? = null,
        params: String? = null,
        response: String? = null,
        log: (String, Boolean) -> Unit
    ) {
        val components = " Request Finish "
        log(TOP_LEFT_CORNER + components + TOP_RIGHT_CORNER, false)

        printLine("host: $host", false, log)
        printLine("api: $api", false, log)
        printLine("cost: $cost", false, log)
        headers?.let { printLine("headers: $it", true, log) }
        params?.let { printLine("params: $it", true, log) }
        response?.let { printLine("response: $it", true, log) }

        log(getBottomLine(components.length), false)
    }

    /** ARouter 相关 */
    fun arouterNavigationLog(
        path: String,
        bundle: Bundle?,
        log: (String, Boolean) -> Unit
    ) {
        // The title embeds the path, so the closing width follows the path length.
        val components = " Navigation $path "
        log(TOP_LEFT_CORNER + components + TOP_RIGHT_CORNER, false)
        // The closing line is written only inside this block. A null or empty bundle leaves just
        // the header.
        bundle?.takeUnless { it.isEmpty }?.let { params ->
            printLine("params: $params", true, log)
            log(getBottomLine(components.length), false)
        }
    }

    fun arouterInvokeLog(
        name: String,
        methodId: String,
        result: Any?,
        log: (String, Boolean) -> Unit
    ) {
        // Unlike the other methods, the title puts "invoke" before the name, and methodId moves
        // into a body line.
        val components = " invoke $name "
        log(TOP_LEFT_CORNER + components + TOP_RIGHT_CORNER, false)
        printLine("method: $methodId", false, log)
        result?.let { params -> printLine("result: $params", true, log) }
        log(getBottomLine(components.length), false)
    }

    fun arouterApiLog(
        name: String,
        methodId: String,
        params: List<Any?>,
        result: Any?,
        log: (String, Boolean) -> Unit
    ) {
        val components = " $name $methodId "
        log(TOP_LEFT_CORNER + components + TOP_RIGHT_CORNER, false)
        // The params list is always printed through its toString, even when it is empty, which
        // gives "params: []".
        printLine("params: $params", true, log)
        result?.let { printLine("result: $it", true, log) }
        log(getBottomLine(components.length), false)
    }
}
