package audioutil;

import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.h1_2;

/**
 * Implementations supply the processors, convert playout duration to media duration, and report
 * skipped output frames.
 */
public interface AudioProcessorChain {
    AudioProcessor[] getAudioProcessors();

    h1_2 applyPlaybackParameters(h1_2 playbackParameters);

    boolean applySkipSilence(boolean skipSilenceEnabled);

    long getMediaDuration(long playoutDuration);

    long getSkippedOutputFrameCount();
}
