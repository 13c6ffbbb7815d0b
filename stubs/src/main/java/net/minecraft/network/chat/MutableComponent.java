// Stand-in for Minecraft's MutableComponent (no registry serves Minecraft): literal or translatable text with siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {

    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /** Styles change nothing in the plain text. */
    public MutableComponent withStyle(ChatFormatting formatting) {
        return this;
    }

    public MutableComponent withStyle(UnaryOperator<Style> change) {
        return this;
    }

    /** The text, or the translation with each {@code %s} filled in turn by the next argument, then the siblings. */
    @Override
    public String getString() {
        String[] parts = (key == null ? text : Language.getInstance().getOrDefault(key)).split("%s", -1);
        StringBuilder out = new StringBuilder(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            Object arg = i <= args.length ? args[i - 1] : "%s";
            out.append(arg instanceof Component component ? component.getString() : arg).append(parts[i]);
        }
        for (Component sibling : siblings) {
            out.append(sibling.getString());
        }
        return out.toString();
    }
}
