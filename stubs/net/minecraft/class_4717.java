// Stand-in for Minecraft's CommandSuggestions (intermediary name) and its SuggestionsList.
package net.minecraft;

import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;

import java.util.List;

public class class_4717 {
    private final class_342 field_21599;

    public class_4717(class_342 input) {
        field_21599 = input;
    }

    private static int method_23930(String input) {
        return input.lastIndexOf(' ') + 1;
    }

    /**
     * Returns the list unchanged, unlike Minecraft's, which moves suggestions that start with the
     * typed word ahead of the rest.
     */
    private List<Suggestion> method_30104(Suggestions suggestions) {
        return suggestions.getList();
    }

    public void showSuggestions(Suggestions suggestions) {
        new class_464(method_30104(suggestions)).method_2373(new class_332(), 0, 0);
    }

    public class class_464 {
        private final List<Suggestion> field_25709;

        class_464(List<Suggestion> suggestions) {
            field_25709 = suggestions;
        }

        public void method_2373(class_332 graphics, int mouseX, int mouseY) {
            for (int i = 0; i < field_25709.size(); i++) {
                graphics.method_25303(new class_327(), field_25709.get(i).getText(), 0, 12 * i, i == 0 ? 0xFFFFFF00 : 0xFFAAAAAA);
            }
        }
    }
}
