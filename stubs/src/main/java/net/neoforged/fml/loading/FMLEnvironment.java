// Stand-in for FML's FMLEnvironment.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    /** The console host runs the built mod, as a player's game would. */
    public static boolean production = true;
    public static Dist dist = Dist.DEDICATED_SERVER;
}
