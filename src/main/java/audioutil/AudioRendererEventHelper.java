/*
 * Static format-change hook whose empty body makes every call a no-op.
 */
package audioutil;

import com.google.android.exoplayer2.Format;

public abstract class AudioRendererEventHelper {
    public static void onAudioFormatChanged(com.google.android.exoplayer2.audio.AudioRendererEventListener listener, Format format) {
    }
}
