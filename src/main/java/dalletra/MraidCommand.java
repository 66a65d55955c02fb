/*
 * Base class for the MRAID commands: each subclass gets the raw parameter map and the container
 * when it is built, and implements execute using the typed readers here. The numeric readers throw
 * AdParameterException when a value is missing or unparsable. The boolean and string readers
 * return false or null for a missing key.
 */
package dalletra;

import com.ixridor.sdk.containers.b_2;
import com.ixridor.sdk.network.exceptions.AdParameterException;

import java.util.Map;

public abstract class MraidCommand {
  protected b_2 container;
  protected Map params;

  public MraidCommand(Map params,
                      b_2 container) {
    this.params = params;
    this.container = container;
  }

  protected boolean getBooleanParam(String key) {
    // Only the exact string "true" gives true; "TRUE", "1" or a missing key give false.
    return "true".equals(this.params.get(key));
  }

  protected float getFloatParam(String key) {
    String value = (String) this.params.get(key);
    if (value != null) {
      try {
        // Float.parseFloat also accepts forms such as " 2.5 " or "1e2", while "abc" falls into the
        // catch.
        return Float.parseFloat(value);
      } catch (NumberFormatException e) {
        StringBuilder sb = new StringBuilder();
        sb.append("Cant determine parameter ");
        sb.append(key);
        sb.append(" with value ");
        sb.append((String) this.params.get(key));
        throw new AdParameterException(sb.toString());
      }
    } else {
      StringBuilder sb = new StringBuilder();
      sb.append("Parameter ");
      sb.append(key);
      sb.append(" is not set");
      throw new AdParameterException(sb.toString());
    }
  }

  protected int getIntParam(String key) {
    String value = (String) this.params.get(key);
    if (value != null) {
      try {
        // Decimal only: "12" gives 12, while "12.5" or "0x10" become an AdParameterException that
        // names the key and the value.
        return Integer.parseInt(value, 10);
      } catch (NumberFormatException e) {
        StringBuilder sb = new StringBuilder();
        sb.append("Cant determine parameter ");
        sb.append(key);
        sb.append(" with value ");
        sb.append((String) this.params.get(key));
        throw new AdParameterException(sb.toString());
      }
    } else {
      StringBuilder sb = new StringBuilder();
      sb.append("Parameter ");
      sb.append(key);
      sb.append(" is not set");
      throw new AdParameterException(sb.toString());
    }
  }

  protected String getStringParam(String key) {
    // Returns null for a missing key, and a value that is not a String fails the cast.
    return (String) this.params.get(key);
  }

  public abstract void execute();
}
