// Stand-in for Fabric Loader's ClientModInitializer (no registry serves Fabric Loader): a mod's client entrypoint.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
