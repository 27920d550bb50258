/*
 * Base class for server requests. It builds the credential query string, keeps a session id parsed
 * from a response string, reads a response body (gzip or plain) into a stream for a StreamReader,
 * and retries sends. Subclasses supply the transport through doSend, which send and sendWithRetry
 * call up to twice. Because buildQuery clears the login flag, only the first query built carries
 * login=true.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public abstract class ApiRequest
{
   private final String username;
   private final String password;
   private final String sourceName;
   /**
    * True until the first buildQuery call, which appends login=true once and then clears it.
    */
   private boolean loginPending;
   String sessionId;
   /**
    * Scratch array reused by readResponse when the length is known. It only grows, so a later read
    * can overwrite the bytes behind a stream handed out earlier.
    */
   private byte[] cachedBuffer;

   public ApiRequest(String username, String password, String sourceName)
   {
      this.loginPending = true;
      this.username = username;
      // Only the TeaCipher.encrypt result is kept, and buildQuery sends that value as pws.
      this.password = TeaCipher.encrypt(password);
      this.sourceName = sourceName;
   }

   /**
    * Example: with the login already sent and extra "a=1", the result is un=<encoded
    * user>&pws=<encoded value>&sn=<source>&a=1. A null extra adds nothing, and the source name is
    * appended without encoding.
    */
   protected final String buildQuery(String extra)
   {
      StringBuffer buffer = new StringBuffer(32);
      buffer.append("un=");
      IoUtils.urlEncodeInto(this.username, buffer);
      buffer.append("&pws=");
      IoUtils.urlEncodeInto(this.password, buffer);
      buffer.append("&sn=").append(this.sourceName);
      if(this.loginPending)
      {
         buffer.append("&login=true");
         this.loginPending = false;
      }

      if(extra != null)
      {
         buffer.append("&").append(extra);
      }

      return buffer.toString();
   }

   /**
    * Appends the query, then ";jsessionid=<id>" once a session id has been parsed. With no id the
    * query is appended unchanged.
    */
   protected final void appendSession(String query, StringBuffer buffer)
   {
      buffer.append(query);
      if(this.sessionId != null)
      {
         buffer.append(';').append("jsessionid").append('=').append(this.sessionId);
      }

   }

   /**
    * Returns an array of at least size bytes, allocating only when the cached one is missing or
    * too small.
    */
   private byte[] ensureBuffer(int size)
   {
      if(this.cachedBuffer == null || size > this.cachedBuffer.length)
      {
         this.cachedBuffer = new byte[size];
      }

      return this.cachedBuffer;
   }

   protected final void parseSessionId(String response)
   {
      if(response != null)
      {
         // When the marker is absent, start is -1 and indexOf treats it as 0, but the start >= 0
         // check below rejects that case.
         int start = response.indexOf("JSESSIONID");
         int end = response.indexOf(';', start);
         if(start >= 0 && end >= 0)
         {
            // Skips the marker and one more character. For example, "JSESSIONID=abc; Path=/" gives
            // "abc". An id with no ';' after it is not stored.
            this.sessionId = response.substring(start + "JSESSIONID".length() + 1, end);
         }
      }

   }

   /**
    * A length of -1 means unknown. A known length is read in full into the shared buffer, and an
    * unknown one is read to end of stream. gzipLength counts decompressed bytes.
    */
   protected final void readResponse(InputStream stream, String contentEncoding, int length, int gzipLength, StreamReader reader) throws IOException
   {
      byte[] bytes;
      int count;
      if(contentEncoding != null && contentEncoding.equals("gzip"))
      {
         GZIPInputStream gzip = new GZIPInputStream(stream);
         if(gzipLength != -1)
         {
            bytes = this.ensureBuffer(gzipLength);
            count = gzipLength;
            IoUtils.readFully(gzip, bytes, 0, gzipLength);
         }
         else
         {
            bytes = IoUtils.readAllBytes(gzip);
            count = bytes.length;
         }
      }
      else if(length != -1)
      {
         bytes = this.ensureBuffer(length);
         count = length;
         IoUtils.readFully(stream, bytes, 0, length);
      }
      else
      {
         bytes = IoUtils.readAllBytes(stream);
         count = bytes.length;
      }

      // count limits the stream to this response's bytes, since the shared buffer may be longer.
      reader.read(new ByteArrayInputStream(bytes, 0, count));
   }

   protected abstract void doSend(String url, String query, StreamReader reader, boolean get) throws IOException;

   public final void sendWithRetry(boolean get, String url, String query, StreamReader reader)
   {
      try
      {
         IOException lastError = null;

         // At most two attempts. Each failure is printed and followed by ThreadUtil.sleep(1000),
         // including the last one.
         for(int attempt = 0; attempt < 2; ++attempt)
         {
            try
            {
               this.doSend(url, query, reader, get);
               return;
            }
            catch(IOException e)
            {
               e.printStackTrace();
               lastError = e;
               ThreadUtil.sleep(1000);
            }
         }

         // Reached only after both attempts failed, so lastError is non-null here.
         throw lastError;
      }
      catch(Throwable thrown)
      {
         // Rethrows the caught throwable unchanged through an unchecked signature, so callers need
         // not declare IOException.
         throw sneakyThrow(thrown);
      }
   }

   public final void send(String url, String query, StreamReader reader)
   {
      // Plain send always uses GET.
      this.sendWithRetry(true, url, query, reader);
   }

   /**
    * The cast to T is unchecked and erased, so the original throwable is thrown. The return type
    * only lets callers write "throw sneakyThrow(...)".
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
   {
      throw (T)thrown;
   }
}
