/*
 * Static helpers that draw lines, rectangles, tiled images and text on a MIDP Graphics. Text uses
 * the shared font from Resources, with an inset of 2 pixels left and right and 1 pixel down.
 * drawWrappedText and measureLines break text by the same character-by-character rules, and
 * getLineHeight and getStringWidth add the same padding the text painters apply. The line, outline
 * and fill helpers skip drawing entirely when given the color value -16777216.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GraphicsUtil {
    public static void drawLine(Graphics graphics, int color, int x1, int y1, int x2, int y2) {
        if (color != -16777216) {
            graphics.setColor(color);
            graphics.drawLine(x1, y1, x2, y2);
        }
    }

    /**
     * Flows all texts as one paragraph, each drawn in colors[m], so colors needs an entry for
     * every text. A text that ends mid-line lets the next one continue from x plus the width
     * already used. A line breaks at '\n' or just before the character that would pass width minus
     * 4: with width 50 and 6-pixel characters, seven fit (42) and the eighth (48 > 46) starts the
     * next line.
     */
    public static void drawWrappedText(Graphics graphics, String[] texts, int[] colors,
            int lineHeight, int x, int y, int width) {
        int maxWidth = width - 2 - 2;
        // only lines near the clip area are drawn
        int top = graphics.getClipY() - lineHeight;
        // Once lineY reaches bottom, the walk also stops for every later text.
        int bottom = graphics.getClipY() + graphics.getClipHeight() + lineHeight;
        Font font = Resources.getFont();
        int lineX = x;
        int lineY = y;
        int lineWidth = 0;
        for (int m = 0; m < texts.length; m++) {
            String text = texts[m];
            int start = 0;
            int end = 0;
            while ((start < text.length()) && (lineY < bottom))
                if (end >= text.length()) {
                    if (lineY > top)
                        drawLeftText(graphics, colors[m], text.substring(start, end), lineX, lineY);
                    // lineWidth is kept so the next text continues on this same line.
                    lineX = x + lineWidth;
                    start = end;
                } else {
                    char c;
                    if ((c = text.charAt(end)) == '\n') {
                        end++;
                        if (lineY > top)
                            drawLeftText(graphics, colors[m], text.substring(start, end), lineX, lineY);
                        start = end;
                        lineWidth = 0;
                        lineX = x;
                        lineY += lineHeight;
                    } else if ((lineWidth += font.charWidth(c)) > maxWidth) {
                        if (lineY > top)
                            drawLeftText(graphics, colors[m], text.substring(start, end), lineX, lineY);
                        start = end;
                        lineWidth = 0;
                        lineX = x;
                        lineY += lineHeight;
                    } else {
                        end++;
                    }
                }
        }
    }

    public static void drawText(Graphics graphics, String text, int color, int lineHeight, int x,
            int y, int width) {
        drawWrappedText(graphics, new String[] {
                text
        }, new int[] { color }, lineHeight, x, y, width);
    }

    /**
     * MIDP drawRect covers one pixel more than its width and height, hence the 1 subtracted from
     * each.
     */
    public static void drawRect(Graphics graphics, int color, int x, int y, int width,
            int height) {
        if (color != -16777216) {
            graphics.setColor(color);
            graphics.drawRect(x, y, width - 1, height - 1);
        }
    }

    /**
     * Accepts only HCENTER, LEFT or RIGHT on their own; combined flags reach the default branch
     * and throw. Centring a 60-pixel string at x 0 with width 100 starts it at 20. A 120-pixel
     * string would give -10 and is held at the 2-pixel inset instead.
     */
    public static void drawAnchoredText(Graphics graphics, int color, String text, int x,
            int y, int width, int anchor) {
        switch (anchor) {
        case Graphics.HCENTER:
            int centerX;
            if ((centerX = x + (width - Resources.getFont().stringWidth(text)) / 2) < x + 2)
                centerX = x + 2;
            graphics.setColor(color);
            graphics.drawString(text, centerX, y + 1, Graphics.TOP | Graphics.LEFT);
            break;
        case Graphics.LEFT:
            drawLeftText(graphics, color, text, x, y);
            break;
        case Graphics.RIGHT:
            drawRightText(graphics, color, text, x + width, y);
            break;
        default:
            throw new IllegalArgumentException(new StringBuffer().append("Unknown anchor:").append(anchor)
                    .toString());
        }
    }

    public static void drawLeftText(Graphics graphics, int color, String text, int x,
            int y) {
        y++;
        x += 2;
        graphics.setColor(color);
        graphics.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public static void drawRightText(Graphics graphics, int color, String text, int x,
            int y) {
        y++;
        x -= 2;
        graphics.setColor(color);
        graphics.drawString(text, x, y, Graphics.TOP | Graphics.RIGHT);
    }

    /**
     * Repeats the image along x only, in a single row at y; height just bounds the clip. The old
     * clip is saved and put back because setClip replaces it rather than narrowing it.
     */
    public static void tileImage(Graphics graphics, Image image, int x, int y, int width,
            int height) {
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipWidth = graphics.getClipWidth();
        int clipHeight = graphics.getClipHeight();
        graphics.setClip(x, y, width, height);
        int right = x + width;
        while (x < right) {
            graphics.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
            x += image.getWidth();
        }
        graphics.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    public static void fillRect(Graphics graphics, int color, int x, int y, int width,
            int height) {
        if (color != -16777216) {
            graphics.setColor(color);
            graphics.fillRect(x, y, width, height);
        }
    }

    /**
     * Counts lines by the drawWrappedText rules, with no clip limit: one for each '\n' and each
     * overflow, and one at the end of the last text only, since earlier texts share their final
     * line with the next. So {"ab","cd"} that fit give 1, and "ab\n" also gives 1.
     */
    public static int measureLines(String[] texts, int width) {
        int maxWidth = width - 2 - 2;
        Font font = Resources.getFont();
        int lineWidth = 0;
        int lines = 0;
        for (int k = 0; k < texts.length; k++) {
            String text = texts[k];
            int start = 0;
            int end = 0;
            while (start < text.length())
                if (end >= text.length()) {
                    if (k == texts.length - 1)
                        lines++;
                    start = end;
                } else {
                    char c;
                    if ((c = text.charAt(end)) == '\n') {
                        end++;
                        start = end;
                        lineWidth = 0;
                        lines++;
                    } else if ((lineWidth += font.charWidth(c)) > maxWidth) {
                        start = end;
                        lineWidth = 0;
                        lines++;
                    } else {
                        end++;
                    }
                }
        }
        return lines;
    }

    public static int measureLines(String text, int width) {
        return measureLines(new String[] {
                text
        }, width);
    }

    /**
     * Adds one pixel above and below the font height, matching the 1-pixel downward text offset.
     */
    public static int getLineHeight() {
        return Resources.getFont().getHeight() + 1 + 1;
    }

    /**
     * Adds the 4 pixels of inset that drawWrappedText subtracts from its width.
     */
    public static int getStringWidth(String text) {
        return Resources.getFont().stringWidth(text) + 2 + 2;
    }

    private GraphicsUtil() {
    }
}
