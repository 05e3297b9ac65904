// Stand-in for Minecraft's Identifier: a namespaced name.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    /**
     * No path validation, unlike the game.
     */
    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
