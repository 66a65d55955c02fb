package audioutil;

import com.google.android.exoplayer2.s0_2;

public abstract class AudioRendererEventHelper {
    /**
     * Empty body: calling it has no effect on the listener or format.
     */
    public static void onAudioFormatChanged(com.google.android.exoplayer2.audio.e_2 listener, s0_2 format) {
    }
}
