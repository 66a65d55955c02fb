/*
 * Reads a bit-packed configuration record into an OpusHeader holding a channel value, a sample
 * rate, a byte length and a sample count. readPreSkip copies 16 bytes from a buffer without moving
 * its position, runs parseHeader on them and returns only the count that parseHeader stores in
 * preSkip. readVarInt extends the channel field when its two bits are both set.
 */
package audioutil;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.google.android.exoplayer2.util.ParsableBitArray;

public abstract class OpusHeaderParser {
    public static final class OpusHeader {
        public final int channelCount;
        public final int channelMappingFamily;
        public final int sampleRate;
        public final int packetLength;
        public final int preSkip;

        private OpusHeader(int channelCount, int channelMappingFamily, int sampleRate, int packetLength, int preSkip) {
            this.channelCount = channelCount;
            this.channelMappingFamily = channelMappingFamily;
            this.sampleRate = sampleRate;
            this.packetLength = packetLength;
            this.preSkip = preSkip;
        }
    }

    /**
     * Indexed by the 4-bit field in parseHeader; at 44100 Hz only index 13 is looked up.
     */
    private static final int[] sampleCountTable = new int[] {
            2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048
    };

    public static int readPreSkip(ByteBuffer configBuffer) {
        byte[] headerBytes = new byte[16];
        int p = configBuffer.position();
        // Needs 16 bytes remaining, or get throws BufferUnderflowException; the saved position is
        // then restored, so the caller's read position is unchanged.
        configBuffer.get(headerBytes);
        ((Buffer) configBuffer).position(p);
        ParsableBitArray bitReader = new ParsableBitArray(headerBytes);
        OpusHeader config = parseHeader(bitReader);
        return config.preSkip;
    }

    public OpusHeaderParser() {}

    public static OpusHeader parseHeader(ParsableBitArray bitReader) {
        int len = bitReader.readBits(16);
        int packetLength = bitReader.readBits(16);
        int multiByteLength = packetLength;
        int extraBytes;
        // 65535 in the length field means a 24-bit length follows: a plain 300 gives 304 bytes,
        // while the escape followed by 10 gives 17.
        if (packetLength == 65535) {
            int additionalLen = bitReader.readBits(24);
            extraBytes = 7 + additionalLen;
        } else {
            extraBytes = multiByteLength + 4;
        }

        if (len == 44097) {
            extraBytes += 2;
        }

        int channelMapping = bitReader.readBits(2);
        int framesPerPacketGroups;
        if (channelMapping == 3) {
            channelMapping += readVarInt(bitReader, 2);
        }

        int dtx = bitReader.readBits(10);
        // One flag bit; if it is set, a 3-bit value follows, and a nonzero value has two more bits
        // to skip.
        if (bitReader.readBit() && bitReader.readBits(3) > 0) {
            bitReader.skipBits(2);
        }

        int sampleRateHz = 44100;
        if (bitReader.readBit()) {
            sampleRateHz = 48000;
        }

        int samplesPerPacketIndex = bitReader.readBits(4);
        framesPerPacketGroups = 0;
        if (sampleRateHz == 44100 && samplesPerPacketIndex == 13) {
            framesPerPacketGroups = sampleCountTable[samplesPerPacketIndex];
        } else if (sampleRateHz == 48000 && samplesPerPacketIndex < sampleCountTable.length) {
            framesPerPacketGroups = sampleCountTable[samplesPerPacketIndex];
            switch (dtx % 5) {
                case 1:
                    if (samplesPerPacketIndex == 3 || samplesPerPacketIndex == 8) {
                        ++framesPerPacketGroups;
                    }
                    break;
                case 2:
                    if (samplesPerPacketIndex == 8 || samplesPerPacketIndex == 11) {
                        ++framesPerPacketGroups;
                    }
                    break;
                case 3:
                    if (samplesPerPacketIndex == 3 || samplesPerPacketIndex == 8) {
                        ++framesPerPacketGroups;
                    }
                    break;
                case 4:
                    if (samplesPerPacketIndex == 3 || samplesPerPacketIndex == 8 || samplesPerPacketIndex == 11) {
                        ++framesPerPacketGroups;
                    }
            }
        }

        // The argument order maps channelMapping to channelCount, extraBytes to packetLength and
        // the looked-up count to preSkip; the mapping family is fixed at 2.
        return new OpusHeader(channelMapping, 2, sampleRateHz, extraBytes, framesPerPacketGroups);
    }

    // Each continuation adds one and shifts the accumulated value left by nBits.
    private static int readVarInt(ParsableBitArray bitReader, int nBits) {
        // Example with nBits 2: it reads 1 and the continue bit is set, so (1 + 1) << 2 = 8; it
        // then reads 2 and the stop bit is clear, so it returns 10.
        int val = 0;

        while (true) {
            val += bitReader.readBits(nBits);
            if (!bitReader.readBit()) {
                return val;
            }
            val = (val + 1) << nBits;
        }
    }
}
