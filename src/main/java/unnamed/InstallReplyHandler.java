/*
 * Reads the whole reply as text and reports probe result 1 to the install task's owning screen if
 * it contains "ok", else 2.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

final class InstallReplyHandler implements StreamReader {

    InstallReplyHandler(InstallTask owner)
    {
        this.owner = owner;
    }

    public final void read(InputStream in)
        throws IOException
    {
        String status = IoUtils.readAllText(in);
        if(status.indexOf("ok") >= 0)
            NetworkProbeScreen.setProbeResult(owner.owner, 1);
        else
            NetworkProbeScreen.setProbeResult(owner.owner, 2);
    }

    private final InstallTask owner;
}
