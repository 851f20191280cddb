/*
 * Handles the JS call named by getMethodName by finishing the activity that hosts the fragment.
 */
package webexecutor;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.platform.account.oauth.web.executor.IJsExecutor;

/**
 * vip.onFinish: the page is done, so its activity closes.
 */
@Keep
public class DefaultWebExecutor implements IJsExecutor {

    @Override
    public void execute(Fragment fragment, String data) {
        // requireActivity throws when the fragment is not attached, so a call that arrives after
        // detach does nothing.
        if (fragment.isAdded()) {
            fragment.requireActivity().finish();
        }
    }

    @Override
    public String getMethodName() {
        return "vip.onFinish";
    }
}
