/*
 * Reads a JSON object with x and y integers into a Point and skips other keys; a missing
 * coordinate stays 0 from the Point constructor.
 */
package app.promo;

import android.graphics.Point;

public final class PointResultParser implements ValueParser {
  @Override
  public final Object parse(JsonReader2 reader) {
    Point pt = new Point();

    ((JsonReader) reader).enter(3);

    while (reader.hasNext()) {
      String name = reader.nextName();
      if ("x".equals(name)) {
        pt.x = reader.nextInt();
      } else if ("y".equals(name)) {
        pt.y = reader.nextInt();
      } else {
        reader.skipValue();
      }
    }

    ((JsonReader) reader).exit(4);

    return pt;
  }
}
