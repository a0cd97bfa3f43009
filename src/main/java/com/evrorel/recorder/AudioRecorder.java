/*
 * Runs one shared MediaRecorder through a prepare, start, pause or resume, and stop cycle, and
 * reports each step to an optional callback. prepare configures the recorder for an existing file
 * and sets isPrepared. startRecording either begins a prepared recording or resumes a paused one.
 * stopRecording releases the recorder and clears all state, so prepare must run again before the
 * next recording. While recording, a Timer reports elapsed time and peak amplitude every 40 ms,
 * and the isPrepared, isRecording and isPaused flags decide which MediaRecorder calls are made.
 */
package com.evrorel.recorder;

import android.media.MediaRecorder;
import android.os.Build;

import com.evrorel.EvrorelApplication;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AudioRecorder implements RecorderContract.Recorder {

    // Constants
    public static final int SHORT_RECORD_DP_PER_SECOND = 25;
    /**
     * This is the timer period in milliseconds, and each tick adds it to progress, so elapsed time
     * is counted in ticks rather than read from a clock.
     */
    public static final int VISUALIZATION_INTERVAL = 40;
    // Fields
    private MediaRecorder recorder = null;
    public File recordFile = null;
    private RecorderContract.RecorderCallback recorderCallback;
    private boolean isPrepared = false;
    private boolean isRecording = false;
    private boolean isPaused = false;
    /**
     * Elapsed milliseconds sent to the callback; the count is kept across a pause and reset only
     * by stopRecordingTimer.
     */
    private long progress = 0;
    private Timer timerProgress;

    // Singleton
    private AudioRecorder() {
    }

    public static AudioRecorder getInstance() {
        return RecorderSingletonHolder.getSingleton();
    }

    @Override
    public void setRecorderCallback(RecorderContract.RecorderCallback callback) {
        recorderCallback = callback;
    }

    @Override
    public void prepare(String outputFileFullName) {
        recordFile = new File(outputFileFullName);
        // Nothing is configured unless the path already names an existing regular file; in that
        // case isPrepared keeps its value and no callback fires.
        if (recordFile.exists() && recordFile.isFile()) {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            recorder.setAudioEncodingBitRate(44100 * 16);
            recorder.setAudioSamplingRate(44100);
            recorder.setMaxDuration(-1);

            recorder.setOutputFile(recordFile.getAbsolutePath());
            try {
                recorder.prepare();
                isPrepared = true;
                if (recorderCallback != null) recorderCallback.onPrepareRecord();
            } catch (IOException | IllegalStateException e) {
                EvrorelApplication.writeToLogFile("AudioRecorder prepare ", e);
                e.printStackTrace();
                // When prepare fails, the recorder is released and dropped, and isPrepared is not
                // set.
                recorder.release();
                recorder = null;
            }
        }
    }

    @Override
    public void startRecording() {
        // MediaRecorder.resume exists only from API 24 (N). On older versions pauseRecording stops
        // the recording instead, so isPaused is never true there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isPaused) {
            try {
                recorder.resume();
                startRecordingTimer();
                if (recorderCallback != null) recorderCallback.onStartRecord(recordFile);
                // isRecording stays true through a pause, so only isPaused needs clearing on
                // resume.
                isPaused = false;
            } catch (IllegalStateException e) {
                EvrorelApplication.writeToLogFile("AudioRecorder startRecording1 ", e);
                e.printStackTrace();
            }
        } else {
            // Without a successful prepare, this branch only clears isPaused.
            if (isPrepared) {
                try {
                    recorder.start();
                    isRecording = true;
                    startRecordingTimer();
                    if (recorderCallback != null) recorderCallback.onStartRecord(recordFile);
                } catch (RuntimeException e) {
                    EvrorelApplication.writeToLogFile("AudioRecorder startRecording2 ", e);
                    e.printStackTrace();
                }
            }

            isPaused = false;
        }
    }

    @Override
    public void pauseRecording() {
        if (isRecording) {
            // Before API 24 there is no pause, so the recording is finished instead, and
            // onStopRecord fires with isCancelled false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    recorder.pause();
                    pauseRecordingTimer();
                    if (recorderCallback != null) recorderCallback.onPauseRecord();
                    isPaused = true;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            } else {
                stopRecording(false);
            }
        }
    }

    @Override
    public void stopRecording(boolean isCancelled) {
        if (isRecording) {
            stopRecordingTimer();

            try {
                // A failing stop is only logged; release and the state reset below still run.
                recorder.stop();
            } catch (RuntimeException e) {
                EvrorelApplication.writeToLogFile("AudioRecorder stopRecording ", e);
                e.printStackTrace();
            }
            recorder.release();
            // The callback receives the file before recordFile is cleared below.
            if (recorderCallback != null) recorderCallback.onStopRecord(recordFile, isCancelled);

            recordFile = null;
            isPrepared = false;
            isRecording = false;
            isPaused = false;
            recorder = null;
        }
    }

    private void startRecordingTimer() {
        // A cancelled Timer cannot be scheduled again, so each start or resume creates a new one.
        timerProgress = new Timer();
        // The task runs on the Timer's background thread, so onRecordProgress is not called on the
        // caller's thread. Ticks fire at once and then every 40 ms, reporting 0, 40, 80 and so on;
        // after a pause at 120, a resume continues from 120.
        timerProgress.schedule(new TimerTask() {
            @Override
            public void run() {
                if (recorderCallback != null && recorder != null) {
                    try {
                        recorderCallback.onRecordProgress(progress, recorder.getMaxAmplitude());
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        EvrorelApplication.writeToLogFile("AudioRecorder startRecordingTimer ", e);
                    }
                    // progress advances only on ticks where both a callback and a recorder exist.
                    progress += VISUALIZATION_INTERVAL;
                }
            }

        }, 0, AudioRecorder.VISUALIZATION_INTERVAL);
    }

    private void stopRecordingTimer() {
        timerProgress.cancel();
        timerProgress.purge();
        progress = 0;
    }

    private void pauseRecordingTimer() {
        // Unlike stopRecordingTimer, this keeps progress, so a resumed recording continues the
        // count.
        timerProgress.cancel();
        timerProgress.purge();
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public boolean isPaused() {
        return isPaused;
    }

    /**
     * The single instance is created when getInstance first loads this holder class.
     */
    private static class RecorderSingletonHolder {
        private static AudioRecorder singleton = new AudioRecorder();

        public static AudioRecorder getSingleton() {
            return singleton;
        }
    }
}
