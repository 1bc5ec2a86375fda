// Stand-in for Minecraft's GuiGraphics (intermediary name): prints what it draws, one line a call.
package net.minecraft;

public class class_332 {
    /**
     * Returns x unchanged; Minecraft returns the x where the drawn text ends.
     */
    public int method_25303(class_327 font, String text, int x, int y, int color) {
        System.out.printf("%08X %s%n", color, text);
        return x;
    }
}
