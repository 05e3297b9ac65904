// Stand-in for YetAnotherConfigLib's ConfigCategory: a tab of groups; options added to it directly go in
// its first, unnamed group.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public record ConfigCategory(Component name, List<OptionGroup> groups) {
    public static Builder createBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Component name;
        private final OptionGroup.Builder rootGroup = OptionGroup.createBuilder();
        private final List<OptionGroup> groups = new ArrayList<>();

        public Builder name(Component name) {
            this.name = name;
            return this;
        }

        public Builder option(Option<?> option) {
            rootGroup.option(option);
            return this;
        }

        public Builder group(OptionGroup group) {
            groups.add(group);
            return this;
        }

        /**
         * build checks nothing in this stub, whereas YACL refuses to build a category without a
         * name.
         */
        public ConfigCategory build() {
            List<OptionGroup> all = new ArrayList<>();
            all.add(rootGroup.build());
            all.addAll(groups);
            return new ConfigCategory(name, List.copyOf(all));
        }
    }
}
