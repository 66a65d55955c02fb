/*
 * Checks the uri parameter and passes it to the listener's c. Any problem is reported to the
 * container under the PLAY_VIDEO command.
 */
package dalletra;

import com.ixridor.sdk.containers.b_2;

import java.util.Map;

import mraid.MraidProtocol;

public class PlayVideoCommand extends MraidCommand {
  public PlayVideoCommand(Map params,
                          b_2 container) {
    super(params, container);
  }

  @Override
  public void execute() {
    if (this.container.getMraidListener() == null) {
      return;
    }
    // A missing key and a key mapped to null or "" get different messages.
    if (!this.params.containsKey("uri")) {
      this.container.j(MraidProtocol.Command.PLAY_VIDEO, "Play video function requires video uri to work.");
    } else {
      String uri = (String) this.params.get("uri");
      if (uri == null || uri.length() == 0) {
        this.container.j(MraidProtocol.Command.PLAY_VIDEO, "Play video function requires a valid video uri.");
      } else {
        this.container.getMraidListener().c(uri);
      }
    }
  }
}
