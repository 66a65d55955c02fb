/*
 * Contract for an ExoPlayer audio processor chain: it exposes the processors, applies playback
 * speed and silence skipping, and maps playout duration back to media duration.
 */
package audioutil;

import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.PlaybackParameters;

public interface AudioProcessorChain {
    AudioProcessor[] getAudioProcessors();

    PlaybackParameters applyPlaybackParameters(PlaybackParameters playbackParameters);

    boolean applySkipSilence(boolean skipSilenceEnabled);

    long getMediaDuration(long playoutDuration);

    long getSkippedOutputFrameCount();
}
