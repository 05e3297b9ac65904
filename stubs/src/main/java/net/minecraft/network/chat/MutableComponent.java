// Stand-in for Minecraft's MutableComponent: a text with a style and the texts appended to it.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        for (ChatFormatting format : formats) style = style.applyFormat(format);
        return this;
    }

    public MutableComponent withStyle(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }

    public Style getStyle() {
        return style;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(key == null ? (String) args[0] : Language.getInstance().format(key, args));
        for (Component sibling : siblings) text.append(sibling.getString());
        return text.toString();
    }

    /**
     * toString here gives the plain text, unlike Minecraft, whose MutableComponent.toString gives
     * a debug form listing contents, style and siblings.
     */
    @Override
    public String toString() {
        return getString();
    }
}
