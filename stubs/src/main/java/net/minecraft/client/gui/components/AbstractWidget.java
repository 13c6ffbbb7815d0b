// Stand-in for Minecraft's AbstractWidget (no registry serves Minecraft): a placed widget with a message and a tooltip.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/**
 * Position and size are fixed once built, unlike Minecraft's AbstractWidget, which has setters for
 * them; rendering records text instead of drawing it.
 */
public abstract class AbstractWidget {

    protected final int x;
    protected final int y;
    private final int width;
    protected final int height;
    public boolean active = true;
    private Component message;
    private Tooltip tooltip;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public Tooltip getTooltip() {
        return tooltip;
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    /** Puts in the widget's text, then its tooltip if the mouse is over it. */
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractWidgetRenderState(graphics);
        boolean over = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
        if (over && tooltip != null) {
            graphics.setTooltipForNextFrame(Minecraft.getInstance().font, tooltip.getMessage(), mouseX, mouseY);
        }
    }

    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics) {
        graphics.text(Minecraft.getInstance().font, message, x + 4, y + (height - 8) / 2, 0xFFFFFFFF);
    }
}
