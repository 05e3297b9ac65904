// Stand-in for YetAnotherConfigLib's BooleanControllerBuilder: an on/off switch.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;
import net.minecraft.network.chat.Component;

public class BooleanControllerBuilder implements ControllerBuilder<Boolean> {
    public static BooleanControllerBuilder create(Option<Boolean> option) {
        // Drops the option, which the library's builder keeps.
        return new BooleanControllerBuilder();
    }

    @Override
    public Component format(Boolean value) {
        return Component.literal(value ? "True" : "False");
    }
}
