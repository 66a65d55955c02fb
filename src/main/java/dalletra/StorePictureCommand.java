/*
 * Checks a store-picture request in a fixed order: the key is present, external storage is
 * mounted, and the value is non-empty. Only when all three pass is the uri handed to the
 * listener's f.
 */
package dalletra;

import android.os.Environment;

import com.ixridor.sdk.containers.b_2;

import java.util.Map;

import mraid.MraidProtocol;

public class StorePictureCommand extends MraidCommand {
  public StorePictureCommand(Map params,
                             b_2 container) {
    super(params, container);
  }

  private boolean isExternalStorageMounted() {
    // "mounted" is the state Environment reports for mounted, writable media; read-only media
    // report a different state and fail this check.
    return "mounted".equals(Environment.getExternalStorageState());
  }

  @Override
  public void execute() {
    if (this.container.getMraidListener() == null) {
      return;
    }
    // A missing key is reported before the storage state is looked at.
    if (!this.params.containsKey("uri")) {
      this.container.j(MraidProtocol.Command.STORE_PICTURE, "Image store function requires image uri to work.");
    } else if (!isExternalStorageMounted()) {
      this.container.j(MraidProtocol.Command.STORE_PICTURE, "Image store function requires external storage write permissions.");
    } else {
      String uri = (String) this.params.get("uri");
      if (uri == null || uri.length() == 0) {
        this.container.j(MraidProtocol.Command.STORE_PICTURE, "Image store function requires a valid image uri.");
      } else {
        this.container.getMraidListener().f(uri);
      }
    }
  }
}
