// Stand-in for FML's ModConfig: one settings file of a mod.
package net.neoforged.fml.config;

import net.neoforged.fml.ModContainer;

public class ModConfig {
    private final Type type;
    private final IConfigSpec spec;
    private final ModContainer container;

    public ModConfig(Type type, IConfigSpec spec, ModContainer container) { this.type = type; this.spec = spec; this.container = container; }

    public Type getType() { return type; }
    public IConfigSpec getSpec() { return spec; }
    public String getFileName() { return container.getModId() + "-" + type.name().toLowerCase() + ".toml"; }
    public ModContainer getContainer() { return container; }

    /**
     * Only COMMON and CLIENT exist here; FML also has a SERVER type.
     */
    public enum Type { COMMON, CLIENT }
}
