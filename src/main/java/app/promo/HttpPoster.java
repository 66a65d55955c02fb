/*
 * Sends a JsonRequest as an HTTP POST to its path, resolved against a base URL. The body is the
 * request's params as UTF-8 JSON, with a User-Agent and an Accept: application/json header.
 * Statuses 200, 201 and 409 are passed, with the final URL and the body stream, to the request's
 * parseResponse, whose result is returned; any other status raises IOException. All failures
 * propagate as thrown through sneakyThrow, so post declares no checked exceptions.
 */
package app.promo;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpPoster {
    public final String userAgent;
    public final URL url;

    public HttpPoster(String userAgent, URL url) {
        this.userAgent = userAgent;
        this.url = url;
    }

    public final Object post(JsonRequest request) {
        try {
            // The request's path is resolved against url by the usual java.net.URL rules, so an
            // absolute path replaces url's path.
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(this.url, request.path()).openConnection();
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("User-Agent", this.userAgent);
            LinkedHashMap headers = new LinkedHashMap();
            headers.put("Accept", "application/json");
            Iterator it = headers.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                httpURLConnection.setRequestProperty((String) entry.getKey(), entry.getValue().toString());
            }
            LinkedHashMap params = request.params();
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            try {
                jsonWriter.write(params);
            } catch (IOException e) {
                // rethrow never returns normally
                Exceptions.rethrow(e);
                throw null;
            }
            String body;
            try {
                jsonWriter.out.flush();
                body = stringWriter.toString();
            } catch (IOException e2) {
                Exceptions.rethrow(e2);
                throw null;
            }
            HttpUtil.writeBody(httpURLConnection, body, Charset.forName("UTF-8"));
            httpURLConnection.connect();
            int responseCode = httpURLConnection.getResponseCode();
            // 409 counts as a normal result. Because it is at least 400, its body is read from the
            // error stream below.
            if (responseCode != 200 && responseCode != 201 && responseCode != 409) {
                throw new IOException("Unexpected status code: " + httpURLConnection.getResponseCode());
            }
            InputStream inputStream = responseCode >= 400 ? httpURLConnection.getErrorStream() : httpURLConnection.getInputStream();
            try {
                URI uri = null;
                try {
                    // getURL can differ from the requested URL after redirects. If it cannot be
                    // converted to a URI, parseResponse receives null.
                    uri = httpURLConnection.getURL().toURI();
                } catch (URISyntaxException unused) {
                }
                return request.parseResponse(uri, inputStream);
            } finally {
                // The stream is closed after parsing, even when parseResponse throws.
                inputStream.close();
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword only satisfies the compiler.
            throw HttpPoster.<RuntimeException>sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any throwable, checked or not, is thrown as
        // itself.
        throw (T) thrown;
    }
}
