/*
 * Checks a content observer that is registered on a whole authority but reports only one uri. The
 * provider declared here answers every query with one row built from the uri. The test fires a
 * change on another uri and then on the watched one, and takes the reported row from a queue. It
 * then waits for the observer's callback handler to finish, fires the watched uri again, and
 * expects no report.
 */
package app.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.platform.usercenter.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import callback.ResultCallback;

/** The observer reports the first change of its own uri with the uri's data, then stops listening. */
@RunWith(AppTestRunner.class)
public class UriChangeObserverTest {
    /**
     * The uri the observer watches; its last path segment, state, is what the provider puts in the
     * name column.
     */
    static final Uri STATE = Uri.parse("content://observer.test/state");

    /**
     * Minimal provider installed under the observer.test authority; only query matters, and every
     * write method does nothing.
     */
    public static class StateProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // One row for any uri: name is the uri's last path segment and count is always the
            // long 3, so for STATE the row is name=state, count=3.
            MatrixCursor cursor = new MatrixCursor(new String[]{"name", "count"});
            cursor.addRow(new Object[]{uri.getLastPathSegment(), 3L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void reportsTheFirstChangeOfItsUriOnly() throws Exception {
        Robolectric.setupContentProvider(StateProvider.class, "observer.test");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        LinkedBlockingQueue<Map<String, Object>> answers = new LinkedBlockingQueue<>();
        // The callback only queues each answer, so the test thread can wait for it with a timeout.
        ResultCallback<Map<String, Object>> callback = answers::add;
        UriChangeObserver observer = new UriChangeObserver(RuntimeEnvironment.getApplication(),
                Collections.emptyMap(), callback, STATE);
        // Registered with descendants included, so both notified uris below reach the observer and
        // only its own uri check separates them.
        resolver.registerContentObserver(Uri.parse("content://observer.test"), true, observer);

        // This change comes first; had it been reported, the queue's head would hold name other
        // and the assertions below would fail.
        resolver.notifyChange(Uri.parse("content://observer.test/other"), null);
        resolver.notifyChange(STATE, null);
        Map<String, Object> answer = answers.poll(5, TimeUnit.SECONDS);
        assertEquals("state", answer.get("name"));
        assertEquals(3L, answer.get("count"));
        // the observer unregisters after its callback, on its handler's thread: let that finish
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        // Tasks on one handler run in posting order, so the latch opens only after work queued
        // there earlier has run.
        UriChangeObserver.getCallbackHandler().post(done::countDown);
        done.await(5, TimeUnit.SECONDS);

        resolver.notifyChange(STATE, null);
        // Half a second with no answer shows that a second change of the same uri is not reported.
        assertNull(answers.poll(500, TimeUnit.MILLISECONDS));
    }
}
