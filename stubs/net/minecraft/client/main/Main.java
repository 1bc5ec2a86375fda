// Stand-in for Minecraft's entry: args[0] is the chat line, the rest the suggestions for its last word.
package net.minecraft.client.main;

import com.mojang.brigadier.context.StringRange;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;

import java.util.Arrays;

import net.minecraft.class_342;
import net.minecraft.class_4717;

public class Main {
    public static void main(String[] args) {
        StringRange word = new StringRange(args[0].lastIndexOf(' ') + 1, args[0].length());
        new class_4717(new class_342(args[0])).showSuggestions(new Suggestions(word,
                Arrays.stream(args, 1, args.length).map(text -> new Suggestion(word, text, null)).toList()));
    }
}
