/*
 * Static stream-offset hook for an AudioSink; its body is empty.
 */
package audioutil;

import com.google.android.exoplayer2.audio.AudioSink;

public abstract class AudioSinkHelper {
    public static void applyStreamOffset(AudioSink audioSink, long streamOffsetUs) {
    }
}
