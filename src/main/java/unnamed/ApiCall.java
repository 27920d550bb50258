package unnamed;

final class ApiCall implements RequestHandler
{
   private final String username;
   private final String password;
   final AvatarImage owner;

   ApiCall(AvatarImage owner, String username, String password)
   {
      this.owner = owner;
      this.username = username;
      this.password = password;
   }

   public final void execute(ApiRequest request)
   {
      try
      {
         // IOExceptions from send arrive undeclared and land in this catch. The owner then gets no
         // image.
         request.send(this.username, this.password, new ImageStreamHandler(this));
      }
      catch(Exception e)
      {
         Exception caught = e;
         e.printStackTrace();
      }

   }
}
