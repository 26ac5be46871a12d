/*
 * Describes a creative-mode tab through chained calls and registers it through a RegistryWrapper.
 * The title, icon and item choices stay in fields and are read only inside the tab factory and its
 * displayItems callback. As a result, the item list is read each time the tab's contents are
 * built, not copied at register().
 */
package dev.zalrirex.thebrokenscript.api.registry

import net.minecraft.network.chat.Component
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.neoforged.fml.loading.FMLEnvironment
import net.neoforged.neoforge.registries.DeferredHolder

class PreConfiguredCreativeTabBuilder(private val id: String, private val registrar: RegistryWrapper) {
    private var title: Component? = null
    private var icon: (() -> ItemStack)? = null
    private var items: MutableList<DeferredHolder<Item, out Item>> = mutableListOf()
    private var allItems: Boolean = false
    private var devOnly: Boolean = false

    fun title(text: Component) = this.apply { this.title = text }
    /**
     * Wrapped in a lambda so the item holder is resolved only when the tab asks for its icon.
     */
    fun <T : Item> icon(icon: DeferredHolder<Item, T>) = this.apply { this.icon = { ItemStack(icon.get()) } }
    fun item(item: DeferredHolder<Item, out Item>) = this.apply { this.items.add(item) }
    fun items(added: List<DeferredHolder<Item, out Item>>) = this.apply { this.items.addAll(added) }
    fun items(vararg added: DeferredHolder<Item, out Item>) = this.apply { this.items.addAll(added) }
    fun displayAll() = this.apply { this.allItems = true }
    fun devOnly() = this.apply { this.devOnly = true }

    /**
     * Returns null for a dev-only tab in a production environment; throws when the title or icon
     * is missing, even for dev-only tabs.
     */
    fun register(): DeferredHolder<CreativeModeTab, CreativeModeTab>? {
        if (this.title != null && this.icon != null) {
            if (devOnly && FMLEnvironment.production) return null
            return registrar.creativeTab(id) {
                return@creativeTab CreativeModeTab.builder()
                    .title(this.title!!)
                    .icon(this.icon!!)
                    .displayItems { params, out ->
                        if (this.allItems) {
                            // With displayAll, every item holder the registrar reports is shown
                            // and the explicit list is ignored.
                            registrar.getAllItemHolders().forEach { item ->
                                out.accept { item.get() }
                            }
                        } else {
                            this.items.forEach { item ->
                                out.accept { item.get() }
                            }
                        }
                    }.build()
            }
        }
        throw UnsupportedOperationException("A title and icon must be set for a pre-configured creative tab!")
    }
}
