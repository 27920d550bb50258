/*
 * Clipped viewport over a single layout. scrollX and scrollY are zero or negative offsets, and
 * setBounds places the layout at the pane origin plus those offsets. The scroll methods only
 * change the offsets, so setBounds must be called again before a new position reaches the layout.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class ScrollPane extends BaseItem implements ItemView{

    protected final Layout layout;

    protected int scrollX=0;
    protected int scrollY=0;

    public ScrollPane(Layout layout) {
        this.layout = layout;
        backgroundColor = 0xFF000000;
    }

    public final int getHeight(){
        return height;
    }

    public final int getWidth(){
        return width;
    }

    public int getViewHeight(){
        return height;
    }

    public int getViewWidth(){
        return width;
    }

    /**
     * Moves content up by rowHeight, but not past the point where the layout's bottom meets the
     * pane's bottom. With height 100, layout height 250 and row 20, scrollY goes 0, -20 and so on,
     * stopping at -150. It does nothing if the layout already fits.
     */
    public final void scrollDown(int rowHeight){
        if (scrollY + layout.getBoundHeight()>height) {
            scrollY-=rowHeight;
            scrollY = Math.max(scrollY,height-layout.getBoundHeight());
        }
    }

    /**
     * Clamped at 0, so content never moves right of the pane's left edge.
     */
    public final void scrollLeft(int hIncrement){
        scrollX+=hIncrement;
        scrollX=Math.min(scrollX,0);
    }

    public final void scrollRight(int hIncrement){
        // Uses the view width, which a subclass may narrow, whereas scrollDown uses the full
        // height.
        if(scrollX+layout.getBoundWidth()>getViewWidth()){
            scrollX-=hIncrement;
            scrollX= Math.max(scrollX,getViewWidth()-layout.getBoundWidth());
        }
    }

    public final void scrollUp(int rowHeight){
        scrollY+=rowHeight;
        scrollY=Math.min(scrollY,0);
    }

    public boolean handleKey(int keyCode, int action) {
        return false;
    }

    public boolean onPointerMoved(int x, int y) {
        return false;
    }

    public boolean onPointerDown(int x, int y) {
        return false;
    }

    public final void resetScroll(){
        scrollX=0;
        scrollY=0;
    }

    /**
     * Saves and restores the caller's clip, so the layout cannot draw outside the pane and later
     * drawing is not clipped to it.
     */
    public void paint(Graphics g){
        int oldClipX=g.getClipX();
        int oldClipY=g.getClipY();
        int oldClipWidth=g.getClipWidth();
        int oldClipHeight=g.getClipHeight();
        g.setClip(x,y,width,height);
        GraphicsUtil.fillRect(g,backgroundColor,x,y,width,height);
        layout.paint(g);
        g.setClip(oldClipX,oldClipY, oldClipWidth, oldClipHeight);
    }

    public void setBounds(int x,int y,int width,int height){
        super.setBounds(x,y,width,height);
        // The layout keeps its own preferred size; only its position follows the pane and the
        // scroll offsets.
        layout.setBounds(this.x+scrollX,this.y+scrollY,layout.getWidth(),layout.getHeight());
    }
}
