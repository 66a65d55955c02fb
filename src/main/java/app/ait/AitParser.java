/*
 * Decodes a metadata section into ExoPlayer entries that hold application URLs. decode checks the
 * first byte for table id 0x74 and hands the whole section to parseAitTable. That method skips the
 * header fields, then walks each application's descriptors and joins a base URL from tag 0x02 with
 * a URL from tag 0x15. Applications that lack either part are dropped, and if none remain the
 * result is null.
 */
package app.ait;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;
import com.google.android.exoplayer2.util.ParsableBitArray;

public final class AitParser extends SimpleMetadataDecoder {

  private static Metadata parseAitTable(ParsableBitArray table) {
    // The bit array starts at the table id, so these 12 bits cover it and the four flag bits before
    // the section length.
    table.skipBits(12);
    int length = table.readBits(12);
    // Leaves the last four bytes of the section out of the application loop. Example: the length
    // field ends at byte 3, so a length of 64 gives a limit of 3 + 64 - 4 = 63.
    int limit = table.getBytePosition() + length - 4;
    table.skipBits(44);
    int infoLength = table.readBits(12);
    table.skipBytes(infoLength);
    table.skipBits(16);

    List<Metadata.Entry> applicationEntries = new ArrayList<>();
    while (table.getBytePosition() < limit) {
      table.skipBits(48);
      int applicationControlCode = table.readBits(8);
      table.skipBits(4);
      // Java evaluates the operands left to right, so the position is taken after the 12 length
      // bits are read. For an application starting at byte 20, the length ends at byte 29, and a
      // length of 10 gives an end of 39.
      int applicationInfoEnd = table.readBits(12) + table.getBytePosition();
      // These are declared inside the loop, so a URL part from one application never carries over
      // to the next.
      String baseUrl = null;
      String url = null;
      while (table.getBytePosition() < applicationInfoEnd) {
        int applicationDescriptorTag = table.readBits(8);
        int applicationDescriptorLength = table.readBits(8);
        int applicationDescriptorEnd = table.getBytePosition() + applicationDescriptorLength;
        // tag 0x02 holds base URLs, tag 0x15 the URL appended to them
        if (applicationDescriptorTag == 0x02) {
          int protocolId = table.readBits(16);
          table.skipBits(8);
          if (protocolId == 0x03) {
            while (table.getBytePosition() < applicationDescriptorEnd) {
              int urlBaseLength = table.readBits(8);
              // Each pass overwrites baseUrl, so when the descriptor lists several bases the last
              // one is used.
              baseUrl = table.readBytesAsString(urlBaseLength, StandardCharsets.UTF_8);
              int urlExtensionCount = table.readBits(8);
              for (int i = 0; i < urlExtensionCount; i++) {
                // extension[i]
                int urlExtensionLength = table.readBits(8);
                table.skipBytes(urlExtensionLength);
              }
            }
          }
        } else if (applicationDescriptorTag == 0x15) {
          url = table.readBytesAsString(applicationDescriptorLength, StandardCharsets.UTF_8);
        }
        // Jumping to the descriptor end realigns the reader whatever the branch consumed, and it
        // also skips any tag other than the two handled here.
        table.setPosition(applicationDescriptorEnd * 8);
      }
      table.setPosition(applicationInfoEnd * 8);
      if (baseUrl != null && url != null) {
        applicationEntries.add(new AitEntry(applicationControlCode, baseUrl + url));
      }
    }
    if (applicationEntries.isEmpty()) {
      return null;
    }
    return new Metadata(applicationEntries);
  }

  @Override
  protected Metadata decode(MetadataInputBuffer object, ByteBuffer sectionData) {
    Metadata metadata = null;
    // This advances the buffer, but the bit array wraps the backing array from its start, so
    // parseAitTable meets the table id byte again.
    int tableId = sectionData.get();
    if (tableId == 0x74) {
      ParsableBitArray parsableSection = new ParsableBitArray(sectionData.array(), sectionData.limit());
      metadata = parseAitTable(parsableSection);
    }
    return metadata;
  }
}
