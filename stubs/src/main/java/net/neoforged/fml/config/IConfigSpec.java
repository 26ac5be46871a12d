// Stand-in for FML's IConfigSpec.
package net.neoforged.fml.config;

import java.util.Map;

public interface IConfigSpec {
    /** Takes the values read from the settings file, keyed by their dotted path. */
    void load(Map<String, String> file);
}
