package app.promo;

import com.tapjoy.internal.c8_2;
import com.tapjoy.internal.t5_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;

/*
  A base class for parsing the responses from our API.

  The responses are expected to contain the fields "status", "message" and "data"; any other
  field is skipped, and a status other than 200 is raised as an error. The meaning of `data`
  is left to the subclass.
 */
public abstract class ApiResponseParser<T> {
  public static ExecutorService executor;
  public static ApiClient apiClient;

  public abstract String getEndpoint();

  public abstract LinkedHashMap getHeaders();

  public abstract T parseData(JsonReader reader) throws t5_2, MalformedURLException;

  /**
   * Reads one response object and returns its data only when status is exactly 200. A response
   * with no status field keeps status 0 and is raised as an error.
   */
  public final T parse(URI baseUri, InputStream stream) throws IOException {
    if (InstanceHolder.instance == null) {
      InstanceHolder.instance = JsonReader.DEFAULT;
    }

    JsonReader reader = new JsonReader(new InputStreamReader(stream, Charset.forName("UTF-8")));
    if (reader.bindings == null) {
      reader.bindings = new HashMap();
    }
    // Bound on the reader before any field is read, so parseData can look it up.
    reader.bindings.put("BASE_URI", baseUri);

    try {
      reader.enter(3);
      T data = null;
      int status = 0;
      String message = null;

      while (reader.hasNext()) {
        final String name = reader.nextName();

        if ("status".equals(name)) {
          status = reader.nextInt();
        } else if ("message".equals(name)) {
          message = reader.nextString();
        } else if ("data".equals(name)) {
          // The data field may come before status, so it is parsed even when the status later
          // turns out to be an error.
          data = parseData(reader);
        } else {
          reader.skipValue();
        }
      }

      reader.exit(4);

      if (status != 200) {
        throw new c8_2(message);
      }

      return data;
    } finally {
      // The reader is closed on every path, including the error raised for a status other than
      // 200.
      reader.close();
    }
  }
}
