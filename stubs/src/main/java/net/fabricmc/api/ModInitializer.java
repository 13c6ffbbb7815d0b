// Stand-in for Fabric Loader's ModInitializer (no registry serves Fabric Loader): a mod's main entrypoint.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
