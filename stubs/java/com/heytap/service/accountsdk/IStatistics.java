// Stand-in for the account SDK (sign-in service, not rebuilt): the statistics sink an app may
// hand to it; the stand-in reports nothing.
package com.heytap.service.accountsdk;

public interface IStatistics {
}
