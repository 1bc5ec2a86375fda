// Stand-in for Minecraft's MutableComponent (intermediary name): a literal text.
package net.minecraft;

public record class_5250(String getString) implements class_2561 {
}
