/*
 * Decodes one PGS bitmap-subtitle sample into image cues. A inflates zlib input if needed and
 * clears PgsState, then reads segments in a loop. Palette, object-data and 0x16 segments update
 * the shared state, and each 0x80 end segment turns that state into a cue and clears it again. The
 * cues are returned in an unmodifiable list inside a PgsSubtitle.
 */
package subtitle.pgs;

import android.graphics.Bitmap;

import g5.b_2;
import g5.g_2;
import g5.h_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.Inflater;

import t5.c0_2;
import t5.o0_2;

public final class PgsDecoder extends g_2 {

  private final c0_2 buffer;
  private final c0_2 inflatedBuffer;
  private final PgsState state;

  private Inflater inflater;

  public PgsDecoder() {
    super("PgsDecoder");
    buffer = new c0_2();
    inflatedBuffer = new c0_2();
    state = new PgsState();
  }

  private void inflateSegment(c0_2 buffer) {
    // 0x78 is the usual first byte of a zlib stream, so only such data is inflated; if inflation
    // succeeds, the inflated bytes are parsed instead of the raw sample.
    if (buffer.a() > 0 && buffer.j() == 0x78) {
      if (inflater == null) {
        inflater = new Inflater();
      }
      if (o0_2.g0(buffer, inflatedBuffer, inflater)) {
        buffer.E(inflatedBuffer.e(), inflatedBuffer.g());
      }
    }
  }

  private static b_2 parseSegment(c0_2 buffer, PgsState state) {
    int limit = buffer.g();
    int segmentType = buffer.x();
    int segmentLength = buffer.B();
    int nextSegmentOffset = buffer.f() + segmentLength;
    b_2 cue = null;
    // A segment whose declared length runs past the data ends parsing with no cue; for example,
    // limit 100, header ending at 90 and length 20 gives 110.
    if (nextSegmentOffset > limit) {
      buffer.G(limit);
      return null;
    }
    switch (segmentType) {
      case 0x15:
        state.parseObjectData(buffer, segmentLength);
        break;
      case 0x16:
        state.parseVideoDescriptor(buffer, segmentLength);
        break;
      case 0x14:
        state.parsePalette(buffer, segmentLength);
        break;
      case 0x80:
        cue = state.buildCue();
        state.reset();
        break;
      default:
        break;
    }

    // Moving to the computed offset skips unknown types and any bytes a parser left unread.
    buffer.G(nextSegmentOffset);
    return cue;
  }

  @Override
  protected h_2 A(byte[] data, int size, boolean reset) {
    buffer.E(data, size);
    inflateSegment(buffer);
    // State is cleared for each sample, so segments never combine across calls.
    state.reset();

    ArrayList<b_2> cues = new ArrayList<>();
    // Three bytes make one segment header, a type byte plus a two-byte length, so fewer bytes
    // cannot start a segment.
    while (buffer.a() >= END_OF_ENTRIES_MARKER) {
      b_2 cue = parseSegment(buffer, state);
      if (cue != null) {
        cues.add(cue);
      }
    }
    return new PgsSubtitle(Collections.unmodifiableList(cues));
  }

  private static final class PgsState {
    private final c0_2 objectData;
    private final int[] palette;
    private int videoWidth;
    private int videoHeight;
    private int positionX;
    private int positionY;
    private int objectWidth;
    private int objectHeight;
    private boolean hasPalette;

    public PgsState() {
      objectData = new c0_2();
      palette = new int[256];
    }

    private void parseObjectData(c0_2 buffer, int segmentLength) {
      if (segmentLength < 4) {
        return;
      }
      buffer.H(3);
      boolean isFirstInSequence = (buffer.x() & 0x80) != 0;
      segmentLength -= 4;
      if (isFirstInSequence) {
        if (segmentLength < 7) {
          return;
        }
        // The declared size includes the 4 width and height bytes read next, so 4 fewer bytes of
        // bitmap data are expected.
        int objectDataSize = buffer.z();
        if (objectDataSize < 4) {
          return;
        }
        objectWidth = buffer.B();
        objectHeight = buffer.B();

        objectData.D(objectDataSize - 4);
        segmentLength -= 7;
      }

      int position = objectData.f();
      int limit = objectData.g();
      // Copies only what fits; later fragments of the same object append to it until the expected
      // size is reached, which buildCue requires.
      if (position < limit && segmentLength > 0) {
        int bytesToRead = Math.min(segmentLength, limit - position);
        buffer.k(objectData.e(), position, bytesToRead);
        objectData.G(position + bytesToRead);
      }
    }

    private void parseVideoDescriptor(c0_2 buffer, int segmentLength) {
      // 19 bytes are read: width 2, height 2, 11 skipped, x 2 and y 2.
      if (segmentLength < 19) {
        return;
      }
      videoWidth = buffer.B();
      videoHeight = buffer.B();

      buffer.H(11);
      positionX = buffer.B();
      positionY = buffer.B();
    }

    private void parsePalette(c0_2 buffer, int segmentLength) {
      // Two header bytes plus 5 bytes per entry; for example, length 17 gives 17 % 5 == 2 and 3
      // entries.
      if ((segmentLength % 5) != 2) {
        return;
      }
      buffer.H(2);

      // Indices absent from this segment stay 0, which is a fully transparent ARGB pixel.
      Arrays.fill(palette, 0);
      int entryCount = segmentLength / 5;
      for (int i = 0; i < entryCount; i++) {
        int index = buffer.x();
        int y = buffer.x();
        int cb = buffer.x();
        int cr = buffer.x();
        int alpha = buffer.x();

        double r = y + (1.402 * (cb - 128));
        double g = y - (0.34414 * (cr - 128)) - (0.71414 * (cb - 128));
        double b = y + (1.772 * (cr - 128));

        palette[index] = (alpha << 24)
            | (o0_2.m((int) r, 0, 255) << 16)
            | (o0_2.m((int) g, 0, 255) << 8)
            | o0_2.m((int) b, 0, 255);

      }

      hasPalette = true;
    }

    public b_2 buildCue() {
      if (videoWidth == 0 || videoHeight == 0
          || objectWidth == 0 || objectHeight == 0
          || objectData.g() == 0 || objectData.f() != objectData.g()
          || !hasPalette) {
        return null;
      }

      // Guards the int array size; for example, 50000 × 50000 exceeds Integer.MAX_VALUE.
      if ((long) objectWidth * objectHeight > Integer.MAX_VALUE) {
        return null;
      }
      objectData.G(0);
      int[] argbBitmapData = new int[objectWidth * objectHeight];
      int argbBitmapDataIndex = 0;
      while (argbBitmapDataIndex < argbBitmapData.length && objectData.a() > 0) {
        int colorIndex = objectData.x();
        // A nonzero byte is one pixel of that palette index. A 0 byte starts an escape, and a
        // following 0 writes nothing.
        if (colorIndex != 0) {
          argbBitmapData[argbBitmapDataIndex++] = palette[colorIndex];
        } else {
          int switchBits = objectData.x();
          if (switchBits != 0) {
            // Bit 0x40 selects a 14-bit length that uses one more byte, and bit 0x80 means a
            // colour index follows, otherwise transparent; for example, 00 C1 2C 05 gives 300
            // pixels of palette[5]. Runs are clipped at the bitmap end.
            int runLength = (switchBits & 0x40) == 0 ? (switchBits & 0x3F)
                : (((switchBits & 0x3F) << 8) | objectData.x());
            int color = (switchBits & 0x80) == 0 ? 0 : palette[objectData.x()];
            int endOfRun = Math.min(argbBitmapDataIndex + runLength, argbBitmapData.length);
            Arrays.fill(argbBitmapData, argbBitmapDataIndex, endOfRun, color);
            argbBitmapDataIndex = endOfRun;
          }
        }
      }

      // Pixels the data never reached stay 0. Position and size are fractions of the video size;
      // for example, x 960 in width 1920 gives 0.5.
      Bitmap bitmap = Bitmap.createBitmap(
          argbBitmapData, objectWidth, objectHeight, Bitmap.Config.ARGB_8888);

      // Build the cue.
      return new b_2.b_3()
          .f(bitmap)
          .k(positionX / (float) videoWidth)
          .l(0)
          .h(positionY / (float) videoHeight, 0)
          .i(0)
          .n(objectWidth / (float) videoWidth)
          .g(objectHeight / (float) videoHeight)
          .a();
    }

    public void reset() {
      videoWidth = 0;
      videoHeight = 0;
      positionX = 0;
      positionY = 0;
      objectWidth = 0;
      objectHeight = 0;
      objectData.D(0);
      hasPalette = false;
    }

  }

  private static final int END_OF_ENTRIES_MARKER = 0x3;
}
