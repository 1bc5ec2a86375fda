// Stand-in for Minecraft's EditBox (intermediary name): the chat line, cursor at its end.
package net.minecraft;

public class class_342 {
    private final String text;

    public class_342(String text) {
        this.text = text;
    }

    public String method_1882() {
        return text;
    }

    /**
     * Always the end of the text here; Minecraft's EditBox cursor can move.
     */
    public int method_1881() {
        return text.length();
    }
}
