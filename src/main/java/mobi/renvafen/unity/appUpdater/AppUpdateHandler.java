/*
 * Two callbacks that report whether an immediate update flow started or why it did not.
 */
package mobi.renvafen.unity.appUpdater;

/**
 * Implemented by Unity's scripts to hear how an immediate update went.
 */
public interface AppUpdateHandler {
    void onImmediateUpdateStarted();

    void onImmediateUpdateFail(String message);
}
