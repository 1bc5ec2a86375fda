/*
 * Redirects the drawString call in the suggestion list's render so that entries tooltipped
 * "Partial match" are drawn in 0xFFFFFFFF instead of the color render passes. Each drawn string is
 * matched by exact text against the shadowed suggestion list field_25709. Entries are drawn with
 * method_25303 using the chosen color.
 */
package cc.welnevik.bettercommandautocomplete.mixin;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.suggestion.Suggestion;

import java.util.List;

import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4717;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_4717.class_464.class)
public class CommandSuggestionsSuggestionsListMixin {
    @Shadow
    @Final
    @Mutable
    private List<Suggestion> field_25709;

    @Redirect(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;drawString(Lnet/minecraft/client/gui/Font;Ljava/lang/String;III)I"))
    private int redirectDrawString(class_332 instance, class_327 font, String string, int x, int y, int defaultColor) {
        boolean hasPartialTooltip = false;

        // Scans the whole list on every draw. A suggestion counts only if its text equals the
        // drawn string and it has a tooltip, and the first one whose tooltip contains the marker
        // decides.
        for (Suggestion suggestion : field_25709) {
            Message tooltip = suggestion.getTooltip();
            if (!suggestion.getText().equals(string) || tooltip == null) continue;

            if (tooltip.getString().contains("Partial match")) {
                hasPartialTooltip = true;
                break;
            }

        }

        // Change text color to white for partial match
        int color = hasPartialTooltip ? 0xFFFFFFFF : defaultColor;

        instance.method_25303(font, string, x, y, color);
        return x;

    }
}
