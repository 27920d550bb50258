/*
 * One-method contract for work that runs against an ApiRequest.
 */
package unnamed;

public interface RequestHandler
{
   void execute(ApiRequest request);
}
