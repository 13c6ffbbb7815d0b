// Stand-in for Minecraft's InputConstants (no registry serves Minecraft): only what mini_pets calls.
package com.mojang.blaze3d.platform;

public final class InputConstants {

    public static final int KEY_P = 80;

    public enum Type {
        KEYSYM
    }
}
