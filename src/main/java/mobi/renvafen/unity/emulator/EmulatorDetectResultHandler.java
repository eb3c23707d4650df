/*
 * One callback that receives the emulator check's verdict as a boolean.
 */
package mobi.renvafen.unity.emulator;

/**
 * Implemented by Unity's scripts to hear whether the game runs on an emulator.
 */
public interface EmulatorDetectResultHandler {
    void onResult(boolean isEmulator);
}
