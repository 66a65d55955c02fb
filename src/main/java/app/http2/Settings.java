/*
 * Keeps up to ten integer settings in an array, with a bit mask recording which ids hold a value.
 * set writes both, get reads the array alone, and the named getters test the id's bit and return
 * either a fixed default or the caller's default when it is clear. merge lays another instance
 * over this one.
 */
package app.http2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ten settings with ids 0 to 9. Bit id of bitset marks that id as set, which lets the getters fall
 * back to defaults.
 */
public final class Settings {
    public static final Companion Companion = new Companion(null);
    private int bitset;
    private final int[] values = new int[10];

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final int getHeaderTableSize() {
        // Id 1 maps to bit 2 (1 << 1). If it is unset, this returns -1.
        return (this.bitset & 2) != 0 ? this.values[1] : -1;
    }

    public final int getInitialWindowSize() {
        // Id 7 is bit 128 (1 << 7); when unset the default is 65535.
        return (this.bitset & 128) != 0 ? this.values[7] : 65535;
    }

    public final int getMaxConcurrentStreams() {
        // Id 4 is bit 16; when unset there is no limit, given as Integer.MAX_VALUE.
        return (this.bitset & 16) != 0 ? this.values[4] : Integer.MAX_VALUE;
    }

    public final int getMaxFrameSize(int defaultValue) {
        // Id 5 is bit 32; when unset the caller's default is returned.
        return (this.bitset & 32) != 0 ? this.values[5] : defaultValue;
    }

    public final boolean isSet(int id) {
        return ((1 << id) & this.bitset) != 0;
    }

    /**
     * Copies only the ids set in other. All other ids keep their current values.
     */
    public final void merge(Settings other) {
        Intrinsics.checkNotNullParameter(other, "other");
        for (int i = 0; i < 10; i++) {
            // Going through set marks each copied id as set here as well.
            if (other.isSet(i)) {
                set(i, other.get(i));
            }
        }
    }

    public final int get(int id) {
        // Ignores bitset: an unset id returns 0, and an id past 9 throws.
        return this.values[id];
    }

    public final Settings set(int id, int value) {
        int[] iArr = this.values;
        // Out-of-range ids are ignored and leave bitset unchanged.
        if (id >= 0 && id < iArr.length) {
            this.bitset = (1 << id) | this.bitset;
            iArr[id] = value;
        }
        return this;
    }

    public final int size() {
        // Counts set ids, not non-zero values: after set(1, 0) and set(7, 9) the mask is 130 and
        // size is 2.
        return Integer.bitCount(this.bitset);
    }
}
