/*
 * Base for request callbacks: subclasses take the parsed result in onResult. handleError turns an
 * exception into an error alert that leads back to the screen given at construction.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

public abstract class ErrorHandler {

    final Screen screen;

    public ErrorHandler(Screen screen){
        this.screen = screen;
    }

    public abstract void onResult(Hashtable resultObject);

    public final void handleError(Exception e) {
        String errorTitle = "Error";
        String errorMessage = "An unrecoverable error happened. Please restart twittai and try again("
                + e.getMessage() + ")";
        // ApiException is checked before IOException so that its code appears in the message. Any
        // other exception gets the generic text, and the alert opens with mode 1.
        if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            errorTitle = "HTTP Error";
            errorMessage = "Unable to get content from twittai, Please try again.("+exception.code+","+exception.getMessage()+")";
        }
        else if (e instanceof IOException) {
            errorTitle = "Network Error";
            errorMessage = "Unable to get content from twittai, Please try again.("+ e.getMessage() + ")";
        }
        e.printStackTrace();
        AppManager.navigateWithMode(new ErrorAlert(errorTitle,errorMessage,screen),1);
    }
}
