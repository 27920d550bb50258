/*
 * Checks the client's helpers without the UI. Json writes nested Hashtable and Vector values and
 * reads them back. FluidHttpRequest builds queries, keeps a session id and reads bodies by length
 * and gzip. ProxyRequest talks to a local ProxyServer, which is started on port 0, a free port,
 * and stopped in a finally block.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

import server.ProxyServer;

/** The rules the screens rest on: the JSON dialect, the query and session, gzip and lengths. */
public class RulesTest {

    @Test
    public void jsonDialectBothWays() throws IOException {
        Hashtable status = new Hashtable();
        // The text mixes quotes, a backslash and JSON punctuation, so the round trip shows each is
        // escaped on the way out and read back unchanged.
        status.put("text", "say \"hi\" \\ bye, {ok}: [1]");
        Vector list = new Vector();
        list.addElement(status);
        list.addElement("two");
        Hashtable reply = new Hashtable();
        reply.put("statuses", list);
        reply.put("empty", new Hashtable());
        String text = Json.toJson(reply);
        assertFalse(text, text.contains(" :"));
        // Hashtable and Vector compare by contents, so the reply read back must match key for key,
        // down to the empty object.
        assertEquals(reply, Json.readValue(new StringReader(text)));
        assertEquals(new Vector(), Json.readValue(new StringReader("[]")));
        try {
            // A value that is not quoted must raise IOException, and so must input that ends
            // before its closing brace.
            Json.readValue(new StringReader("{a:1}"));
            fail("a bare number is not in the dialect");
        } catch (IOException expected) {
        }
        try {
            Json.readValue(new StringReader("{a:\"1\""));
            fail("a cut reply");
        } catch (IOException expected) {
        }
    }

    @Test
    public void queryCarriesLoginOnceAndTheSession() {
        // The space in the user name comes out as %20. The password goes out encrypted by
        // TeaCipher and then URL-encoded, and login=true appears only in the first query.
        FluidHttpRequest request = new FluidHttpRequest("al ice", "secret", "sn");
        String first = request.buildQuery("page=1");
        assertTrue(first, first.startsWith("un=al%20ice&pws=" + IoUtils.urlEncode(TeaCipher.encrypt("secret")) + "&sn=sn&login=true&page=1"));
        assertEquals(-1, request.buildQuery(null).indexOf("login"));

        StringBuffer url = new StringBuffer();
        request.appendSession("http://h/json/x.do", url);
        assertEquals("http://h/json/x.do", url.toString());
        // A cookie with no JSESSIONID leaves the session unset.
        request.parseSessionId("Path=/");
        assertNull(request.sessionId);
        request.parseSessionId("JSESSIONID=abc;Path=/");
        url.setLength(0);
        request.appendSession("http://h/json/x.do", url);
        // Once known, the session is appended to the path as ;jsessionid=abc.
        assertEquals("http://h/json/x.do;jsessionid=abc", url.toString());
        // A null header keeps the session already parsed instead of clearing it.
        request.parseSessionId(null);
        assertEquals("abc", request.sessionId);
    }

    @Test
    public void responseLengthsAndGzip() throws IOException {
        FluidHttpRequest request = new FluidHttpRequest("u", "p", "sn");
        byte[] body = "{id:\"7\"}trailing".getBytes("UTF-8");
        String[] read = new String[1];
        StreamReader reader = in -> read[0] = IoUtils.readAllText(in);
        // The body is 16 bytes: the 8-byte object and the 8 bytes of trailing. A length of 8 gives
        // the reader only the object; -1 reads to the end of the stream.
        request.readResponse(new ByteArrayInputStream(body), null, 8, -1, reader);
        assertEquals("{id:\"7\"}", read[0]);
        request.readResponse(new ByteArrayInputStream(body), null, -1, -1, reader);
        assertEquals("{id:\"7\"}trailing", read[0]);
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(body, 0, 8);
        }
        // The gzip stream holds only the 8-byte object and the fourth argument matches that
        // unzipped size. With both lengths -1 the stream is still unzipped whole.
        request.readResponse(new ByteArrayInputStream(zipped.toByteArray()), "gzip", zipped.size(), 8, reader);
        assertEquals("{id:\"7\"}", read[0]);
        request.readResponse(new ByteArrayInputStream(zipped.toByteArray()), "gzip", -1, -1, reader);
        assertEquals("{id:\"7\"}", read[0]);
        try {
            // Only 4 of the promised 8 bytes arrive, which must raise IOException.
            request.readResponse(new ByteArrayInputStream(body, 0, 4), null, 8, -1, reader);
            fail("a body shorter than its Content-Length");
        } catch (IOException expected) {
        }
    }

    /** Proxy mode: absolute URL, the session as a cookie, gzip, and an HTTP error's code. */
    @Test
    public void proxyRequestKeepsTheSessionAndReportsErrors() throws Exception {
        ProxyServer server = new ProxyServer("stubs/seed.txt", 0);
        server.start();
        String base = "http://localhost:" + server.getPort() + "/";
        assertEquals("socket://localhost:" + server.getPort(), ProxyAddress.toSocketUrl(base));
        ProxyRequest request = new ProxyRequest("alice", "secret", "sn", base);
        Hashtable[] reply = new Hashtable[1];
        JsonRequest reader = new JsonRequest(null, null, new ErrorHandler(null) {
            public void onResult(Hashtable result) {
                reply[0] = result;
            }
        });
        // This first call has no session, so the server replies with a Set-Cookie that the request
        // must keep.
        request.sendWithRetry(false, base + "json/update.do", "status=" + IoUtils.urlEncode("tea & cake"), reader);
        String session = request.sessionId;
        assertTrue(session != null);
        request.sendWithRetry(true, base + "json/friendsTimeline.do", "page=0", reader);
        // run hands the parsed reply to onResult. The unchanged session shows the cookie was sent
        // back and not renewed, and the newest status is the update just posted.
        reader.run();
        assertEquals(session, request.sessionId);
        assertEquals("tea & cake", ((Hashtable) ((Vector) reply[0].get("statuses")).elementAt(0)).get("text"));
        try {
            request.sendWithRetry(true, base + "json/profile.do", "id=nobody", reader);
            fail("unknown user");
        } catch (Exception e) {
            assertEquals(404, ((ApiException) e).code);
        } finally {
            server.stop();
        }
    }
}
