// Stand-in for androidx.databinding.ObservableField of the data-binding runtime (not served): a
// value holder that tells its property callbacks when set() changes the value.
package androidx.databinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ObservableField<T> implements Observable, Serializable {
    private T mValue;
    private transient List<OnPropertyChangedCallback> mCallbacks;

    /**
     * The library also has a constructor taking Observable dependencies whose changes notify this
     * field again; this stub has none.
     */
    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }

    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (mCallbacks == null) {
            mCallbacks = new ArrayList<>();
        }
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (mCallbacks != null) {
            mCallbacks.remove(callback);
        }
    }

    public void notifyChange() {
        List<OnPropertyChangedCallback> callbacks;
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
            callbacks = new ArrayList<>(mCallbacks);
        }
        for (OnPropertyChangedCallback callback : callbacks) {
            callback.onPropertyChanged(this, 0);
        }
    }
}
