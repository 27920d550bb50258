package unnamed;

import javax.microedition.lcdui.Command;

public final class Commands2 {
    public static final Command RETURN = new Command("Return", Command.BACK, 1);
    public static final Command EXIT = new Command("Exit", Command.EXIT, 1);
    public static final Command YES = new Command("Yes", Command.OK, 1);
    public static final Command NO = new Command("No", Command.CANCEL, 1);
    public static final Command NEXT = new Command("Next", Command.OK, 1);
    public static final Command SEND = new Command("Send", Command.OK, 1);
    public static final Command CANCEL = new Command("Cancel", Command.CANCEL, 2);
    public static final Command[] EMPTY_COMMANDS = new Command[0];

    private Commands2() {
    }
}
