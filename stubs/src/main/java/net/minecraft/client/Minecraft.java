// Stand-in for Minecraft's client (no registry serves Minecraft): one instance in the server's process, no connection.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.world.entity.player.Player;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public final Gui gui = new Gui(this);
    /** The player this client plays as: the server's own ServerPlayer object. */
    public Player player;

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Runs the task now: client and server share one thread. */
    public void execute(Runnable task) {
        task.run();
    }

    /** Host side: one client tick, at whose end END_CLIENT_TICK fires. */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
