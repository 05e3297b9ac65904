// Stand-in for YetAnotherConfigLib's number sliders: a range, a step and an optional value formatter.
package dev.isxander.yacl3.api.controller;

import java.util.function.Function;

import net.minecraft.network.chat.Component;

public abstract class SliderControllerBuilder<T extends Number, B extends SliderControllerBuilder<T, B>> implements ControllerBuilder<T> {
    protected T min;
    protected T max;
    protected T step;
    private Function<T, Component> formatter = value -> Component.literal(String.valueOf(value));

    @SuppressWarnings("unchecked")
    public B range(T min, T max) {
        this.min = min;
        this.max = max;
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B step(T step) {
        this.step = step;
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B formatValue(Function<T, Component> formatter) {
        this.formatter = formatter;
        return (B) this;
    }

    @Override
    public Component format(T value) {
        return formatter.apply(value);
    }
}
