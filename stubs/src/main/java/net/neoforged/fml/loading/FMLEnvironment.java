// Stand-in for FML's FMLEnvironment.
package net.neoforged.fml.loading;

public class FMLEnvironment {
    /** The console host runs the built mod, as a player's game would. */
    public static boolean production = true;
}
