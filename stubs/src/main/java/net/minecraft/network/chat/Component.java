// Stand-in for Minecraft's Component (no registry serves Minecraft): only what mini_pets calls.
package net.minecraft.network.chat;

public interface Component {

    /** The plain text, translation keys resolved through {@link net.minecraft.locale.Language}. */
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    static MutableComponent empty() {
        return literal("");
    }
}
