// Stand-in for the system update agent's SDK (outside code, served by no registry). The agent asks
// the device's system update app whether a newer version of this app waits; that app does not
// exist off the device, so every check finds nothing and no dialog is shown.
package sau;

import android.content.Context;

public class SauSelfUpdateAgent {
    /** The state reported when the device has no system update app to ask. */
    public static final int STATE_NO_SERVICE = -1;

    private final UpdateCheckListener mCheckListener;
    private boolean mHasUpdate;

    private SauSelfUpdateAgent(Builder builder) {
        mCheckListener = builder.mCheckListener;
        check();
    }

    private void check() {
        mHasUpdate = false;
        if (mCheckListener != null) {
            mCheckListener.onCheckResultBack(STATE_NO_SERVICE, 0, mHasUpdate);
        }
    }

    /** Whether the last check found a newer version. */
    public boolean hasUpdate() {
        return mHasUpdate;
    }

    /** Shows the update dialog when an update was found; with no system update app there is none. */
    public void showUpdateDialog() {
    }

    public static class Builder {
        private UpdateCheckListener mCheckListener;

        /** @param themeResId the style of the update dialog */
        public Builder(Context context, int themeResId) {
        }

        public Builder setCheckListener(UpdateCheckListener listener) {
            mCheckListener = listener;
            return this;
        }

        public SauSelfUpdateAgent build() {
            return new SauSelfUpdateAgent(this);
        }
    }
}
