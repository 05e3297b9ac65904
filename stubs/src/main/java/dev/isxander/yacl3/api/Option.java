// Stand-in for YetAnotherConfigLib's Option: a value bound to a getter and setter, shown by its controller.
// Changes wait as the pending value until the screen saves, which sends it through the setter.
package dev.isxander.yacl3.api;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import dev.isxander.yacl3.api.controller.ControllerBuilder;
import net.minecraft.network.chat.Component;

public final class Option<T> {
    private final Builder<T> spec;
    private final ControllerBuilder<T> controller;
    private T pendingValue;

    private Option(Builder<T> spec) {
        this.spec = spec;
        this.controller = spec.controller.apply(this);
        this.pendingValue = spec.getter.get();
    }

    public static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    public Component name() {
        return spec.name;
    }

    public OptionDescription description() {
        return spec.description;
    }

    public boolean available() {
        return spec.available;
    }

    public T pendingValue() {
        return pendingValue;
    }

    public void requestSet(T value) {
        pendingValue = value;
    }

    public Component formatValue() {
        return controller.format(pendingValue);
    }

    public void applyValue() {
        spec.setter.accept(pendingValue);
    }

    public static final class Builder<T> {
        private Component name;
        private OptionDescription description;
        /**
         * defaultValue is stored but never read in this stub, so there is no reset to default as
         * YACL offers.
         */
        private T defaultValue;
        private Supplier<T> getter;
        private Consumer<T> setter;
        private Function<Option<T>, ? extends ControllerBuilder<T>> controller;
        private boolean available = true;

        public Builder<T> name(Component name) {
            this.name = name;
            return this;
        }

        public Builder<T> description(OptionDescription description) {
            this.description = description;
            return this;
        }

        public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            this.defaultValue = defaultValue;
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ? extends ControllerBuilder<T>> controller) {
            this.controller = controller;
            return this;
        }

        public Builder<T> available(boolean available) {
            this.available = available;
            return this;
        }

        /**
         * build checks nothing in this stub, whereas YACL refuses to build an option with no name,
         * binding or controller.
         */
        public Option<T> build() {
            return new Option<>(this);
        }
    }
}
