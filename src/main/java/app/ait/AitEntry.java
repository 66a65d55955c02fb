/*
 * Holds one application's control code and full URL as a parcelable ExoPlayer metadata entry,
 * built by the table parser in this package. The parcel carries the URL first and the control code
 * second, and the media-metadata and wrapped-format hooks defer to the interface defaults.
 */
package app.ait;

import android.os.Parcel;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.util.Assertions;

public final class AitEntry implements Metadata.Entry {

  public final int controlCode;
  public final String url;

  public AitEntry(int controlCode, String url) {
    this.controlCode = controlCode;
    this.url = url;
  }

  /**
   * Reads the fields in the same order writeToParcel writes them, so changing the order on one
   * side alone would misread the parcel. A null URL in the parcel fails checkNotNull.
   */
  AitEntry(Parcel in) {
    this.url = Assertions.checkNotNull(in.readString());
    controlCode = in.readInt();
  }

  @Override
  public String toString() {
    return "Ait(controlCode=" + controlCode + ",url=" + url + ")";
  }

  @Override
  public void populateMediaMetadata(MediaMetadata.Builder builder) {Metadata.Entry.super.populateMediaMetadata(builder); }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(url);
    dest.writeInt(controlCode);
  }

  public static final Creator<AitEntry> CREATOR =
      new Creator<AitEntry>() {
        @Override
        public AitEntry createFromParcel(Parcel in) {
          return new AitEntry(in);
        }

        @Override
        public AitEntry[] newArray(int size) {
          return new AitEntry[size];
        }
      };

  @Override public byte[] getWrappedMetadataBytes(){
    return Metadata.Entry.super.getWrappedMetadataBytes();
  }

  @Override
  public Format getWrappedMetadataFormat() { return Metadata.Entry.super.getWrappedMetadataFormat(); }
}
