/*
 * Titled screen that shows a small spacer, an optional icon and a wrapped message, in that order.
 * The two-argument constructor uses the hand icon.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class FormPage extends TitledScreen{

    public FormPage(Image icon,String title,String message) {
        super(title);
        addItem(new Spacer(3,3));
        if (icon!=null) {
            addItem(new ImageItem(icon,4));
        }
        TextBlockItem infoItem = new TextBlockItem(message,this);
        addItem(infoItem);
    }

    public FormPage(String title,String message) {
        this(Resources.handIcon, title, message);
    }
}
