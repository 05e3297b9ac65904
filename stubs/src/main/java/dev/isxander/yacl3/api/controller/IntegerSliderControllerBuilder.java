// Stand-in for YetAnotherConfigLib's IntegerSliderControllerBuilder.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public class IntegerSliderControllerBuilder extends SliderControllerBuilder<Integer, IntegerSliderControllerBuilder> {
    public static IntegerSliderControllerBuilder create(Option<Integer> option) {
        // Drops the option the library keeps.
        return new IntegerSliderControllerBuilder();
    }
}
