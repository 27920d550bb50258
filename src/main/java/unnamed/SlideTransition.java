/*
 * Slides a snapshot of the current screen off while a snapshot of the next one slides in beside
 * it, then navigates to the real next screen. The constructor draws both screens into off-screen
 * images and starts a thread. That thread repaints two frames about 80 ms apart, and each paint
 * advances the offset by a third of the screen. refresh sets the finished flag, which run checks
 * on its own thread before the final navigation; both go through synchronized methods.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SlideTransition extends BasePage implements Runnable {
    private final Screen target;
    private final int direction;
    private final int width;
    private final int height;
    private final int stepX;
    private final int stepY;
    private final Image nextImage;
    private final Image currentImage;
    private int offsetX;
    private int offsetY;
    private boolean finished = false;

    public SlideTransition(Screen current, Screen next, int direction) {
        this.target = next;
        this.direction = direction;
        this.width = current.getWidth();
        this.height = current.getHeight();
        this.currentImage = Image.createImage(this.width, this.height);
        Graphics g1 = this.currentImage.getGraphics();
        g1.setFont(Resources.getFont());
        current.paint(g1);
        // The next screen gets the full bounds before painting, so its snapshot is laid out at the
        // final size.
        next.setBounds(0, 0, this.width, this.height);
        this.nextImage = Image.createImage(this.width, this.height);
        Graphics g2 = this.nextImage.getGraphics();
        g2.setFont(Resources.getFont());
        next.paint(g2);
        this.stepX = (this.width / 3);
        this.stepY = (this.height / 3);
        new Thread(this).start();
    }

    public final void refresh() {
        super.refresh();
        setFinished(true);
    }

    private synchronized boolean isFinished() {
        return this.finished;
    }

    /**
     * Each call moves the offset one step, so every repaint advances the slide. Directions 1 to 4
     * move left, right, down and up, with the next image entering from the opposite side. Any
     * other value draws the current image unmoved. With width 240 the step is 80, so the two
     * frames show offsets -80 and -160 before the target appears in full.
     */
    public final void paint(Graphics graphics) {
        switch (this.direction) {
        case 1:
            this.offsetX -= this.stepX;
            graphics.drawImage(this.nextImage, this.offsetX + this.width, this.offsetY, Graphics.TOP | Graphics.LEFT);
            break;
        case 2:
            this.offsetX += this.stepX;
            graphics.drawImage(this.nextImage, this.offsetX - this.width, this.offsetY, Graphics.TOP | Graphics.LEFT);
            break;
        case 3:
            this.offsetY += this.stepY;
            graphics.drawImage(this.nextImage, this.offsetX, this.offsetY - this.height, Graphics.TOP | Graphics.LEFT);
            break;
        case 4:
            this.offsetY -= this.stepY;
            graphics.drawImage(this.nextImage, this.offsetX, this.offsetY + this.height, Graphics.TOP | Graphics.LEFT);
        }

        graphics.drawImage(this.currentImage, this.offsetX, this.offsetY, Graphics.TOP | Graphics.LEFT);
    }

    public final void run() {
        for (int i = 0; i < 2; i++) {
            long l = System.currentTimeMillis();
            AppManager.repaintScreen();
            AppManager.flushRepaints();
            if ((l = System.currentTimeMillis() - l) < 80L)
                ThreadUtil.sleep((int) (80L - l));
        }

        if (!isFinished())
            AppManager.navigateTo(this.target);
    }

    private synchronized void setFinished(boolean value) {
        this.finished = value;
    }
}
