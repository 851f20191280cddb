// Stand-in for the resolved-address record of the vendor's OkHttp build (okhttp3.httpdns), which no
// registry serves: one address of a host, as an HTTP DNS answer or a system lookup gives it.
package okhttp3.httpdns;

import java.net.InetAddress;

public class IpInfo {
    public final String host;
    public final String ip;
    public final InetAddress inetAddress;

    public IpInfo(String host, InetAddress inetAddress) {
        this.host = host;
        this.inetAddress = inetAddress;
        this.ip = inetAddress.getHostAddress();
    }

    @Override
    public String toString() {
        return host + "/" + ip;
    }
}
