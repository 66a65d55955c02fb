package app.promo;

/**
 * Shared parser instances for Point and Rect JSON values, such as the region of an ad view
 * response.
 */
public abstract class TypeAdapters {
  public static final PointResultParser pointAdapter = new PointResultParser();
  public static final RectParser rectAdapter = new RectParser();
}
