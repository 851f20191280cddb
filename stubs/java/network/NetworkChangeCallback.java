// Stand-in for the hotfix SDK's network callback (network.NetworkChangeCallback), which no package
// serves: NetStateChangeReceiver tells it when a network becomes available.
package network;

public interface NetworkChangeCallback {
    void onNetworkAvailable();
}
