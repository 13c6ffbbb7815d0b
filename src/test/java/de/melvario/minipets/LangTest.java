/*
 * Checks that every translation key the mod builds resolves in the loaded language table, and that
 * each text has exactly as many "%s" placeholders as the code passes arguments. Keys go into one
 * map from key to expected argument count. The map is filled from per-kind and per-ability
 * patterns and from fixed lists, and each entry is then looked up and counted once.
 */
package de.melvario.minipets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import de.melvario.minipets.pet.PetAbility;
import de.melvario.minipets.pet.PetKind;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.locale.Language;

import org.junit.jupiter.api.Test;

class LangTest {

    @Test
    void everyKeyTheCodeBuildsIsInEnUsWithOnePlaceholderPerArgument() {
        Map<String, Integer> keys = new LinkedHashMap<>();
        for (PetKind kind : PetKind.values()) {
            // Each kind adds four keys: its name, its egg item, its special and the special's
            // description, none of them taking arguments.
            for (String key : new String[] {kind.nameKey(), "item.mini_pets.mini_" + kind.id + "_egg",
                    "special.mini_pets." + kind.special, "special.mini_pets." + kind.special + ".desc"}) {
                keys.put(key, 0);
            }
        }
        for (PetAbility ability : PetAbility.values()) {
            keys.put("ability.mini_pets." + ability.key, 0);
            keys.put("ability.mini_pets." + ability.key + ".desc", 1);
        }
        // Entries are separated by single spaces. A "=n" suffix gives the argument count and no
        // suffix means zero, so "screen.mini_pets.health=2" expects two placeholders.
        String fixed = "itemGroup.mini_pets key.mini_pets.open_menu item.mini_pets.pet_treat item.mini_pets.golden_pet_treat"
                + " item.mini_pets.pet_capsule item.mini_pets.pet_whistle special.mini_pets.boost=1"
                + " message.mini_pets.capsule_failed message.mini_pets.capsule_full message.mini_pets.capsule_not_yours"
                + " message.mini_pets.no_pet_nearby message.mini_pets.whistle_none message.mini_pets.level_up=2"
                + " message.mini_pets.treasure=2 message.mini_pets.unlocked=1 message.mini_pets.whistle_called=1"
                + " message.mini_pets.whistle_sit=1 message.mini_pets.whistle_follow=1 screen.mini_pets.health=2"
                + " screen.mini_pets.xp=2 screen.mini_pets.level=1 screen.mini_pets.damage=1 screen.mini_pets.locked=1";
        for (String key : fixed.split(" ")) {
            keys.put(key.split("=")[0], key.contains("=") ? Integer.parseInt(key.split("=")[1]) : 0);
        }
        for (String key : "abilities collect_off collect_on follow max_level name rename sit state_following state_sitting title xp_hint".split(" ")) {
            keys.put("screen.mini_pets." + key, 0);
        }
        keys.forEach((key, args) -> {
            String text = Language.getInstance().getOrDefault(key);
            // getOrDefault gives back the key itself when it has no entry, so equality here means
            // the key is missing.
            assertNotEquals(key, text);
            // The limit -1 keeps trailing empty parts, so a text ending in "%s" still counts: "%s
            // of %s" splits into three parts, which gives two.
            assertEquals(args, text.split("%s", -1).length - 1, key);
        });
    }
}
