// Stand-in for the log SDK (a hosted log service with no served package): the logging calls.
package com.oplus.log;

public interface ISimpleLog {
    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
