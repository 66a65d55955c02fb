/*
 * Forwards a close-expanded command to the listener's b, and is a no-op when the container has no
 * listener.
 */
package dalletra;

import com.ixridor.sdk.containers.b_2;

import java.util.Map;

public class CloseExpandedCommand extends MraidCommand {
  public CloseExpandedCommand(Map params,
                              b_2 container) {
    super(params, container);
  }

  @Override
  public void execute() {
    if (this.container.getMraidListener() == null) {
      return;
    }
    this.container.getMraidListener().b();
  }
}
