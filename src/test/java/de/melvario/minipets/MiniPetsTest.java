/*
 * Checks that the mod's creative tab is registered as mini_pets:main with its display name. It
 * must list its sixteen items in a fixed order: twelve eggs, then four tools.
 */
package de.melvario.minipets;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;

import org.junit.jupiter.api.Test;

class MiniPetsTest {

    @Test
    void creativeTabHoldsTheSixteenItemsInOrder() {
        // Building a world loads the mod, which fills the registries the tab is read from; the
        // instance itself is not kept.
        new TestWorld();
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.parse("mini_pets:main"));
        assertEquals("Mini Pets", tab.getDisplayName().getString());
        List<String> names = tab.getDisplayItems().stream().map(s -> s.getHoverName().getString()).toList();
        assertEquals(List.of("Mini Wolf Egg", "Mini Cat Egg", "Mini Parrot Egg", "Mini Fox Egg", "Mini Rabbit Egg",
                "Mini Chicken Egg", "Mini Pig Egg", "Mini Panda Egg", "Mini Sheep Egg", "Mini Cow Egg", "Mini Ocelot Egg",
                "Mini Polar Bear Egg", "Pet Treat", "Golden Pet Treat", "Pet Capsule", "Pet Whistle"), names);
    }
}
