/*
 * Sets DEFAULT_VALUE to 0 and looks up a class-named logger at load.
 */
package app.promo;

import java.util.logging.Logger;

public abstract class LoggerDefaults {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
    Logger.getLogger(LoggerDefaults.class.getName());
  }
}
