// Stand-in for YetAnotherConfigLib's ControllerBuilder: the control of an option, which shows its value.
package dev.isxander.yacl3.api.controller;

import net.minecraft.network.chat.Component;

public interface ControllerBuilder<T> {
    Component format(T value);
}
