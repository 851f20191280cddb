// Stand-in for the log SDK (a hosted log service with no served package): the device ids the app
// hands in for tagging uploads.
package com.oplus.log;

public class Settings {

    /** Gives the device id. */
    public interface IImeiProvider {
        String getImei();
    }

    /** Gives the open ids. */
    public interface IOpenIdProvider {
        String getDuid();

        String getGuid();

        String getOuid();
    }
}
