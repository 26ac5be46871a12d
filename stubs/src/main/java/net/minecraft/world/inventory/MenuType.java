// Stand-in for the host's MenuType: makes the menus of one kind.
package net.minecraft.world.inventory;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;

public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<ChestMenu> GENERIC_9x1 = Registry.register(BuiltInRegistries.MENU, ResourceLocation.withDefaultNamespace("generic_9x1"), new MenuType<>(ChestMenu::oneRow, FeatureFlagSet.of()));

    private final MenuSupplier<T> constructor;

    /**
     * The flags are dropped; the real type keeps them as its required features.
     */
    public MenuType(MenuSupplier<T> constructor, FeatureFlagSet flags) { this.constructor = constructor; }

    public T create(int containerId, Inventory inventory) { return constructor.create(containerId, inventory); }

    @FunctionalInterface
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }
}
