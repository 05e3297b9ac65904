// Stand-in for YetAnotherConfigLib's DoubleSliderControllerBuilder.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public class DoubleSliderControllerBuilder extends SliderControllerBuilder<Double, DoubleSliderControllerBuilder> {
    public static DoubleSliderControllerBuilder create(Option<Double> option) {
        // Drops the option the library keeps.
        return new DoubleSliderControllerBuilder();
    }
}
