// Stand-in for Minecraft's Holder (no registry serves Minecraft): only what mini_pets and the host call.
package net.minecraft.core;

public interface Holder<T> {

    T value();

    static <T> Holder<T> direct(T value) {
        return () -> value;
    }
}
