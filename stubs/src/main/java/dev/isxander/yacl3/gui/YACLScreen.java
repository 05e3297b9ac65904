// Stand-in for YetAnotherConfigLib's screen: lists the options, and on save sends every pending value
// through its binding's setter, then calls the save function.
package dev.isxander.yacl3.gui;

import java.util.List;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import net.minecraft.client.gui.screens.Screen;

public class YACLScreen extends Screen {
    public final YetAnotherConfigLib config;
    public final Screen parent;

    public YACLScreen(YetAnotherConfigLib config, Screen parent) {
        super(config.title());
        this.config = config;
        this.parent = parent;
    }

    public List<Option<?>> options() {
        return config.categories().stream().map(ConfigCategory::groups).flatMap(List::stream)
                .map(OptionGroup::options).flatMap(List::stream).toList();
    }

    public void finishOrSave() {
        for (Option<?> option : options()) option.applyValue();
        config.saveFunction().run();
    }
}
