/*
 * Measures Opus packets in 48 kHz samples from their TOC byte. getHeaderSize skips up to two
 * leading pages, getPageSamples reads the packet after them, and getFirstPacketSamples reads one
 * at the start of its buffer; both use getPacketDurationUs and scale its microseconds to samples.
 */
package audioutil;

import java.nio.ByteBuffer;

public abstract class OggPageParser {
    public OggPageParser() {}

    private static long getPacketDurationUs(byte packetHeaderByte0, byte packetHeaderByte1) {
        int toc = packetHeaderByte0 & 255;
        int frames;
        // Frame-count code: 0 is one frame, 1 and 2 are two, and 3 takes the count from the next
        // byte's low six bits.
        switch (toc & 3) {
            case 0:
                frames = 1;
                break;
            case 1:
            case 2:
                frames = 2;
                break;
            case 3:
                frames = packetHeaderByte1 & 63;
                break;
            default:
                throw new AssertionError();
        }

        // Config 19, for example, falls in the 16-and-up range: 2500 << 3 = 20000 µs, which
        // getPageSamples turns into 20000 * 48000 / 1000000 = 960 samples.
        int config = toc >> 3;
        int length = config & 3;
        int frameDurationUs;
        if (config >= 16) {
            frameDurationUs = 2500 << length;
        } else if (config >= 12) {
            frameDurationUs = 10000 << (length & 1);
        } else if (length == 3) {
            frameDurationUs = 60000;
        } else {
            frameDurationUs = 10000 << length;
        }

        return (long)frames * (long)frameDurationUs;
    }

    public static int getPageSamples(ByteBuffer page) {
        int headerSize = getHeaderSize(page);
        // Skips 27 header bytes plus the segment count read at this offset, landing on the first
        // packet's TOC byte.
        int firstPacketIndex = headerSize + 26;
        byte firstSegmentLength = page.get(firstPacketIndex);
        firstPacketIndex = firstPacketIndex + 1 + (firstSegmentLength & 255);
        // When only the TOC byte remains, 0 is passed as the second byte, which yields zero frames
        // for code 3.
        long durationUs = getPacketDurationUs(page.get(firstPacketIndex), page.limit() - firstPacketIndex > 1 ? page.get(firstPacketIndex + 1) : 0);
        return (int)(durationUs * 48000L / 1000000L);
    }

    public static int getHeaderSize(ByteBuffer page) {
        // Bit 0x02 of the byte at offset 5 marks a stream's first page; without it the packet
        // offset is 0.
        int segmentCount = page.get(5) & 2;
        if (segmentCount == 0) return 0;

        segmentCount = page.get(26) & 255;
        int headerSize = 28;

        int segment;
        for (segment = 0; segment < segmentCount; ++segment) {
            headerSize += page.get(segment + 27) & 255;
        }

        // Sums the next page the same way; one 19-byte segment and then one 30-byte segment give
        // 47 + 58 = 105.
        segment = page.get(headerSize + 26) & 255;
        int pageHeaderSize = 28;

        for (int i = 0; i < segment; ++i) {
            pageHeaderSize += page.get(headerSize + 27 + i) & 255;
        }

        return headerSize + pageHeaderSize;
    }

    public static int getFirstPacketSamples(ByteBuffer firstPage) {
        long durationUs = getPacketDurationUs(firstPage.get(0), firstPage.limit() > 1 ? firstPage.get(1) : 0);
        return (int)(durationUs * 48000L / 1000000L);
    }
}
