/*
 * Reads one JSON object into an AdViewResponse. It keeps region, value, dismiss, url,
 * redirect_url, ad_content and one extra field that AdExtra recognizes, and skips every other key.
 */
package app.promo;

import android.graphics.Rect;

public final class AdViewResponseReader implements ValueParser {
  @Override
  public final Object parse(JsonReader2 reader) {
    Rect region = null;
    String value = null;
    // url defaults to the empty string when the key is absent, while the other fields stay null,
    // or false for dismiss.
    String url = "";
    String redirectUrl = null;
    String adContent = null;
    AdExtra extra = null;
    boolean z = false;

    ((JsonReader) reader).enter(3);

    while (reader.hasNext()) {
      String name = reader.nextName();
      if ("region".equals(name)) {
        region = (Rect) TypeAdapters.rectAdapter.parse(reader);
      } else if ("value".equals(name)) {
        value = reader.nextString();
      } else if ("dismiss".equals(name)) {
        z = reader.nextBoolean();
      } else if ("url".equals(name)) {
        url = reader.nextString();
      } else if ("redirect_url".equals(name)) {
        redirectUrl = reader.readNullableString();
      } else if ("ad_content".equals(name)) {
        adContent = reader.readNullableString();
      } else if (AdExtra.isKnown(name)) {
        // Any key AdExtra recognizes is parsed here; if several such keys appear, only the last
        // one parsed is kept.
        extra = AdExtra.parse(name, reader);
      } else {
        reader.skipValue();
      }
    }

    ((JsonReader) reader).exit(4);
    return new AdViewResponse(region, value, z, url, redirectUrl, adContent, extra);
  }
}
