// Stand-in for Minecraft's EditBox (no registry serves Minecraft): a text field with a maximum length that can be typed into.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {

    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setValue(value);
    }

    public void setValue(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
    }

    public String getValue() {
        return value;
    }

    /** Host side: the player types the text at the end, cut to the maximum length. */
    public void insertText(String text) {
        setValue(value + text);
    }

    /** The field shows its text, not its label. */
    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics) {
        if (!value.isEmpty()) {
            graphics.text(Minecraft.getInstance().font, value, x + 4, y + (height - 8) / 2, 0xFFE0E0E0);
        }
    }
}
