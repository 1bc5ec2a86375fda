/*
 * Replaces the result of the target's sortSuggestions. Suggestions whose lowercased text starts
 * with the last word of the typed input come first and the rest follow, each group sorted by text.
 * It also splits each text at ':' or '_' into growing prefixes. Any prefix that more than one
 * suggestion produces, that matches the input and that is not itself a suggestion is added as an
 * extra entry with the tooltip "Partial match". The list mixin later looks for that tooltip to
 * recolor those entries.
 */
package cc.welnevik.bettercommandautocomplete.mixin;

import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2561;
import net.minecraft.class_342;
import net.minecraft.class_4717;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4717.class)
public class CommandSuggestionsMixin {
    @Final
    @Shadow
    class_342 field_21599;

    @Inject(method = "sortSuggestions", at = @At("HEAD"), cancellable = true)
    private void sortSuggestions(Suggestions suggestions, CallbackInfoReturnable<List<Suggestion>> cir) {
        String inputSoFar = field_21599.method_1882().substring(0, field_21599.method_1881());
        // The cast works because the invoker mixin is applied to this same target class, so the
        // call reaches the target's own getLastWordIndex.
        int lastWordStart = ((CommandSuggestionsMixinInvoker) this).invokeGetLastWordIndex(inputSoFar);
        String userInput = inputSoFar.substring(lastWordStart);
        // Locale.ROOT keeps the case folding the same under any default locale, and every
        // comparison below uses lowercased text.
        String lowerUserInput = userInput.toLowerCase(Locale.ROOT);

        List<Suggestion> directMatches = new ArrayList<>();
        List<Suggestion> others = new ArrayList<>();
        Set<String> addedTexts = new HashSet<>();
        Map<String, Integer> prefixFrequency = new HashMap<>();

        Map<String, Suggestion> suggestionTextMap = new HashMap<>();
        for (Suggestion suggestion : suggestions.getList()) {
            String text = suggestion.getText();
            String lowerText = text.toLowerCase(Locale.ROOT);

            // Keyed by lowercased text so the duplicate check below ignores case; a later
            // suggestion with the same lowercased text replaces the earlier one.
            suggestionTextMap.put(lowerText, suggestion);

            addedTexts.add(text);

            // With an empty last word every text starts with "", so all suggestions land in
            // directMatches and others stays empty.
            if (lowerText.startsWith(lowerUserInput)) {
                directMatches.add(suggestion);
            } else {
                others.add(suggestion);
            }

            // For example, "minecraft:oak_log" splits into ["minecraft", "oak", "log"], and a text
            // with no separator skips the prefix step.
            String[] segments = text.split("[:_]");

            if (segments.length > 1) {
                String namespace = segments[0];
                String namespaceLower = namespace.toLowerCase(Locale.ROOT);
                // addedTexts holds only the suggestions seen so far, so a namespace matching a
                // later suggestion can still be counted.
                if (!addedTexts.contains(namespace) && namespaceLower.startsWith(lowerUserInput)) {
                    prefixFrequency.merge(namespaceLower, 1, Integer::sum);
                }

                // Each pass rebuilds the prefix ending at segment i, copying the original
                // separator from text at the builder's current length. For "minecraft:oak_log",
                // i=1 gives "minecraft:oak" and i=2 gives "minecraft:oak_log".
                StringBuilder prefixBuilder = new StringBuilder();
                for (int i = 1; i < segments.length; i++) {
                    prefixBuilder.setLength(0);
                    // Takes the real separator after the namespace, whether ':' or '_', rather
                    // than assuming one.
                    prefixBuilder.append(namespace).append(text.charAt(namespace.length()));
                    for (int j = 1; j <= i; j++) {
                        if (j > 1) {
                            prefixBuilder.append(text.charAt(prefixBuilder.length()));
                        }
                        prefixBuilder.append(segments[j]);
                    }
                    String prefixLower = prefixBuilder.toString().toLowerCase(Locale.ROOT);
                    prefixFrequency.merge(prefixLower, 1, Integer::sum);
                }
            }
        }

        // If "minecraft:oak_log" and "minecraft:oak_planks" are both present, "minecraft:oak" is
        // counted twice and is added. A full text is counted but skipped, because it is already a
        // key in suggestionTextMap.
        for (String prefixLower : prefixFrequency.keySet()) {
            if (prefixLower.startsWith(lowerUserInput) && prefixFrequency.get(prefixLower) > 1 && !suggestionTextMap.containsKey(prefixLower)) {
                // Uses the range of the whole suggestion set and the lowercased prefix as text.
                // The tooltip string "Partial match" is the marker the list mixin searches for.
                Suggestion styledSuggestion = new Suggestion(
                        suggestions.getRange(),
                        prefixLower,
                        class_2561.method_43470("Partial match")
                );
                directMatches.add(styledSuggestion);
            }
        }

        // Compares text with case-sensitive String order, so uppercase letters sort before
        // lowercase ones.
        directMatches.sort(Comparator.comparing(Suggestion::getText));
        others.sort(Comparator.comparing(Suggestion::getText));

        directMatches.addAll(others);

        // Setting a return value at HEAD of a cancellable injection skips the original sorting
        // entirely.
        cir.setReturnValue(directMatches);
    }
}
