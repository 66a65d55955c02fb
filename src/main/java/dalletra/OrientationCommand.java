/*
 * Reads allowOrientationChange and forceOrientation and passes both to the listener's e, unless
 * the orientation parses to UNKNOWN.
 */
package dalletra;

import com.ixridor.sdk.containers.b_2;
import com.ixridor.sdk.network.entities.AdformEnum;

import java.util.Map;

import mraid.MraidProtocol;

public class OrientationCommand extends MraidCommand {
  public OrientationCommand(Map params,
                            b_2 container) {
    super(params, container);
  }

  @Override
  public void execute() {
    if (this.container.getMraidListener() == null) {
      return;
    }
    boolean allowOrientationChange = getBooleanParam("allowOrientationChange");
    AdformEnum.ForcedOrientation forcedOrientation = AdformEnum.ForcedOrientation.parseType(getStringParam("forceOrientation"));

    // An UNKNOWN orientation is reported to the container and the listener is never called, so
    // allowOrientationChange is dropped as well.
    if (forcedOrientation == AdformEnum.ForcedOrientation.UNKNOWN) {
      this.container.j(MraidProtocol.Command.ORIENTATION_PROPERTIES, "Undefined orientation");
      return;
    }
    this.container.getMraidListener().e(allowOrientationChange, forcedOrientation);
  }
}
