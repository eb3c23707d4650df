/*
 * Walks AppTrackingProvider through three device states by editing the Settings.Global keys that
 * AdvertisingIdClient reads: no id, an id, and an id with tracking limited. The handler methods
 * run on the provider's worker thread and queue each answer. The test polls the queue with a
 * timeout, so a missing answer shows up as a null in the assertion rather than a hang.
 */
package mobi.renvafen.unity.appTracking;

import android.content.ContentResolver;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import mobi.renvafen.unity.gameCore.GameCoreActivity;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppTrackingProviderTest implements AppTrackingHandler {
    /**
     * A thread-safe queue, because the answers arrive from another thread.
     */
    private final BlockingQueue<String> answers = new LinkedBlockingQueue<>();
    private final GameCoreActivity activity = Robolectric.buildActivity(GameCoreActivity.class).setup().get();

    public void ProcessId(String id) {
        answers.add("id " + id);
    }

    public void ProcessStatus(boolean isTrackingAllowed) {
        answers.add("allowed " + isTrackingAllowed);
    }

    public void ProcessError(String message) {
        answers.add("error " + message);
    }

    // Asks for the id, then the status, each time waiting for the worker thread's answer.
    private void assertAnswers(String idAnswer, String statusAnswer) throws InterruptedException {
        activity.getAppTrackingProvider().getAdvertisingId(this);
        assertEquals(idAnswer, answers.poll(10, TimeUnit.SECONDS));
        activity.getAppTrackingProvider().getAppTrackingStatus(this);
        assertEquals(statusAnswer, answers.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void answersByAdvertisingIdAndLimit() throws InterruptedException {
        String noId = "error Google Play services is not available";
        // With no id, AdvertisingIdClient throws, and both requests answer with that exception's
        // message.
        assertAnswers(noId, noId);
        ContentResolver resolver = activity.getContentResolver();
        Settings.Global.putString(resolver, "advertising_id", "ad-1");
        assertAnswers("id ad-1", "allowed true");
        Settings.Global.putInt(resolver, "limit_ad_tracking", 1);
        // Once tracking is limited, the id request errors while the status request still answers,
        // with false.
        assertAnswers("error Getting advertising id is not allowed", "allowed false");
    }
}
