/*
 * Wraps Android IPC calls so that each one is performed and then recorded: broadcasts, activity
 * launches, service start, stop, bind and unbind, content provider query, insert, update, delete
 * and call, plus service-connection callbacks and activity-result contract hooks. A wrapping
 * method first runs the real operation on caller, directly when its type is known, through
 * invokeMethodByReflection by method name otherwise, or by returning a default for provider calls.
 * It then opens a try that catches any Throwable. Inside, a LogTemp formatter receives a callback
 * that forwards to AutoEventTracker.insertLog, and when upload is true a string map goes to
 * AutoEventTracker.insertEvent, with biz, feature and clazz passed unchanged to both. A direct
 * call that throws sits outside the try, so its exception reaches the caller and nothing is
 * recorded, while recording failures only reach Log.e.
 */
package com.platform.usercenter.tracker.inject

import android.app.Activity
import android.app.Fragment
import android.content.ComponentName
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import androidx.annotation.RequiresApi
import com.platform.usercenter.tracker.AutoEventTracker
import com.platform.usercenter.tracker.common.LogTemp

object IPCInjector {
    /**
     * These framework method names do two jobs: they are the names looked up reflectively for
     * callers of unknown type, and they are the methodId values written into uploaded events.
     */
    private const val SEND_BROADCAST_NAME = "sendBroadcast"
    private const val START_ACTIVITY_NAME = "startActivity"
    private const val START_ACTIVITY_RESULT_NAME = "startActivityForResult"
    private const val STOP_SERVICE_NAME = "stopService"
    private const val START_SERVICE_NAME = "startService"
    private const val START_FOREGROUND_SERVICE_NAME = "startForegroundService"
    private const val BIND_SERVICE_NAME = "bindService"
    private const val UNBIND_SERVICE_NAME = "unbindService"
    /**
     * Public, unlike its neighbours; injectServiceConnection compares methodId against it to
     * decide whether binder presence is uploaded.
     */
    const val SERVICE_CONNECTED_NAME = "onServiceConnected"

    /**
     * The provider labels are only written as methodId and never used for reflection, because
     * every provider path dispatches on ContentResolver or ContentProviderClient directly.
     */
    private const val QUERY_NAME = "query"
    private const val INSERT_NAME = "insert"
    private const val DELETE_NAME = "delete"
    private const val UPDATE_NAME = "update"
    private const val CALL_NAME = "call"

    /**
     * Labels for the activity-result contract hooks, used both as the LogTemp method name and as
     * methodId.
     */
    private const val CREATE_INTENT_NAME = "createIntent"
    private const val PARSE_RESULT_NAME = "parseResult"

    /**
     * 插桩结果回调
     */
    @JvmStatic
    fun injectSendBroadcast(caller: Any, intent: Intent, biz: String, feature: String, clazz: String, upload: Boolean) {
        // Delegates with a null receiverPermission, which Context.sendBroadcast treats as no
        // permission required of receivers.
        injectSendBroadcast(caller, intent, null, biz, feature, clazz, upload)
    }

    /**
     * 插桩结果回调
     */
    @JvmStatic
    fun injectSendBroadcast(caller: Any, intent: Intent, receiverPermission: String?,
                            biz: String, feature: String, clazz: String, upload: Boolean) {
        // A Context gets the direct call. Any other caller falls back to a reflective
        // sendBroadcast(Intent, String) on caller, with the nullable permission passed as is.
        if (caller is Context) {
            caller.sendBroadcast(intent, receiverPermission)
        } else {
            invokeMethodByReflection(caller, SEND_BROADCAST_NAME, arrayOf(Intent::class.java,
                String::class.java), arrayOf(intent, receiverPermission))
        }

        // Recording begins only after the broadcast has been sent, and anything thrown from here
        // on is caught, so a tracking failure never undoes or hides the broadcast.
        try {
            LogTemp.broadcastLog(clazz, SEND_BROADCAST_NAME, intent, intent.`package`,
                receiverPermission) { content, isCommon -> AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isCommon) }
            if (upload) {
                // Each optional field is added only when present. For example, an intent with no
                // action, extras or package and no permission uploads just
                // {methodId=sendBroadcast}.
                val param = mutableMapOf<String, String>()
                param["methodId"] = SEND_BROADCAST_NAME
                intent.action?.let {
                    param["action"] = it
                }
                val extras = intent.extras
                // Null and empty extras are both skipped. Extras go under the key extras here, but
                // under params in the activity-launch methods.
                if (extras != null && !extras.isEmpty()) {
                    param["extras"] = extras.toString()
                }
                intent.`package`?.let {
                    param["package"] = it
                }
                receiverPermission?.let {
                    param["permission"] = it
                }
                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, param)
            }
        } catch (ex: Throwable) {
            Log.e("Injector", "injectSendBroadcast error! $ex")
        }
    }

    /**
     * 插桩结果回调
     */
    @JvmStatic
    fun injectStartActivity(caller: Any, intent: Intent, biz: String, feature: String, clazz: String,
                            methodId: String, upload: Boolean) {
        // Passes null options. The launch API that actually runs is still chosen by methodId
        // inside invokeStartActivity, not by which entry point was used.
        injectStartActivityWithOption(caller, intent, null, biz, feature, clazz, methodId, upload)
    }

    /**
     * 插桩结果回调
     */
    @JvmStatic
    fun injectStartActivityResult(caller: Any, intent: Intent, requestCode: Int, biz: String, feature: String,
                                  clazz: String, methodId: String, upload: Boolean) {
        // Supplies null options and forwards the real request code.
        injectStartActivityResultWithOption(caller, intent, requestCode, null,
            biz, feature, clazz, methodId, upload)
    }

    /**
     * 插桩结果回调
     */
    @JvmStatic
    fun injectStartActivityWithOption(caller: Any, intent: Intent, options: Bundle?, biz: String,
                                      feature: String, clazz: String, methodId: String, upload: Boolean) {
        // -1 stands for no request code: it is forwarded unchanged to invokeStartActivity but is
        // dropped from the log and the event.
        injectStartActivityResultWithOption(caller, intent, -1, options,
            biz, feature, clazz, methodId, upload)
    }

    /**
     * 插桩结果回调
     */
    @JvmStatic
    fun injectStartActivityResultWithOption(caller: Any, intent: Intent, requestCode: Int,
                                            options: Bundle?, biz: String, feature: String, clazz: String,
                                            methodId: String, upload: Boolean) {
        // The launch runs before recording and outside the try, so an exception from a direct
        // launch, such as ActivityNotFoundException, reaches the caller and nothing is recorded.
        invokeStartActivity(caller, intent, requestCode, options, methodId)
        try {
            // Null for an intent without an explicit component. The name key is then left out
            // instead of failing.
            val name = intent.component?.flattenToShortString()
            // Example: requestCode 7 uploads requestCode=7, while the -1 sentinel becomes null
            // here and the key is omitted.
            val rc = if (requestCode != -1) {
                requestCode
            } else {
                null
            }
            LogTemp.startActivityLog(clazz, methodId, name, rc, intent.action, intent.dataString,
                intent.extras) { content, isCommon ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isCommon)
            }
            if (upload) {
                val param = mutableMapOf<String, String>()
                param["methodId"] = methodId
                name?.let {
                    param["name"] = it
                }

                rc?.let{
                    param["requestCode"] = it.toString()
                }

                intent.action?.let {
                    param["action"] = it
                }
                intent.dataString?.let {
                    param["uri"] = it
                }
                // Extras are uploaded under params here, whereas the broadcast and parseResult
                // events use extras.
                val extras = intent.extras
                if (extras != null && !extras.isEmpty()) {
                    param["params"] = extras.toString()
                }

                // The map holds only strings, so every structured value above has been flattened
                // with toString first.
                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, param)
            }
        } catch (ex: Throwable) {
            Log.e("Injector", "injectStartActivityResultWithOption error! $ex")
        }
    }

    /**
     * 插桩结果回调
     */
    @JvmStatic
    fun injectStopService(caller: Any, intent: Intent,
                          biz: String, feature: String, clazz: String, upload: Boolean): Boolean {
        // For non-Context callers the reflective result is cast to Boolean?, and a null return is
        // reported as false.
        val result = if (caller is Context) {
            caller.stopService(intent)
        } else {
            invokeMethodByReflection(caller, STOP_SERVICE_NAME, arrayOf(Intent::class.java),
                arrayOf(intent)) as Boolean? ?: false
        }

        try {
            // !! throws when the intent has no component. The throw is caught below, so such an
            // intent is still stopped but leaves neither a log nor an event.
            val name = intent.component!!.flattenToShortString()
            LogTemp.ipcServiceLog(clazz, STOP_SERVICE_NAME, name) { content, isCommon -> AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isCommon) }
            if (upload) {
                val param = mutableMapOf<String, String>()
                param["methodId"] = STOP_SERVICE_NAME
                param["name"] = name

                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, param)
            }
        } catch (ex: Throwable) {
            Log.e("Injector", "injectStopService error! $ex")
        }
        // The result is returned whether or not recording succeeded.
        return result
    }

    /**
     * 插桩结果回调
     */
    @JvmStatic
    fun injectStartService(caller: Any, intent: Intent, biz: String, feature: String, clazz: String,
                           methodId: String, upload: Boolean): ComponentName? {
        var result: ComponentName? = null
        // methodId selects between startService and startForegroundService and is also the name
        // looked up reflectively for non-Context callers. Any other methodId starts nothing, and
        // the method returns null.
        if (methodId == START_SERVICE_NAME){
            if (caller is Context) {
                result = caller.startService(intent)
            } else {
                invokeMethodByReflection(caller, methodId, arrayOf(Intent::class.java),
                    arrayOf(intent))
            }
        } else if(methodId == START_FOREGROUND_SERVICE_NAME){
            if (caller is Context) {
                result = caller.startForegroundService(intent)
            } else {
                invokeMethodByReflection(caller, methodId, arrayOf(Intent::class.java),
                    arrayOf(intent))
            }
        }


        try {
            // Same component requirement as injectStopService: an intent without a component
            // throws at !!, is caught, and is not recorded, although the start already happened.
            val name = intent.component!!.flattenToShortString()
            LogTemp.ipcServiceLog(clazz, methodId, name) { content, isCommon -> AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isCommon) }
            if (upload) {
                val param = mutableMapOf<String, String>()
                param["methodId"] = methodId
                param["name"] = name

                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, param)
            }
        } catch (ex: Throwable) {
            Log.e("Injector", "injectStartService error! $ex")
        }
        return result
    }

    /**
     * 插桩结果回调
     */
    @JvmStatic
    fun injectBindService(caller: Any, intent: Intent, conn: ServiceConnection,
                          flags: Int, biz: String, feature: String, clazz: String, upload: Boolean): Boolean {
        val result = if (caller is Context) {
            caller.bindService(intent, conn, flags)
        } else {
            // Int::class.java is the primitive int class, so the reflective lookup targets
            // bindService(Intent, ServiceConnection, int). flags is boxed only in the argument
            // array, and a null reflective return becomes false.
            invokeMethodByReflection(caller, BIND_SERVICE_NAME, arrayOf(Intent::class.java,
                ServiceConnection::class.java, Int::class.java), arrayOf(intent, conn, flags)) as Boolean? ?: false
        }

        try {
            // The service is identified by the intent's component. The ServiceConnection is not
            // logged here; its callbacks are recorded separately through injectServiceConnection.
            val name = intent.component!!.flattenToShortString()
            LogTemp.ipcServiceLog(clazz, BIND_SERVICE_NAME, name) { content, isCommon -> AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isCommon) }
            if (upload) {
                val param = mutableMapOf<String, String>()
                param["methodId"] = BIND_SERVICE_NAME
                param["name"] = name

                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, param)
            }
        } catch (ex: Throwable) {
            Log.e("Injector", "injectBindService error! $ex")
        }
        return result
    }

    /**
     * 插桩结果回调
     */
    @JvmStatic
    fun injectUnbindService(caller: Any, conn: ServiceConnection, biz: String, feature: String, clazz: String,
                            upload: Boolean) {
        // unbindService takes only the connection, so there is no intent or component to record.
        if (caller is Context) {
            caller.unbindService(conn)
        } else {
            invokeMethodByReflection(caller, UNBIND_SERVICE_NAME,
                arrayOf(ServiceConnection::class.java), arrayOf(conn))
        }

        try {
            // LogTemp receives null in place of a component name, and the uploaded event carries
            // only methodId.
            LogTemp.ipcServiceLog(clazz, UNBIND_SERVICE_NAME, null) { content, isCommon -> AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isCommon) }
            if (upload) {
                val param = mutableMapOf<String, String>()
                param["methodId"] = UNBIND_SERVICE_NAME

                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, param)
            }
        } catch (ex: Throwable) {
            Log.e("Injector", "injectUnbindService error! $ex")
        }
    }

    /**
     * 插桩结果回调
     */
    @JvmStatic
    fun injectServiceConnection(name: ComponentName, binder: IBinder?, biz: String, feature: String,
                                clazz: String, methodId: String, upload: Boolean) {
        // Records only and makes no call. flattenToShortString abbreviates a class that sits in
        // its own package, e.g. com.example/.MyService.
        try {
            val cn = name.flattenToShortString()
            LogTemp.ipcServiceLog(clazz, methodId, cn,
                binder) { content, isCommon -> AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isCommon) }
            if (upload) {
                val param = mutableMapOf<String, String>()
                param["methodId"] = methodId
                param["name"] = cn

                // Only onServiceConnected reports whether a binder arrived, as the strings null or
                // notNull; any other methodId uploads just methodId and name.
                if (methodId == SERVICE_CONNECTED_NAME) {
                    param["binder"] = if (binder == null) {
                        "null"
                    } else {
                        "notNull"
                    }
                }

                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, param)
            }
        } catch (ex: Throwable) {
            Log.e("Injector", "injectServiceConnection error! $ex")
        }
    }

    /**
     * 插桩结果回调
     */
    @JvmStatic
    @Throws(RemoteException::class)
    fun injectProviderQuery(caller: Any, uri: Uri, projection: Array<String>?,
                            selection: String?, selectionArgs: Array<String>?,
                            sortOrder: String?,
                            biz: String, feature: String, clazz: String, upload: Boolean): Cursor? {
        // Delegates to the overload that takes a CancellationSignal, passing null.
        return injectProviderQuery(caller, uri, projection, selection, selectionArgs,
            sortOrder, null, biz, feature, clazz, upload)
    }

    /**
     * 插桩结果回调
     */
    @JvmStatic
    @Throws(RemoteException::class)
    fun injectProviderInsert(caller: Any, uri: Uri, values: ContentValues?, biz: String,
                             feature: String, clazz: String, upload: Boolean): Uri? {
        // Delegates to the extras overload with null extras.
        return injectProviderInsert(caller, uri, values, null, biz,
            feature, clazz, upload)
    }

    /**
     * 插桩结果回调
     */
    @JvmStatic
    @Throws(RemoteException::class)
    fun injectProviderDelete(caller: Any, uri: Uri, where: String?,
                             selectionArgs: Array<String>?, biz: String, feature: String, clazz: String,
                             upload: Boolean): Int {
        // ContentResolver and ContentProviderClient share this method name but not a common type,
        // hence two branches that look identical. Any other caller performs no delete and reports
        // 0 rows.
        val result = if (caller is ContentResolver) {
            caller.delete(uri, where, selectionArgs)
        } else if (caller is ContentProviderClient) {
            caller.delete(uri, where, selectionArgs)
        } else {
            0
        }
        try {
            LogTemp.deleteLog(clazz, uri.toString(), null, where, selectionArgs, result) { content, isCommon -> AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isCommon) }
            if (upload) {
                val param = mutableMapOf<String, String>()
                param["methodId"] = DELETE_NAME
                param["uri"] = uri.toString()
                where?.let {
                    param["where"] = it
                }
                selectionArgs?.let {
                    // contentToString prints the array elements, e.g. [42, abc], where toString on
                    // an array would print only its type and hash.
                    param["selectionArgs"] = it.contentToString()
                }
                // result is uploaded even when it is 0, so a delete that matched no rows still
                // shows up in the event.
                param["result"] = result.toString()

                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, param)
            }
        } catch (ex: Throwable) {
            Log.e("Injector", "injectProviderDelete error! $ex")
        }
        return result
    }

    /**
     * 插桩结果回调
     */
    @JvmStatic
    @Throws(RemoteException::class)
    fun injectProviderUpdate(caller: Any, uri: Uri, values: ContentValues?,
                             where: String?, selectionArgs: Array<String>?,
                             biz: String, feature: String, clazz: String, upload: Boolean): Int {
        // Same dispatch as delete: an unknown caller updates nothing and reports 0.
        val result = if (caller is ContentResolver) {
            caller.update(uri, values, where, selectionArgs)
        } else if (caller is ContentProviderClient) {
            caller.update(uri, values, where, selectionArgs)
        } else {
            0
        }

        try {
            LogTemp.updateLog(clazz, uri.toString(), null, values, where, selectionArgs,
                result) { content, isCommon -> AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isCommon) }
            if (upload) {
                val param = mutableMapOf<String, String>()
                param["methodId"] = UPDATE_NAME
                param["uri"] = uri.toString()
                values?.let {
                    param["values"] = it.toString()
                }
                where?.let {
                    param["where"] = it
                }
                selectionArgs?.let {
                    param["selectionArgs"] = it.contentToString()
                }
                // The affected row count is uploaded as text, e.g. result=3.
                param["result"] = result.toString()

                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, param)
            }
        } catch (ex: Throwable) {
            Log.e("Injector", "injectProviderUpdate error! $ex")
        }
        return result
    }

    /**
     * 插桩结果回调
     */
    @JvmStatic
    fun injectProviderCall(caller: Any, uri: Uri, method: String, arg: String?, extras: Bundle?,
                           biz: String, feature: String, clazz: String, upload: Boolean): Bundle? {
        // This overload needs a ContentResolver: any other caller throws ClassCastException before
        // anything is called or recorded.
        val result = (caller as ContentResolver).call(uri, method, arg, extras)
        try {
            LogTemp.callLog(clazz, null, uri.toString(), method, arg, extras, result) { content, isCommon -> AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isCommon) }
            if (upload) {
                val param = mutableMapOf<String, String>()
                param["methodId"] = CALL_NAME
                param["uri"] = uri.toString()
                param["callMethod"] = method

                arg?.let {
                    param["arg"] = it
                }
                if (extras != null && !extras.isEmpty()) {
                    param["extras"] = extras.toString()
                }
                // A null or empty result Bundle is left out of the upload, although LogTemp above
                // still receives it.
                if (result != null && !result.isEmpty()) {
                    param["result"] = result.toString()
                }

                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, param)
            }
        } catch (ex: Throwable) {
            Log.e("Injector", "injectProviderCall error! $ex")
        }
        return result
    }

    /**
     * 插桩结果回调
     */
    @JvmStatic
    @Throws(RemoteException::class)
    fun injectProviderCall(caller: Any, method: String, arg: String?, extras: Bundle?, biz: String,
                           feature: String, clazz: String, upload: Boolean): Bundle? {
        // The uri-less ContentProviderClient.call: any other caller type throws
        // ClassCastException, and the event has neither a uri nor an authority key.
        val result = (caller as ContentProviderClient).call(method, arg, extras)
        try {
            LogTemp.callLog(clazz, null, null, method, arg, extras, result) { content, isCommon -> AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isCommon) }
            if (upload) {
                val param = mutableMapOf<String, String>()
                param["methodId"] = CALL_NAME
                param["callMethod"] = method

                arg?.let {
                    param["arg"] = it
                }
                if (extras != null && !extras.isEmpty()) {
                    param["extras"] = extras.toString()
                }
                if (result != null && !result.isEmpty()) {
                    param["result"] = result.toString()
                }

                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, param)
            }
        } catch (ex: Throwable) {
            Log.e("Injector", "injectProviderCall error! $ex")
        }
        return result
    }

    /**
     * 插桩结果回调
     */
    @JvmStatic
    @Throws(RemoteException::class)
    fun injectProviderQuery(caller: Any, uri: Uri, projection: Array<String>?,
                            selection: String?, selectionArgs: Array<String>?,
                            sortOrder: String?, cancellationSignal: CancellationSignal?,
                            biz: String, feature: String, clazz: String, upload: Boolean): Cursor? {
        // Unknown caller types get a null cursor without any query being run.
        val result = if (caller is ContentResolver) {
            caller.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal)
        } else if (caller is ContentProviderClient) {
            caller.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal)
        } else {
            null
        }
        try {
            // The cursor's count is passed to LogTemp; a null cursor passes null instead.
            LogTemp.queryLog(clazz, uri.toString(), null, projection, selection,
                selectionArgs, sortOrder, result?.count) { content, isCommon -> AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isCommon) }
            if (upload) {
                val param = mutableMapOf<String, String>()
                param["methodId"] = QUERY_NAME
                param["uri"] = uri.toString()
                projection?.let {
                    param["projection"] = it.contentToString()
                }
                selection?.let {
                    param["selection"] = it
                }
                selectionArgs?.let {
                    param["selectionArgs"] = it.contentToString()
                }
                sortOrder?.let {
                    param["sortOrder"] = it
                }
                // Both a null cursor and an empty one upload cursorCount=0; only the log call
                // above distinguishes them, through its null count.
                val count = result?.count ?: 0
                param["cursorCount"] = count.toString()

                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, param)
            }
        } catch (ex: Throwable) {
            Log.e("Injector", "injectProviderQuery error! $ex")
        }

        // Apart from count, the cursor is handed back unread, and closing it is left to whoever
        // receives it.
        return result
    }

    /**
     * 插桩结果回调
     */
    @JvmStatic
    @Throws(RemoteException::class)
    fun injectProviderInsert(caller: Any, uri: Uri, values: ContentValues?, extras: Bundle?,
                             biz: String, feature: String, clazz: String, upload: Boolean): Uri? {
        val result: Uri? = if (caller is ContentResolver) {
            // The three-argument insert with extras exists from Android 11 (R). Below that, extras
            // never reach the provider, yet they are still logged and uploaded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                caller.insert(uri, values, extras)
            } else {
                caller.insert(uri, values)
            }
        } else if (caller is ContentProviderClient) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                caller.insert(uri, values, extras)
            } else {
                caller.insert(uri, values)
            }
        } else {
            // An unknown caller inserts nothing and returns null.
            null
        }
        try {
            LogTemp.insertLog(clazz, uri.toString(), null, values, extras, result?.toString()
            ) { content, isCommon -> AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isCommon) }
            if (upload) {
                val param = mutableMapOf<String, String>()
                param["methodId"] = INSERT_NAME
                param["uri"] = uri.toString()
                values?.let {
                    param["values"] = it.toString()
                }
                if (extras != null && !extras.isEmpty()) {
                    param["extras"] = extras.toString()
                }
                // A null return from insert adds no result key, so its absence marks a call that
                // produced no uri.
                result?.let {
                    param["result"] = result.toString()
                }

                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, param)
            }
        } catch (ex: Throwable) {
            Log.e("Injector", "injectProviderInsert error! $ex")
        }
        return result
    }

    /**
     * 插桩结果回调
     */
    @JvmStatic
    fun injectContractCreateIntent(intent: Any, biz: String, feature: String, clazz: String, upload: Boolean) {
        // The contract's output arrives as Any, and anything that is not an Intent is ignored
        // without recording. The method only observes: the intent is neither changed nor launched.
        if (intent !is Intent) {
            return
        }

        try {
            val name = intent.component?.flattenToShortString()
            // Formatted with the activity-launch logger, with null in the request-code position
            // because a contract intent carries none.
            LogTemp.startActivityLog(clazz, CREATE_INTENT_NAME, name, null, intent.action, intent.dataString,
                intent.extras) { content, isCommon ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isCommon)
            }

            if (upload) {
                val param = mutableMapOf<String, String>()
                param["methodId"] = CREATE_INTENT_NAME
                name?.let {
                    param["name"] = it
                }

                intent.action?.let {
                    param["action"] = it
                }
                intent.dataString?.let {
                    param["uri"] = it
                }
                val extras = intent.extras
                if (extras != null && !extras.isEmpty()) {
                    param["params"] = extras.toString()
                }

                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, param)
            }
        } catch (ex: Throwable) {
            Log.e("Injector", "injectContractCreateIntent error! $ex")
        }
    }

    /**
     * 插桩结果回调
     */
    @JvmStatic
    fun injectContractParseResult(resultCode: Int, intent: Intent?, biz: String, feature: String, clazz: String,
                                  upload: Boolean) {
        try {
            // intent?.extras keeps a null result intent from throwing. resultCode is uploaded on
            // every upload, e.g. -1 for Activity.RESULT_OK.
            LogTemp.activityResultLog(clazz, PARSE_RESULT_NAME, null, resultCode, intent?.extras
            ) { content, isCommon ->  AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isCommon)}

            if (upload) {
                val param = mutableMapOf<String, String>()
                param["methodId"] = PARSE_RESULT_NAME
                param["resultCode"] = resultCode.toString()

                if (intent != null) {
                    val extras = intent.extras
                    if (extras != null && !extras.isEmpty()) {
                        param["extras"] = extras.toString()
                    }
                }
                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, param)
            }
        } catch (ex: Throwable) {
            Log.e("Injector", "injectContractParseResult error! $ex")
        }
    }

    /**
     * 插桩结果回调
     */
    @RequiresApi(26)
    @JvmStatic
    @Throws(RemoteException::class)
    fun injectProviderQuery(caller: Any, uri: Uri, projection: Array<String>?,
                            queryArgs: Bundle?, cancellationSignal: CancellationSignal?,
                            biz: String, feature: String, clazz: String, upload: Boolean): Cursor? {
        // The Bundle-argument query is the API 26 form, matching @RequiresApi(26). Unknown callers
        // get null.
        val result = if (caller is ContentResolver) {
            caller.query(uri, projection, queryArgs, cancellationSignal)
        } else if (caller is ContentProviderClient) {
            caller.query(uri, projection, queryArgs, cancellationSignal)
        } else {
            null
        }

        try {
            // queryArgs stands in for selection, selectionArgs and sortOrder, so it is the only
            // query description logged and uploaded.
            LogTemp.queryLog(clazz, uri.toString(), null, projection, queryArgs,
                result?.count) { content, isCommon -> AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isCommon)  }
            if (upload) {
                val param = mutableMapOf<String, String>()
                param["methodId"] = QUERY_NAME
                param["uri"] = uri.toString()
                projection?.let {
                    param["projection"] = it.contentToString()
                }
                // Unlike the array selectionArgs in the older overload, which is uploaded whenever
                // it is non-null, this Bundle is uploaded only when it is non-empty.
                if (queryArgs != null && !queryArgs.isEmpty()) {
                    param["queryArgs"] = queryArgs.toString()
                }
                val count = result?.count ?: 0
                param["cursorCount"] = count.toString()

                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, param)
            }
        } catch (ex: Throwable) {
            Log.e("Injector", "injectProviderQuery error! $ex")
        }

        return result
    }

    /**
     * 插桩结果回调
     */
    @RequiresApi(30)
    @JvmStatic
    @Throws(RemoteException::class)
    fun injectProviderUpdate(caller: Any, uri: Uri, values: ContentValues?,
                             selectionArgs: Bundle?,
                             biz: String, feature: String, clazz: String, upload: Boolean): Int {
        // In this API 30 form the Bundle named selectionArgs carries the query arguments. An
        // unknown caller updates nothing and reports 0.
        val result = if (caller is ContentResolver) {
            caller.update(uri, values, selectionArgs)
        } else if (caller is ContentProviderClient) {
            caller.update(uri, values, selectionArgs)
        } else {
            0
        }

        try {
            LogTemp.updateLog(clazz, uri.toString(), null, values, selectionArgs,
                result) { content, isCommon -> AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isCommon) }
            if (upload) {
                val param = mutableMapOf<String, String>()
                param["methodId"] = UPDATE_NAME
                param["uri"] = uri.toString()
                values?.let {
                    param["values"] = it.toString()
                }
                // The Bundle is flattened with toString and skipped when null or empty.
                if (selectionArgs != null && !selectionArgs.isEmpty()) {
                    param["selectionArgs"] = selectionArgs.toString()
                }
                param["result"] = result.toString()

                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, param)
            }
        } catch (ex: Throwable) {
            Log.e("Injector", "injectProviderUpdate error! $ex")
        }
        return result
    }

    /**
     * 插桩结果回调
     */
    @RequiresApi(29)
    @JvmStatic
    @Throws(RemoteException::class)
    fun injectProviderCall(caller: Any, authority: String, method: String, arg: String?,
                           extras: Bundle?, biz: String, feature: String, clazz: String, upload: Boolean): Bundle? {
        // The authority-based call is the API 29 form. Unlike the other two call overloads, it
        // dispatches on both caller types and returns null for anything else instead of casting.
        val result = if (caller is ContentResolver) {
            caller.call(authority, method, arg, extras)
        } else if (caller is ContentProviderClient) {
            caller.call(authority, method, arg, extras)
        } else {
            null
        }
        try {
            LogTemp. callLog(clazz, null, authority, method, arg, extras, result) { content, isCommon -> AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isCommon) }
            if (upload) {
                val param = mutableMapOf<String, String>()
                param["methodId"] = CALL_NAME
                // The authority goes under its own key here, where the uri-based overload uses
                // uri.
                param["authority"] = authority
                param["callMethod"] = method

                arg?.let {
                    param["arg"] = it
                }
                if (extras != null && !extras.isEmpty()) {
                    param["extras"] = extras.toString()
                }
                if (result != null && !result.isEmpty()) {
                    param["result"] = result.toString()
                }

                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, param)
            }
        } catch (ex: Throwable) {
            Log.e("Injector", "injectProviderCall error! $ex")
        }
        return result
    }

    /**
     * 插桩结果回调
     */
    @RequiresApi(30)
    @JvmStatic
    @Throws(RemoteException::class)
    fun injectProviderDelete(caller: Any, uri: Uri, selectionArgs: Bundle?, biz: String, feature: String,
                             clazz: String, upload: Boolean): Int {
        // Bundle-based delete from API 30; an unknown caller deletes nothing and reports 0.
        val result = if (caller is ContentResolver) {
            caller.delete(uri, selectionArgs)
        } else if (caller is ContentProviderClient) {
            caller.delete(uri, selectionArgs)
        } else {
            0
        }
        try {
            LogTemp.deleteLog(clazz, uri.toString(), null, selectionArgs, result) { content, isCommon -> AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isCommon) }
            if (upload) {
                val param = mutableMapOf<String, String>()
                param["methodId"] = DELETE_NAME
                param["uri"] = uri.toString()
                if (selectionArgs != null && !selectionArgs.isEmpty()) {
                    param["selectionArgs"] = selectionArgs.toString()
                }
                param["result"] = result.toString()

                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, param)
            }
        } catch (ex: Throwable) {
            Log.e("Injector", "injectProviderDelete error! $ex")
        }
        return result
    }

    /**
     * Performs the launch for injectStartActivityResultWithOption, with methodId picking the API;
     * any other methodId launches nothing. Both Fragment classes are tested first because neither
     * is a Context, so the later Activity or Context test would miss them.
     */
    private fun invokeStartActivity(caller: Any, intent: Intent, requestCode: Int, options: Bundle?, methodId: String) {
        // startActivityForResult exists on Activity and on the Fragments but not on a plain
        // Context, so other callers go to reflection with (Intent, int, Bundle).
        if (methodId == START_ACTIVITY_RESULT_NAME){
            if (caller is Fragment) {
                caller.startActivityForResult(intent, requestCode, options)
            } else if (caller is androidx.fragment.app.Fragment) {
                caller.startActivityForResult(intent, requestCode, options)
            } else if (caller is Activity){
                caller.startActivityForResult(intent, requestCode, options)
            } else {
                // requestCode is boxed in the argument array, while Int::class.java names
                // primitive int so the lookup matches an int parameter.
                invokeMethodByReflection(caller, methodId, arrayOf(Intent::class.java,
                    Int::class.java, Bundle::class.java),
                    arrayOf(intent, requestCode, options))
            }
        } else if(methodId == START_ACTIVITY_NAME){
            if (caller is Fragment) {
                caller.startActivity(intent, options)
            } else if (caller is androidx.fragment.app.Fragment) {
                caller.startActivity(intent, options)
            } else if (caller is Context) {
                caller.startActivity(intent, options)
            } else {
                // Any other caller type is tried reflectively as startActivity(Intent, Bundle),
                // with options passed even when null.
                invokeMethodByReflection(caller, methodId, arrayOf(Intent::class.java, Bundle::class.java),
                    arrayOf(intent, options))
            }
        }
    }
}
