/*
 * Full-screen canvas that draws the current listener screen with a one-line menu bar below it and
 * routes keys and pointer events. Arrow and fire keys go straight to the listener. Two groups of
 * key codes act as soft keys on release, one running the default command and the other opening the
 * command list. Taps in the menu bar do the same by half of the bar.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class MainCanvas extends LoadingCanvas
{
   /**
    * Last key pressed on this canvas. keyReleased acts on a soft key only when it matches, then
    * resets it to 0.
    */
   private int pressedKey;

   public MainCanvas()
   {
      super.setFullScreenMode(true);
   }

   protected final void keyPressed(int keyCode)
   {
      int action;
      this.pressedKey = keyCode;
      switch(action = super.toGameAction(keyCode))
      {
      case Canvas.UP:
      case Canvas.LEFT:
      case Canvas.RIGHT:
      case Canvas.DOWN:
      case Canvas.FIRE:
         super.listener.handleKey(keyCode, action);
         return;
      default:
         // Soft-key codes do nothing on press, because they act on release. All other keys are
         // forwarded.
         switch(keyCode)
         {
         case -203:
         case -202:
         case -22:
         case -21:
         case -7:
         case -6:
         case 21:
         case 22:
            break;
         default:
            super.listener.handleKey(keyCode, action);
         }
      }

   }

   protected final void keyReleased(int keyCode)
   {
      int action;
      switch(action = super.toGameAction(keyCode))
      {
      case Canvas.UP:
      case Canvas.LEFT:
      case Canvas.RIGHT:
      case Canvas.DOWN:
      case Canvas.FIRE:
         break;
      default:
         // One group of keys runs the default command and the other opens the command list. They
         // match the right and left halves of the menu bar. A key acts only when its press came
         // here: a native screen runs its command on the press, and the release reaches this
         // canvas once it is shown again.
         if(keyCode != this.pressedKey)
         {
            break;
         }
         // Cleared so a second release of the same key without a new press does nothing.
         this.pressedKey = 0;
         switch(keyCode)
         {
         case -203:
         case -22:
         case -7:
         case 22:
            if(super.listener.getDefaultCommand() != null)
            {
               super.listener.handleCommand(super.listener.getDefaultCommand());
            }
            break;
         case -202:
         case -21:
         case -6:
         case 21:
            this.showCommands();
         }
      }

   }

   /**
    * Same routing as keyPressed, but repeats go to dispatchKey instead of handleKey.
    */
   protected final void keyRepeated(int keyCode)
   {
      int action;
      switch(action = super.toGameAction(keyCode))
      {
      case Canvas.UP:
      case Canvas.LEFT:
      case Canvas.RIGHT:
      case Canvas.DOWN:
      case Canvas.FIRE:
         super.listener.dispatchKey(keyCode, action);
         return;
      default:
         switch(keyCode)
         {
         case -203:
         case -202:
         case -22:
         case -21:
         case -7:
         case -6:
         case 21:
         case 22:
            break;
         default:
            super.listener.dispatchKey(keyCode, action);
         }
      }

   }

   /**
    * No commands means nothing happens. A single command runs directly, and two or more open a
    * CommandMenu over this canvas.
    */
   private void showCommands()
   {
      switch(super.listener.getCommands().length)
      {
      case 0:
         return;
      case 1:
         super.listener.handleCommand(super.listener.getCommands()[0]);
         return;
      default:
         AppManager.navigateTo(new CommandMenu(this, super.listener));
      }
   }

   protected final void paintBuffer(Graphics graphics)
   {
      graphics.setFont(Resources.getFont());
      int lineHeight = GraphicsUtil.getLineHeight();
      // The menu bar takes one line at the bottom, so the listener is laid out in the height above
      // it.
      int menuTop = this.getHeight() - lineHeight;
      super.listener.setBounds(0, 0, this.getWidth(), menuTop);
      super.listener.paint(graphics);
      GraphicsUtil.fillRect(graphics, 3158112, 0, menuTop, this.getWidth(), lineHeight);
      GraphicsUtil.tileImage(graphics, Resources.defaultBackground, 0, menuTop, this.getWidth(), lineHeight);
      // The left label mirrors showCommands: the single command's label, or "Options" when there
      // are several.
      switch(super.listener.getCommands().length)
      {
      case 0:
         break;
      case 1:
         GraphicsUtil.drawLeftText(graphics, 16777215, super.listener.getCommands()[0].getLabel(), 0, menuTop);
         break;
      default:
         GraphicsUtil.drawLeftText(graphics, 16777215, "Options", 0, menuTop);
      }

      if(super.listener.getDefaultCommand() != null)
      {
         GraphicsUtil.drawRightText(graphics, 16777215, super.listener.getDefaultCommand().getLabel(), this.getWidth(), menuTop);
      }

      // The loading indicator and extra content are drawn after the menu bar, so they paint over
      // it.
      super.drawLoading(graphics);
      super.paintContent(graphics);
   }

   /**
    * Drags and presses in the menu bar are dropped. Only a release there acts.
    */
   protected final void pointerDragged(int x, int y)
   {
      if(y < this.getHeight() - GraphicsUtil.getLineHeight())
      {
         super.listener.pointerDragged(x, y);
      }

   }

   protected final void pointerPressed(int x, int y)
   {
      if(y < this.getHeight() - GraphicsUtil.getLineHeight())
      {
         super.listener.pointerPressed(x, y);
      }

   }

   protected final void pointerReleased(int x, int y)
   {
      if(y < this.getHeight() - GraphicsUtil.getLineHeight())
      {
         super.listener.pointerReleased(x, y);
      }
      else
      {
         // Example: a width of 176 gives a half of 88, so a release at x = 88 or x = 0 does
         // neither action.
         int halfWidth = this.getWidth() >> 1;
         if(x > 0 && x < halfWidth)
         {
            this.showCommands();
         }
         else if(x > halfWidth && x < this.getWidth() && super.listener.getDefaultCommand() != null)
         {
            super.listener.handleCommand(super.listener.getDefaultCommand());
         }
      }

   }
}
