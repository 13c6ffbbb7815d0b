// Stand-in for Minecraft's KeyMapping (no registry serves Minecraft): a named key binding that counts presses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class KeyMapping {

    /** Every mapping made, as the game knows them all to route key presses. */
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private final InputConstants.Type type;
    private final int key;
    private final Category category;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this.name = name;
        this.type = type;
        this.key = key;
        this.category = category;
        ALL.add(this);
    }

    /** Host side: the key was pressed once; each mapping bound to it counts one click. */
    public static void click(int key) {
        for (KeyMapping mapping : ALL) {
            if (mapping.type == InputConstants.Type.KEYSYM && mapping.key == key) {
                mapping.clickCount++;
            }
        }
    }

    /** Takes one counted press, if any. */
    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public String getName() {
        return name;
    }

    public record Category(Identifier id) {

        public static final Category MISC = new Category(Identifier.withDefaultNamespace("misc"));
    }
}
