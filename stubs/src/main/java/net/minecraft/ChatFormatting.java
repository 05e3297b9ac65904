// Stand-in for Minecraft's ChatFormatting: the colours and formats the mod's texts use.
package net.minecraft;

public enum ChatFormatting {
    RED(true), GRAY(true), WHITE(true), BOLD(false), UNDERLINE(false);

    private final boolean isColor;

    ChatFormatting(boolean isColor) {
        this.isColor = isColor;
    }

    public boolean isColor() {
        return isColor;
    }
}
