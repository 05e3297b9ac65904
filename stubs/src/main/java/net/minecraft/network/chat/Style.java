// Stand-in for Minecraft's Style: a text's colour, bold and underline.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting color, Boolean bold, Boolean underlined) {
    public static final Style EMPTY = new Style(null, null, null);

    public Style withColor(ChatFormatting color) {
        return new Style(color, bold, underlined);
    }

    public Style withBold(Boolean bold) {
        return new Style(color, bold, underlined);
    }

    public Style withUnderlined(Boolean underlined) {
        return new Style(color, bold, underlined);
    }

    public Style applyFormat(ChatFormatting format) {
        if (format.isColor()) return withColor(format);
        // Any other format, even italic or reset, underlines here, unlike the game.
        return format == ChatFormatting.BOLD ? withBold(true) : withUnderlined(true);
    }
}
