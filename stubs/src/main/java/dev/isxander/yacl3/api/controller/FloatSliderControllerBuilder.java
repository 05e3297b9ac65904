// Stand-in for YetAnotherConfigLib's FloatSliderControllerBuilder.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public class FloatSliderControllerBuilder extends SliderControllerBuilder<Float, FloatSliderControllerBuilder> {
    public static FloatSliderControllerBuilder create(Option<Float> option) {
        // Drops the option the library keeps.
        return new FloatSliderControllerBuilder();
    }
}
