package app.promo;

public abstract class NullChecks {

  /**
   * Ensures that an object type may only contain a null reference.
   *
   * @param obj the reference to check
   * @throws ClassCastException if {@code obj} is not null
   */
  public static void requireNull(Object obj) {
    // Any non-null reference throws, whatever its type.
    if (obj != null) {
      throw new ClassCastException();
    }
  }
}
