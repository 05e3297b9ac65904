// Stand-in for Minecraft's AbstractContainerMenu: with no client to send slot changes to, broadcasting
// them does nothing.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    public void broadcastChanges() {
    }
}
