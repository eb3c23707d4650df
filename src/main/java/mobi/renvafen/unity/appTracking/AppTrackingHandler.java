/*
 * Callbacks that answer a tracking request with an advertising id, a tracking status, or an error
 * message.
 */
package mobi.renvafen.unity.appTracking;

/**
 * Implemented by Unity's scripts; called on AppTrackingProvider's worker thread.
 */
public interface AppTrackingHandler {
    void ProcessId(String id);

    void ProcessStatus(boolean isTrackingAllowed);

    void ProcessError(String message);
}
