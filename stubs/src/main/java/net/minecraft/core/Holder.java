// Stand-in for Minecraft's Holder: a registry entry that may or may not be bound to its value.
package net.minecraft.core;

public interface Holder<T> {
    boolean isBound();

    T value();

    class Reference<T> implements Holder<T> {
        private final T value;

        public Reference(T value) {
            this.value = value;
        }

        @Override
        public boolean isBound() {
            return value != null;
        }

        @Override
        public T value() {
            if (value == null) throw new IllegalStateException("Unbound holder");
            return value;
        }
    }
}
