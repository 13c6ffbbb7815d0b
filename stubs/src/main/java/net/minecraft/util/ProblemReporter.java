// Stand-in for Minecraft's ProblemReporter (no registry serves Minecraft): problems while saving or loading are dropped.
package net.minecraft.util;

public interface ProblemReporter {

    ProblemReporter DISCARDING = new ProblemReporter() {
    };
}
