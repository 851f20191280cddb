// Stand-in for the account SDK (sign-in service, not rebuilt): the local authorisation of an app id: the account server host and the package signature.
package com.platform.usercenter.account.ams.ipc;

public class AuthResponse {
    public String host;
    public String pkgSign;

    public AuthResponse(String host, String pkgSign) {
        this.host = host;
        this.pkgSign = pkgSign;
    }
}
