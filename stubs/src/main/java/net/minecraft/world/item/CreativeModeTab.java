// Stand-in for the host's CreativeModeTab: a titled list of items.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private CreativeModeTab() {}

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        /**
         * Title, icon and item generator are dropped, so the built tab lists nothing, unlike the
         * real one.
         */
        public Builder title(Component title) { return this; }
        public Builder icon(Supplier<ItemStack> icon) { return this; }
        public Builder displayItems(DisplayItemsGenerator generator) { return this; }
        public CreativeModeTab build() { return new CreativeModeTab(); }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    @FunctionalInterface
    public interface Output {
        void accept(ItemLike item);
    }

    public static class ItemDisplayParameters {}
}
