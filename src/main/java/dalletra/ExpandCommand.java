/*
 * Reads the url, width, height and useCustomClose parameters, then passes the url and an
 * ExpandProperties built from them to the listener's k.
 */
package dalletra;

import com.ixridor.sdk.containers.b_2;
import com.ixridor.sdk.network.exceptions.AdParameterException;

import java.util.Map;

import mraidproperties.ExpandProperties;

public class ExpandCommand extends MraidCommand {
  public ExpandCommand(Map params,
                       b_2 container) {
    super(params, container);
  }

  @Override
  public void execute() {
    if (this.container.getMraidListener() == null) {
      return;
    }
    String url = getStringParam("url");
    // -1 marks a size that was not read. With width "320" and height missing, width becomes 320
    // and height stays -1. If width fails, height is never read.
    float height = -1.0f;
    float width = -1.0f;
    try {
      width = getFloatParam("width");
      height = getFloatParam("height");
    } catch (AdParameterException e) {
      // sizes that could not be read keep their last value
    }
    this.container.getMraidListener().k(url, ExpandProperties.create((int) width, (int) height, getBooleanParam("useCustomClose")));
  }
}
