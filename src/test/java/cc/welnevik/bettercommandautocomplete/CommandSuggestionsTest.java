/*
 * Runs the stubbed game through the mixin-loading launcher, with a chat line and its suggestions
 * as arguments, and captures what the suggestion list prints. Each test checks the printed lines,
 * each a hex colour followed by a text, in order.
 */
package cc.welnevik.bettercommandautocomplete;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.fabricmc.loader.Knot;

import org.junit.Test;

public class CommandSuggestionsTest {
    /**
     * Swaps System.out for a buffer while the game runs; the finally restores it even if Knot.main
     * throws. Knot sets up its loader only on the first call in a JVM, so later tests reuse it.
     */
    private static String run(String... args) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream drawn = new ByteArrayOutputStream();
        System.setOut(new PrintStream(drawn));
        try {
            Knot.main(args);
        } finally {
            System.setOut(out);
        }
        return drawn.toString();
    }

    @Test
    public void sortsMatchesAndPartialMatchesFirst() throws Exception {
        assertEquals("FFFFFF00 mc:sand\nFFFFFFFF mc:stone\nFFAAAAAA mc:stone_brick\nFFAAAAAA mc:stone_slab\nFFAAAAAA dirt\n",
                run("/give @s mc:s", "mc:stone_slab", "mc:stone_brick", "mc:sand", "dirt"));
    }

    @Test
    public void drawsPartialMatchWhiteEvenWhenSelected() throws Exception {
        assertEquals("FFFFFFFF mc:stone\nFFAAAAAA mc:stone_brick\nFFAAAAAA mc:stone_slab\n",
                run("/give @s MC:Stone", "mc:stone_slab", "mc:stone_brick"));
    }

    @Test
    public void offersOnlySharedPrefixesThatAreNoSuggestion() throws Exception {
        assertEquals("FFFFFF00 mc:sand\nFFAAAAAA mc:stone_slab\n", run("/give mc:s", "mc:stone_slab", "mc:sand"));
        // MC:STONE is itself a suggestion, so the shared prefix mc:stone gets no white line of its
        // own.
        assertEquals("FFFFFF00 MC:STONE\nFFAAAAAA mc:stone_brick\nFFAAAAAA mc:stone_slab\n",
                run("/give mc:", "mc:stone_slab", "mc:stone_brick", "MC:STONE"));
        // Expects the lower-case prefixes foo and foo_x drawn white after both suggestions, though
        // the input is fo and the suggestions start with Foo.
        assertEquals("FFFFFF00 Foo_x_a\nFFAAAAAA Foo_x_b\nFFFFFFFF foo\nFFFFFFFF foo_x\n", run("/tp fo", "Foo_x_a", "Foo_x_b"));
    }
}
