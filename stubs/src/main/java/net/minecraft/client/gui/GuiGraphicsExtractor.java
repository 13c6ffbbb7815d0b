// Stand-in for Minecraft's GuiGraphicsExtractor (no registry serves Minecraft): draws nothing, keeps the texts and tooltips.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {

    private final List<String> texts = new ArrayList<>();

    public void fill(int x1, int y1, int x2, int y2, int color) {
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
    }

    public void item(ItemStack stack, int x, int y) {
    }

    public void text(Font font, Component text, int x, int y, int color) {
        texts.add(text.getString());
    }

    public void text(Font font, String text, int x, int y, int color) {
        texts.add(text);
    }

    public void setTooltipForNextFrame(Font font, Component text, int x, int y) {
        texts.add(text.getString());
    }

    public void setComponentTooltipForNextFrame(Font font, List<Component> lines, int x, int y) {
        for (Component line : lines) {
            texts.add(line.getString());
        }
    }

    /** Host side: every text and tooltip line put in so far, in order. */
    public List<String> texts() {
        return texts;
    }
}
