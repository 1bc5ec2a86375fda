/*
 * Exposes the target's getLastWordIndex so the sorting mixin can call it through a cast.
 */
package cc.welnevik.bettercommandautocomplete.mixin;

import net.minecraft.class_4717;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_4717.class)
public interface CommandSuggestionsMixinInvoker {
    @Invoker("getLastWordIndex")
    int invokeGetLastWordIndex(String input);
}
