package com.evrorel.recorder;

import java.io.File;

public interface RecorderContract {
    interface Recorder {
        void setRecorderCallback(RecorderCallback callback);

        void prepare(String outputFileFullName);

        void startRecording();

        void pauseRecording();

        void stopRecording(boolean isCancelled);

        boolean isRecording();

        boolean isPaused();
    }

    interface RecorderCallback {
        void onPrepareRecord();

        void onStartRecord(File output);

        void onPauseRecord();

        void onStopRecord(File output, boolean isCancelled);

        /**
         * Callback from {@link AudioRecorder}</br>
         * Updates UI with elapsed time and the max amplitude of sound. The definition of amplitude is defined by
         * {@link android.media.MediaRecorder#getMaxAmplitude()}</br>
         *
         * @param time      in milliseconds.
         * @param amplitude max amplitude since the last call.
         */
        void onRecordProgress(long time, int amplitude);
    }
}
