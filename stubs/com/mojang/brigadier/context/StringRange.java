// Stand-in for Brigadier's StringRange: the members this mod calls.
package com.mojang.brigadier.context;

/**
 * Accessors are start()/end() here; Brigadier's StringRange names them getStart()/getEnd().
 */
public record StringRange(int start, int end) {
}
