// Stand-in for Tencent MMKV's MMKVLogLevel (com.tencent:mmkv): the served library needs a native
// library built for Android devices, which this JVM cannot load.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
