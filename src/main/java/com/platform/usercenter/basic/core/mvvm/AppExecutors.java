package com.platform.usercenter.basic.core.mvvm;

import java.util.concurrent.Executor;

/**
 * The app's executors under their older name; see mcbasic.mvvm.AppExecutors.
 */
public class AppExecutors extends com.platform.usercenter.mcbasic.mvvm.AppExecutors {

    public AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        super(diskIO, networkIO, mainThread);
    }
}
