/*
 * Holds an owner image, a URL and a query, and on execute sends them through the given ApiRequest
 * with an ImageStreamHandler built around this call.
 */
package unnamed;

final class ApiCall implements RequestHandler
{
   private final String url;
   private final String query;
   final AvatarImage owner;

   ApiCall(AvatarImage owner, String url, String query)
   {
      this.owner = owner;
      this.url = url;
      this.query = query;
   }

   public final void execute(ApiRequest request)
   {
      // Any Exception from the send is printed and dropped, including the IOException that
      // sendWithRetry rethrows unchecked, so execute never passes one on.
      try
      {
         request.send(this.url, this.query, new ImageStreamHandler(this));
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }

   }
}
