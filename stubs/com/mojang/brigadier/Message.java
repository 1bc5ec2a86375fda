// Stand-in for Brigadier's Message: the members this mod calls.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
