// Stand-in for YetAnotherConfigLib's TickBoxControllerBuilder: a tick box, shown as on or off.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public class TickBoxControllerBuilder extends BooleanControllerBuilder {
    public static TickBoxControllerBuilder create(Option<Boolean> option) {
        return new TickBoxControllerBuilder();
    }
}
