/*
 * Wraps bridge client objects in a dynamic proxy so that each interface call first makes sure the
 * core app can serve it, then checks the client's bundle and the installed core version, and only
 * then forwards the call. When the core package is installed, reports version 2.0 or above, and
 * the target is not an activity client, the handler starts the core connection and blocks for up
 * to five seconds on a CountDownLatch. It does this either through the core binder's
 * start_target_cp call (IPC enabled) or by launching the core activity with a ResultReceiver (IPC
 * disabled). Latches of waiting threads share one map keyed by thread id, guarded by mLock. Each
 * waiter clears the map when its wait ends. Bundle and version problems surface as MspSdkException
 * codes 2000 to 2004, and a BridgeException from the target keeps its code.
 */
package com.heytap.mspsdk.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Pair;

import com.heytap.msp.IMspCoreBinder;
import com.heytap.msp.IResult;
import com.heytap.mspsdk.common.ActivityLifeCallBack;
import com.heytap.mspsdk.core.SdkRunTime;
import com.heytap.mspsdk.exception.MspSdkException;
import com.heytap.mspsdk.executor.ThreadExecutor;
import com.heytap.mspsdk.guide.IMspCoreInstaller;
import com.heytap.mspsdk.log.MspLog;
import com.heytap.mspsdk.util.DeviceUtils;
import com.opos.process.bridge.client.BaseActivityClient;
import com.opos.process.bridge.client.BaseProviderClient;
import com.opos.process.bridge.client.BaseServiceClient;
import com.opos.process.bridge.provider.BridgeException;
import com.opos.process.bridge.provider.BridgeExecuteException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Singleton created through the nested holder class, so the instance is built on the first
 * getInstance call and class initialization guards concurrent first use.
 */
public class ApiProxy<T> {
    /**
     * Maps a waiting thread's id to the latch it blocks on. An empty map tells a new caller to
     * start the core connection itself; a non-empty one means a start is already pending and the
     * caller only registers and waits.
     */
    private ConcurrentHashMap mCountDownLatchMap = new ConcurrentHashMap<Long, CountDownLatch>();
    /**
     * Makes the size check, the start request and the latch registration one step, and keeps the
     * result receiver's countdown from interleaving with them.
     */
    private Object mLock = new Object();
    protected static final String TAG = "ApiProxy";

    private ApiProxy() {
    }

    public static ApiProxy getInstance() {
        return ApiProxyHolder.INSTANCE;
    }


    /**
     * Holds the real client and runs the connection wait and the bundle checks before each
     * forwarded method call.
     */
    class InnerInvocationHandler<T> implements InvocationHandler {
        private T target;

        public InnerInvocationHandler(T target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // A null package info means the core app is not installed. That skips the connection
            // wait and later drives the install guide.
            PackageInfo packageInfo = DeviceUtils.getMspCorePkgInfo(SdkRunTime.getInstance().getContext());
            boolean isAbove2Dot0 = DeviceUtils.isMspCoreAbove2Dot0(packageInfo);
            if (packageInfo != null) {
                if (isAbove2Dot0) {
                    // Activity clients skip the connection wait and go straight to the bundle
                    // checks and the invocation.
                    if (!(target instanceof BaseActivityClient)) {
                        boolean isEnable = SdkRunTime.getInstance().isIpcEnabledAndGet(null);
                        if (isEnable) {
                            Bundle bundle = new Bundle();
                            // Carries the provider authority or service intent so the core side
                            // knows which target to start.
                            assembleTargetBundle(target, bundle);
                            CountDownLatch countDownLatch = new CountDownLatch(1);
                            synchronized (mLock) {
                                int latchSize = mCountDownLatchMap.values().size();
                                // Only the caller that finds no registered latch issues
                                // start_target_cp; concurrent callers just register and rely on
                                // this callback releasing every latch in the map.
                                if (latchSize <= 0) {
                                    SdkRunTime.getInstance().getCoreBinder().call("start_target_cp", bundle, new IResult.Stub() {
                                        @Override
                                        public void onResult(int code) throws RemoteException {
                                            // The caller's own latch is released first because it
                                            // may not be in the map yet when the callback runs.
                                            if (countDownLatch.getCount() > 0) {
                                                countDownLatch.countDown();
                                                MspLog.iIgnore(TAG, "onResult latch countDown()");
                                            }
                                            Collection<CountDownLatch> latches = mCountDownLatchMap.values();
                                            MspLog.iIgnore(TAG, "onResult latches size " + latches.size());
                                            if (!latches.isEmpty() && latches.size() > 0) {
                                                for (CountDownLatch latch : latches) {
                                                    if (latch.getCount() > 0) {
                                                        latch.countDown();
                                                        MspLog.iIgnore(TAG, "onResult latches countDown()");
                                                    }
                                                }
                                            }
                                        }

                                    });
                                }
                                // Registration is skipped when the callback already fired during
                                // the call, since there is nothing left to release.
                                if (countDownLatch.getCount() > 0) {
                                    mCountDownLatchMap.put(Thread.currentThread().getId(), countDownLatch);
                                }
                            }
                            long start = System.currentTimeMillis();
                            MspLog.iIgnore(TAG, "InnerInvocationHandler start target cp, method [" + method + "], await connect begin");
                            // The boolean result of await is ignored, so a timeout after 5000 ms
                            // falls through to the same checks and invocation as a successful
                            // connect.
                            countDownLatch.await(5L * 1000L, TimeUnit.MILLISECONDS);
                            // Removes every thread's latch, not only this one, so the next caller
                            // that finds the map empty starts a fresh connection.
                            mCountDownLatchMap.clear();
                            long end = System.currentTimeMillis();
                            MspLog.iIgnore(TAG, "InnerInvocationHandler start target cp, method [" + method + "], await connect end, cost " + (end - start) + " ms");
                        } else {
                            MspLog.iIgnore(TAG, "InnerInvocationHandler method [" + method + "], IPC disabled");
                            boolean callStartActivity = false;
                            final CountDownLatch countDownLatch = new CountDownLatch(1);
                            synchronized (mLock) {
                                int latchSize = mCountDownLatchMap.values().size();
                                if (latchSize > 0) {
                                    callStartActivity = false;
                                } else {
                                    callStartActivity = true;
                                }
                                // The latch is registered before the launch is scheduled, so the
                                // result receiver or the failure path can always find it.
                                mCountDownLatchMap.put(Thread.currentThread().getId(), countDownLatch);
                                if (callStartActivity) {
                                    // The launch runs on the executor after mLock is released; the
                                    // calling thread goes on to block on its latch.
                                    ThreadExecutor.getInstance().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                startCoreActivityForResult(target);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                MspLog.e(TAG, e);
                                                // On a failed launch, for example the
                                                // IllegalStateException when the core package is
                                                // gone, every pending waiter is released at once
                                                // instead of waiting out the five seconds.
                                                Collection<CountDownLatch> latches = mCountDownLatchMap.values();
                                                if (!latches.isEmpty()) {
                                                    for (CountDownLatch latch : latches) {
                                                        if (latch.getCount() > 0) {
                                                            latch.countDown();
                                                        }
                                                    }
                                                }
                                                MspLog.iIgnore(TAG, "start Activity error latch countDown()");
                                            }
                                        }
                                    });
                                }
                            }
                            long start = System.currentTimeMillis();
                            MspLog.iIgnore(TAG, "InnerInvocationHandler method [" + method + "], await connect begin");
                            countDownLatch.await(5 * 1000L, TimeUnit.MILLISECONDS);
                            mCountDownLatchMap.clear();
                            long end = System.currentTimeMillis();
                            MspLog.iIgnore(TAG, "InnerInvocationHandler method [" + method + "], await connect end, cost " + (end - start) + " ms");
                        }
                    }
                }
            }
            // Only the three bridge client types supply a bundle; any other target leaves it null
            // and ends in error 2004 below.
            Bundle bundle = null;
            if (target instanceof BaseProviderClient) {
                bundle = ((BaseProviderClient) target).getData();
            } else if (target instanceof BaseServiceClient) {
                bundle = ((BaseServiceClient) target).getData();
            } else if (target instanceof BaseActivityClient) {
                bundle = ((BaseActivityClient) target).getData();
            }
            Pair<String, String> pair = null;
            int appMinVersionCode = 0;
            int versionCode = 0;
            String kitName = "";
            //从当前进程bundle中拿到配置信息
            if (bundle != null) {
                String cmsDialogTitle = bundle.getString("retention_dialog_title");
                String cmsDialogCotent = bundle.getString("retention_dialog_content");
                // The retention dialog text is passed to the guide only when both title and
                // content are non-empty; otherwise the guide gets a null pair.
                if (!TextUtils.isEmpty(cmsDialogTitle) && !TextUtils.isEmpty(cmsDialogCotent)) {
                    pair = new Pair(cmsDialogTitle, cmsDialogCotent);
                }
            }

            //检查本地已安装的mspcore是否存在
            if (packageInfo == null) {
                //弹窗提示引导下载内核
                boolean isChecked = checkGuideAbilityAndExec(SdkRunTime.getInstance().getContext(), pair);
                // The exception is thrown only when the installer class exists. Without it,
                // execution continues with versionCode 0, the version check calls the guide again,
                // that call returns false, and the method is invoked anyway.
                if (isChecked) {
                    throw new MspSdkException(2000, "installing msp core app");
                }
            }

            //判断已安装的msp core版本是否满足最低版本要求

            if (bundle != null) {
                // getInt yields 0 when the key is absent, so a missing minimum version is caught
                // by the 2002 check.
                appMinVersionCode = bundle.getInt("msp_app_min_versioncode");
                kitName = bundle.getString("msp_sdk_kit_name");
            }

            if (bundle == null) {
                throw new MspSdkException(2004, "bundle of IPC is null");
            } else {
                if (appMinVersionCode == 0) {
                    throw new MspSdkException(2002, "missing value of msp_app_min_versioncode in your client bundle");
                } else {
                    if (TextUtils.isEmpty(kitName)) {
                        throw new MspSdkException(2003, "missing value of msp_sdk_kit_name in your client bundle");
                    } else {
                        if (packageInfo != null) {
                            // With no core installed, versionCode stays 0 and therefore fails any
                            // minimum above 0.
                            versionCode = packageInfo.versionCode;
                        }

                        // For example, a minimum of 300 with installed version 250 shows the guide
                        // and throws 2001 when the installer exists.
                        if (versionCode < appMinVersionCode) {
                            MspLog.iIgnore(TAG, "need download the newest app, [appMinVersionCode,versionCode] is [" + appMinVersionCode + "," + versionCode + "]");
                            boolean isChecked = checkGuideAbilityAndExec(SdkRunTime.getInstance().getContext(), pair);
                            if (isChecked) {
                                throw new MspSdkException(2001, "installing the newest msp core app");
                            }
                        }
                    }
                }
            }

            MspLog.iIgnore(TAG, "before invoke [" + method.getName() + "], thread name " + Thread.currentThread().getName());
            try {
                // The common bundle is added under msp_sdk_common_bundle right before each call,
                // so it reflects the kit name read from this call's bundle.
                bundle.putBundle("msp_sdk_common_bundle", genCommonBundle(kitName));
                Object iResult = method.invoke(this.target, args);
                MspLog.iIgnore(TAG, "after invoke [" + method.getName() + "]");
                return iResult;
            } catch (InvocationTargetException e) {
                // Reflection wraps the target's exception; a missing cause rethrows the wrapper
                // itself.
                Throwable targetException = e.getCause();
                if (targetException == null) {
                    throw e;
                }
                if (targetException instanceof BridgeException) {
                    BridgeException bridgeException = (BridgeException) targetException;
                    // The bridge error code and message are carried over unchanged into the SDK
                    // exception.
                    throw new MspSdkException(bridgeException.getCode(), targetException.getMessage());
                } else {
                    throw targetException;
                }
            }
        }

    }

    /**
     * The method's own type parameter shadows the class's T. The result can be cast only to the
     * one interface proxied below.
     */
    public <T> T getProxyer(T target) {
        if (target != null) {
            // getInterfaces lists only interfaces declared directly on the concrete class, not
            // those inherited from superclasses.
            Class[] interfaces = target.getClass().getInterfaces();
            if (interfaces != null && interfaces.length > 0) {
                MspLog.iIgnore(TAG, "interfaces length " + interfaces.length);
                for (Class interfaceClazz : interfaces) {
                    MspLog.iIgnore(TAG, "interfaces clazz name is " + interfaceClazz.getSimpleName());
                }
                // Only the first declared interface is proxied, so methods of any further
                // interfaces are not reachable through the returned object.
                return (T) Proxy.newProxyInstance(target.getClass().getClassLoader(), new Class[]{target.getClass().getInterfaces()[0]},
                        new InnerInvocationHandler(target));
            } else {
                throw new RuntimeException("The instance of 'target' doesn't implement an interface, please add 'makeInterface=true' at your moudle's BridgeTarget annotation");
            }
        } else {
            throw new RuntimeException("The instance of 'target' is null");
        }
    }

    /**
     * Loads the installer by name so the guide module can be absent. The result is false only when
     * Class.forName fails. It is still true when getInstance fails or returns something that is
     * not an IMspCoreInstaller, so callers throw their install exception in those cases too.
     */
    private boolean checkGuideAbilityAndExec(final Context context, Pair pair) {
        Class clazz = null;
        try {
            clazz = Class.forName("com.heytap.mspsdk.guide.MspCoreInstaller");
            Method method = clazz.getMethod("getInstance");
            // getInstance is static, so the receiver argument passed here is ignored by
            // reflection.
            Object obj = method.invoke(clazz);
            if (obj instanceof IMspCoreInstaller) {
                ((IMspCoreInstaller) obj).showDownloadGuide(SdkRunTime.getInstance().getContext(), pair);
            } else {
                MspLog.e(TAG, "object is not IMspCoreInstaller");
            }
        } catch (Exception e) {
            e.printStackTrace();
            MspLog.e(TAG, e);
        }
        if (clazz == null) {
            MspLog.e(TAG, "MspCoreInstaller dos not exist");
            return false;
        }
        return true;
    }

    /**
     * Builds the fixed SDK version code and name plus the calling package and kit name that
     * accompany every forwarded call.
     */
    private Bundle genCommonBundle(String kitName) {
        Bundle bundle = new Bundle();
        bundle.putInt("msp_sdk_version_code", 2000016);
        bundle.putString("msp_sdk_verison_name", "2.0.0.16");
        bundle.putString("msp_sdk_calling_pkg", SdkRunTime.getInstance().getContext().getPackageName());
        bundle.putString("msp_sdk_kit_name", kitName);
        return bundle;
    }

    /**
     * 通过Parcel序列化后重新创建ResultReceiver
     *
     * @param mspResultReceiver
     * @return
     */
    private ResultReceiver receiverForSending(ResultReceiver mspResultReceiver) {
        // Writing a ResultReceiver to a parcel stores only its binder, so the recreated object is
        // a plain ResultReceiver that forwards send calls over IPC to the original's
        // onReceiveResult. The anonymous subclass itself never goes into the intent.
        Parcel parcel = Parcel.obtain();
        mspResultReceiver.writeToParcel(parcel, 0);
        // The parcel must be rewound to position 0 before the receiver can be read back from what
        // was just written.
        parcel.setDataPosition(0);
        ResultReceiver resultReceiver = ResultReceiver.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return resultReceiver;
    }

    public ResultReceiver getResultReceiver() {
        // With a null handler, results sent from another process run on a binder thread instead of
        // being posted to a looper.
        return receiverForSending(new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
                MspLog.iIgnore(TAG, "MspResultReceiver onReceiveResult " + resultCode + ", thread name " + Thread.currentThread().getName());
                // Only result code 1000 takes the binder and releases waiters; any other code
                // leaves them to hit the five-second timeout.
                if (resultCode == 1000) {
                    synchronized (mLock) {
                        IBinder iBinder = resultData.getBinder("msp_core_binder");
                        IMspCoreBinder newCoreBinder = IMspCoreBinder.Stub.asInterface(iBinder);
                        if (newCoreBinder != null) {
                            MspLog.iIgnore(TAG, "MspResultReceiver onReceiveResult takes core binder");
                            // The binder is handed to the runtime here, before waiters are
                            // released, so a released caller can find the new binder.
                            SdkRunTime.getInstance().setCoreBinderIfAbsent(newCoreBinder);
                        }
                        Collection<CountDownLatch> latches = mCountDownLatchMap.values();
                        MspLog.iIgnore(TAG, "MspResultReceiver onReceiveResult latches size " + latches.size());
                        if (!latches.isEmpty() && latches.size() > 0) {
                            for (CountDownLatch latch : latches) {
                                latch.countDown();
                                MspLog.iIgnore(TAG, "MspResultReceiver onReceiveResult latches countDown()");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Fills the start_target_cp bundle. A client that throws while reporting its authority or
     * intent is only logged, and the key is left out.
     */
    private <T> void assembleTargetBundle(T target, Bundle bundle) {
        if (target instanceof BaseProviderClient) {
            BaseProviderClient providerClient = (BaseProviderClient) target;
            try {
                String authority = providerClient.getAuthority();
                bundle.putString("target_authority", authority);
                MspLog.iIgnore(TAG, "target_authority, " + authority);
            } catch (BridgeExecuteException e) {
                e.printStackTrace();
                MspLog.e(TAG, e);
            }
        } else if (target instanceof BaseServiceClient) {
            BaseServiceClient serviceClient = (BaseServiceClient) target;
            try {
                Intent intent = serviceClient.getServiceIntent();
                bundle.putParcelable("target_service_intent", intent);
                MspLog.iIgnore(TAG, "target_service_intent, " + intent.toUri(0));
            } catch (BridgeExecuteException e) {
                e.printStackTrace();
                MspLog.e(TAG, e);
            }
        }
    }


    /**
     * Pins the intent to the installed core package and passes a parcel-flattened ResultReceiver
     * so the core app can return its binder. A missing core package throws, which the executor
     * task turns into releasing all waiters.
     */
    private <T> void startCoreActivityForResult(T target) {
        Intent intent = new Intent("com.heytap.msp.action.CORE");
        PackageInfo corePkgInfo = DeviceUtils.getMspCorePkgInfo(SdkRunTime.getInstance().getContext());
        if (corePkgInfo == null) {
            throw new IllegalStateException("msp core app not found");
        }
        intent.setPackage(corePkgInfo.packageName);
        intent.putExtra("msp_result_receiver", getResultReceiver());

        if (target instanceof BaseProviderClient) {
            BaseProviderClient providerClient = (BaseProviderClient) target;
            try {
                String authority = providerClient.getAuthority();
                intent.putExtra("target_authority", authority);
                MspLog.iIgnore(TAG, "target_authority, " + authority);
            } catch (BridgeExecuteException e) {
                e.printStackTrace();
                MspLog.e(TAG, e);
            }
        } else if (target instanceof BaseServiceClient) {
            BaseServiceClient serviceClient = (BaseServiceClient) target;
            try {
                Intent serviceIntent = serviceClient.getServiceIntent();
                intent.putExtra("target_service_intent", serviceIntent);
                MspLog.iIgnore(TAG, "target_service_intent, " + serviceIntent.toUri(0));
            } catch (BridgeExecuteException e) {
                e.printStackTrace();
                MspLog.e(TAG, e);
            }
        }

        // A foreground activity launches normally. Otherwise the application context needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity, and the launch is kept out of recents.
        Activity activity = ActivityLifeCallBack.getInstance().getActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            SdkRunTime.getInstance().getContext().startActivity(intent);
        }
    }

    /**
     * Lazy-initialization holder; INSTANCE is built when this class is first loaded by
     * getInstance.
     */
    private static class ApiProxyHolder {
        private static final ApiProxy INSTANCE = new ApiProxy();
    }

}
