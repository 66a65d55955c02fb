package app.ait;

import android.os.Parcel;

import com.google.android.exoplayer2.s0_2;
import com.google.android.exoplayer2.w0_2;

import metadata.EntryDefaults;
import metadata.Metadata;
import util.Checks;

public final class AitEntry implements Metadata.Entry {

  public final int controlCode;
  public final String url;

  public AitEntry(int controlCode, String url) {
    this.controlCode = controlCode;
    this.url = url;
  }

  /**
   * The read order, url then controlCode, must mirror writeToParcel or the fields get mixed up.
   */
  AitEntry(Parcel in) {
    this.url = Checks.checkNotNull(in.readString());
    controlCode = in.readInt();
  }

  @Override
  public String toString() {
    return "Ait(controlCode=" + controlCode + ",url=" + url + ")";
  }

  @Override
  public void populate(w0_2.b_2 builder) {EntryDefaults.populate(this, builder); }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The write order here is the contract for the Parcel constructor; change both together.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(url);
    dest.writeInt(controlCode);
  }

  /**
   * Lets Android rebuild entries from a Parcel through the package-private constructor.
   */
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

  @Override public byte[] getWrappedBytes(){
    return EntryDefaults.getWrappedBytes(this);
  }

  @Override
  public s0_2 getWrappedInfo() { return EntryDefaults.getWrappedInfo(this); }
}
